/*
 * Saves and loads bitmaps in three places: a profile image under a fixed name in a private app
 * directory, caller-named images in the app's external pictures directory, and the shared
 * MediaStore, which yields a content Uri. Each save and load pair must agree on directory and
 * name. saveToInternalStorage returns the directory that loadImageFromStorage expects, and
 * saveImage and loadImage both add '.jpg'.
 */
package com.app.bbq.saathi.utilityPackage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <h1>ImageStorage</h1>
 * <p>The class is used  for Store Image.</P>
 *
 *
 */

public class ImageStorage {
    //Save bitmap
    public static String saveToInternalStorage(Bitmap bitmapImage, Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // The file name is fixed, so each save overwrites the previous profile image. The data is
        // PNG-encoded despite the .jpg name, and BitmapFactory detects the format from the bytes.
        File mypath = new File(directory, "profile.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the directory, not the file, and returns it even when the write failed.
        return directory.getAbsolutePath();
    }

    //Load bitmap
    public static Bitmap loadImageFromStorage(String path) throws IOException {
        File f = new File(path, "profile.jpg");
        try (FileInputStream in = new FileInputStream(f)) {
            // decodeStream yields null for data it cannot decode, while a missing file throws
            // FileNotFoundException to the caller.
            return BitmapFactory.decodeStream(in);
        }
    }

    //Bitmap to Uri
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null when the insert fails, and this method passes that on as a null
        // Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    //Save image
    public static void saveImage(Context context, Bitmap b, String imageName) {
        Bitmap transparentbm = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transparentbm);
        canvas.drawBitmap(b, 0, 0, null);
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File destFile = new File(file, imageName + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(destFile);
            transparentbm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File loadImage(Context context, String imageName) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The File is returned whether or not it exists, so check exists() before reading it.
        File loadedFile = new File(file, imageName + ".jpg");
        return loadedFile;
    }

}
