package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.interfaces.OnDataNotify;
import com.app.hotelarcopalace.model.MessageModel;
import com.app.hotelarcopalace.receivers.IncomingSmsReciever;

import java.util.concurrent.TimeUnit;

/**
 * Screen for entering the OTP sent for the user id in the "USERID" extra. A countdown runs on
 * open, and the "continue without verification" button turns from gray to its normal drawable when
 * the countdown ends.
 */
public class OTPVerificationActivity extends BaseActivity implements View.OnClickListener, ApiHitListener, OnDataNotify {

    private static final String TAG = "OTPVerificationActivity";

    private TextView mTextContinueWithoutVerification, mTextCountDownTime, mTextSubmit, mTextResendOTP, mTextHeaderTitle;
    private EditText mEditOtp;
    private LinearLayout mLinearBack;
    private String mUserId, mOtpType;
    private RestClient mRestClient;
    private ProgressBar progressBarCircle;

    private CountDownTimer countDownTimer;
    /**
     * setTimerValues() overwrites this before the timer starts, so the countdown lasts two
     * minutes, not one.
     */
    private long timeCountInMilliSeconds = 1 * 60000;
    private LinearLayout mLinearNoInternet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_otp_verification);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        findViews();
        IncomingSmsReciever.onDataNotify = this;

        // Without extras, mUserId and mOtpType both stay null and are sent to the services as
        // null.
        if (getIntent().getExtras() != null) {
            mUserId = getIntent().getExtras().getString(Constants.USERID);
            mOtpType = getIntent().getExtras().getString(Constants.OTP_TYPE);
        }

        Log.e(TAG, "mUserId " + mUserId);
        Log.e(TAG, "mOtpType " + mOtpType);

        startCountDown();

    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * findViews() method is defined for finding and controlling the UI components.
     */
    private void findViews() {
        mRestClient = new RestClient(this);
        mEditOtp = findViewById(R.id.mEditOtp);
        mTextContinueWithoutVerification = findViewById(R.id.mTextContinueWithoutVerification);
        mTextContinueWithoutVerification.setOnClickListener(this);
        // Stays gray until onFinish swaps in the normal drawable.
        mTextContinueWithoutVerification.setBackground(getResources().getDrawable(R.drawable.btn_drawable_gray));
        mTextCountDownTime = findViewById(R.id.mTextCountDownTime);
        mTextSubmit = findViewById(R.id.mTextSubmit);
        mTextSubmit.setOnClickListener(this);
        mTextResendOTP = findViewById(R.id.mTextResendOTP);
        mTextResendOTP.setOnClickListener(this);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.otp);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        progressBarCircle = findViewById(R.id.progressBarCircle);
        mLinearNoInternet = findViewById(R.id.mLinearNoInternet);
        mLinearNoInternet.setOnClickListener(this);
    }

    /**
     * This method is overridden for getting a callback when a particular UI component is clicked.
     *
     * @param view is the clickable object.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearBack:
                startActivity(this, LoginActivity.class);
                finish();
                break;

            // The banner's retry always re-runs submit, so the OTP is validated again before the
            // verify call is retried.
            case R.id.mLinearNoInternet:
                mLinearNoInternet.setVisibility(View.GONE);
                mTextSubmit.performClick();
                break;

            case R.id.mTextSubmit:
                bounceAnimation(mTextSubmit);
                if (checkValidation()) {
                    callVerifyAccountService();
                }
                break;

            case R.id.mTextResendOTP:
                callResendOTPService();
                break;

            // This does not finish, so Back returns to this screen.
            case R.id.mTextContinueWithoutVerification:
                bounceAnimation(mTextContinueWithoutVerification);
                startActivity(this, MainActivity.class);
                break;
        }
    }

    /**
     * Used for hitting the verify account service.
     */
    private void callVerifyAccountService() {
        if (ConnectionDetector.isNetAvail(this)) {
            // The progress stays until onSuccessResponse or onFailResponse dismisses it.
            displayProgressBar(false);
            String otp = mEditOtp.getText().toString();
            mRestClient.callback(this).callVerifyAccountService(mUserId, otp);
        } else {
            mLinearNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for hitting the resend otp service.
     */
    private void callResendOTPService() {
        // This path shows a toast rather than the no-internet banner, because tapping the banner
        // retries submit, not resend.
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            mRestClient.callback(this).callResendOTPService(mUserId, mOtpType);
        } else
            showErrorToast(getString(R.string.error_internet_connection));
    }

    /**
     * checkValidation() method is defined to check the validation for the input fields.
     *
     * @return a boolean value
     */
    private boolean checkValidation() {
        // The only check is RegexValidations.hasText. No length or digit format is enforced here.
        if (!RegexValidations.hasText(mEditOtp))
            return false;

        return true;
    }

    /**
     * Order matters: the progress bar's max is derived from timeCountInMilliSeconds, so the timer
     * value must be set first.
     */
    private void startCountDown() {
        setTimerValues();
        setProgressBarValues();
        startCountDownTimer();
    }

    private void setTimerValues() {
        // timer time in min
        int time = 2;
        // assigning values after converting to milliseconds

        timeCountInMilliSeconds = time * 60 * 1000;
    }

    private void startCountDownTimer() {
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                mTextCountDownTime.setText(hmsTimeFormatter(millisUntilFinished));

                // Progress is in whole seconds to match the max of 120, e.g. 119000 ms shows 119.
                progressBarCircle.setProgress((int) (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                // The button is enabled only if the last tick displayed "00:00:01" or, when it ran
                // a little after its second, "00:00:00".
                if(mTextCountDownTime.getText().toString().matches("00:00:0[01]")) {
                    mTextContinueWithoutVerification.setEnabled(true);
                    mTextContinueWithoutVerification.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
                }

                // Resets the display to the full "00:02:00" and refills the bar. The timer itself
                // is not restarted.
                mTextCountDownTime.setText(hmsTimeFormatter(timeCountInMilliSeconds));

                // call to initialize the progress bar values
                setProgressBarValues();

            }

        }.start();

    }

    private void setProgressBarValues() {

        // The cast applies before the division: (int) 120000 / 1000 = 120.
        progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
        progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);
    }

    /**
     * Formats as hours:minutes:seconds with each field zero-padded. 119000 ms gives "00:01:59".
     * Hours are not capped at 24.
     */
    private String hmsTimeFormatter(long milliSeconds) {

        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    @Override
    public void dataNotify(Object notifyObject, Object extras) {
        mEditOtp.setText((String) notifyObject);
    }

    /**
     * The method is used for hitting the api service and getting the success response from the service.
     *
     * @param requestCode is the request code of the service used to differentiate the service type.
     * @param response    contains the response object.
     */
    @Override
    public void onSuccessResponse(int requestCode, Object response) {
        // Dismissed before any branch, so a null or unknown response still clears the progress.
        dismissProgressBar();
        if (requestCode == ApiIds.ID_VERIFY_ACCOUNT) {
            MessageModel statusModel = (MessageModel) response;
            if (statusModel != null) {
                if (statusModel.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(statusModel.getMessage());
                    // A "forget" OTP leads to the password change screen with the same user id;
                    // every other type goes to MainActivity.
                    if (mOtpType.equalsIgnoreCase(Constants.FORGET)) {
                        Intent intent = new Intent(this, ChangePasswordActivity.class);
                        intent.putExtra(Constants.USERID, mUserId);
                        startActivity(intent);
                    } else {
                        startActivity(this, MainActivity.class);
                    }
                    finish();
                    // Clears the whole task so Back cannot return to this screen or the ones
                    // before it.
                    finishAffinity();
                } else {
                    showInfoToast(statusModel.getMessage());
                }
            }
        } else if (requestCode == ApiIds.ID_RESEND_OTP) {
            MessageModel statusModel = (MessageModel) response;
            if (statusModel != null) {
                if (statusModel.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(statusModel.getMessage());
                    countDownTimer.cancel();
                    startCountDown();
                } else {
                    showInfoToast(statusModel.getMessage());
                }
            }
        }
    }

    /**
     * The method is used for hitting the api service and getting the failure response from the service.
     *
     * @param requestCode is the request code of the service used to differentiate the service type.
     * @param error       contains the error.
     */
    @Override
    public void onFailResponse(int requestCode, String error) {
        dismissProgressBar();
        // Timeouts and host lookup failures of the verify request show the retry banner, whose
        // retry re-runs submit; any other error text is shown as a toast.
        if (requestCode == ApiIds.ID_VERIFY_ACCOUNT && (error.contains("ETIMEDOUT") || error.contains("No address associated with hostname")))
            mLinearNoInternet.setVisibility(View.VISIBLE);
        else
            showErrorToast(error);
    }
}
