/*
 * Shows the signed-in user's profile read-only, lets them switch to edit mode, and saves changes
 * back to the server. onCreate builds the title, day, month and year spinner lists, attaches
 * adapters, then requests the profile. The reply arrives in onSuccessResponse, which fills the
 * form through setPageContents and locks it. Tapping the edit control unlocks the fields, and Save
 * validates the form, checks the date of birth and sends either a plain or an image-bearing
 * update. A picked photo goes through onActivityResult to a compressor that calls back dataNotify,
 * which stores the path the update later uploads.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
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
import com.app.hotelarcopalace.events.UpdateProfileInfoEvent;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.CompressPhotoWithOrientation;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.interfaces.OnDataNotify;
import com.app.hotelarcopalace.model.LoginModel;
import com.app.hotelarcopalace.retrofilt.RetrofitUtils;
import com.app.hotelarcopalace.ui.adapter.CustomDayMonthSpinnerAdapter;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.mvc.imagepicker.ImagePicker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener, ApiHitListener, OnDataNotify {

    private EditText mEditEmailAddress, mEditLastName, mEditFirstName, mEditMobileNo, mEditPassword;
    private TextView mTextSave, mTextCountryCode, mTextEditProfile;
    private ImageView mImageCountryFlag, mImageProfile;
    private Spinner mSpinnerDobYYYY, mSpinnerDobMM, mSpinnerDobDD, mSpinnerMrMiss;
    private RestClient mRestClient;
    private LinearLayout mLinearParent, mLinearMMArrow, mLinearDDArrow, mLinearYYYYArrow, mLinearTitleArrow, mLinearCountry, mLinearBack, mLinearEditProfile;
    private ArrayList<String> mYearList, mMonthList, mDayList, mPreNameList;
    /**
     * onActivityResult compares the request code against this value; results with any other code
     * are ignored by this activity.
     */
    private static final int REQUEST_PICK_IMAGE = 234;
    /**
     * Last bitmap decoded in dataNotify; if a later decode throws, this keeps its earlier value.
     */
    private Bitmap profileBitmap = null;
    /**
     * Path of the compressed photo, set by dataNotify; while it is null, saving sends the update
     * without an image part.
     */
    private String imgPath = null;
    /**
     * Text of the current selection of each date-of-birth spinner, written by the listeners in
     * onCreate and joined by callUpdateProfileService.
     */
    private String mDayValue, mMonthValue, mYearValue;
    private static final int FADE_DURATION = 500;


    /**
     * Created once in onCreate and reused on each openCountryPicker call.
     */
    CountryPicker picker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_edit_profile);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        picker = CountryPicker.newInstance("Select Country");
        // Order matters: views must exist before the lists are built, and getPreviousYears
        // attaches adapters that use the day, month and title lists built by
        // prepareDayMonthArrayList, so swapping those two calls would hand null lists to the
        // adapters.
        findViews();
        prepareDayMonthArrayList();
        getPreviousYears();
        // The request is asynchronous; the form is filled later in onSuccessResponse.
        callGetProfileDetailService();


        // Each listener copies the selected text, including a placeholder such as DD, into its
        // field; onClick checks for the placeholders before saving.
        mSpinnerDobDD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                mDayValue = mSpinnerDobDD.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        mSpinnerDobMM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                mMonthValue = mSpinnerDobMM.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        mSpinnerDobYYYY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                mYearValue = mSpinnerDobYYYY.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    private void findViews() {
        mTextCountryCode = findViewById(R.id.mTextCountryCode);
        mImageCountryFlag = findViewById(R.id.mImageCountryFlag);
        mTextEditProfile = findViewById(R.id.mTextEditProfile);
        mTextSave = findViewById(R.id.mTextSave);
        mTextSave.setOnClickListener(this);
        mLinearTitleArrow = findViewById(R.id.mLinearTitleArrow);
        mLinearTitleArrow.setOnClickListener(this);
        mLinearYYYYArrow = findViewById(R.id.mLinearYYYYArrow);
        mLinearYYYYArrow.setOnClickListener(this);
        mLinearDDArrow = findViewById(R.id.mLinearDDArrow);
        mLinearDDArrow.setOnClickListener(this);
        mLinearMMArrow = findViewById(R.id.mLinearMMArrow);
        mLinearMMArrow.setOnClickListener(this);
        mLinearParent = findViewById(R.id.mLinearParent);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        mLinearEditProfile = findViewById(R.id.mLinearEditProfile);
        mLinearEditProfile.setOnClickListener(this);
        // The RestClient is built here with this activity, so it exists before onCreate issues the
        // profile request.
        mRestClient = new RestClient(this);
        mSpinnerDobYYYY = findViewById(R.id.mSpinnerDobYYYY);
        mSpinnerDobDD = findViewById(R.id.mSpinnerDobDD);
        mSpinnerDobMM = findViewById(R.id.mSpinnerDobMM);
        mSpinnerMrMiss = findViewById(R.id.mSpinnerMrMiss);
        mEditPassword = findViewById(R.id.mEditPassword);
        mEditMobileNo = findViewById(R.id.mEditMobileNo);
        mLinearCountry = findViewById(R.id.mLinearCountry);
        mLinearCountry.setOnClickListener(this);
        mEditEmailAddress = findViewById(R.id.mEditEmailAddress);
        mEditFirstName = findViewById(R.id.mEditFirstName);
        mEditLastName = findViewById(R.id.mEditLastName);
        mImageProfile = findViewById(R.id.mImageProfile);
        mImageProfile.setOnClickListener(this);
    }

    /**
     * Fades a view in from fully transparent to opaque over FADE_DURATION milliseconds.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mLinearBack:
                finish();
                break;
            // Arrow containers forward taps to their spinner with performClick, which opens its
            // dropdown.
            case R.id.mLinearMMArrow:
                mSpinnerDobMM.performClick();
                break;
            case R.id.mLinearCountry:
                openCountryPicker();
                break;
            case R.id.mImageProfile:
                pickImage();
                break;
            case R.id.mLinearYYYYArrow:
                mSpinnerDobYYYY.performClick();
                break;
            case R.id.mLinearDDArrow:
                mSpinnerDobDD.performClick();
                break;
            case R.id.mLinearEditProfile:
                enableAllViews();
                break;
            case R.id.mLinearTitleArrow:
                mSpinnerMrMiss.performClick();
                break;
            // Save runs field validation first, then rejects a date of birth that is still on any
            // spinner placeholder; for example day 12, month MM and year Y shows the warning and
            // sends nothing.
            case R.id.mTextSave:
                if (checkValidation()) {
                    if (mDayValue.equalsIgnoreCase("DD") || mMonthValue.equalsIgnoreCase("MM") || mYearValue.equalsIgnoreCase("YYYY")) {
                        showWarningToast(getString(R.string.please_select_dob_properly));
                    } else {
                        callUpdateProfileService();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void callGetProfileDetailService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            // The user id comes from the login data stored in AppPrefs, so a stored login is
            // needed here.
            int userId = AppPrefs.getLoginData(EditProfileActivity.this).getId();
            mRestClient.callback(this).callGetProfileDetailService(String.valueOf(userId));
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Fills every field from the server profile, matching stored strings against the spinner lists
     * to find their positions, then locks the form with disableAllViews.
     */
    private void setPageContents(LoginModel.ResponseBean response) {
        // Loads the remote image with the default avatar as placeholder and as error image; a null
        // or empty URL shows the avatar directly.
        if (response.getImage() != null && !response.getImage().equals("")) {
            Picasso.with(this)
                    .load(response.getImage())
                    .placeholder(R.mipmap.user_avtaar)
                    .fit()
                    .error(R.mipmap.user_avtaar)
                    .into(mImageProfile);
        } else
            mImageProfile.setImageResource(R.mipmap.user_avtaar);

        // The password is always shown blank; checkValidation accepts an empty password, and it is
        // sent as is.
        mEditPassword.setText("");
        mEditMobileNo.setText(response.getPhone_number());
        mEditEmailAddress.setText(response.getEmail());
        mEditFirstName.setText(response.getFirst_name());
        mEditLastName.setText(response.getLast_name());

        // Picks the first country whose dial code matches the stored code, ignoring case; with no
        // match the code text and flag keep whatever they held.
        List<Country> countries = Country.getAllCountries();
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getDialCode().equalsIgnoreCase(response.getCountry_code())) {
                    mTextCountryCode.setText(countries.get(i).getDialCode());
                    mImageCountryFlag.setImageResource(countries.get(i).getFlag());
                    break;
                }
            }
        }


        // The title defaults to position 0 when the stored title matches no list entry exactly.
        int preNameIndex =0;
        for(int i=0;i<mPreNameList.size();i++){
            if(response.getTitle().equals(mPreNameList.get(i))){
                preNameIndex = i;
                break;
            }
        }
        mSpinnerMrMiss.setSelection(preNameIndex);

        // Date of birth comes as yyyy-MM-dd
        String[] dateSplit = response.getDob().split("-");
        // The parts are used as strings, so they must match list entries exactly: a day of 05
        // matches only an entry 05, not 5.
        String yearValue = dateSplit[0];
        String monthValue = dateSplit[1];
        String dayValue = dateSplit[2];

        // Each part has the same fallback: no exact match leaves position 0. A year older than the
        // last entry of mYearList therefore selects position 0, the YYYY placeholder.
        int dayIndex = 0;
        for (int i = 0; i < mDayList.size(); i++) {
            if (dayValue.equals(mDayList.get(i))) {
                dayIndex = i;
                break;
            }
        }
        mSpinnerDobDD.setSelection(dayIndex);


        int monthIndex = 0;
        for (int i = 0; i < mMonthList.size(); i++) {
            if (monthValue.equals(mMonthList.get(i))) {
                monthIndex = i;
                break;
            }
        }
        mSpinnerDobMM.setSelection(monthIndex);

        int yearIndex = 0;
        for (int i = 0; i < mYearList.size(); i++) {
            if (yearValue.equals(mYearList.get(i))) {
                yearIndex = i;
                break;
            }
        }
        mSpinnerDobYYYY.setSelection(yearIndex);
        // The form starts locked; editing needs the edit control, which calls enableAllViews.
        disableAllViews();


    }

    public void pickImage() {
        // Launches the library picker; its result comes back through onActivityResult.
        ImagePicker.pickImage(this, "Select your image:");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result with REQUEST_PICK_IMAGE is handled. The picked file is
        // compressed with orientation handling, and this activity is passed as the OnDataNotify
        // callback, so the result arrives in dataNotify.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            String imagePath = ImagePicker.getImagePathFromResult(this, requestCode, resultCode, data);
            Uri selectedUri = Uri.fromFile(new File(imagePath));
            CompressPhotoWithOrientation compressPhotoWithOrientation = new CompressPhotoWithOrientation();
            compressPhotoWithOrientation.compressYourImage(this, this, selectedUri);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dataNotify(final Object notifyObject, Object extras) {

        // Only String notifications are handled, taken as the path of the compressed image.
        if (notifyObject instanceof String) {
            String notifyImageName = (String) notifyObject;
            if (notifyImageName != null) {
                // The path is stored before decoding, so the next save uploads this file even if
                // the preview bitmap fails to load.
                imgPath = notifyImageName;
                Uri imageUri = Uri.fromFile(new File(imgPath));
                try {
                    profileBitmap = MediaStore.Images.Media
                            .getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Falls back to the avatar when no bitmap has been decoded.
                if (profileBitmap == null)
                    mImageProfile.setImageResource(R.mipmap.user_avtaar);
                else
                    mImageProfile.setImageBitmap(profileBitmap);
            }
        }
    }

    /**
     * Gathers the form values and sends the update; the result returns to onSuccessResponse.
     */
    private void callUpdateProfileService() {

        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            int userId = AppPrefs.getLoginData(EditProfileActivity.this).getId();
            String mMrMiss = mSpinnerMrMiss.getSelectedItem().toString();
            String mFirstName = mEditFirstName.getText().toString().trim();
            String mLastName = mEditLastName.getText().toString().trim();
            String mEmail = mEditEmailAddress.getText().toString().trim();
            String mCountryCode = mTextCountryCode.getText().toString().trim();
            String mMobileNo = mEditMobileNo.getText().toString().trim();
            // Unlike the other text fields the password is not trimmed, so spaces are sent as
            // typed.
            String mPassword = mEditPassword.getText().toString();
            // Builds yyyy-MM-dd from the spinner texts, the same layout setPageContents parses;
            // year Y, month 03 and day 09 give Y-03-09.
            String strBirthDate = mYearValue + "-" + mMonthValue + "-" + mDayValue;

            // Without a picked image the plain update is sent; otherwise the file at imgPath goes
            // as a multipart part named image with the PNG media type.
            if (imgPath == null) {
                mRestClient.callback(this)
                        .callUpdateProfileService(String.valueOf(userId), mMrMiss, mFirstName, mLastName, mEmail, mCountryCode, mMobileNo, strBirthDate, mPassword);
            } else {
                mRestClient.callback(this)
                        .callUpdateProfileWithImageService(String.valueOf(userId), mMrMiss, mFirstName, mLastName, mEmail, mCountryCode, mMobileNo, strBirthDate, mPassword, RetrofitUtils.createFilePart("image", imgPath, RetrofitUtils.MEDIA_TYPE_IMAGE_PNG));
            }
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Every check runs even after an earlier one fails, so each field is evaluated; the result is
     * false if any check fails.
     */
    private boolean checkValidation() {
        boolean valid = true;

        if (!RegexValidations.isValidName(mEditFirstName))
            valid = false;

        if (!RegexValidations.isValidName(mEditLastName))
            valid = false;

        if (!RegexValidations.isEmailAddress(mEditEmailAddress, true))
            valid = false;

        if (!RegexValidations.isPhoneNumber(mEditMobileNo, true))
            valid = false;

        // The password is optional: empty passes, 1 to 5 characters fail (abc, of length 3, sets
        // the error message), and 6 or more pass.
        if (!(mEditPassword.getText().toString().length() <= 0)) {
            if (mEditPassword.getText().toString().length() < 6) {
                valid = false;
                mEditPassword.setError(Constants.PASSWORD_VALIDATION_MSG);
            }
        }


        return valid;
    }

    /**
     * Copies the day, month and title string arrays from resources into the lists that the
     * spinners and setPageContents use.
     */
    private void prepareDayMonthArrayList() {
        mDayList = new ArrayList<>();
        String[] days = getResources().getStringArray(R.array.Days_arr);
        for (int i = 0; i < days.length; i++) {
            mDayList.add(days[i]);
        }

        mMonthList = new ArrayList<>();
        String[] months = getResources().getStringArray(R.array.Month_arr);
        for (int i = 0; i < months.length; i++) {
            mMonthList.add(months[i]);
        }

        mPreNameList= new ArrayList<>();
        String[] mrArr = getResources().getStringArray(R.array.mr_arr);
        for (int i = 0; i < mrArr.length; i++) {
            mPreNameList.add(mrArr[i]);
        }
    }

    // Year list: placeholder, the current year, then the 58 years before it
    private void getPreviousYears() {
        // With current year Y the list is YYYY, Y, then Y-1 down to Y-58, 60 entries in all.
        int currentyear = Calendar.getInstance().get(Calendar.YEAR);
        mYearList = new ArrayList<>();
        mYearList.add(0, "YYYY");
        mYearList.add(1, String.valueOf(currentyear));
        for (int i = 0; i < 58; i++) {
            currentyear--;
            mYearList.add(String.valueOf(currentyear));
        }
        // Adapters are attached here, so this must run after prepareDayMonthArrayList.
        setDobSpinnersAdapter();
    }


    private void setDobSpinnersAdapter() {

        // All four spinners share one adapter class, each bound to its own list, so list positions
        // are the spinner positions that setPageContents selects.
        CustomDayMonthSpinnerAdapter mPreNameSpinAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mPreNameList);
        mSpinnerMrMiss.setAdapter(mPreNameSpinAdapter);

        CustomDayMonthSpinnerAdapter mDobDDSpinAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mDayList);
        mSpinnerDobDD.setAdapter(mDobDDSpinAdapter);

        CustomDayMonthSpinnerAdapter mDobMMSpinAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mMonthList);
        mSpinnerDobMM.setAdapter(mDobMMSpinAdapter);

        CustomDayMonthSpinnerAdapter mDobYYYYSpinAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mYearList);
        mSpinnerDobYYYY.setAdapter(mDobYYYYSpinAdapter);
    }

    /**
     * Read-only mode: disables the inputs and arrow containers, masks the password, hides Save and
     * fades in the edit control.
     */
    private void disableAllViews() {
        mImageProfile.setEnabled(false);
        mSpinnerDobYYYY.setEnabled(false);
        mSpinnerDobDD.setEnabled(false);
        mSpinnerDobMM.setEnabled(false);
        mSpinnerMrMiss.setEnabled(false);
        mEditPassword.setEnabled(false);
        mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mEditMobileNo.setEnabled(false);
        mLinearCountry.setEnabled(false);
        mEditEmailAddress.setEnabled(false);
        mEditFirstName.setEnabled(false);
        mEditLastName.setEnabled(false);
        mLinearTitleArrow.setEnabled(false);
        mLinearYYYYArrow.setEnabled(false);
        mLinearMMArrow.setEnabled(false);
        mLinearDDArrow.setEnabled(false);
        mTextSave.setVisibility(View.GONE);
        mTextEditProfile.setVisibility(View.VISIBLE);
        setFadeAnimation(mTextEditProfile);
    }

    /**
     * Edit mode reverses disableAllViews except for email and mobile number, which stay disabled;
     * the password is shown as visible text.
     */
    private void enableAllViews() {
        mImageProfile.setEnabled(true);
        mSpinnerDobYYYY.setEnabled(true);
        mSpinnerDobDD.setEnabled(true);
        mSpinnerDobMM.setEnabled(true);
        mSpinnerMrMiss.setEnabled(true);
        mEditPassword.setEnabled(true);
        mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mLinearCountry.setEnabled(true);
        mEditFirstName.setEnabled(true);
        mEditLastName.setEnabled(true);
        mLinearYYYYArrow.setEnabled(true);
        mLinearMMArrow.setEnabled(true);
        mLinearDDArrow.setEnabled(true);
        mLinearTitleArrow.setEnabled(true);
        mTextSave.setVisibility(View.VISIBLE);
        setFadeAnimation(mTextSave);
        mTextEditProfile.setVisibility(View.GONE);

    }

    private void openCountryPicker() {
        // The listener is replaced on every open; a chosen dial code goes into mTextCountryCode,
        // which callUpdateProfileService reads.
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


    @Override
    public void onSuccessResponse(int requestCode, Object response) {

        // The progress bar is dismissed one second later through a view post on the UI thread, not
        // at once.
        mTextCountryCode.postDelayed(new Runnable() {

            public void run() {
                dismissProgressBar();
            }
        }, 1000);
        // 17: update profile
        if (requestCode == ApiIds.ID_UPDATE_PROFILE) {
            LoginModel updateProfileModel = (LoginModel) response;
            if (updateProfileModel != null) {
                switch (updateProfileModel.getCode()) {
                    case Constants.SUCCESS_CODE:
                        // On success the stored login data is replaced with the returned profile,
                        // and an event carries the new first name and image to subscribers.
                        AppPrefs.setLoginData(EditProfileActivity.this, updateProfileModel.getResponse());
                        showSuccessToast(updateProfileModel.getMessage());
                        EventBus.getDefault().post(new UpdateProfileInfoEvent(updateProfileModel.getResponse().getFirst_name(), updateProfileModel.getResponse().getImage()));
                        // Returns the form to read-only; imgPath stays set, so a later save sends
                        // the same image again.
                        disableAllViews();
                        break;

                    default:
                        showInfoToast(updateProfileModel.getMessage());
                        break;
                }
            }
        }


        // 18: get profile detail
        if (requestCode == ApiIds.ID_GET_PROFILE) {
            LoginModel getProfileDetailModel = (LoginModel) response;
            if (getProfileDetailModel != null) {
                switch (getProfileDetailModel.getCode()) {
                    case Constants.SUCCESS_CODE:
                        setPageContents(getProfileDetailModel.getResponse());
                        // The content layout is made visible here, after a successful profile
                        // load.
                        mLinearParent.setVisibility(View.VISIBLE);
                        break;

                    default:
                        showInfoToast(getProfileDetailModel.getMessage());
                        break;
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String message) {
        // Unlike success, a failure dismisses the progress bar immediately and shows the server
        // message.
        dismissProgressBar();
        showErrorToast(message);
    }
}
