/*
 * Collects a guest's registration details, checks them on the device and posts them to the sign-up
 * endpoint through RestClient, then hands the new user id to OTP verification when the server
 * accepts them. onCreate wires the views, fills the dial code from the SIM, builds the title and
 * date-of-birth spinner lists with their adapters, and records each date spinner's selection in a
 * string field. A tap on the signup view runs checkValidation, then the DD/MM/YYYY placeholder
 * check, then the terms checkbox, and only after all three pass calls callSignUpService. The reply
 * arrives in onSuccessResponse or onFailResponse, and both dismiss the progress bar shown before
 * the request.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.model.LoginModel;
import com.app.hotelarcopalace.ui.adapter.CustomDayMonthSpinnerAdapter;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;

import java.util.ArrayList;
import java.util.Calendar;

public class SignupActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {

    private Spinner mSpinnerDobDD, mSpinnerDobMM, mSpinnerDobYYYY, mSpinnerMrMiss;
    private ArrayList<String> mDayList, mMonthList, mPreNameList, mYearList;
    private CheckBox mCheckboxTermsAndCondition;
    private EditText mEditEmailAddress, mEditMobileNo, mEditReferCode, mEditPassword, mEditFirstName,
            mEditLastName;
    private TextView mTextSignup;
    private RestClient mRestClient;
    private LinearLayout mLinearDDArrow, mLinearMMArrow, mLinearYYYYArrow, mLinearTitleArrow,mLinearCountry;
    /**
     * Text of each date spinner's current selection, written only by the listeners set in
     * onCreate; the placeholders "DD", "MM" and "YYYY" mean no real value was picked, and the
     * three are joined year-month-day when submitting.
     */
    private String mDayValue, mMonthValue, mYearValue;
    /**
     * Created once in setCountryDetails and reused every time the country row is tapped.
     */
    CountryPicker picker;
    private TextView mTextCountryCode;
    private ImageView mImageCountryFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_sign_up);
        findViews();
        setCountryDetails();
        setTermsConditionText();
        // Order matters: getPreviousYears ends by calling setDobSpinnersAdapter, which also binds
        // the day, month and title lists built here, so those lists must exist first.
        prepareDayMonthArrayList();
        getPreviousYears();
        mSpinnerDobDD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the chosen text so onClick can compare it with the "DD" placeholder and
                // callSignUpService can put it into the date of birth.
                mDayValue = mSpinnerDobDD.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerDobMM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mMonthValue = mSpinnerDobMM.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerDobYYYY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mYearValue = mSpinnerDobYYYY.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void findViews() {
        // Created before any click can reach callSignUpService; the callback target is set on each
        // request rather than here.
        mRestClient = new RestClient(this);
        mTextCountryCode=findViewById(R.id.mTextCountryCode);
        mImageCountryFlag=findViewById(R.id.mImageCountryFlag);
        mSpinnerDobYYYY = findViewById(R.id.mSpinnerDobYYYY);
        mSpinnerDobDD = findViewById(R.id.mSpinnerDobDD);
        mSpinnerDobMM = findViewById(R.id.mSpinnerDobMM);
        mSpinnerMrMiss = findViewById(R.id.mSpinnerMrMiss);

        mEditPassword = findViewById(R.id.mEditPassword);
        mEditMobileNo = findViewById(R.id.mEditMobileNo);
        mEditReferCode = findViewById(R.id.mEditReferCode);
        mEditEmailAddress = findViewById(R.id.mEditEmailAddress);

        mEditFirstName = findViewById(R.id.mEditFirstName);
        mEditLastName = findViewById(R.id.mEditLastName);

        mTextSignup = findViewById(R.id.mTextSignup);
        // Every clickable view here shares this activity's onClick, which dispatches on the view
        // id.
        mTextSignup.setOnClickListener(this);

        mLinearCountry = findViewById(R.id.mLinearCountry);
        mLinearCountry.setOnClickListener(this);

        mLinearTitleArrow = findViewById(R.id.mLinearTitleArrow);
        // The arrow containers open their spinner's dropdown through performClick in onClick, so
        // tapping an arrow acts like tapping the spinner itself.
        mLinearTitleArrow.setOnClickListener(this);

        mLinearDDArrow = findViewById(R.id.mLinearDDArrow);
        mLinearDDArrow.setOnClickListener(this);

        mLinearYYYYArrow = findViewById(R.id.mLinearYYYYArrow);
        mLinearYYYYArrow.setOnClickListener(this);

        mLinearMMArrow = findViewById(R.id.mLinearMMArrow);
        mLinearMMArrow.setOnClickListener(this);
    }


    private void setCountryDetails(){
        // Create an instance
        picker = CountryPicker.newInstance("Select Country");

        // To get country information here
        Country country = Country.getCountryFromSIM(SignupActivity.this);
        // When no country comes back from the SIM, the dial code label and flag keep whatever the
        // layout gives them.
        if (country != null) {
            mTextCountryCode.setText(country.getDialCode());
            mImageCountryFlag.setImageResource(country.getFlag());
        }
    }

    private void  openCountryPicker(){
        // The listener is set again on every open; a pick replaces the dial code that
        // callSignUpService later reads and closes the dialog.
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                mTextCountryCode.setText(dialCode);
                mImageCountryFlag.setImageResource(flagDrawableResID);
                picker.dismiss();
            }
        });
        picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    private void setTermsConditionText() {
        mCheckboxTermsAndCondition = findViewById(R.id.mCheckboxTermsAndCondition);
        // The font tags colour the two quoted titles, and Html.fromHtml turns the markup into
        // styled text for the checkbox label.
        String text = "I have read accept on Sunridge Inn"
                + "<font color='#113D79'>" + " \"Terms of Use\" " + "</font>" + " and "
                + "<font color='#113D79'>" + " \"Privacy policy.\" " + "</font>";
        mCheckboxTermsAndCondition.setText(Html.fromHtml(text));
        String fontPath = "fonts/GOTHAM_ROUNDED_LIGHT.TTF";
        // createFromAsset loads the file from the app's assets folder and throws if the asset is
        // not found.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        mCheckboxTermsAndCondition.setTypeface(tf);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTextSignup:
                bounceAnimation(mTextSignup);
                // checkValidation runs first so each bad field shows its error; the date and terms
                // checks use break to leave the switch without calling the service. Example: all
                // fields valid but the month still "MM" shows only the date warning and nothing is
                // sent.
                if (checkValidation()) {
                    if (mDayValue.equalsIgnoreCase("DD") || mMonthValue.equalsIgnoreCase("MM")
                            || mYearValue.equalsIgnoreCase("YYYY")) {
                        showWarningToast(getString(R.string.please_select_dob_properly));
                        break;
                    }
                    if (!mCheckboxTermsAndCondition.isChecked()) {
                        showWarningToast(getString(R.string.please_check_terms_box));
                        break;
                    }
                    callSignUpService();
                }
                break;
            case R.id.mLinearCountry:
                openCountryPicker();
                break;
            case R.id.mLinearTitleArrow:
                mSpinnerMrMiss.performClick();
                break;
            case R.id.mLinearDDArrow:
                mSpinnerDobDD.performClick();
                break;
            case R.id.mLinearMMArrow:
                mSpinnerDobMM.performClick();
                break;
            case R.id.mLinearYYYYArrow:
                mSpinnerDobYYYY.performClick();
                break;
            default:
                break;
        }
    }

    private void openCountryDialog(){
    }

    private void callSignUpService() {
        // Connectivity is checked before any field is read; offline, only the error toast appears
        // and no progress bar is shown.
        if (ConnectionDetector.isNetAvail(SignupActivity.this)) {
            // The progress bar is dismissed again in both onSuccessResponse and onFailResponse.
            displayProgressBar(false);
            String mrMiss = mSpinnerMrMiss.getSelectedItem().toString();
            String mFirstName = mEditFirstName.getText().toString().trim();
            String mLastName = mEditLastName.getText().toString().trim();
            String mEmail = mEditEmailAddress.getText().toString().trim();
            String mCountryCode = mTextCountryCode.getText().toString().trim();
            String mMobileNumber = mEditMobileNo.getText().toString().trim();
            // Password and refer code are sent without trim, unlike the other text fields, so
            // leading or trailing spaces stay part of them.
            String mPassword = mEditPassword.getText().toString();
            String mReferCode = mEditReferCode.getText().toString();
            String mDeviceToken= AppPrefs.getStringKeyvaluePrefs(SignupActivity.this,AppPrefs.KEY_DEVICE_TOKEN);
            // The selected strings are joined as year-month-day; for example "1990", "05" and "12"
            // would give "1990-05-12", so the exact format follows the entries of the year, month
            // and day lists.
            String mDOB = mYearValue + "-" + mMonthValue + "-" + mDayValue;
            // An empty or null Android id is sent as an empty string.
            String mDeviceId = !TextUtils.isEmpty(getAndroidId())? getAndroidId() : "";

            mRestClient
                    .callback(this)
                    .callSignUpService(mrMiss,mFirstName,mLastName,mEmail,mCountryCode, mMobileNumber, mDOB,
                            mPassword,mDeviceToken,Constants.DEVICE_TYPE,mReferCode,mDeviceId);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private boolean checkValidation() {
        // Every check runs without stopping at the first failure, so all invalid fields can show
        // their errors at once; the result is false if any one fails.
        boolean ret = true;
        if (!RegexValidations.isValidName(mEditFirstName)) {
            ret = false;
        }
        if (!RegexValidations.isValidName(mEditLastName)) {
            ret = false;
        }
        if (!RegexValidations.isEmailAddress(mEditEmailAddress, true)) {
            ret = false;
        }
        if (!RegexValidations.isPhoneNumber(mEditMobileNo, true)) {
            ret = false;
        }
        // Length is counted without trimming. Example: "" gets the empty-password message, "abc"
        // (3) gets the validation message, and "abcdef" (6) passes.
        if (mEditPassword.getText().toString().length() < 6) {
            int mLength = mEditPassword.getText().toString().length();
            if (mLength == 0) {
                mEditPassword.setError(Constants.PASSWORD_EMPTY_MSG);
            } else {
                mEditPassword.setError(Constants.PASSWORD_VALIDATION_MSG);
            }
            ret = false;
        }
        return ret;
    }

    private void prepareDayMonthArrayList() {
        // Each list copies a string-array resource entry by entry, so the adapters get their own
        // ArrayLists.
        mDayList = new ArrayList<>();
        String[] day = getResources().getStringArray(R.array.Days_arr);
        for (int j = 0; j < day.length; j++) {
            mDayList.add(day[j]);
        }
        mMonthList = new ArrayList<>();
        String[] month = getResources().getStringArray(R.array.Month_arr);
        for (int j = 0; j < month.length; j++) {
            mMonthList.add(month[j]);
        }
        mPreNameList = new ArrayList<>();
        String[] preName = getResources().getStringArray(R.array.mr_arr);
        for (int j = 0; j < preName.length; j++) {
            mPreNameList.add(preName[j]);
        }
    }

    private void getPreviousYears() {
        // The list holds "YYYY", the current year, then 58 earlier years, 60 entries in all; if
        // the current year is Y, the years run from Y down to Y - 58.
        int thisyear = Calendar.getInstance().get(Calendar.YEAR);
        mYearList = new ArrayList<>();
        mYearList.add(0, "YYYY");
        mYearList.add(1, String.valueOf(thisyear));
        for (int i = 0; i < 58; i++) {
            // Pre-decrement makes the first value added here the year before the current one,
            // since the current year is already at index 1.
            mYearList.add(String.valueOf(--thisyear));
        }
        // Binding all four spinners from here relies on prepareDayMonthArrayList having already
        // filled the other three lists.
        setDobSpinnersAdapter();
    }

    private void setDobSpinnersAdapter() {
        // All four spinners use the same adapter class and the tv_item view id for their rows.
        CustomDayMonthSpinnerAdapter mPreNameAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mPreNameList);
        mSpinnerMrMiss.setAdapter(mPreNameAdapter);
        CustomDayMonthSpinnerAdapter mDayAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mDayList);
        mSpinnerDobDD.setAdapter(mDayAdapter);
        CustomDayMonthSpinnerAdapter mMonthAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mMonthList);
        mSpinnerDobMM.setAdapter(mMonthAdapter);
        CustomDayMonthSpinnerAdapter mYearAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mYearList);
        mSpinnerDobYYYY.setAdapter(mYearAdapter);
    }

    @Override
    public void onSuccessResponse(int requestId, Object response) {
        dismissProgressBar();
        switch (requestId) {
            case ApiIds.ID_SIGNUP:
                // The cast relies on RestClient delivering a LoginModel for ID_SIGNUP.
                LoginModel responseModel = (LoginModel) response;
                if (responseModel != null) {
                    if (responseModel.getCode() == Constants.SUCCESS_CODE) {
                        showSuccessToast(responseModel.getMessage());
                        // Login data and KEY_UID are stored before leaving, so later screens can
                        // read the signed-up user from AppPrefs.
                        AppPrefs.setLoginData(SignupActivity.this, responseModel.getResponse());
                        AppPrefs.setStringKeyvaluePrefs(SignupActivity.this, AppPrefs.KEY_UID,String.valueOf(responseModel.getResponse().getId()));
                        Intent mIntent = new Intent(SignupActivity.this, OTPVerificationActivity.class);
                        mIntent.putExtra(Constants.USERID, String.valueOf(responseModel.getResponse().getId()));
                        mIntent.putExtra(Constants.OTP_TYPE, Constants.SIGN_UP);
                        startActivity(mIntent);
                        // finish followed by finishAffinity closes this activity and those below
                        // it in the task, so Back from the OTP screen does not return to sign-up.
                        finish();
                        finishAffinity();
                    } else {
                        // Any non-success code shows the server message and leaves the form as it
                        // is for another attempt.
                        showInfoToast(responseModel.getMessage());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailResponse(int requestId, String message) {
        dismissProgressBar();
        // The failure text from RestClient is shown unchanged and the form stays open.
        showErrorToast(message);
    }
}
