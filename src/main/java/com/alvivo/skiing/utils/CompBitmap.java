/*
 * Loads pictures from a uri at a bounded size, reads their EXIF rotation, turns them upright and
 * shrinks them to thumbnails. getBitmapFormUri decodes twice: once to read only the dimensions and
 * pick a power-of-two sample size, then again to read the pixels. readPictureDegree and
 * rotaingImageView are used together to turn a photo upright. compressImage works on a bitmap that
 * is already in memory.
 */
package com.alvivo.skiing.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取、旋转和压缩
 */
public class CompBitmap {
    /**
     * 读取图片时长边的上限（像素）
     */
    private static final int MAX_SIDE = 800;
    /**
     * 微信分享缩略图长边的上限（像素）
     */
    private static final int THUMB_SIDE = 150;

    /**
     * Reads the picture behind the uri (content or file), sampled down by powers of two until the
     * longer side is at most MAX_SIDE. Throws IOException when it cannot be read as an image.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream input = ac.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
        // A stream that is not an image leaves the sizes at -1, so the method stops here before it
        // picks a sample size.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }
        int sampleSize = 1;
        // Example: for 3000x2000 the longer side is 3000. It gives 3000 at size 1, 1500 at 2 and
        // 750 at 4, which is at most 800, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options reset inJustDecodeBounds to false, so this pass decodes the pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // The first stream was read and closed, so the uri has to be opened again.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    /**
     * 读取图片的 EXIF 旋转角度（0、90、180、270），读不到时为 0
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A file without the tag counts as ORIENTATION_NORMAL and gives 0. Flipped
            // orientations also fall to the default.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns a new bitmap turned clockwise by angle. It is always a new object, even for 0, because
     * callers recycle the source while still showing the result.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // createBitmap may hand back the source itself when nothing changes, for example at angle
        // 0. The check below catches that case.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated == bitmap) {
            rotated = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        return rotated;
    }

    /**
     * 缩小成分享用的缩略图：长边不超过 THUMB_SIDE，比例不变；已经够小的图原样返回
     */
    public static Bitmap compressImage(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int max = Math.max(width, height);
        if (max <= THUMB_SIDE) {
            return image;
        }
        // Example: 400x300 has max 400 and becomes 150x112. The floor of 1 keeps a very thin image
        // valid: for 2000x5 the height would be 0.
        int newWidth = Math.max(1, width * THUMB_SIDE / max);
        int newHeight = Math.max(1, height * THUMB_SIDE / max);
        return Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
    }
}
