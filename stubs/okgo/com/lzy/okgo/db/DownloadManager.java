// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.db;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The download records, one Progress per task tag, kept in memory and written to a small file in
 * the app's files folder so that they survive a restart. Before OkGo.init they live in memory only.
 */
public class DownloadManager {
    private static final String FILE_NAME = "okgo_download.dat";
    private static DownloadManager instance;

    private final LinkedHashMap<String, Progress> records = new LinkedHashMap<>();
    private boolean loaded;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Every record, oldest first. The Progress objects are the live ones the tasks update. */
    public synchronized List<Progress> getAll() {
        load();
        return new ArrayList<>(records.values());
    }

    /**
     * OkGo's DownloadManager reads records from its SQLite table and builds new Progress objects
     * per query; here get and getAll hand out the same live objects.
     */
    public synchronized Progress get(String tag) {
        load();
        return records.get(tag);
    }

    /** Inserts or replaces the record with the same tag, and writes the records out. */
    public synchronized void replace(Progress progress) {
        load();
        records.put(progress.tag, progress);
        save();
    }

    public synchronized void delete(String tag) {
        load();
        if (records.remove(tag) != null) {
            save();
        }
    }

    private File file() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : new File(context.getFilesDir(), FILE_NAME);
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (loaded) {
            return;
        }
        File file = file();
        if (file == null) {
            return;
        }
        loaded = true;
        if (!file.exists()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                List<Progress> list = (List<Progress>) in.readObject();
                LinkedHashMap<String, Progress> merged = new LinkedHashMap<>();
                for (Progress p : list) {
                    merged.put(p.tag, p);
                }
                // Records made before the file was read win over the stored ones.
                merged.putAll(records);
                records.clear();
                records.putAll(merged);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w("DownloadManager", "cannot read " + file, e);
        }
    }

    private void save() {
        File file = file();
        if (file == null) {
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp));
            try {
                out.writeObject(new ArrayList<>(records.values()));
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                Log.w("DownloadManager", "cannot write " + file);
            }
        } catch (Exception e) {
            Log.w("DownloadManager", "cannot write " + file, e);
        }
    }
}
