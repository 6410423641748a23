/*
 * Describes one video in the player lists, sortable newest-first and parcelable for passing
 * between components. Equality works in three modes chosen by this object's flags: duplicate
 * filtering compares size and dimensions, hidden-folder entries compare the exact URI string, and
 * the rest compare URI paths. duplicateCount, isFromFilterDuplicate, position and rowBytes are not
 * parceled, so they come back as 0 or false after a parcel round trip.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoTemplate implements Comparable, Parcelable {
  public static final Parcelable.Creator<VideoTemplate> CREATOR =
      new Parcelable.Creator<VideoTemplate>() {
        @Override public VideoTemplate createFromParcel(Parcel in) {
          return new VideoTemplate(in);
        }

        @Override public VideoTemplate[] newArray(int size) {
          return new VideoTemplate[size];
        }
      };
  public int duplicateCount;
  public boolean isBackgroundSelected;
  public boolean isFromFilterDuplicate;
  public boolean isFromHiddenFolder;
  public boolean isFromRename;
  public boolean isNewVideoAvailable;
  public boolean isSelected;
  public String dimension;
  public String videoHeight;
  public String videoId;
  public String videoWidth;
  public int position;
  public long rowBytes;
  public long currentProgress;
  public long durationLong;
  public long modifiedDate;
  public long sizeBytes;
  public String durationText;
  public String sizeText;
  public String viewedDate;
  public String videoName;
  public String videoUri;

  public VideoTemplate() {
  }

  /**
   * Reads fields in the order writeToParcel writes them; booleans come back from a byte that
   * counts as true when nonzero.
   */
  public VideoTemplate(Parcel in) {
    videoName = in.readString();
    durationText = in.readString();
    sizeText = in.readString();
    modifiedDate = in.readLong();
    viewedDate = in.readString();
    sizeBytes = in.readLong();
    videoUri = in.readString();
    durationLong = in.readLong();
    currentProgress = in.readLong();
    isSelected = in.readByte() != 0;
    isBackgroundSelected = in.readByte() != 0;
    dimension = in.readString();
    isNewVideoAvailable = in.readByte() != 0;
    isFromHiddenFolder = in.readByte() != 0;
    isFromRename = in.readByte() != 0;
    videoWidth = in.readString();
    videoHeight = in.readString();
    isFromHiddenFolder = in.readByte() != 0;
    isFromRename = in.readByte() != 0;
    videoId = in.readString();
  }

  /**
   * Sorts by modifiedDate, newest first: this at 100 and the other at 200 returns 1, so this sorts
   * after the other.
   */
  @Override public int compareTo(Object o) {
    long otherDate = ((VideoTemplate) o).modifiedDate;
    return this.modifiedDate == otherDate ? 0 : otherDate > this.modifiedDate ? 1 : -1;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    VideoTemplate videoTuple = (VideoTemplate) o;
    if (o != null && isFromFilterDuplicate) {
      // In duplicate mode two videos match only when width and height agree ignoring case and
      // durationLong and rowBytes are equal; a null width or height on this object never matches.
      return videoWidth == null || videoHeight == null || !videoWidth.equalsIgnoreCase(
          videoTuple.videoWidth) || !videoHeight.equalsIgnoreCase(videoTuple.videoHeight)
          || durationLong != videoTuple.durationLong || rowBytes != videoTuple.rowBytes ? false
          : true;
    } else if (o != null && isFromHiddenFolder) {
      return videoUri.equals(videoTuple.videoUri);
    } else {
      if (o == null || !Uri.parse(videoUri).getPath()
          .equals(Uri.parse(videoTuple.videoUri).getPath())) {
        return false;
      }
      return true;
    }
  }

  @Override
  public String toString() {
    // Some labels differ from field names: viewOnlyDate is viewedDate, currentProgressRecentVideo
    // is currentProgress, id is videoId and pos is position.
    return "VideoTemplate{"
        + "videoName='"
        + videoName
        + '\''
        + ", duration='"
        + durationText
        + '\''
        + ", size='"
        + sizeText
        + '\''
        + ", modifiedDate="
        + modifiedDate
        + ", viewOnlyDate='"
        + viewedDate
        + '\''
        + ", sizeBytes="
        + sizeBytes
        + ", videoUri='"
        + videoUri
        + '\''
        + ", durationLong="
        + durationLong
        + ", currentProgressRecentVideo="
        + currentProgress
        + ", isSelected="
        + isSelected
        + ", isBackgroundSelected="
        + isBackgroundSelected
        + ", dimension='"
        + dimension
        + '\''
        + ", isNewVideoAvailable="
        + isNewVideoAvailable
        + ", isFromHiddenFolder="
        + isFromHiddenFolder
        + ", isFromFilterDuplicate="
        + isFromFilterDuplicate
        + ", isFromRename="
        + isFromRename
        + ", videoWidth='"
        + videoWidth
        + '\''
        + ", videoHeight='"
        + videoHeight
        + '\''
        + ", rowBytes="
        + rowBytes
        + ", duplicateCount="
        + duplicateCount
        + ", id='"
        + videoId
        + '\''
        + ", pos="
        + position
        + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(videoName);
    dest.writeString(durationText);
    dest.writeString(sizeText);
    dest.writeLong(modifiedDate);
    dest.writeString(viewedDate);
    dest.writeLong(sizeBytes);
    dest.writeString(videoUri);
    dest.writeLong(durationLong);
    dest.writeLong(currentProgress);
    dest.writeByte((byte) (isSelected ? 1 : 0));
    dest.writeByte((byte) (isBackgroundSelected ? 1 : 0));
    dest.writeString(dimension);
    dest.writeByte((byte) (isNewVideoAvailable ? 1 : 0));
    dest.writeByte((byte) (isFromHiddenFolder ? 1 : 0));
    dest.writeByte((byte) (isFromRename ? 1 : 0));
    dest.writeString(videoWidth);
    dest.writeString(videoHeight);
    dest.writeByte((byte) (isFromHiddenFolder ? 1 : 0));
    dest.writeByte((byte) (isFromRename ? 1 : 0));
    dest.writeString(videoId);
  }
}
