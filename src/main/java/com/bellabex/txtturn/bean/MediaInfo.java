/*
 * Describes one media file for lists and screens and carries it two ways: through a Parcel, where
 * writeToParcel and the Parcel constructor move all seven fields in one fixed order, and through
 * Java serialization, which copies the non-static fields itself. The two preview getters return
 * the same field, and setPlay changes both.
 */
package com.bellabex.txtturn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One audio or video file: path, display name, duration in milliseconds, last change in seconds,
 * size in bytes. play marks the row being previewed and selectNumber how often the row is picked
 * on the multi-select screen; Kotlin reads the flag both as play and as isPlay. Parcelable for
 * single-file extras, Serializable because lists of it go into bundles as ArrayList.
 */
public class MediaInfo implements Parcelable, Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable after compatible class changes; changing it
     * makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String path;
    private String displayName;
    /**
     * Held as a long; for example 150000 is two and a half minutes.
     */
    private long duration;
    private long lastModified;
    private long size;
    private boolean play;
    private int selectNumber;

    public MediaInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; the boolean comes back from an int,
     * where any nonzero value counts as true.
     */
    protected MediaInfo(Parcel in) {
        path = in.readString();
        displayName = in.readString();
        duration = in.readLong();
        lastModified = in.readLong();
        size = in.readLong();
        play = in.readInt() != 0;
        selectNumber = in.readInt();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    /**
     * A new field must be added here and in the Parcel constructor at the same position, or every
     * later read is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeLong(duration);
        dest.writeLong(lastModified);
        dest.writeLong(size);
        dest.writeInt(play ? 1 : 0);
        dest.writeInt(selectNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isPlay() {
        return play;
    }

    public boolean getPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    /**
     * No bounds are checked: zero, negative or large counts are stored as given.
     */
    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
                "path='" + path + '\'' +
                ", displayName='" + displayName + '\'' +
                ", duration=" + duration +
                ", lastModified=" + lastModified +
                ", size=" + size +
                ", play=" + play +
                ", selectNumber=" + selectNumber +
                '}';
    }
}
