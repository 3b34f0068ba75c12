// Stand-in for FilePicker (com.jaiselrahman.filepicker, not served by the registry): written from the app's callers, not the real library.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

/**
 * What FilePickerActivity shows, passed to it as a Parcelable extra under "CONFIGS". The stand-in
 * lists files only: the image/video/audio and camera-capture switches are accepted and have no
 * effect, and a tap always picks the one file tapped (single-click selection).
 */
public class Configurations implements Parcelable {
    private final boolean checkPermission;
    private final boolean showFiles;
    private final boolean ignoreHiddenFile;
    private final String[] suffixes;
    private final ArrayList<MediaFile> selectedMediaFiles;

    private Configurations(boolean checkPermission, boolean showFiles, boolean ignoreHiddenFile,
                           String[] suffixes, ArrayList<MediaFile> selectedMediaFiles) {
        this.checkPermission = checkPermission;
        this.showFiles = showFiles;
        this.ignoreHiddenFile = ignoreHiddenFile;
        this.suffixes = suffixes;
        this.selectedMediaFiles = selectedMediaFiles;
    }

    /** Stand-in plumbing (FilePickerActivity). */
    public boolean isCheckPermission() {
        return checkPermission;
    }

    /** Stand-in plumbing (FilePickerActivity). */
    public boolean isShowFiles() {
        return showFiles;
    }

    /** Stand-in plumbing (FilePickerActivity). */
    public boolean isIgnoreHiddenFile() {
        return ignoreHiddenFile;
    }

    /** Stand-in plumbing (FilePickerActivity): empty means every suffix. */
    public String[] getSuffixes() {
        return suffixes;
    }

    /** Stand-in plumbing (FilePickerActivity). */
    public ArrayList<MediaFile> getSelectedMediaFiles() {
        return selectedMediaFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkPermission ? 1 : 0);
        dest.writeInt(showFiles ? 1 : 0);
        dest.writeInt(ignoreHiddenFile ? 1 : 0);
        dest.writeStringArray(suffixes);
        dest.writeTypedList(selectedMediaFiles);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel source) {
            boolean checkPermission = source.readInt() != 0;
            boolean showFiles = source.readInt() != 0;
            boolean ignoreHiddenFile = source.readInt() != 0;
            String[] suffixes = source.createStringArray();
            ArrayList<MediaFile> selected = source.createTypedArrayList(MediaFile.CREATOR);
            return new Configurations(checkPermission, showFiles, ignoreHiddenFile, suffixes, selected);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private boolean checkPermission;
        private boolean showFiles;
        private boolean ignoreHiddenFile = true;
        private String[] suffixes = new String[0];
        private ArrayList<MediaFile> selectedMediaFiles = new ArrayList<>();

        public Builder setCheckPermission(boolean checkPermission) {
            this.checkPermission = checkPermission;
            return this;
        }

        public Builder setShowImages(boolean show) {
            return this;
        }

        public Builder setShowVideos(boolean show) {
            return this;
        }

        public Builder setShowAudios(boolean show) {
            return this;
        }

        public Builder setShowFiles(boolean showFiles) {
            this.showFiles = showFiles;
            return this;
        }

        public Builder enableImageCapture(boolean enable) {
            return this;
        }

        public Builder enableVideoCapture(boolean enable) {
            return this;
        }

        public Builder setSuffixes(String... suffixes) {
            this.suffixes = suffixes == null ? new String[0] : suffixes.clone();
            return this;
        }

        public Builder setSelectedMediaFiles(@Nullable ArrayList<MediaFile> selectedMediaFiles) {
            this.selectedMediaFiles = selectedMediaFiles == null ? new ArrayList<>() : new ArrayList<>(selectedMediaFiles);
            return this;
        }

        public Builder setSingleClickSelection(boolean singleClickSelection) {
            return this;
        }

        public Builder setIgnoreHiddenFile(boolean ignoreHiddenFile) {
            this.ignoreHiddenFile = ignoreHiddenFile;
            return this;
        }

        public Configurations build() {
            return new Configurations(checkPermission, showFiles, ignoreHiddenFile, suffixes, selectedMediaFiles);
        }
    }
}
