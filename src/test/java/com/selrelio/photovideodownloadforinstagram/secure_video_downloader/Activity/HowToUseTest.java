/*
 * Drives the help screen under Robolectric: it checks that the pager holds five pages, that the
 * last one can be shown, and that tapping close ends the activity.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.selrelio.photovideodownloadforinstagram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HowToUseTest {

    @Test
    public void helpPagesTurnAndCloseFinishes() {
        ActivityController<How_to_use> controller = Robolectric.buildActivity(How_to_use.class).setup();
        How_to_use activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Pages count from zero, so index 4 is the last of the five.
        pager.setCurrentItem(4);
        assertEquals(4, pager.getCurrentItem());

        activity.findViewById(R.id.close).performClick();
        // isFinishing turns true as soon as finish() runs, so no further lifecycle step is needed
        // before the check.
        assertTrue(activity.isFinishing());
    }
}
