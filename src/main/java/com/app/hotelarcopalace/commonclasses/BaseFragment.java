/*
 * Fragment base class mirroring BaseActivity's helpers: FancyToast messages, a bounce animation
 * and a progress dialog built by BaseActivity.showProgressDialog over the host activity. onAttach
 * stores the host as mActivity, which every helper uses, so none of them work before the first
 * attach. Two static listener fields are shared by every instance.
 */
package com.app.hotelarcopalace.commonclasses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.helper.MyBounceInterpolator;
import com.app.hotelarcopalace.interfaces.UpdateTodayBookingsListener;
import com.app.hotelarcopalace.interfaces.UpdateUpcomingBookingsListener;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Shared helpers of every fragment; mActivity stays set after a detach so late replies can still
 * toast.
 */
public class BaseFragment extends Fragment {

    /**
     * Static so the payment screen can ask the booking lists to reload after a payment.
     */
    public static UpdateTodayBookingsListener updateTodayBookingsListener;
    /**
     * Static like the field above, so each setter call replaces the value for all instances and
     * the last fragment to set it wins.
     */
    public static UpdateUpcomingBookingsListener updateUpcomingBookingsListener;

    protected Activity mActivity;
    private Dialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts unconditionally; a host context that is not an Activity throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    /**
     * Instance method writing a static field, so calling it on any fragment changes what every
     * fragment and reader sees.
     */
    public void setUpdateTodayBookingsListener(UpdateTodayBookingsListener listener) {
        updateTodayBookingsListener = listener;
    }

    public void setUpdateUpcomingBookingsListener(UpdateUpcomingBookingsListener listener) {
        updateUpcomingBookingsListener = listener;
    }

    public void displayProgressBar(boolean cancelable) {
        dismissProgressBar();
        // Uses the shared static builder; the dialog is left unshown if the host is finishing.
        mProgressDialog = BaseActivity.showProgressDialog(mActivity, cancelable);
    }

    public void dismissProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showErrorToast(String msg) {
        FancyToast.makeText(mActivity, msg, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }

    public void showInfoToast(String msg) {
        FancyToast.makeText(mActivity, msg, FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
    }

    public void showSuccessToast(String msg) {
        FancyToast.makeText(mActivity, msg, FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
    }

    public void showWarningToast(String msg) {
        FancyToast.makeText(mActivity, msg, FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
    }

    public void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public void bounceAnimation(View v) {
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.bounce);
        anim.setInterpolator(new MyBounceInterpolator(0.2, 20));
        v.startAnimation(anim);
    }
}
