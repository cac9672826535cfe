package com.app.hotelarcopalace.appupdater;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiUrls;

/**
 * Tells that a newer version is out and offers its store page; it cannot be dismissed, since the
 * splash screen does not go on while an update is required.
 */
public class DialogAppUpdater {

    private Activity mActivity;
    private String mMessage;

    public DialogAppUpdater(Activity activity, String message) {
        mActivity = activity;
        mMessage = message;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.app_name)
                .setMessage(mMessage)
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.APP_LIVE_URL)));
                        mActivity.finish();
                    }
                }).create().show();
    }
}
