/*
 * Background download of a gzip-compressed subtitle file. doInBackground takes the URL as its
 * first argument, decompresses the response and writes it to the external Download folder as the
 * file name plus .srt. onPostExecute then loads that file into the CaptionsView reached through
 * the callback. The callback has to be a CaptionsView.LoadCallback, since both steps cast it to
 * that type. Download failures go to the callback's onError; failures while loading the captions
 * go to the view's error listener.
 */
package app.player.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.CaptionsView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;

public class SubtitleDownloadTask extends AsyncTask {
    
    // Declare variables
    public File outputFile;
    /**
     * Base name only; .srt is appended when the output file is created.
     */
    public final String fileName;

    public final EventMarker callback;

    // Constructor
    public SubtitleDownloadTask(Context context, EventMarker callback, String fileName) {
        this.callback = callback;
        this.fileName = fileName;
    }

    // Called to initiate the background activity
    @Override
    public Object doInBackground(Object[] paramArrayOfParams) {
        String[] params = (String[]) paramArrayOfParams;
        try {
            URL url = new URL(params[0]);
            URLConnection connection = url.openConnection();
            // The body is read as gzip; a response that is not gzip data fails here with an
            // IOException and lands in the catch below.
            InputSource inputSource = new InputSource(new GZIPInputStream(connection.getInputStream()));
            BufferedInputStream input = new BufferedInputStream(inputSource.getByteStream());
            String rootPath = Environment.getExternalStorageDirectory() + "/Download";
            this.outputFile = new File(rootPath, this.fileName + ".srt");
            // The loop reads until end of stream; both streams are closed on success and on error.
            try (InputStream in = input; FileOutputStream output = new FileOutputStream(this.outputFile)) {
                byte[] buffer = new byte[8192];
                while (true) {
                    int bytesRead = in.read(buffer);
                    if (bytesRead == -1) break;
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
            }
            return null;
        } catch (Exception e) {
            // A partly written file is not kept.
            if (this.outputFile != null) {
                this.outputFile.delete();
            }
            CaptionsView.LoadCallback loadCallback = (CaptionsView.LoadCallback) this.callback;
            // onError is called on the worker thread, not the main thread, and onPostExecute still
            // runs afterwards.
            loadCallback.onError(e);
            return null;
        }
    }

    // Called to report background activity completion
    @Override
    public void onPostExecute(Object paramObject) {
        if (this.callback != null) {
            File file = this.outputFile;
            CaptionsView.LoadCallback loadCallback = (CaptionsView.LoadCallback) callback;
            try {
                CaptionsView captionsView = loadCallback.captionsView;


                // If the download failed before outputFile was assigned, file is null, and the
                // resulting exception is reported through the error listener below.
                String src=file.getPath();





                captionsView.captions = captionsView.loadCaptions(src);
            } catch (Exception e) {
                CaptionsView.ErrorListener errorListener = loadCallback.captionsView.errorListener;
                if (errorListener != null) {
                    // The file name comes from the callback, and 0 is passed as the third
                    // argument.
                    errorListener.onError(e, loadCallback.fileName, 0);
                }
            }
        }
    }

    // Called to notify the user of background activity progress
    @Override
    public void onProgressUpdate(Object[] paramArrayOfProgress) {
    }

    // Called before background activity begins
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
