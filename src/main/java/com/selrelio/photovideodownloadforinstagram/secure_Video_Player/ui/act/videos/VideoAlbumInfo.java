/*
 * Parcelable record of one video: path, title, duration in ms, date added and selection and new
 * flags, with type defaulting to TYPE_FILE (1001). writeToParcel and the Parcel constructor must
 * keep the same field order: isSelected byte, type, isNew byte, dateAdded, filePath, durationMs,
 * title. isHidden is not written, so it reads back false.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAlbumInfo implements Parcelable {
    public static final int TYPE_FILE = 1001;
    public static final Creator<VideoAlbumInfo> CREATOR = new Creator<VideoAlbumInfo>() {
        @Override
        public VideoAlbumInfo createFromParcel(Parcel parcel) {
            return new VideoAlbumInfo(parcel);
        }

        @Override
        public VideoAlbumInfo[] newArray(int i) {
            return new VideoAlbumInfo[i];
        }
    };
    public long dateAdded;
    public int durationMs;
    public String filePath;
    public boolean isHidden;
    public boolean isNew;
    public boolean isSelected;
    public String title;
    public int type = TYPE_FILE;

    public VideoAlbumInfo() {
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans travel as one byte, 1 for true and 0 for false.
        byte isNewByte = (byte) 1;
        parcel.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.type);
        if (!this.isNew) {
            isNewByte = (byte) 0;
        }
        parcel.writeByte(isNewByte);
        parcel.writeLong(this.dateAdded);
        parcel.writeString(this.filePath);
        parcel.writeInt(this.durationMs);
        parcel.writeString(this.title);

    }

    /**
     * Reading treats any nonzero byte as true. isNew starts true and turns false only on a zero
     * byte.
     */
    public VideoAlbumInfo(Parcel parcel) {
        boolean isNew = true;
        this.isSelected = parcel.readByte() != 0;
        // The stored type is restored as written, such as 1001 for a plain file.
        this.type = parcel.readInt();
        if (parcel.readByte() == 0) {
            isNew = false;
        }
        this.isNew = isNew;
        this.dateAdded = parcel.readLong();
        this.filePath = parcel.readString();
        this.durationMs = parcel.readInt();
        this.title = parcel.readString();

    }
}
