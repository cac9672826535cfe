/*
 * Decides whether a newer published version forces an update, and always answers through
 * OnUpdateNeededListener. with() builds a checker, onUpdateNeeded() stores the listener, and
 * check() either answers noUpdateNeeded() at once when offline or starts a fresh Checker whose
 * replies arrive later through the AppUpdateChecker callbacks. The listener field is read when
 * each answer is given, so it must be set before the reply comes; with none set, every outcome is
 * dropped.
 */
package com.app.hotelarcopalace.appupdater;

import android.content.Context;

import com.app.hotelarcopalace.helper.ConnectionDetector;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Runs AppUpdateChecker and always answers: onUpdateNeeded(store url) for a newer published
 * version, noUpdateNeeded() for everything else (same or older version, unreadable page, failed
 * request, no connection).
 */
public class ForceUpdateChecker {

    private Context mContext;
    private OnUpdateNeededListener mOnUpdateNeededListener;

    private ForceUpdateChecker(Context context) {
        mContext = context;
    }

    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker(context);
    }

    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener listener) {
        mOnUpdateNeededListener = listener;
        return this;
    }

    /**
     * Each call builds a new Checker, so mUpdateFound starts false for every check; the offline
     * answer is given synchronously inside this call.
     */
    public void check() {
        if (ConnectionDetector.isNetAvail(mContext)) {
            new Checker(mContext).checkForUpdate();
        } else if (mOnUpdateNeededListener != null) {
            mOnUpdateNeededListener.noUpdateNeeded();
        }
    }

    /**
     * AppUpdateChecker reports only a newer version; this adds the other outcomes.
     */
    private class Checker extends AppUpdateChecker implements AppUpdateChecker.onAppUpdateAvaliable {

        /**
         * Read right after super.onSuccessResponse returns, so only an appUpdateAvaliable made
         * during that call keeps noUpdateNeeded() from also being sent.
         */
        private boolean mUpdateFound;

        Checker(Context context) {
            // Passes no listener to the parent; setOnAppUpdateAvaliable on the next line routes
            // the newer-version report to this object instead.
            super(context, null);
            setOnAppUpdateAvaliable(this);
        }

        @Override
        public void appUpdateAvaliable(AppUpdatemodal appUpdatemodal) {
            mUpdateFound = true;
            if (mOnUpdateNeededListener != null) {
                mOnUpdateNeededListener.onUpdateNeeded(playStoreUrl);
            }
        }

        @Override
        public void onSuccessResponse(int apiId, Response<ResponseBody> response) {
            // An error status has no body, which AppUpdateChecker would dereference.
            if (response != null && response.body() != null) {
                super.onSuccessResponse(apiId, response);
            }
            if (!mUpdateFound && mOnUpdateNeededListener != null) {
                mOnUpdateNeededListener.noUpdateNeeded();
            }
        }

        @Override
        public void onFailResponse(int apiId, String errorMessage) {
            super.onFailResponse(apiId, errorMessage);
            if (mOnUpdateNeededListener != null) {
                mOnUpdateNeededListener.noUpdateNeeded();
            }
        }
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);

        void noUpdateNeeded();
    }
}
