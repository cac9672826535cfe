/*
 * Checks whether a newer build of the installed app is available and reports it to a registered
 * listener. checkForUpdate confirms connectivity, stores the store URL in a static field and asks
 * RestClient to fetch the page, with this object as the callback. onSuccessResponse turns the page
 * text into an AppUpdatemodal with parsePlayStoreResponse, then isUpdateAvailable compares it
 * against the installed version. The listener is called only when that comparison finds a newer
 * version. The progress dialog helpers share one dialog field between display and dismiss.
 */
package com.app.hotelarcopalace.appupdater;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.HtmlHitListener;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AppUpdateChecker implements HtmlHitListener {

    private static final String TAG = "AppUpdateChecker";
    RestClient restClient;

    /**
     * Static, so each checker instance overwrites the same value on every checkForUpdate call.
     */
    public static String playStoreUrl;

    /**
     * May be null, in which case a detected update is silently dropped.
     */
    onAppUpdateAvaliable onAppUpdateAvaliable;
    Context context;

    public void setOnAppUpdateAvaliable(final onAppUpdateAvaliable onAppUpdateAvaliable) {
        this.onAppUpdateAvaliable = onAppUpdateAvaliable;
    }

    public AppUpdateChecker(Context context,  onAppUpdateAvaliable onAppUpdateAvaliable) {

        this.context = context;
        this.onAppUpdateAvaliable = onAppUpdateAvaliable;
        this.restClient = new RestClient(context);

    }

    public void checkForUpdate() {

        // Without a connection no request is made and the user gets an error toast instead.
        if (ConnectionDetector.isNetAvail(context)) {

            playStoreUrl = AppUpdateUtils.getPlayStoreUrl(context);

            Log.e(TAG, "playStoreUrl: " + playStoreUrl);

            // Registers this object as the HTML callback before starting the call, so the result
            // arrives in onSuccessResponse or onFailResponse.
            restClient.callbackHtml(this).callCheckAppUpdateService();

        } else {
            showErrorToast(context.getString(R.string.error_internet_connection));
        }

    }

    public void showErrorToast(String msg) {
        FancyToast.makeText(context, msg, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }

    private Dialog alertDialogProgressBar;

    public void displayProgressBar(boolean cancelable) {
        // Each call builds a new dialog and replaces the reference, so dismissProgressBar only
        // reaches the most recent one.
        alertDialogProgressBar = new Dialog(context, R.style.YourCustomStyle);
        alertDialogProgressBar.setCancelable(cancelable);
        alertDialogProgressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogProgressBar.setContentView(R.layout.lay_progress_dialog);
        alertDialogProgressBar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogProgressBar.show();
    }

    public void dismissProgressBar() {
        // The null check lets dismiss be called before any dialog was ever shown.
        if (alertDialogProgressBar != null) {
            alertDialogProgressBar.dismiss();
        }
    }

    @Override
    public void onSuccessResponse(int apiId, Response<ResponseBody> response) {

        // Responses for any other API id are ignored.
        if (apiId == ApiIds.ID_APP_UPDATE) {

            AppUpdatemodal appUpdatemodal = null;
            try {

                // If reading the body throws, the model stays null and no update is reported.
                appUpdatemodal = parsePlayStoreResponse(response.body().string());

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (appUpdatemodal != null) {

                AppUpdateUtils.printLog(appUpdatemodal.toString());

                if (isUpdateAvailable(appUpdatemodal)) {

                    if (onAppUpdateAvaliable != null) {
                        onAppUpdateAvaliable.appUpdateAvaliable(appUpdatemodal);
                    }

                }
            }
        }

    }

    @Override
    public void onFailResponse(int apiId,  String errorMessage) {
        // Failures are only logged; the listener is not told.
        Log.e(TAG, "onFailResponse: " + errorMessage );
    }


    private AppUpdatemodal parsePlayStoreResponse(String pageContent) {

            String versionHtml = "";
            StringBuilder newVersionHtml = new StringBuilder();
            Boolean isfound = false;
            InputStream is = null;
            try {
                is = new ByteArrayInputStream(pageContent.getBytes("UTF-8"));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                String line;
                // Every line holding the softwareVersion marker is appended with no separator, so
                // two matching lines become one joined string.
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains("itemprop=\"softwareVersion\">")) {
                        newVersionHtml.append(line);
                        isfound = true;
                    }
                }

                // An empty result is logged but still passed on, with isfound false, to the
                // helpers below.
                if (newVersionHtml.length() == 0) {
                    AppUpdateUtils.printLog("Cannot retrieve latest version. Is it configured properly?");
                }
                versionHtml = newVersionHtml.toString();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            String latestVersion = AppUpdateUtils.getVersion(isfound, versionHtml);
            String releaseNote = AppUpdateUtils.getRecentChanges(isfound, versionHtml);

            // The three-argument constructor leaves the version code null, so isUpdateAvailable
            // compares this result by version name.
            return new AppUpdatemodal(latestVersion, releaseNote, null);
    }

    Boolean isUpdateAvailable(AppUpdatemodal latestVersionInfo) {

        // Holds the installed app's version code and name so both sides can be compared through
        // the same getters.
        AppUpdatemodal currentVersionInfo = new AppUpdatemodal();
        /*
            Application Version Info of installed app/apk
         */
        currentVersionInfo.setLatestVersionCode(AppUpdateUtils.getAppInstalledVersionCode(context));
        currentVersionInfo.setLatestVersion((AppUpdateUtils.getAppInstalledVersion(context)));


        /*
            Compare version codes when the fetched info provides one
         */
        if (latestVersionInfo.getLatestVersionCode() != null && latestVersionInfo.getLatestVersionCode() > 0) {
            return latestVersionInfo.getLatestVersionCode() > currentVersionInfo.getLatestVersionCode();
        }



        /*
            Proceed further only if version code is not provided
         */

        /*
            If Version name is invalid or not in an expected format then return false.
         */
        if (TextUtils.equals(currentVersionInfo.getLatestVersion(), "0.0.0.0") || TextUtils.equals(latestVersionInfo.getLatestVersion(), "0.0.0.0")) {
            return false;
        }
        /*
            Version parts logic
         */

        VersionValidator currentVersion = new VersionValidator(currentVersionInfo.getLatestVersion());
        VersionValidator latestVersion = new VersionValidator(latestVersionInfo.getLatestVersion());

        /*
            Check if verison name in valid format
         */
        if (!AppUpdateUtils.isStringAVersion(currentVersion.get())
                || !AppUpdateUtils.isStringAVersion(latestVersion.get())) {
            return false;
        }
        /*
            Check if current version of app is lesser than available version of app
         */
        return currentVersion.compareTo(latestVersion) < 0;
    }

    public void destroy() {
    }

    /**
     * Called from onSuccessResponse only when the fetched version is newer than the installed one.
     */
    public interface onAppUpdateAvaliable{
        void appUpdateAvaliable(AppUpdatemodal appUpdatemodal);
    }
}
