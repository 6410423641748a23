package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import com.selrelio.photovideodownloadforinstagram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// The app's own Application class is still held out of the build (issues 3 and 4).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HowToUseTest {

    @Test
    public void helpPagesTurnAndCloseFinishes() {
        ActivityController<How_to_use> controller = Robolectric.buildActivity(How_to_use.class).setup();
        How_to_use activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        assertEquals(4, pager.getCurrentItem());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
