/*
 * Parses an SRT file into cues keyed by start time. Once given a player, it polls the player's
 * position every 200 ms on the view's own message queue and shows the cue covering it. Parsing
 * starts a cue at each timing line, appends the text lines that follow and ends the cue at a blank
 * line. setPlayer restarts polling, which stops when the view leaves its window or the player is
 * null; download errors reach the ErrorListener through LoadCallback.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.Player;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.player.ui.EventMarker;

/**
 * Shows the subtitle line of an SRT file that belongs to the player's position.
 */
public class CaptionsView extends AppCompatTextView implements Runnable {

    /**
     * Matches lines such as 00:01:02,500 --> 00:01:04,000, with a comma or a dot before the
     * milliseconds; groups 1 to 4 hold the start and groups 5 to 8 the end.
     */
    public static final Pattern TIMING = Pattern.compile("(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    /** The cues by start time. */
    public TreeMap<Long, Line> captions;
    public ErrorListener errorListener;
    public Player player;

    public CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ErrorListener {
        void onError(Exception e, String fileName, int code);
    }

    /** One cue: shown from start to end (milliseconds). */
    public static class Line {
        public long start;
        public long end;
        public String text;
    }

    /** Receives the outcome of a subtitle download for this view. */
    public static class LoadCallback implements EventMarker {
        public final CaptionsView captionsView;
        public final String fileName;

        public LoadCallback(CaptionsView captionsView, String fileName) {
            this.captionsView = captionsView;
            this.fileName = fileName;
        }

        /** Called on the download's thread; the listener hears it on the main thread. */
        public void onError(final Exception e) {
            captionsView.post(new Runnable() {
                @Override
                public void run() {
                    if (captionsView.errorListener != null) {
                        captionsView.errorListener.onError(e, fileName, 0);
                    }
                }
            });
        }
    }

    /** Reads the cues of an SRT file. */
    public TreeMap<Long, Line> loadCaptions(String path) throws IOException {
        TreeMap<Long, Line> cues = new TreeMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            Line line = null;
            String text;
            while ((text = reader.readLine()) != null) {
                Matcher timing = TIMING.matcher(text);
                // Cue numbers and any text before the first timing line are dropped, because line
                // is null then; a repeated start time replaces the earlier cue in the map.
                if (timing.find()) {
                    line = new Line();
                    line.start = millis(timing, 1);
                    line.end = millis(timing, 5);
                    line.text = "";
                    cues.put(line.start, line);
                } else if (text.trim().isEmpty()) {
                    // A blank line closes the cue, so further text is ignored until the next
                    // timing line.
                    line = null;
                } else if (line != null) {
                    line.text = line.text.isEmpty() ? text : line.text + "\n" + text;
                }
            }
        }
        return cues;
    }

    public static long millis(Matcher timing, int group) {
        // Hours, minutes and seconds, then the fraction read as milliseconds: 01:02:03,450 gives
        // ((1*60+2)*60+3)*1000+450 = 3723450.
        return ((Long.parseLong(timing.group(group)) * 60 + Long.parseLong(timing.group(group + 1))) * 60
                + Long.parseLong(timing.group(group + 2))) * 1000 + Long.parseLong(timing.group(group + 3));
    }

    /** Follows this player's position from now on. */
    public void setPlayer(Player player) {
        this.player = player;
        // Removing any pending run first keeps a single polling loop, however often a player is
        // set.
        removeCallbacks(this);
        post(this);
    }

    /** The text of the cue at this position, or "" between cues. */
    public String textAt(long position) {
        if (captions == null) {
            return "";
        }
        Map.Entry<Long, Line> cue = captions.floorEntry(position);
        // floorEntry picks the last cue starting at or before the position. With a cue from 1000
        // to 3000, position 2000 shows its text and 3500 gives "". Of overlapping cues, only the
        // later-starting one is shown.
        return cue != null && position <= cue.getValue().end ? cue.getValue().text : "";
    }

    @Override
    public void run() {
        if (player != null) {
            setText(textAt(player.getCurrentPosition()));
            // Rescheduling happens only while a player is set, so setPlayer(null) ends the loop on
            // its next run.
            postDelayed(this, 200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops polling once the view leaves its window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
