// Stand-in for OkServer 2.x (OkGo download manager; not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okserver.download;


import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.DownloadUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

/**
 * One download: writes the file into progress.folder, can be paused (the call is cancelled and the
 * partial file kept) and resumed with a Range request, and removed. Its state is the Progress,
 * which is also its record in DownloadManager. The public methods are meant for the main thread;
 * the transfer runs on okhttp's threads and every change of progress is made and reported on the
 * main thread.
 */
public class DownloadTask {
    public Progress progress;

    private GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** The transfer now running, null when none; a transfer that is no longer current reports nothing. */
    private volatile Runner runner;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        Progress stored = DownloadManager.getInstance().get(tag);
        if (stored != null) {
            progress = stored;
            fixRestored();
        } else {
            progress = new Progress();
            progress.tag = tag;
            progress.url = request.getUrl();
            progress.folder = OkDownload.getInstance().getFolder();
            progress.status = Progress.NONE;
        }
    }

    /** A task for a stored record. */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = OkGo.<File>get(progress.url);
        fixRestored();
    }

    /** No transfer runs for a record that has just been read back: a running one counts as paused, sizes follow the file. */
    private void fixRestored() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
        if (progress.status != Progress.FINISH && progress.filePath != null) {
            File file = new File(progress.filePath);
            progress.currentSize = file.exists() ? file.length() : 0;
            progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
        }
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Stores the record, so that DownloadManager.getAll and OkDownload.restore see it later. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Starts, or resumes from the partial file. Does nothing while already running. */
    public void start() {
        if (runner != null) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            final File file = new File(progress.filePath);
            post(new Event() {
                @Override
                public void fire(DownloadListener l) {
                    l.onFinish(file, progress);
                }
            });
            return;
        }
        // Unlike OkServer, whose start() throws IllegalStateException when the task is not in
        // OkDownload's task map or its record was never saved, this stub puts the task into the
        // map and saves the record itself, so calling start() without save() works here.
        if (OkDownload.getInstance().getTask(progress.tag) == null) {
            OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        progress.speed = 0;
        save();
        postProgress();
        // The transfer is enqueued at once on okhttp, however many tasks are running. OkServer
        // instead queues tasks on OkDownload's thread pool, which runs only a limited number of
        // downloads together, so WAITING can last there but passes quickly in this stub.
        Runner r = new Runner();
        runner = r;
        r.begin();
    }

    /** Stops the transfer and keeps the partial file; start() goes on from there. */
    public void pause() {
        Runner r = runner;
        if (r == null) {
            return;
        }
        runner = null;
        r.cancel();
        progress.status = Progress.PAUSE;
        progress.speed = 0;
        save();
        postProgress();
    }

    public DownloadTask remove() {
        return remove(false);
    }

    /** Stops the transfer, drops the task and its record, and with isDeleteFile also the file. */
    public DownloadTask remove(boolean isDeleteFile) {
        Runner r = runner;
        runner = null;
        if (r != null) {
            r.cancel();
        }
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.status = Progress.NONE;
        progress.speed = 0;
        final List<DownloadListener> removed = new ArrayList<>(listeners.values());
        listeners.clear();
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : removed) {
                    l.onRemove(progress);
                }
            }
        });
        return this;
    }

    private interface Event {
        void fire(DownloadListener listener);
    }

    /** Calls the listeners registered when the event runs, on the main thread. */
    private void post(final Event event) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : new ArrayList<>(listeners.values())) {
                    event.fire(l);
                }
            }
        });
    }

    private void postProgress() {
        post(new Event() {
            @Override
            public void fire(DownloadListener l) {
                l.onProgress(progress);
            }
        });
    }

    /** One transfer. Its results change the Progress on the main thread, and only while it is current. */
    private class Runner implements Callback {
        private Call call;
        private String folder;
        private String fileName;
        private long existing;

        void begin() {
            folder = progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder();
            progress.folder = folder;
            fileName = progress.fileName;
            File file = progress.filePath != null ? new File(progress.filePath)
                    : fileName != null ? new File(folder, fileName) : null;
            existing = file != null && file.exists() ? file.length() : 0;
            okhttp3.Request req;
            try {
                req = request.generateRequest();
            } catch (RuntimeException e) {
                failed(e);
                return;
            }
            if (existing > 0) {
                req = req.newBuilder().header("Range", "bytes=" + existing + "-").build();
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(req);
            call.enqueue(this);
        }

        void cancel() {
            if (call != null) {
                call.cancel();
            }
        }

        private boolean current() {
            return runner == this;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            failed(e);
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) {
            try {
                transfer(response);
            } catch (Throwable e) {
                failed(e);
            } finally {
                response.close();
            }
        }

        private void transfer(okhttp3.Response response) throws IOException {
            int code = response.code();
            String name = fileName != null ? fileName : DownloadUtils.fileNameOf(response);
            File dir = new File(folder);
            dir.mkdirs();
            final File file = new File(dir, name);
            if (code == 416 && existing > 0 && file.exists()) {
                // The server has nothing past what is on disk: the file is complete.
                finished(file, file.length());
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + code + " " + response.message());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty reply");
            }
            boolean append = code == 206 && existing > 0;
            long start = append ? existing : 0;
            long length = body.contentLength();
            final long total = length < 0 ? -1 : start + length;
            started(file, start, total);
            InputStream in = body.byteStream();
            // Written by position, so bytes from a transfer paused a moment ago land in the same place.
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            out.setLength(start);
            out.seek(start);
            long current = start;
            try {
                byte[] buf = new byte[8192];
                long lastTime = System.nanoTime() / 1000000;
                long lastSize = current;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (!current()) {
                        return;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.nanoTime() / 1000000;
                    if (now - lastTime >= 300) {
                        loading(current, total, (current - lastSize) * 1000 / (now - lastTime));
                        lastTime = now;
                        lastSize = current;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            finished(file, current);
        }

        private void started(final File file, final long current, final long total) {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    if (!current()) {
                        return;
                    }
                    progress.status = Progress.LOADING;
                    progress.fileName = file.getName();
                    progress.filePath = file.getAbsolutePath();
                    progress.currentSize = current;
                    progress.totalSize = total;
                    progress.fraction = total > 0 ? (float) current / total : 0;
                    save();
                    for (DownloadListener l : new ArrayList<>(listeners.values())) {
                        l.onStart(progress);
                    }
                    for (DownloadListener l : new ArrayList<>(listeners.values())) {
                        l.onProgress(progress);
                    }
                }
            });
        }

        private void loading(final long current, final long total, final long speed) {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    if (!current()) {
                        return;
                    }
                    progress.currentSize = current;
                    progress.totalSize = total;
                    progress.fraction = total > 0 ? (float) current / total : 0;
                    progress.speed = speed;
                    for (DownloadListener l : new ArrayList<>(listeners.values())) {
                        l.onProgress(progress);
                    }
                }
            });
        }

        private void finished(final File file, final long size) {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    if (!current()) {
                        return;
                    }
                    runner = null;
                    progress.status = Progress.FINISH;
                    progress.fileName = file.getName();
                    progress.filePath = file.getAbsolutePath();
                    progress.currentSize = size;
                    progress.totalSize = size;
                    progress.fraction = 1f;
                    progress.speed = 0;
                    save();
                    for (DownloadListener l : new ArrayList<>(listeners.values())) {
                        l.onProgress(progress);
                    }
                    for (DownloadListener l : new ArrayList<>(listeners.values())) {
                        l.onFinish(file, progress);
                    }
                }
            });
        }

        private void failed(final Throwable e) {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    if (!current()) {
                        return;
                    }
                    runner = null;
                    progress.status = Progress.ERROR;
                    progress.exception = e;
                    progress.speed = 0;
                    save();
                    for (DownloadListener l : new ArrayList<>(listeners.values())) {
                        l.onProgress(progress);
                    }
                    for (DownloadListener l : new ArrayList<>(listeners.values())) {
                        l.onError(progress);
                    }
                }
            });
        }
    }
}
