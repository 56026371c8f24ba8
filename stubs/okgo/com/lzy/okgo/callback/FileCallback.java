// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.callback;


import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves the reply body to a file in the default download folder, named after the reply
 * (Content-Disposition) or the URL; downloadProgress reports on the main thread as it goes.
 */
public abstract class FileCallback extends AbsCallback<File> {

    /**
     * Takes neither a folder nor a file name, unlike OkGo's FileCallback, which also has
     * constructors for them. Here both always come from DownloadUtils.
     */
    public FileCallback() {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty reply");
        }
        File folder = DownloadUtils.defaultFolder();
        File file = new File(folder, DownloadUtils.fileNameOf(response));
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long current = 0;
            long lastTime = System.nanoTime() / 1000000;
            long lastSize = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = System.nanoTime() / 1000000;
                if (now - lastTime >= 300) {
                    post(response, file, current, total, (current - lastSize) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastSize = current;
                }
            }
            out.flush();
            post(response, file, current, total < 0 ? current : total, 0);
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void post(okhttp3.Response response, File file, long current, long total, long speed) {
        final Progress p = new Progress();
        p.url = response.request().url().toString();
        p.tag = p.url;
        p.folder = file.getParent();
        p.fileName = file.getName();
        p.filePath = file.getAbsolutePath();
        p.currentSize = current;
        p.totalSize = total;
        p.fraction = total > 0 ? (float) current / total : 0;
        p.speed = speed;
        p.status = current == total ? Progress.FINISH : Progress.LOADING;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
