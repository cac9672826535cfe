/*
 * Launch screen that checks for a forced update, then requests runtime permissions, then fetches
 * offers and hotel settings before routing onward. The path is onCreate, ForceUpdateChecker,
 * noUpdateNeeded, checkPermission, callOffersService, then onSuccessResponse, which stores the
 * maximum adults, kids and hotel number in AppPrefs and calls callThread. After a two-second delay
 * callThread opens the offer steps, the main screen or login. The no-internet panel and the
 * permission-denied dialog both lead back into checkPermission, and onDestroy clears any routing
 * still pending on the shared Handler.
 */
package com.app.hotelarcopalace.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.appupdater.DialogAppUpdater;
import com.app.hotelarcopalace.appupdater.ForceUpdateChecker;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.OfferStepsModel;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements ApiHitListener, View.OnClickListener, ForceUpdateChecker.OnUpdateNeededListener {

    private ArrayList<String> mOffersList;
    private AlertDialog mErrorDialog;
    private LinearLayout mLinearNoInternet;
    private RestClient mRestClient;
    /**
     * Delay before routing, counted from the successful offers reply, not from launch.
     */
    private static final long SPLASH_TIME_MS = 2000;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRestClient = new RestClient(this);
        setContentView(R.layout.activity_splash);
        findViews();
        // Set to "Y" on every launch before the update check runs.
        AppPrefs.setStringKeyvaluePrefs(this,"KEY_CHECK_UPDATE_DIALOG", "Y");
        if (ConnectionDetector.isNetAvail(this)) {
            // The flow continues only through onUpdateNeeded or noUpdateNeeded; when an update is
            // needed, the dialog is shown and permissions and offers are not requested from here.
            ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        }else {
            // Offline at launch: only the error dialog is shown and the update check is skipped.
            displayErrorDialog(getResources().getString(R.string.alert),getResources().getString(R.string.error_internet_connection));
        }
    }

    private void findViews() {
        mLinearNoInternet=findViewById(R.id.mLinearNoInternet);
        mLinearNoInternet.setOnClickListener(this);
    }


    private void callOffersService(){
        if (ConnectionDetector.isNetAvail(SplashActivity.this)) {
            mRestClient
                    .callback(this)
                    .callOffersService();
        } else {
            // Offline at this point: the panel is shown, and tapping it hides it and retries from
            // checkPermission.
            mLinearNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void checkPermission(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                };
                // Offers are fetched here only when checkPermissions returns true for request code
                // 99; onRequestPermissionsResult also calls callOffersService when every result is
                // granted.
                if (checkPermissions(permissions, 99))
                    callOffersService();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // allGranted starts true, so an empty grantResults array is treated as all granted;
        // requestCode is not checked.
        boolean allGranted = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            callOffersService();
        } else {
            // The dialog's OK button runs checkPermission again, so a denial leads back to the
            // permission request.
            displayResponseDialog(getString(R.string.alert), getString(R.string.if_you_are_not_allowing));
            Log.e("SplashActivity", "onRequestPermissionsResult: permission denied");
        }
    }

    @Override
    public void displayResponseDialog(String title, String message) {
        // Not cancelable, so only the OK button closes the dialog and continues the flow.
        mErrorDialog = new AlertDialog.Builder(SplashActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
                .setCancelable(false)
                .setNegativeButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                checkPermission();
                            }
                        }).create();
        mErrorDialog.show();
    }

    public void callThread(final ArrayList<String> mOffersList) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A non-empty offers list goes to OfferStepsActivity; otherwise a stored
                    // non-empty KEY_UID opens MainActivity and anything else opens login.
                    if (mOffersList!=null && mOffersList.size()>0) {
                        Intent intent = new Intent(SplashActivity.this, OfferStepsActivity.class);
                        intent.putStringArrayListExtra(Constants.OFFERS_LIST, mOffersList);
                        startActivity(intent);
                    }else {
                        if (AppPrefs.getStringKeyvaluePrefs(SplashActivity.this, AppPrefs.KEY_UID) != null
                                && !AppPrefs.getStringKeyvaluePrefs(SplashActivity.this, AppPrefs.KEY_UID).equals("")) {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            Log.e("customerId: ", String.valueOf(AppPrefs.getLoginData(SplashActivity.this).getId()));
                        } else {
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                    overridePendingTransition(R.anim.fade_in, R.anim.fadeoutscale);
                    // Finishing after every route keeps Back from returning to the splash screen.
                    finish();

                }
            }, SPLASH_TIME_MS);
    }

    @Override
    protected void onDestroy() {
        // A null token removes all pending posts, so routing cannot start after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSuccessResponse(int requestId, Object response) {
        switch (requestId){
            case ApiIds.ID_GET_OFFERS:
                OfferStepsModel mOffer = (OfferStepsModel) response;
                if (mOffer != null) {
                    if (mOffer.getCode() == Constants.SUCCESS_CODE) {
                        AppPrefs.setintKeyvaluePrefs(this, AppPrefs.KEY_MAXIMUM_ADULTS, mOffer.getAdults());
                        AppPrefs.setintKeyvaluePrefs(this, AppPrefs.KEY_MAXIMUM_CHILDS, mOffer.getKids());
                        AppPrefs.setStringKeyvaluePrefs(this, AppPrefs.KEY_HOTEL_NUMBER, mOffer.getMaster_number());
                        mOffersList = new ArrayList<>();
                        // The offer strings are copied one by one; an empty response list still
                        // reaches callThread, which then routes by login state.
                        for (int i = 0; i < mOffer.getResponse().size(); i++) {
                            mOffersList.add(mOffer.getResponse().get(i));
                        }
                        callThread(mOffersList);
                    }else {
                        // A non-success code shows the server message only, and no routing
                        // happens.
                        showInfoToast(mOffer.getMessage());
                    }
                }
                break;
                default:
                    break;
        }
    }

    @Override
    public void onFailResponse(int requestId, String message) {
        // Timeout and host-lookup messages are treated as lost connection and show the retry
        // panel; any other message becomes a toast and the flow stops.
        if (message.contains("ETIMEDOUT") || message.contains("No address associated with hostname")) {
            mLinearNoInternet.setVisibility(View.VISIBLE);
        } else {
            showErrorToast(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mLinearNoInternet:
                mLinearNoInternet.setVisibility(View.GONE);
                checkPermission();
                break;
                default:
                    break;
        }

    }
    @Override
    public void onUpdateNeeded(final String updateUrl) {
        String desc=getString(R.string.text_new_version);
        // updateUrl is not passed on; the dialog gets only the new-version text.
        new DialogAppUpdater(this,desc).show();
    }

    @Override
    public void noUpdateNeeded() {
        checkPermission();
    }
}
