/*
 * Dialog that searches online subtitles for a query passed in its arguments and lets the user pick
 * one. onCreateView starts SubtitleSearchTask, which queries the subtitle API off the main thread;
 * its onPostExecute then either fills the list with a SubtitleListAdapter or closes the dialog.
 * Selections arrive as SubtitleSelectedEvent over the EventBus, which is registered only while the
 * fragment is started, and they set selectedSubtitle. OK hands the subtitle's download link and
 * movie name to the FileBrowserListener callback, and every dismissal also reaches
 * callback.onDismiss.
 */
package app.player.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import core.EventBusHolder;
import core.ServiceLocator;
import network.ApiClient;
import subtitles.Subtitle;
import subtitles.SubtitleApi;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubtitleDialogFragment extends DialogFragment implements View.OnClickListener {

    public TextView okButton;
    public TextView cancelButton;
    public RecyclerView subtitleList;
    /**
     * Set by a selection event; OK refuses to close the dialog while it is null.
     */
    public Subtitle selectedSubtitle;
    public String subtitleQuery;
    public SubtitleListAdapter subtitleAdapter;
    public FileBrowserDialog.FileBrowserListener callback;
    public ProgressBar progressBar;
    /**
     * Written on the background thread when the search fails and read in onPostExecute; nothing
     * here resets it.
     */
    public Exception lastError;

    /**
     * Must be set before OK is tapped, because onClick calls it without a null check.
     */
    public void setCallback(FileBrowserDialog.FileBrowserListener callback) {
        this.callback = callback;
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectSubtitle(SubtitleSelectedEvent event) {
        List<Subtitle> items = subtitleAdapter.items;
        selectedSubtitle = items.get(event.position);
        for (int i = 0; i < items.size(); i++) {
            Subtitle item = items.get(i);
            if (i == event.position) {
                item.isDefault = true;
            } else {
                item.isDefault = false;
            }
        }
        subtitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // onDismiss tells the callback.
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (selectedSubtitle != null) {
                dismiss();
                callback.onFileSelected(selectedSubtitle.downloadLink, selectedSubtitle.movieName);
            } else {
                showToast("Please select the subtitle file");
            }
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subtitle_online_view_video_downloader, container);
        // Arguments must be present; the string under this key is the search text.
        subtitleQuery = getArguments().getString("intent_data_key");
        subtitleList = v.findViewById(R.id.rv_directory_path);
        progressBar = v.findViewById(R.id.progress_bar);
        okButton = v.findViewById(R.id.tv_ok);
        cancelButton = v.findViewById(R.id.tv_cancel);
        okButton.setOnClickListener(new ControlsClickListener(this));
        cancelButton.setOnClickListener(new ControlsClickListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.white)));
        }
        progressBar.setVisibility(View.VISIBLE);
        // If starting the task fails, for example because the executor rejects it, the dialog
        // closes instead of showing a spinner that never stops.
        try {
            new SubtitleSearchTask().execute(subtitleQuery);
        } catch (Exception e) {
            dismiss();
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, cancel included, so the callback hears about each close.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Selection events arrive only between onStart and onStop; events posted while the
        // fragment is stopped are not received.
        EventBusHolder.getInstance().eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getInstance().eventBus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the frame to 90% of the visible window area, so 1080 by 2000 gives 972 by 1800;
        // getContext() must be an Activity.
        Rect rect = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        View layout = view.findViewById(R.id.frame_dialog);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (rect.width() * 0.9f), (int) (rect.height() * 0.9f));
        layout.setMinimumHeight((int) (rect.height() * 0.9f));
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.setLayoutParams(params);
    }

    public class SubtitleSearchTask extends AsyncTask<String, Void, List<Subtitle>> {

        @Override
        protected List<Subtitle> doInBackground(String... param) {
            // Runs on a worker thread, where Retrofit's execute() blocks until the response
            // arrives. For the query "my movie" the URL ends in
            // search/query-my%20movie/sublanguageid-eng.
            List<Subtitle> subtitles = Collections.emptyList();
            try {
                ServiceLocator appModule = App_video_downloader.instance.getAppModule();
                // the API client is created lazily on first use
                if (appModule.networkClient == null) {
                    appModule.networkClient = new ApiClient();
                }
                // The query is encoded as one segment of the URL path.
                subtitles = ((ApiClient) appModule.networkClient).retrofit.create(SubtitleApi.class)
                        .fetchSubtitles(ApiClient.baseUrl + "search/query-" + Uri.encode(param[0]) + "/sublanguageid-eng").execute().body();
            } catch (final Exception e) {
                // Recorded so that onPostExecute skips its own handling; the error is posted to
                // the UI thread only while the activity is still alive.
                SubtitleDialogFragment.this.lastError = e;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new ErrorCallbackRunnable(this, e));
                    e.printStackTrace();
                }
                // After an error the task returns an empty list.
                subtitles = Collections.emptyList();
            }
            return subtitles;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<Subtitle> subtitles) {
            // With an error recorded, only the spinner is hidden. Otherwise results reveal the
            // buttons and fill the list, while an empty result closes the dialog, notifies the
            // callback and shows a toast if the fragment is still attached.
            progressBar.setVisibility(View.GONE);
            if(SubtitleDialogFragment.this.lastError==null) {
                if (!subtitles.isEmpty()) {
                    okButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    subtitleAdapter = new SubtitleListAdapter(subtitles);
                    subtitleList.setLayoutManager(new LinearLayoutManager(getContext()));
                    subtitleList.setAdapter(subtitleAdapter);
                } else {
                    if (callback != null) {
                        dismiss();
                        callback.onDismiss();
                    }
                    if(getContext() != null) {
                        Toast.makeText(getContext(), "Subtitle not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        public void showError(Exception e) {
            // UnknownHostException usually means there is no network or DNS, so it gets the
            // connectivity message; any other failure gets the generic one. The callback is
            // notified and the dialog dismissed only when a callback is set.
            if(e instanceof UnknownHostException){
                showToast("\"Internet is not working please check your connection settings\"");
            } else {
                showToast("Something went wrong please try again after sometime");
            }
            if(callback != null) {
                callback.onDismiss();
                dismiss();
            }
            progressBar.setVisibility(View.GONE);
        }
    }
}
