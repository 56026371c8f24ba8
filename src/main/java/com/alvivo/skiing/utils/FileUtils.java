package com.alvivo.skiing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alvivo.skiing.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件保存
 */
public class FileUtils {

    /**
     * Writes the bitmap as a JPEG named fileName into the app's picture folder, replacing a file of
     * that name. Returns the file, or null when the bitmap is null or writing fails.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // The application context from App is used, so callers pass only the bitmap and the name.
        File file = new File(getPictureDir(App.getmContext()), fileName);
        FileOutputStream out = null;
        try {
            // Opening the stream truncates an existing file of the same name.
            out = new FileOutputStream(file);
            // JPEG has no alpha channel; 90 is the quality on a 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The app's external Pictures folder (shared with the camera through the FileProvider), or the
     * internal files folder when no external storage is there.
     */
    static File getPictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dir;
    }
}
