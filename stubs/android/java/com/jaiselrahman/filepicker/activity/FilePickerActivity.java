// Stand-in for FilePicker (com.jaiselrahman.filepicker, not served by the registry): written from the app's callers, not the real library.
package com.jaiselrahman.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Lists, as plain rows, the files of the app's external files dir and of the public Downloads dir
 * that the Configurations (extra "CONFIGS") allow. Tapping a row returns RESULT_OK with the whole
 * selection, the files already selected and then the tapped one if it is new, as a MediaFile list
 * under "MEDIA_FILES"; Back returns RESULT_CANCELED. A file row's tag is the file's absolute path;
 * files already selected are marked with "* ".
 */
public class FilePickerActivity extends Activity {
    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";
    private static final int REQUEST_READ_STORAGE = 1;

    private Configurations configs;
    private LinearLayout content;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) configs = new Configurations.Builder().setShowFiles(true).build();

        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);

        // Reading the public Downloads dir needs this permission up to Android 12.
        if (configs.isCheckPermission() && Build.VERSION.SDK_INT < 33
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
        showFiles();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) showFiles();
    }

    @SuppressWarnings("deprecation")
    private void showFiles() {
        content.removeAllViews();
        TextView title = addRow("Pick a file");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        Set<String> selectedPaths = new HashSet<>();
        for (MediaFile file : configs.getSelectedMediaFiles()) selectedPaths.add(file.getPath());

        int shown = 0;
        File[] folders = {getExternalFilesDir(null),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)};
        for (File folder : folders) {
            // Only the show-files flag is read here; the library also lists images, videos and
            // audio from the device's media store, following their own flags.
            File[] files = folder != null && configs.isShowFiles() ? folder.listFiles() : null;
            if (files == null) continue;
            Arrays.sort(files);
            addRow(folder.getAbsolutePath()).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            for (File file : files) {
                if (!accepts(file)) continue;
                String prefix = selectedPaths.contains(file.getAbsolutePath()) ? "* " : "";
                TextView row = addRow(prefix + file.getName());
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                row.setPadding(0, padding, 0, padding);
                row.setTag(file.getAbsolutePath());
                row.setOnClickListener(v -> pick(file));
                shown++;
            }
        }
        if (shown == 0) addRow("No files");
    }

    private boolean accepts(File file) {
        if (!file.isFile()) return false;
        String name = file.getName();
        if (configs.isIgnoreHiddenFile() && name.startsWith(".")) return false;
        String[] suffixes = configs.getSuffixes();
        // No suffixes accepts every file that passes the hidden-file check.
        if (suffixes == null || suffixes.length == 0) return true;
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    /**
     * Each tap here ends the picker at once with at most one added file, and a file already
     * selected is not removed; the library lets the user select and deselect several files, up to
     * a maximum, before confirming.
     */
    private void pick(File file) {
        ArrayList<MediaFile> picked = new ArrayList<>(configs.getSelectedMediaFiles());
        boolean selected = false;
        for (MediaFile selectedFile : picked) selected |= selectedFile.getPath().equals(file.getAbsolutePath());
        if (!selected) picked.add(new MediaFile(file));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, picked));
        finish();
    }

    private TextView addRow(CharSequence text) {
        TextView row = new TextView(this);
        row.setText(text);
        content.addView(row);
        return row;
    }
}
