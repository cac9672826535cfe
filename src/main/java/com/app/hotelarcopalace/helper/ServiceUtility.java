package com.app.hotelarcopalace.helper;

/**
 * Small helpers for building the payment request.
 */
public class ServiceUtility {

    /**
     * Returns "" for null, the object itself otherwise.
     */
    public static Object chkNull(Object data) {
        return data == null ? "" : data;
    }

    /**
     * "key=value&" with both parts trimmed; callers drop the trailing '&' of the last pair.
     */
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue != null) {
            return paramKey.trim() + "=" + paramValue.trim() + "&";
        }
        return "";
    }
}
