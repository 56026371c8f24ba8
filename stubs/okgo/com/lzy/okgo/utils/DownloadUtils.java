// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.utils;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.List;

/** Default download folder and file naming, shared by FileCallback and OkServer. */
public class DownloadUtils {

    /** The download folder of the external storage, or files/download when there is none mounted. */
    public static File defaultFolder() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("OkGo.getInstance().init(application) was not called");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        // OkGo always uses the external download folder; this fallback to files/download exists
        // only in this stub.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    /** From Content-Disposition's filename, else the last URL path segment, else a time stamp. */
    public static String fileNameOf(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).trim();
                int end = name.indexOf(';');
                if (end >= 0) {
                    name = name.substring(0, end).trim();
                }
                name = name.replace("\"", "");
                name = new File(name).getName();
                if (name.length() > 0) {
                    return name;
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        if (last.length() > 0) {
            return last;
        }
        return "download_" + System.currentTimeMillis();
    }
}
