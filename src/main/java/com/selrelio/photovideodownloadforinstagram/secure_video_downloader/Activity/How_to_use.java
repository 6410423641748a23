/*
 * Shows the help screens as swipeable full-page images. onCreate copies the five drawable ids into
 * imageList, hands that list to an ImagePagerAdapter on the ViewPager, and links a CircleIndicator
 * to the same pager for page dots. The adapter inflates one page layout per position the pager
 * asks for and removes it when the pager drops it. The close icon finishes the activity.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrelio.photovideodownloadforinstagram.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class How_to_use extends AppCompatActivity {

    public ArrayList<Integer> imageList = new ArrayList<Integer>();
    public static final Integer[] helpImageIds = {R.drawable.helpscreen1, R.drawable.helpscreen2, R.drawable.helpscreen3,
            R.drawable.helpscreen4, R.drawable.helpscreen5};

    public ImageView close;
    /**
     * Static, so it points at the pager of the most recently created instance.
     */
    public static ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_use_video_downloader);

        // imageList is an instance field, so each new activity starts with an empty list and ends
        // this loop with exactly five entries.
        for (int i=0;i<helpImageIds.length;i++)
            imageList.add(helpImageIds[i]);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ImagePagerAdapter(this, imageList));

        CircleIndicator ci = (CircleIndicator)findViewById(R.id.indicator);
        // The indicator is linked after setAdapter so it can read the page count from the pager's
        // adapter.
        ci.setViewPager(viewPager);

        close = (ImageView) findViewById(R.id.close);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public class ImagePagerAdapter extends PagerAdapter {
        public ArrayList<Integer> images;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context, ArrayList<Integer> images) {
            this.images = images;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflates the page without attaching it, then adds it itself; the returned view is
            // the page key that isViewFromObject compares and destroyItem removes.
            View myImageLayout = inflater.inflate(R.layout.help_fragment_video_downloader, view, false);
            ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.image);
            // The help image is set as the view's background, not as its image source.
            myImage.setBackground(getResources().getDrawable(images.get(position)));
            view.addView(myImageLayout, 0);
            return myImageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            return view.equals(object);
        }
    }
}
