/*
 * Lets a user set a new password for the user id passed in the launching intent. Submit passes
 * three gates in order before it sends the change-password request: length checks on both fields,
 * an equality check between them, and a connectivity check. The result returns through the
 * ApiHitListener callbacks. On success the user is sent to the login screen with earlier screens
 * closed; otherwise the server message or error is shown as a toast.
 */
package com.app.hotelarcopalace.ui.activities;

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
import com.app.hotelarcopalace.model.MessageModel;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {

    /**
     * component instance
     **/
    private TextView mEditNewPassword;
    private TextView mEditConfirmPassword;
    private TextView mTextSubmit;
    private TextView mTextHeaderTitle;
    private LinearLayout mLinearBack;

    private RestClient mRestClient;
    private String mUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_change_password);
        // Keeps the soft keyboard hidden when the screen gains focus, so it appears only once a
        // field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        findViews();
        if (getIntent().getExtras() != null) {
            // mUserId stays null when no extras are passed, and is sent as it is with the request.
            mUserId = (String) getIntent().getExtras().get(Constants.USERID);
        }
    }

    private void findViews() {
        /*instantiate rest client*/
        mRestClient = new RestClient(this);
        mEditConfirmPassword = findViewById(R.id.mEditConfirmPassword);
        mEditNewPassword = findViewById(R.id.mEditNewPassword);
        mTextSubmit = findViewById(R.id.mTextSubmit);
        mTextSubmit.setOnClickListener(this);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.new_password);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
            case R.id.mTextSubmit:
                // The bounce plays on every tap, even when validation then fails.
                bounceAnimation(mTextSubmit);
                if (checkValidation()) {
                    // Reached only when both fields have at least 6 characters; a mismatch such as
                    // abcdef against abcdeg shows a warning and sends nothing.
                    if (mEditNewPassword.getText().toString().equals(mEditConfirmPassword.getText().toString()))
                        callChangePasswordService();
                    else
                        showWarningToast(getString(R.string.pass_and_confirm_pass));
                }
                break;
        }
    }

    private void callChangePasswordService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            String password = mEditConfirmPassword.getText().toString();
            String confirmPassword = mEditConfirmPassword.getText().toString();
            mRestClient.callback(this).callChangePasswordService(mUserId, password, confirmPassword);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Checks the new password first and the confirmation only if the first passes, so at most one
     * field shows an error per tap. Length 0 gives the empty message and lengths 1 to 5 give the
     * length message; e.g. abc (3) fails with PASSWORD_VALIDATION_MSG, while abcdef (6) passes.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (mEditNewPassword.getText().toString().length() < 6) {
            if (mEditNewPassword.getText().toString().length() == 0) {
                mEditNewPassword.setError(Constants.PASSWORD_EMPTY_MSG);
            } else {
                mEditNewPassword.setError(Constants.PASSWORD_VALIDATION_MSG);
            }
            ret = false;
        } else if (mEditConfirmPassword.getText().toString().length() < 6) {
            if (mEditConfirmPassword.getText().toString().length() == 0) {
                mEditConfirmPassword.setError(Constants.PASSWORD_EMPTY_MSG);
            } else {
                mEditConfirmPassword.setError(Constants.PASSWORD_VALIDATION_MSG);

            }
            ret = false;
        }
        return ret;
    }

    @Override
    public void onSuccessResponse(int serviceCode, Object response) {
        dismissProgressBar();
        switch (serviceCode) {
            case ApiIds.ID_CHANGE_PASSWORD:
                MessageModel messageModel = (MessageModel) response;
                if (messageModel != null) {
                    if (messageModel.getCode() == Constants.SUCCESS_CODE) {
                        showSuccessToast(messageModel.getMessage());
                        // finishAffinity also closes the activities beneath this one in the task
                        // that share its affinity, so back from the login screen does not return
                        // to them.
                        startActivity(this, LoginActivity.class);
                        finish();
                        finishAffinity();
                    } else {
                        showInfoToast(messageModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int serviceCode, String errorMessage) {
        // The progress bar shown before the request is dismissed on failure as well.
        dismissProgressBar();
        showErrorToast(errorMessage);
    }

}
