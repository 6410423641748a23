/*
 * Shows a folder browser that lists subfolders and subtitle files, starting at external storage.
 * onCreateView builds the first listing and wires the path label and the reply icon to onClick,
 * which lists the parent folder. A DirectoryItem posted on the shared event bus reaches
 * getDirectoryInfo on the main thread, but only between onStart and onStop, while the dialog is
 * registered. Folders are listed in place and anything else is handed to the listener.
 * listDirectory writes the shown path to rootPathText, keeping the label in step with the
 * adapter's contents.
 */
package app.player.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import core.EventBusHolder;

public class FileBrowserDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Shows the folder currently listed; onClick reads its text back as the path to climb from.
     */
    public TextView rootPathText;
    public ImageView replyIcon;
    public RecyclerView directoryList;
    /**
     * Set through setListener; getDirectoryInfo calls it without a null check, so it must be set
     * before any DirectoryItem event arrives.
     */
    public FileBrowserListener listener;
    /**
     * Created in onCreateView; every navigation step replaces its data set with a fresh listing.
     */
    public SubtitleAdapter adapter;

    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the only dot
     * leads the name: "clip.srt" gives "srt", "a.b.vtt" gives "vtt", and ".srt" and "notes" both
     * give "".
     */
    public static String getFileExtension(String string) {
        return string.lastIndexOf(".") != -1 && string.lastIndexOf(".") != 0 ? string.substring(string.lastIndexOf(".") + 1) : "";
    }

    /**
     * Appends a DirectoryItem and stores in its selected flag whether the file is a directory; the
     * path it records is what getDirectoryInfo later tests to choose between listing and handing
     * off.
     */
    public final void addFileEntry(List<DirectoryItem> items, File file) {
        DirectoryItem dir = new DirectoryItem();
        dir.name = file.getName();
        dir.path = file.getPath();
        dir.selected = file.isDirectory();
        items.add(dir);
    }

    /**
     * Keeps folders and any file whose extension matches one of six subtitle types, compared
     * case-insensitively, in the order File.listFiles returns them, with no sorting. A path that
     * is unreadable or not a folder makes listFiles return null, giving an empty list. It also
     * sets the path label as a side effect.
     */
    public final List<DirectoryItem> listDirectory(String path) {
        List<DirectoryItem> files = new ArrayList<>();
        File root = new File(path);
        File[] list = root.listFiles();
        rootPathText.setText(path);
        if (list != null) {
            for (File fi : list) {
                // Entries with an empty name are skipped.
                if (fi != null && fi.getName() != null && !fi.getName().isEmpty()) {
                    if (fi.isDirectory()) {
                        addFileEntry(files, fi);
                    } else {
                        // Only subtitle files are listed beside the folders.
                        boolean isSubtitle = "srt".equalsIgnoreCase(getFileExtension(fi.getName()))
                                || "sub".equalsIgnoreCase(getFileExtension(fi.getName()))
                                || "txt".equalsIgnoreCase(getFileExtension(fi.getName()))
                                || "vtt".equalsIgnoreCase(getFileExtension(fi.getName()))
                                || "pjs".equalsIgnoreCase(getFileExtension(fi.getName()))
                                || "mpl".equalsIgnoreCase(getFileExtension(fi.getName()));
                        if (isSubtitle) {
                            addFileEntry(files, fi);
                        }
                    }

                }
            }
        }
        return files;
    }

    /**
     * Runs on the main thread because it touches the adapter and the path label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirectoryInfo(DirectoryItem directoryItem) {
        if (directoryItem.path != null) {
            File fi = new File(directoryItem.path);
            // A non-folder, or a path whose name is empty such as the filesystem root "/", goes to
            // the listener instead of being listed.
            if (fi.getName().isEmpty() || !fi.isDirectory()) {
                listener.onDirectoryChanged(directoryItem.path);

            } else {
                adapter.setDataSet(listDirectory(directoryItem.path));

            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Both the reply icon and the path label climb one folder, but never above the
            // external storage root; that comparison ignores case. For example, a label of
            // "/data/x/Movies" is replaced by a listing of "/data/x".
            case R.id.iv_reply:
            case R.id.tv_root_path: {
                if (rootPathText.getText() != null) {
                    if (!Environment.getExternalStorageDirectory().toString().equalsIgnoreCase(rootPathText.getText().toString())) {
                        File file = new File(rootPathText.getText().toString());
                        adapter.setDataSet(listDirectory(file.getParentFile().getPath()));
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pair up, so DirectoryItem events reach this
        // dialog only while it is started.
        EventBusHolder.getInstance().eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getInstance().eventBus.unregister(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated layout must hold the three ids looked up below, plus frame_dialog, which
        // onViewCreated uses.
        View view = inflater.inflate(R.layout.subtitle_dialog_view_video_downloader, container);
        directoryList = view.findViewById(R.id.rv_directory_path);
        rootPathText = view.findViewById(R.id.tv_root_path);
        replyIcon = view.findViewById(R.id.iv_reply);
        rootPathText.setText(Environment.getExternalStorageDirectory().toString());
        // The first listing starts at external storage, the same path that onClick treats as the
        // top.
        adapter = new SubtitleAdapter(listDirectory(Environment.getExternalStorageDirectory().toString()));
        directoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        directoryList.setAdapter(adapter);
        // The label uses this dialog directly and the icon goes through FileBrowserClickListener;
        // both end in onClick.
        rootPathText.setOnClickListener(this);
        replyIcon.setOnClickListener(new FileBrowserClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the frame to 90 percent of the host window's visible area: a 1080 by 2000 frame
        // gives 972 by 1800. The cast requires the dialog to be hosted by an Activity.
        Rect displayRectangle = new Rect();
        Window window = ((Activity) getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        View dialogView = view.findViewById(R.id.frame_dialog);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (displayRectangle.width() * 0.9f), (int) (displayRectangle.height() * 0.9f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 0.9f));
        dialogView.setBackgroundColor(Color.parseColor("#CC000000"));
        dialogView.setLayoutParams(params);
    }


    public void setListener(FileBrowserListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: onDirectoryChanged receives a chosen path that is not listed as a
     * folder, and onDismiss follows the dialog's dismissal.
     */
    public interface FileBrowserListener {
        void onFileSelected(String path, String selectedSubtitle);

        void onDirectoryChanged(String path);

        void onDismiss();
    }
}
