// Stand-in for OkServer 2.x (OkGo download manager; not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Listener of one DownloadTask, registered under its tag (a new listener with the same tag
 * replaces the old one). All methods are called on the main thread.
 */
public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    /** Called on every status change and about three times a second while loading. */
    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
