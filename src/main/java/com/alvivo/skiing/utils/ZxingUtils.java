/*
 * Turns a string into a QR code bitmap. The 200dp side is converted to pixels, and ZXing encodes
 * the text with UTF-8 and a one-module margin into a bit matrix. Each set bit becomes a black
 * pixel and each clear one a white pixel.
 */
package com.alvivo.skiing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZxingUtils {
    /**
     * 二维码边长，单位 dp
     */
    private static final int QR_SIZE_DP = 200;

    /**
     * Encodes the content as a black-on-white QR code, 200dp square in the context's density.
     * Returns null if the content cannot be encoded.
     */
    public static Bitmap createBitmap(Context context, String content) {
        int size = DensityUtil.dip2px(context, QR_SIZE_DP);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) sits at y * width + x, so in a 400-wide matrix
                    // (3, 2) is entry 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers get null, not a blank bitmap, when encoding fails.
            return null;
        }
    }
}
