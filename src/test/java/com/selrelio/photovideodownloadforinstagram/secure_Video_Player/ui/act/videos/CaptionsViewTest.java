/*
 * Checks how CaptionsView finds the cue for a given time. The SRT file it writes uses CRLF line
 * ends, a two-line cue with a comma before the milliseconds, and a cue an hour in with a dot
 * instead. loadCaptions reads the file, and textAt is probed just before, at and after each bound.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class CaptionsViewTest {

    @Test
    public void cueShowsOnlyBetweenItsTimesWithAllItsLines() throws Exception {
        File srt = File.createTempFile("cues", ".srt");
        try (FileWriter out = new FileWriter(srt)) {
            out.write("1\r\n00:00:01,500 --> 00:00:03,000\r\nFirst line\r\nsecond line\r\n\r\n2\r\n01:00:00.000 --> 01:00:02.000\r\nAn hour in\r\n");
        }
        CaptionsView view = new CaptionsView(RuntimeEnvironment.getApplication(), null);
        view.captions = view.loadCaptions(srt.getPath());
        // 1499 ms is one before the first cue's start of 1500, so the text is empty. Both 1500 and
        // 3000 show the cue, so both ends count, and 3001 is past it. The cue's two lines come
        // back joined by a newline.
        assertEquals("", view.textAt(1499));
        assertEquals("First line\nsecond line", view.textAt(1500));
        assertEquals("First line\nsecond line", view.textAt(3000));
        assertEquals("", view.textAt(3001));
        // 3600000 + 1000 ms is 1:00:01, which falls inside the second cue, from the hour mark to
        // 1:00:02.
        assertEquals("An hour in", view.textAt(3600000 + 1000));
    }
}
