/*
 * Reads every stored tab on the executor it is started on. Back on the main thread, it either
 * seeds an empty table with a home tab or shows the tabs in MainActivity's panel. Seeding calls
 * addTab, whose completion starts another TabsLoadTask, so that second pass finds the new row and
 * takes the display branch.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selrelio.photovideodownloadforinstagram.R;

import app.util.AppUtils;

import app.data.tabs.TabDao;
import app.data.tabs.TabModel;
import app.tabs.drawer.AppDatabaseHolder;
import app.tabs.drawer.TabsAdapter;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class TabsLoadTask extends AsyncTask<Void, Void, List<TabModel>> {
    private final MainActivity mainActivity;

    public TabsLoadTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected List<TabModel> doInBackground(Void... voids) {
        if (mainActivity != null) {
            TabDao tabDao = AppDatabaseHolder.getInstance(mainActivity.getApplicationContext())
                    .database.tabDao();
            List<TabModel> lst = tabDao.getAll();
            return lst;
        }
        return null;
    }

    @SuppressLint("WrongThread")
    @Override
    protected void onPostExecute(final List<TabModel> list) {
        super.onPostExecute(list);

        // A null list only comes from a null activity; in that case nothing is shown or stored.
        if (list != null) {
            if (list.size() <= 0) {
                // The home tab's icon is a snapshot of the root view at thumbnail size; it stays
                // null if the snapshot or PNG compression fails.
                Bitmap screeenShot = AppUtils.snapshot(mainActivity.rootView, MainActivity.pageWidth, MainActivity.pageHeight, Bitmap.Config.RGB_565);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                byte[] imageInByte = null;
                if (screeenShot != null && screeenShot.compress(Bitmap.CompressFormat.PNG, 100, stream))
                    imageInByte = stream.toByteArray();

                final TabModel tabModel = new TabModel();
                tabModel.setTitle(mainActivity.getString(R.string.HOME_SCREEN));
                tabModel.setUrl("");
                tabModel.setIcon(imageInByte);


                mainActivity.addTab(tabModel);

            } else {

                if (mainActivity != null) {
                    TabsAdapter adapter = new TabsAdapter(list, mainActivity, mainActivity);
                    // A one-row horizontal grid, so the tabs page sideways above the indicator
                    // decoration.
                    GridLayoutManager mLayoutManager =
                            new GridLayoutManager(mainActivity, 1, GridLayoutManager.HORIZONTAL, false);
                    // When the panel's RecyclerView is not set, addedTabs and the count text also
                    // keep their old values.
                    if (MainActivity.tabsRecyclerView != null) {
                        if (mainActivity.decorationAttached == 0) {
                            MainActivity.tabsRecyclerView.addItemDecoration(mainActivity.new PageIndicatorDecoration());
                            mainActivity.decorationAttached = 1;
                        }
                        MainActivity.tabsRecyclerView.setLayoutManager(mLayoutManager);
                        MainActivity.tabsRecyclerView.setAdapter(adapter);
                        MainActivity.countText.setText(String.valueOf(list.size()));
                        // This is the list that onClick and onTabDelete index with
                        // selectedTabIndex.
                        MainActivity.addedTabs = list;
                    }
                }
            }
        }


    }
}
