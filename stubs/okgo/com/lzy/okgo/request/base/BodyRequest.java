// Stand-in for OkGo 3.x (not served by any registry): only the members this app calls, written from its callers.
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A request with a body: raw JSON (upJson), multipart when files were added, a form otherwise.
 */
public abstract class BodyRequest<T, R extends BodyRequest<T, R>> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected String json;
    protected LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    /** Sent as multipart parts named key, one per file. */
    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            list.addAll(files);
        }
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    builder.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File file : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    if (type == null) {
                        type = "application/octet-stream";
                    }
                    builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse(type), file));
                }
            }
            // No upload progress in this stub; OkGo wraps the body so uploadProgress reports as it
            // is sent.
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                builder.add(e.getKey(), value);
            }
        }
        return builder.build();
    }

    @Override
    protected String getCacheKey() {
        StringBuilder key = new StringBuilder("POST ").append(url).append('?').append(params);
        if (json != null) {
            key.append('\n').append(json);
        }
        for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
            key.append('\n').append(e.getKey()).append('=').append(e.getValue());
        }
        return key.toString();
    }
}
