// Stand-in for OkServer 2.x (OkGo download manager; not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.DownloadUtils;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download tasks of this process, by tag. Meant for the main thread.
 */
public class OkDownload {
    private static OkDownload instance;

    private String folder;
    private final LinkedHashMap<String, DownloadTask> taskMap = new LinkedHashMap<>();

    private OkDownload() {
    }

    /**
     * OkDownload in OkServer resets records left waiting or loading by an earlier run when first
     * created; this stub leaves every record's status as stored.
     */
    public static synchronized OkDownload getInstance() {
        if (instance == null) {
            instance = new OkDownload();
        }
        return instance;
    }

    /** The task with this tag; a new one (not yet saved or started) if there is none. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        Map<String, DownloadTask> map = getInstance().taskMap;
        DownloadTask task = map.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            map.put(tag, task);
        }
        return task;
    }

    /** The tasks for these records, in order: the existing task for a tag, or a new one made from the record. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        Map<String, DownloadTask> map = getInstance().taskMap;
        List<DownloadTask> tasks = new ArrayList<>();
        if (progressList == null) {
            return tasks;
        }
        for (Progress progress : progressList) {
            DownloadTask task = map.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                map.put(progress.tag, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    /** Where new tasks save their files; the app's download folder unless set. */
    public String getFolder() {
        if (folder == null) {
            folder = DownloadUtils.defaultFolder().getAbsolutePath();
        }
        return folder;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
