/*
 * Captures one photo for the activity that started it, then finishes with a result. onCreate
 * checks the request, and openCamera creates a cache file and hands the camera app a FileProvider
 * URI to write into. onActivityResult then compresses the written file and returns its path.
 * photoPath is the state shared between these steps. It is saved in onSaveInstanceState and
 * restored in onCreate, so a recreated activity still knows which file the camera wrote and does
 * not open the camera again.
 */
package com.app.bbq.saathi.utilityPackage.imagePicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import id.zelory.compressor.Compressor;

/**
 * Takes a picture for its caller. Started for result with extra "from" = "camera": opens the
 * camera app on a new file, compresses the picture and answers RESULT_OK with the compressed
 * file's path in extra "filePath". RESULT_CANCELED when the picture is not taken.
 */
public class TakeImageUtil extends Activity {

    private static final String TAG = "TakeImageUtil";
    private static final String FROM = "from";
    private static final String FROM_CAMERA = "camera";
    private static final String FILE_PATH = "filePath";
    /**
     * Must equal the authority of a FileProvider declared for this app, because getUriForFile
     * resolves the file's path through that provider.
     */
    private static final String AUTHORITY = "com.app.bbq.saathi.media.provider";
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final String STATE_PHOTO_PATH = "photoPath";

    /**
     * Absolute path of the file the camera writes into; null until openCamera has run.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            // Recreated while the camera was open: only the path is restored, and the picture
            // arrives through onActivityResult instead of a new capture.
            return;
        }
        if (FROM_CAMERA.equals(getIntent().getStringExtra(FROM))) {
            openCamera();
        } else {
            // A missing or different "from" extra finishes at once as cancelled.
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, photoPath);
    }

    private void openCamera() {
        try {
            File photoFile = createImageFile();
            // Stored before the camera starts, so onActivityResult can find the file afterwards.
            photoPath = photoFile.getAbsolutePath();
            Uri photoUri = FileProvider.getUriForFile(this, AUTHORITY, photoFile);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The grant flags let the camera app write the picture through the content URI.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        } catch (IOException | ActivityNotFoundException e) {
            // No file could be made, or no app handles the capture intent: the caller gets
            // RESULT_CANCELED.
            Log.e(TAG, "camera not opened", e);
            cancel();
        }
    }

    /**
     * A new empty file in the app's cache ("camera" folder), covered by the cache-path of
     * provider_paths.
     */
    private File createImageFile() throws IOException {
        File dir = new File(getCacheDir(), "camera");
        // mkdirs is tried only when the folder is missing; a failure becomes an IOException, which
        // openCamera turns into a cancel.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile inserts a random part between the prefix and ".jpg", so two pictures
        // taken in the same second still get different files.
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", dir);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE_CAPTURE) {
            return;
        }
        File photoFile = photoPath == null ? null : new File(photoPath);
        // A cancelled capture and a still-empty file both cancel, because createTempFile made the
        // file with length 0 and a length of 0 means the camera wrote nothing.
        if (resultCode != RESULT_OK || photoFile == null || photoFile.length() == 0) {
            cancel();
            return;
        }
        File resultFile;
        try {
            // The compressed picture is a separate file, and the original is not deleted here.
            resultFile = new Compressor(this).compressToFile(photoFile);
        } catch (Exception e) {
            // The picture is kept as taken when it cannot be compressed.
            Log.e(TAG, "compression failed", e);
            resultFile = photoFile;
        }
        // The caller reads the path from the "filePath" extra.
        setResult(RESULT_OK, new Intent().putExtra(FILE_PATH, resultFile.getAbsolutePath()));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
