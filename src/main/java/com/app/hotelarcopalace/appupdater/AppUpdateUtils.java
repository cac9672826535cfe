package com.app.hotelarcopalace.appupdater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Reads the installed version and pulls the published version out of the store page lines that
 * AppUpdateChecker collected.
 */
public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";
    /**
     * The version name used when none can be read; AppUpdateChecker then reports no update.
     */
    private static final String NO_VERSION = "0.0.0.0";
    private static final String VERSION_MARKER = "itemprop=\"softwareVersion\">";
    private static final String CHANGE_MARKER = "class=\"recent-change\">";

    public static String getPlayStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void printLog(String message) {
        Log.e(TAG, message);
    }

    /**
     * The text between the first softwareVersion marker and the next tag, trimmed.
     */
    public static String getVersion(Boolean isFound, String html) {
        if (!isFound || html == null) {
            return NO_VERSION;
        }
        int start = html.indexOf(VERSION_MARKER);
        if (start < 0) {
            return NO_VERSION;
        }
        String version = textUntilTag(html, start + VERSION_MARKER.length()).trim();
        return version.isEmpty() ? NO_VERSION : version;
    }

    /**
     * The recent-change entries found in the lines, one a line; "" when there are none.
     */
    public static String getRecentChanges(Boolean isFound, String html) {
        StringBuilder changes = new StringBuilder();
        if (!isFound || html == null) {
            return "";
        }
        int start = html.indexOf(CHANGE_MARKER);
        while (start >= 0) {
            int from = start + CHANGE_MARKER.length();
            if (changes.length() > 0) {
                changes.append("\n");
            }
            changes.append(textUntilTag(html, from).trim());
            start = html.indexOf(CHANGE_MARKER, from);
        }
        return changes.toString();
    }

    private static String textUntilTag(String html, int from) {
        int end = html.indexOf('<', from);
        return end < 0 ? html.substring(from) : html.substring(from, end);
    }

    public static Integer getAppInstalledVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppInstalledVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? NO_VERSION : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getPackageInfo: " + e);
            return null;
        }
    }

    /**
     * Dot-separated numbers, such as "1", "1.2" or "2.0.10".
     */
    public static boolean isStringAVersion(String version) {
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }
}
