package com.alvivo.skiing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照 / 相册选图，可按比例裁剪。
 * The intents and the permission request go through the given fragment, which has to forward its
 * onActivityResult and onRequestPermissionsResult here; the listener is called from those, never
 * from startTakeWay..., so it may be set after starting.
 */
public class TakePictureManager {
    /**
     * Request codes for startActivityForResult through the fragment; attachToActivityForResult
     * tells the camera and album answers apart by them.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    /**
     * Support fragments only allow permission request codes below 256.
     */
    private static final int REQUEST_PERMISSION = 101;

    private Fragment fragment;
    private takePictureCallBackListener listener;
    /**
     * Stays true once setTailor was called; no call here turns cropping off again.
     */
    private boolean isTailor;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;
    /**
     * 相机输出的文件
     */
    private File cameraFile;

    public TakePictureManager(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置裁剪：宽高比 aspectX:aspectY，输出 outputX x outputY 像素
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        this.isTailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * 拍照；没有相机权限时先申请
     */
    public void startTakeWayByCarema() {
        // Only the camera needs a runtime permission here; the album picker starts without one.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which opens the camera when it was
            // granted.
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            openCamera();
        }
    }

    /**
     * 从相册选图
     */
    public void startTakeWayByAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void openCamera() {
        Context context = fragment.getActivity();
        // A timestamped name gives every shot its own file. attachToActivityForResult takes the
        // picture from this field, not from the result intent.
        cameraFile = new File(FileUtils.getPictureDir(context), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From Android 7 a file:// uri may not leave the app, so the camera gets a content uri.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes the picture through the uri, so it needs write access as well as
        // read access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Results of other requests and cancelled ones are ignored. On success the listener gets the
     * picture as a file and as a file:// uri (the cropped copy when setTailor was called).
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file;
        try {
            // cameraFile is null if openCamera never ran on this instance; such a result is
            // dropped.
            if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                file = cameraFile;
            } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
                file = copyToFile(data.getData());
            } else {
                return;
            }
            if (isTailor) {
                // Album pictures are cropped from the local copy made by copyToFile, not from the
                // gallery uri.
                file = tailor(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.failed(0, new ArrayList<String>());
            }
            return;
        }
        if (listener != null) {
            listener.successful(isTailor, file, Uri.fromFile(file));
        }
    }

    /**
     * 相机权限的申请结果：允许则打开相机，拒绝则回调 failed(1, 被拒绝的权限)
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays mean the request was interrupted; nothing happens then.
        if (requestCode != REQUEST_PERMISSION || permissions.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied, so a grantResults array shorter than
            // permissions cannot throw here.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            // Only the camera permission is ever requested, so no denial means the camera can be
            // opened.
            openCamera();
        } else if (listener != null) {
            listener.failed(1, denied);
        }
    }

    /**
     * 把相册里的图片复制成本地文件（保留 EXIF 方向信息）
     */
    private File copyToFile(Uri uri) throws IOException {
        // Copied into the app's picture folder so cropping and upload work on a plain file,
        // whatever provider is behind the gallery uri.
        File file = new File(FileUtils.getPictureDir(fragment.getActivity()), "album_" + System.currentTimeMillis() + ".jpg");
        InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri);
        // openInputStream may return null. Turning that into an IOException makes
        // attachToActivityForResult report failed(0, empty list).
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /**
     * Turns the picture upright by its EXIF angle, cuts the largest centred aspectX:aspectY part
     * out of it and scales that to outputX x outputY. The result is a new JPEG without rotation.
     */
    private File tailor(File src) throws IOException {
        Activity activity = fragment.getActivity();
        Bitmap bitmap = CompBitmap.getBitmapFormUri(activity, Uri.fromFile(src));
        Bitmap upright = CompBitmap.rotaingImageView(CompBitmap.readPictureDegree(src.getAbsolutePath()), bitmap);
        bitmap.recycle();
        int width = upright.getWidth();
        int height = upright.getHeight();
        int cropWidth = width;
        // Try the full width first. Example: a 400x300 picture at 1:1 gives a height of 400, which
        // is too tall, so the crop becomes 300x300 starting at x 50, y 0.
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(upright, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        File file = new File(FileUtils.getPictureDir(activity), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Always written as JPEG, whatever the source format was, to match the .jpg name.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * 拍照 / 选图结果回调
     */
    public interface takePictureCallBackListener {
        /**
         * @param isTailor whether the picture was cropped
         * @param outFile  the picture file
         * @param filePath the same file as a file:// uri
         */
        void successful(boolean isTailor, File outFile, Uri filePath);

        /**
         * @param errorCode         1 = permission denied, 0 = the picture could not be read or saved
         * @param deniedPermissions the permissions refused (empty for errorCode 0)
         */
        void failed(int errorCode, List<String> deniedPermissions);
    }
}
