/*
 * Handles a call to the hotel: when online it sends the call report through RestClient with the
 * user id from AppPrefs, then opens the dialer on the stored hotel number whether or not the
 * report was sent. Replies are only logged.
 */
package com.app.hotelarcopalace.commonclasses;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;

/**
 * Reports a call to the hotel to the server (code 36) and opens the dialer on the hotel number.
 */
public class CallToHotel implements ApiHitListener {

    private static final String TAG = "CallToHotel";
    private RestClient mRestClient;
    private Activity mActivity;

    public CallToHotel(RestClient restClient, Activity activity) {
        mRestClient = restClient;
        mActivity = activity;
    }

    public void callToHotelService() {
        if (ConnectionDetector.isNetAvail(mActivity)) {
            mRestClient.callback(this)
                    .callToHotelService(AppPrefs.getStringKeyvaluePrefs(mActivity, AppPrefs.KEY_UID));
        }
        // ACTION_DIAL only fills in the number in the dialer and leaves placing the call to the
        // user, so no call permission is needed.
        String number = AppPrefs.getStringKeyvaluePrefs(mActivity, AppPrefs.KEY_HOTEL_NUMBER);
        mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @Override
    public void onSuccessResponse(int apiId, Object object) {
        Log.e(TAG, "onSuccessResponse: " + apiId);
    }

    @Override
    public void onFailResponse(int apiId, String message) {
        Log.e(TAG, "onFailResponse: " + message);
    }
}
