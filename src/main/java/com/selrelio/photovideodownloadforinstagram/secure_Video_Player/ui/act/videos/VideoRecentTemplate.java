/*
 * Holds the recently viewed video as an album entry, so it can sit at the top of the folder list
 * and be sent through an Intent or Bundle. Only the fields declared here are written to and read
 * from the parcel; nothing inherited from VideoAlbumInfo travels this way.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoRecentTemplate extends VideoAlbumInfo implements Parcelable {


  public static final Parcelable.Creator<VideoRecentTemplate> CREATOR =
      new Parcelable.Creator<VideoRecentTemplate>() {
        @Override public VideoRecentTemplate createFromParcel(Parcel in) {
          return new VideoRecentTemplate(in);
        }

        @Override public VideoRecentTemplate[] newArray(int size) {
          return new VideoRecentTemplate[size];
        }
      };
  public long currentProgress;
  public long durationLong;
  public long modifiedDate;
  public long sizeBytes;
  public String durationText;
  public String sizeText;
  public String thumbnailPath;
  public String videoName;
  public String videoUri;
  public String viewedDate;

  public VideoRecentTemplate() {
  }

  public VideoRecentTemplate(Parcel in) {
    videoName = in.readString();
    videoUri = in.readString();
    durationText = in.readString();
    sizeText = in.readString();
    modifiedDate = in.readLong();
    viewedDate = in.readString();
    sizeBytes = in.readLong();
    currentProgress = in.readLong();
    durationLong = in.readLong();
    thumbnailPath = in.readString();
  }

  /**
   * Each call stores 1002 in the inherited type field before returning it, which is the value
   * onRecentTupleClick checks on that field.
   */
  @Override public int getType() {
    // 1002 marks the recently viewed entry
    type = 1002;

    return type;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(videoName);
    dest.writeString(videoUri);
    dest.writeString(durationText);
    dest.writeString(sizeText);
    dest.writeLong(modifiedDate);
    dest.writeString(viewedDate);
    dest.writeLong(sizeBytes);
    dest.writeLong(currentProgress);
    dest.writeLong(durationLong);
    dest.writeString(thumbnailPath);
  }
}
