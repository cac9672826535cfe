/*
 * Shows the logged-in user's referral code and the referral reward read from preferences, lets the
 * user copy the code or share an invite message, and links to the wallet transaction list.
 * onCreate finds the views before setReferrelCode, since that method writes into the edit field
 * and the amount label. The share and copy actions read the code back from the edit field, so
 * whatever the field holds is what gets shared or copied.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;

public class InviteAndEarnActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEditInviteEarn;
    private ImageView mImageCopyCode;
    private TextView mTextInviteAndEarn, mTextHeaderTitle, mTextReferAmount, mTextWalletTransaction;
    /*Header*/
    private LinearLayout mLinearBack;
    /**
     * Filled from the stored login data in setReferrelCode.
     */
    String referralCode;
    /**
     * Read once when the activity is constructed and used to choose the clipboard API in
     * copyToClipboard.
     */
    int sdk = Build.VERSION.SDK_INT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_earn);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        findViews();
        setReferrelCode();
    }

    private void findViews() {
        mImageCopyCode = findViewById(R.id.mImageCopyCode);
        mImageCopyCode.setOnClickListener(this);
        mEditInviteEarn = findViewById(R.id.mEditInviteEarn);
        mTextInviteAndEarn = findViewById(R.id.mTextInviteAndEarn);
        mTextInviteAndEarn.setOnClickListener(this);
        mTextReferAmount = findViewById(R.id.mTextReferAmount);
        mTextWalletTransaction = findViewById(R.id.mTextWalletTransaction);
        mTextWalletTransaction.setOnClickListener(this);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.invite_earn);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    private void setReferrelCode() {
        // Reads the login data saved through AppPrefs.setLoginData after a successful login.
        referralCode = AppPrefs.getLoginData(this).getReferral_code();
        // Shown in upper case, so "abc12" appears as "ABC12", and the shared and copied text use
        // this upper-case form.
        mEditInviteEarn.setText(referralCode.toUpperCase());
        // The stored amount is shown as is after a rupee prefix, so a stored "50" displays as "Rs
        // - 50".
        mTextReferAmount.setText("Rs - " + AppPrefs.getStringKeyvaluePrefs(this, AppPrefs.KEY_REFERRAL_REGISTRATION_AMOUNT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
            case R.id.mTextInviteAndEarn:
                bounceAnimation(mTextInviteAndEarn);
                inviteAndEarn();
                break;
            case R.id.mTextWalletTransaction:
                bounceAnimation(mTextWalletTransaction);
                // Starting the wallet list 200 ms later gives the bounce animation time to show
                // before the new screen opens.
                mTextWalletTransaction.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(InviteAndEarnActivity.this, WalletTransactionListActivity.class);
                    }
                }, 200);

                break;
            case R.id.mImageCopyCode:
                copyToClipboard();
                break;
        }
    }

    /**
     * Builds a plain-text share intent with a subject and message, then lets the user pick the
     * target app through a chooser.
     */
    public void inviteAndEarn() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = getResources().getString(R.string.short_app_link);
            String invite_text_one = getResources().getString(R.string.invite_text_one);
            String invite_text_two = getResources().getString(R.string.invite_text_two);
            String invite_text_three = getResources().getString(R.string.invite_text_three);

            String shareSub = "Sample Inn - Budget Rooms";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);

            // The message order is first text, registration amount, second text, the code, third
            // text, referral amount, then a period and newline. String concatenation turns the
            // Spanned from Html.fromHtml into its plain text, so the code goes in without markup.
            String msz = invite_text_one + " " + AppPrefs.getStringKeyvaluePrefs(this, AppPrefs.KEY_REGISTRATION_AMOUNT) + " " + invite_text_two + " " + Html.fromHtml("<b>" + mEditInviteEarn.getText().toString() + "</b>") + " " + invite_text_three + " " + AppPrefs.getStringKeyvaluePrefs(this, AppPrefs.KEY_REFERRAL_REGISTRATION_AMOUNT) + ".\n";

            // The short app link is appended directly after the newline that ends the message.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, (msz + shareBody));
            // A chooser is shown each time; any exception while building or starting the share is
            // caught and ignored, so the tap then has no visible effect.
            startActivity(Intent.createChooser(sharingIntent, "Share App"));

        } catch (Exception ignored) {
        }
    }

    /**
     * Copy Referral code to clipboard
     */
    private void copyToClipboard() {
        // An empty field shows the nothing-to-copy message instead of touching the clipboard.
        if (mEditInviteEarn.getText().toString().length() != 0) {
            // Below Honeycomb the older android.text ClipboardManager is used with setText; newer
            // versions use android.content.ClipboardManager.
            if (sdk < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(mEditInviteEarn.getText().toString());
                showInfoToast(getString(R.string.copy_to_clipboard));
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "Clip" is only the clip's label; the copied value is the field text.
                ClipData clip = ClipData.newPlainText("Clip", mEditInviteEarn.getText().toString());
                clipboard.setText(mEditInviteEarn.getText().toString());
                showInfoToast(getString(R.string.copy_to_clipboard));
                clipboard.setPrimaryClip(clip);
            }
        } else {
            showInfoToast(getString(R.string.nothing_to_copy));
        }
    }
}
