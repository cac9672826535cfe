package com.app.hotelarcopalace.retrofilt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of multipart requests.
 */
public class RetrofitUtils {

    public static final String MEDIA_TYPE_IMAGE_PNG = "image/png";
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");

    /**
     * Each value becomes a text/plain part under its key, for a @PartMap.
     */
    public static HashMap<String, RequestBody> createMultipartRequest(HashMap<String, String> params) {
        HashMap<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            parts.put(entry.getKey(), RequestBody.create(MEDIA_TYPE_TEXT, value));
        }
        return parts;
    }

    /**
     * The file at path as a form-data part named name, sent with the file's own name.
     */
    public static MultipartBody.Part createFilePart(String name, String path, String mediaType) {
        File file = new File(path);
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse(mediaType), file));
    }
}
