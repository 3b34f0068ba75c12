// Stand-in for FilePicker (com.jaiselrahman.filepicker, not served by the registry): written from the app's callers, not the real library.
package com.jaiselrahman.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A file picked in FilePickerActivity; returned as a Parcelable list. */
public class MediaFile implements Parcelable {
    private final String name;
    private final String path;

    /** Stand-in plumbing (FilePickerActivity). */
    public MediaFile(File file) {
        this(file.getName(), file.getAbsolutePath());
    }

    private MediaFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    /** Stand-in plumbing (FilePickerActivity marks the files already selected). */
    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel source) {
            return new MediaFile(source.readString(), source.readString());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
