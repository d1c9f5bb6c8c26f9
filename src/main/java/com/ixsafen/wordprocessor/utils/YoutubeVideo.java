/*
 * Immutable pair of title and id that can be written into and rebuilt from a Parcel, so it can
 * ride in an Intent extra.
 */
package com.ixsafen.wordprocessor.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the fixed lists: its title and its YouTube id. Parcelable, since it travels to
 * PlayerActivity inside an Intent.
 */
public class YoutubeVideo implements Parcelable {
    private final String title;
    private final String id;

    public YoutubeVideo(String title, String id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Reads in the same order that writeToParcel writes, title then id; swapping either side would
     * mix the two fields up.
     */
    protected YoutubeVideo(Parcel in) {
        title = in.readString();
        id = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<YoutubeVideo> CREATOR = new Creator<YoutubeVideo>() {
        @Override
        public YoutubeVideo createFromParcel(Parcel in) {
            return new YoutubeVideo(in);
        }

        @Override
        public YoutubeVideo[] newArray(int size) {
            return new YoutubeVideo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // Zero, since the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
    }
}
