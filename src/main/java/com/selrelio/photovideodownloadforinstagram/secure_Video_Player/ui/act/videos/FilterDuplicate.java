/*
 * VideoAlbumInfo subtype whose getType always reports TYPE_DUPLICATE (1003), ignoring the stored
 * type field.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.os.Parcelable;

public class FilterDuplicate extends VideoAlbumInfo implements Parcelable {

    public static final int TYPE_DUPLICATE = 1003;

    @Override
    public int getType() {
        return TYPE_DUPLICATE;
    }
}
