/*
 * Collects an email or phone entry, sends it to the forgot-password service when it has text and
 * the network is available, and reacts to the reply. The submit click runs validation, then the
 * service call, which shows a progress bar and registers this activity as the callback. The reply
 * then arrives in either onSuccessResponse or onFailResponse, and both dismiss the bar. A success
 * code opens OTP verification with the returned user id and a forget type, while any other code
 * only shows the server message.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.model.ForgotPasswordModel;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {
    private RestClient mRestClient;
    private EditText mEditEmailPhone;
    private TextView mTextSubmit, mTextHeaderTitle;

    /*Header*/
    private LinearLayout mLinearBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_forget_password);
        // Keeps the soft keyboard hidden when the screen opens, so it appears only once the user
        // taps the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        findViews();
    }

    private void findViews() {
        // Created in findViews, which onCreate runs before any click can reach
        // callForgotPasswordService.
        mRestClient = new RestClient(this);
        mEditEmailPhone = findViewById(R.id.mEditEmailPhone);
        mTextSubmit = findViewById(R.id.mTextSubmit);
        mTextSubmit.setOnClickListener(this);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.forgot_password_header);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLinearBack:
                finish();
                break;

            case R.id.mTextSubmit:
                // The animation runs on every submit tap, even when validation then fails and no
                // request is sent.
                bounceAnimation(mTextSubmit);
                if (checkValidation())
                    callForgotPasswordService();
                break;
        }
    }

    /*
    * Calls the forgot password service with the entered email or phone
    * */
    private void callForgotPasswordService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            String mEmailPhone = mEditEmailPhone.getText().toString();
            // callback(this) makes this activity the listener, so the reply comes back through
            // onSuccessResponse or onFailResponse with its ApiIds value.
            mRestClient.callback(this).callForgotPasswordService(mEmailPhone);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /*
        * Validation on Edittext for null
        * */
    private boolean checkValidation() {
        // Only RegexValidations.hasText is used, so this method makes no email or phone format
        // check before the request.
        return (RegexValidations.hasText(mEditEmailPhone));
    }


    @Override
    public void onSuccessResponse(int restApi, Object object) {
        // Dismissed before the switch so the bar closes for any response id, including ids no case
        // handles.
        dismissProgressBar();
        switch (restApi) {
            case ApiIds.ID_FORGOT_PASSWORD:
                ForgotPasswordModel mForgotPasswordModel = (ForgotPasswordModel) object;
                // A null model falls through with no toast and no navigation, leaving the screen
                // as it was.
                if (mForgotPasswordModel != null) {
                    if (mForgotPasswordModel.getCode() == Constants.SUCCESS_CODE) {
                        showSuccessToast(mForgotPasswordModel.getMessage());
                        Intent mIntentOTP = new Intent(this, OTPVerificationActivity.class);
                        // The numeric id is stored as a String extra, so an id of 42 is sent as
                        // "42".
                        mIntentOTP.putExtra(Constants.USERID, String.valueOf(mForgotPasswordModel.getUser_id()));
                        // Marks the OTP request as belonging to the forgot-password flow.
                        mIntentOTP.putExtra(Constants.OTP_TYPE, Constants.FORGET);
                        // This activity is not finished here, so Back from the OTP screen returns
                        // to it.
                        startActivity(mIntentOTP);
                    } else {
                        showInfoToast(mForgotPasswordModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int restApi, String errorMsg) {
        // Failure also dismisses the bar, so it does not stay up after an error message.
        dismissProgressBar();
        showErrorToast(errorMsg);
    }
}
