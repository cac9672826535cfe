/*
 * Signs a user in with a username and password, optionally remembering them in preferences, and
 * offers shortcuts to forgot password, sign-up, a hotel call, a WhatsApp chat and the hotel
 * location. onCreate builds the views, refills the fields from preferences when the remember flag
 * is set, and only then attaches the checkbox listener, so the refill does not trigger its
 * validation. A login tap validates both fields, updates the remember preferences and calls the
 * login service with the stored device token. On success the login data and user id are saved and
 * the main screen replaces this one.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.commonclasses.CallToHotel;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.model.LoginModel;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {
    private EditText mEditUserName, mEditPassword;
    private TextView mTextLogin, mTextForgotPassword, mTextSignup;
    private LinearLayout mLinearGuestUser;
    private RestClient mRestClient;
    private ImageView mImagePhoneCall, mImageWhatsapp, mImageHotelLocation;
    private CheckBox mCheckBoxRemember;
    private String userName, password, device_token, device_type;
    private CallToHotel calltoHotel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_login);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        findViews();
        // equalsIgnoreCase means a stored "y" also counts as remembered and refills both fields.
        if(AppPrefs.getStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_IS_REMEMBER).equalsIgnoreCase("Y")){
            mEditUserName.setText(AppPrefs.getStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_USER_LOGIN_ID));
            mEditPassword.setText(AppPrefs.getStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_USER_PASSWORD));
            mCheckBoxRemember.setChecked(true);
        }
        // Runs on both checking and unchecking: if a field is empty the box is forced off and the
        // toast shows. Forcing it off from checked re-enters this listener once, which sets false
        // again without a further change, so the toast can appear twice.
        mCheckBoxRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!checkValidation()){
                    mCheckBoxRemember.setChecked(false);
                    showInfoToast(getString(R.string.please_fill_login_details_first));
                }
            }
        });
    }

    private void findViews() {
        mRestClient = new RestClient(this);
        // The hotel-call helper is given the same RestClient and this activity.
        calltoHotel = new CallToHotel(mRestClient,LoginActivity.this);
        mCheckBoxRemember = findViewById(R.id.mCheckBoxRemember);
        mEditUserName = findViewById(R.id.mEditUserName);
        mEditPassword = findViewById(R.id.mEditPassword);
        mLinearGuestUser = findViewById(R.id.mLinearGuestUser);
        mLinearGuestUser.setOnClickListener(this);
        mTextForgotPassword = findViewById(R.id.mTextForgotPassword);
        mTextForgotPassword.setOnClickListener(this);
        mTextLogin = findViewById(R.id.mTextLogin);
        mTextLogin.setOnClickListener(this);
        mTextSignup = findViewById(R.id.mTextSignup);
        mTextSignup.setOnClickListener(this);
        mImagePhoneCall = findViewById(R.id.mImagePhoneCall);
        mImagePhoneCall.setOnClickListener(this);
        mImageWhatsapp = findViewById(R.id.mImageWhatsapp);
        mImageWhatsapp.setOnClickListener(this);
        mImageHotelLocation = findViewById(R.id.mImageHotelLocation);
        mImageHotelLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageHotelLocation:
                openWebPage();
                break;
            case R.id.mImagePhoneCall:
                calltoHotel.callToHotelService();
                break;
            case R.id.mImageWhatsapp:
                sendWhatsAppMessage();
                break;
            case R.id.mTextForgotPassword:
                startActivity(this, ForgotPasswordActivity.class);
                break;
            case R.id.mTextLogin:
                bounceAnimation(mTextLogin);
                if (checkValidation()) {
                    // Values are trimmed before being saved or sent, so " guest " becomes "guest".
                    userName = mEditUserName.getText().toString().trim();
                    password = mEditPassword.getText().toString().trim();

                    // A checked box stores login id, password and a "Y" flag; these are what
                    // onCreate reads back on the next launch.
                    if (mCheckBoxRemember.isChecked()) {
                        AppPrefs.setStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_USER_LOGIN_ID, userName);
                        AppPrefs.setStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_USER_PASSWORD, password);
                        AppPrefs.setStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_IS_REMEMBER, "Y");
                    } else {
                        // When unchecked, the password is cleared and the flag set to "N", but the
                        // stored login id is left as it was.
                        AppPrefs.setStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_USER_PASSWORD, "");
                        AppPrefs.setStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_IS_REMEMBER, "N");
                    }
                    // The token is whatever AppPrefs holds under KEY_DEVICE_TOKEN at the moment of
                    // the tap.
                    device_token = AppPrefs.getStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_DEVICE_TOKEN);
                    device_type = Constants.DEVICE_TYPE;
                    callLoginService(userName, password, device_token,device_type);
                }
                break;
            case R.id.mTextSignup:
                bounceAnimation(mTextSignup);
                // The sign-up screen starts 200 ms later so the bounce animation can show first.
                mTextSignup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(LoginActivity.this, SignupActivity.class);
                    }
                }, 200);
                break;
        }
    }
    private void sendWhatsAppMessage(){
        Intent sendIntent =new Intent();
        sendIntent.setAction(Intent.ACTION_VIEW);
        // The number from Constants is appended as the phone query parameter, and ACTION_VIEW
        // leaves the choice of handler to the system.
        String url = "https://api.whatsapp.com/send?phone=" + Constants.WHATSAPP_NUMBER;
        sendIntent.setData(Uri.parse(url));
        startActivity(sendIntent);
    }
    public void openWebPage(){
        String url = Constants.HOTEL_LOCATION_URL;
        Uri webPage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        // Starts only when some app can handle the view intent; with no handler the tap does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
    /*
       * Validation on Edittext for null
       * */
    private boolean checkValidation() {
        // Both fields must have text; a filled name with an empty password gives false.
        boolean ret = (RegexValidations.hasText(mEditUserName));
        if (!RegexValidations.hasText(mEditPassword)) ret = false;
        return ret;
    }

    /*
    * Calls the login service with the given credentials and device details
    * */
    private void callLoginService( String name, String pwd, String devicetoken, String devicetype) {
        // Without network only an error toast shows and no progress bar appears.
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            mRestClient.callback(this).callLoginService( name, pwd, devicetoken, devicetype);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    @Override
    public void onSuccessResponse(int restApi, Object object) {
        dismissProgressBar();
        switch (restApi) {
            case ApiIds.ID_LOGIN:
                LoginModel loginModel = (LoginModel) object;
                if (loginModel != null) {
                    if (loginModel.getCode() == Constants.SUCCESS_CODE) {
                        showSuccessToast(loginModel.getMessage());
                        // Login data is saved before navigating so later screens, such as the
                        // invite screen, can read it through AppPrefs.getLoginData.
                        AppPrefs.setLoginData(LoginActivity.this, loginModel.getResponse());
                        // The user id is also stored as a String under KEY_UID, so an id of 7 is
                        // saved as "7".
                        AppPrefs.setStringKeyvaluePrefs(LoginActivity.this, AppPrefs.KEY_UID, String.valueOf(loginModel.getResponse().getId()));
                        startActivity(LoginActivity.this, MainActivity.class);
                        // Finishing removes this screen, so Back from the main screen does not
                        // return to login.
                        finish();
                    } else {
                        showInfoToast(loginModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int restApi, String errorMsg) {
        // Failure also dismisses the bar before the server's error message is shown.
        dismissProgressBar();
        showErrorToast(errorMsg);
    }
}
