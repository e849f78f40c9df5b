// Stand-in for SiliCompressor (com.iceteck.silicompressorr; not served here).
// Own code written from the app's caller (RangManch/CreatePostActivity.java). It does not transcode:
// the video is written, uncompressed, into the destination directory.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/** Writes a video into a directory and hands back the new file's path. */
public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Copies the video at srcPath into destDir as "compressed_" plus its own name and returns the copy's
     * path. A source that can't be read is reported as URISyntaxException, as the library reports a bad
     * source.
     */
    public String compressVideo(String srcPath, String destDir) throws URISyntaxException {
        if (srcPath == null) {
            throw new URISyntaxException("null", "no video path");
        }
        File source = new File(srcPath);
        if (!source.isFile()) {
            throw new URISyntaxException(srcPath, "no such video file");
        }
        File directory = new File(destDir);
        directory.mkdirs();
        File target = new File(directory, "compressed_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new URISyntaxException(srcPath, "video not copied: " + e.getMessage());
        }
        return target.getAbsolutePath();
    }
}
