package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * A download request as a phone handles it for an app with legacy external storage (target SDK
 * 28): any folder of external storage is a destination. Robolectric allows only the standard
 * public folders.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File dir = Environment.getExternalStoragePublicDirectory(dirType);
        // Makes any missing folder, so a download can target a folder outside the standard public
        // ones, as a legacy-storage phone allows.
        dir.mkdirs();
        setDestinationFromBase(dir, subPath);
        // Returns the real request so that calls on it can chain.
        return request;
    }
}
