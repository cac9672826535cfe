/*
 * Activity base class with shared UI helpers: one tracked progress dialog, FancyToast messages,
 * OK-only alert dialogs, bounce and vertical slide animations, runtime permission checks, fragment
 * swapping, and rate and share intents pointing at ApiUrls.APP_LIVE_URL. The progress dialog is
 * built by a static helper that BaseFragment reuses, while displayProgressBar and
 * dismissProgressBar keep one handle per activity. A static listener slot lets one activity
 * instance hand a payment-option callback to another.
 */
package com.app.hotelarcopalace.commonclasses;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiUrls;
import com.app.hotelarcopalace.helper.MyBounceInterpolator;
import com.app.hotelarcopalace.interfaces.UpdatePaymentOptionListener;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;

/**
 * Shared helpers of every screen: progress dialog, toasts, dialogs, animations, permissions.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Milliseconds for both slide animations, set on every animator createTranslateAnimation
     * builds.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Static: set by the booking screen, read by the payment screen, which is another instance.
     */
    private static UpdatePaymentOptionListener mUpdatePaymentOptionListener;

    /**
     * Handle to the last progress dialog this activity made; null until displayProgressBar first
     * runs.
     */
    private Dialog mProgressDialog;

    /**
     * Returns whatever listener was set last, or null if none was set; being static, it outlives
     * the activity that set it.
     */
    public static UpdatePaymentOptionListener getUpdatePaymentOptionListener() {
        return mUpdatePaymentOptionListener;
    }

    public static void setUpdatePaymentOptionListener(UpdatePaymentOptionListener listener) {
        mUpdatePaymentOptionListener = listener;
    }

    public void displayProgressBar(boolean cancelable) {
        // Dismisses any earlier dialog first; replacing the handle without this would leave that
        // dialog showing with nothing left to dismiss it.
        dismissProgressBar();
        mProgressDialog = showProgressDialog(this, cancelable);
    }

    /** The progress dialog over the activity, shown unless the activity is finishing. */
    static Dialog showProgressDialog(Activity activity, boolean cancelable) {
        // Package-private and static so BaseFragment can build the same dialog over its host
        // activity.
        Dialog dialog = new Dialog(activity, R.style.YourCustomStyle);
        dialog.setCancelable(cancelable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lay_progress_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Skips show() while the activity is finishing, since its window is going away; the dialog
        // is still returned unshown, which dismissProgressBar tolerates through its isShowing
        // check.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void dismissProgressBar() {
        // Does nothing when no dialog was made or it is already gone, so it can be called on every
        // reply path.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showErrorToast(String msg) {
        FancyToast.makeText(this, msg, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }

    public void showInfoToast(String msg) {
        FancyToast.makeText(this, msg, FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
    }

    public void showSuccessToast(String msg) {
        FancyToast.makeText(this, msg, FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
    }

    public void showWarningToast(String msg) {
        FancyToast.makeText(this, msg, FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
    }

    public void displayErrorDialog(String title, String message) {
        // Not cancelable, so back presses and outside taps do nothing; only the OK button closes
        // it.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public void displayResponseDialog(String title, String message) {
        displayErrorDialog(title, message);
    }

    public void bounceAnimation(View v) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // With amplitude 0.2 and frequency 20 the curve is 1 - e^(-5t)·cos(20t); at t = 1 the
        // leftover swing is under 0.01, so the animation ends close to its target.
        anim.setInterpolator(new MyBounceInterpolator(0.2, 20));
        v.startAnimation(anim);
    }

    /**
     * Slides the view down by distance (pixels) from where it rests.
     */
    public Animator createTopDownAnimation(View view, Animator.AnimatorListener listener, float distance) {
        // A positive translationY moves the view down; distance 200 animates translationY to 200
        // pixels below its laid-out position.
        return createTranslateAnimation(view, listener, distance);
    }

    /**
     * Slides the view up by distance (pixels); 0 brings it back to where it rests.
     */
    public Animator createBottomUpAnimation(View view, Animator.AnimatorListener listener, float distance) {
        // Negated, so distance 200 animates translationY to -200, which is 200 pixels above the
        // laid-out position.
        return createTranslateAnimation(view, listener, -distance);
    }

    private Animator createTranslateAnimation(View view, Animator.AnimatorListener listener, float translationY) {
        // With a single value the animator runs from the property's current value to this target,
        // so repeated calls chain from wherever the view is now; the animator is returned
        // unstarted and the caller must call start().
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", translationY);
        animator.setDuration(ANIMATION_DURATION);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    public void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * True when every permission is granted; otherwise asks for the missing ones and the answer
     * arrives in onRequestPermissionsResult.
     */
    public boolean checkPermissions(String[] permissions, int requestCode) {
        // Only the missing permissions are requested, so the result callback lists just those, not
        // the whole array.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also returns true without asking.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public void loadfragment(Context context, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            // The back stack entry is named by the fragment's simple class name, so back restores
            // the previous fragment in the container.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    public void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.APP_LIVE_URL)));
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + ApiUrls.APP_LIVE_URL);
        startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
    }

    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
