/*
 * Drives the app's account screens under Robolectric against the server that AppHost runs in the
 * same JVM, covering login, signup, OTP checks (typed or read from an SMS), and forgotten and
 * changed passwords. Each test usually creates a user through the server's HTTP API, opens a
 * screen with AppHost.start, types into views, taps, and then waits. clickUntilStarted waits for
 * the next started intent and clickUntilToast for the next toast. Assertions check both the screen
 * and the server's stored user record, which the tests read again after server actions. The app's
 * preferences carry saved login state from one test step to the next.
 */
package com.app.hotelarcopalace;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.ui.activities.ChangePasswordActivity;
import com.app.hotelarcopalace.ui.activities.ForgotPasswordActivity;
import com.app.hotelarcopalace.ui.activities.LoginActivity;
import com.app.hotelarcopalace.ui.activities.MainActivity;
import com.app.hotelarcopalace.ui.activities.OTPVerificationActivity;
import com.app.hotelarcopalace.ui.activities.SignupActivity;
import com.google.gson.JsonObject;
import com.mukesh.countrypicker.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, sign up, OTP (typed and from SMS), forgot and change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static final Object SERVER = AppHost.SERVER;
    private static final String PROVIDER = "Bluebird Lodge";
    /**
     * Added to the time-based number in phone() so two calls in the same microsecond still give
     * different numbers.
     */
    private static int counter;

    // ---- job 1: log in ----

    @Test
    public void logInRemembersCredentialsOnlyWhenTicked() {
        JsonObject u = signUpByHttp();
        Activity login = open(LoginActivity.class);
        type(login, R.id.mEditUserName, str(u, "email"));
        type(login, R.id.mEditPassword, "secret1");
        ((CheckBox) login.findViewById(R.id.mCheckBoxRemember)).setChecked(true);
        assertEquals(MainActivity.class.getName(), clickUntilStarted(login, R.id.mTextLogin).getComponent().getClassName());
        assertEquals("Welcome " + str(u, "first_name"), ShadowToast.getTextOfLatestToast());
        assertEquals(str(u, "id"), AppPrefs.getStringKeyvaluePrefs(login, "uid"));
        assertEquals(str(u, "email"), AppPrefs.getLoginData(login).getEmail());

        // Next open: filled; log in by phone with the box unticked, then the next open is empty.
        login = open(LoginActivity.class);
        assertEquals(str(u, "email"), text(login, R.id.mEditUserName));
        assertEquals("secret1", text(login, R.id.mEditPassword));
        ((CheckBox) login.findViewById(R.id.mCheckBoxRemember)).setChecked(false);
        type(login, R.id.mEditUserName, str(u, "phone_number"));
        clickUntilStarted(login, R.id.mTextLogin);
        login = open(LoginActivity.class);
        assertEquals("", text(login, R.id.mEditUserName));
        assertFalse(((CheckBox) login.findViewById(R.id.mCheckBoxRemember)).isChecked());
        // Unticking the box must also clear the stored password, not just leave the fields empty.
        assertEquals("", AppPrefs.getStringKeyvaluePrefs(login, AppPrefs.KEY_USER_PASSWORD));

        // Ticking with empty fields is refused on screen.
        ((CheckBox) login.findViewById(R.id.mCheckBoxRemember)).setChecked(true);
        // The screen unticks the box again when both fields are empty, so the saved state stays
        // false.
        assertFalse(((CheckBox) login.findViewById(R.id.mCheckBoxRemember)).isChecked());
    }

    @Test
    public void logInRefusalsAndEmptyFieldsStayOnScreen() {
        JsonObject u = signUpByHttp();
        Activity login = open(LoginActivity.class);
        login.findViewById(R.id.mTextLogin).performClick();
        AppHost.idleFor(300);
        assertNotNull(((EditText) login.findViewById(R.id.mEditUserName)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.mEditPassword)).getError());
        // With no toast, the empty-field check stayed on the device and no request was made.
        assertNull(ShadowToast.getLatestToast());

        type(login, R.id.mEditUserName, str(u, "email"));
        type(login, R.id.mEditPassword, "Wrong99");
        assertEquals("Wrong password", clickUntilToast(login, R.id.mTextLogin));
        type(login, R.id.mEditUserName, "nobody" + System.nanoTime() + "@x.org");
        assertTrue(clickUntilToast(login, R.id.mTextLogin).startsWith("No account found for nobody"));
        // A refused login neither starts an activity nor stores a uid.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AppPrefs.getStringKeyvaluePrefs(login, "uid"));
    }

    @Test
    public void logInLinksOpenWhatTheCodeNames() {
        Activity login = open(LoginActivity.class);
        // The dial intent must carry exactly this stored number, with the tel: scheme added.
        AppPrefs.setStringKeyvaluePrefs(login, AppPrefs.KEY_HOTEL_NUMBER, "+911234567890");
        // The number of server calls before the tap; the wait below passes once the call button
        // has caused at least one more request.
        int calls = AppHost.SERVER.state.calls.size();
        Intent dial = clickUntilStarted(login, R.id.mImagePhoneCall);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+911234567890", dial.getDataString());
        AppHost.idleUntil(() -> AppHost.SERVER.state.calls.size() > calls, 10000);
        assertTrue(clickUntilStarted(login, R.id.mImageWhatsapp).getDataString().startsWith("https://api.whatsapp.com/send?phone="));
        assertEquals(SignupActivity.class.getName(), clickUntilStarted(login, R.id.mTextSignup).getComponent().getClassName());
        assertEquals(ForgotPasswordActivity.class.getName(), clickUntilStarted(login, R.id.mTextForgotPassword).getComponent().getClassName());
    }

    // ---- job 2: sign up ----

    @Test
    public void signUpOpensOtpScreenForTheNewUser() {
        String phone = phone();
        Activity signup = open(SignupActivity.class);
        fillSignup(signup, "Asha", "asha" + phone + "@example.org", phone, "Secret1");
        signup.findViewById(R.id.mLinearCountry).performClick();
        AppHost.idleFor(300);
        DialogFragment picker = (DialogFragment) ((AppCompatActivity) signup).getSupportFragmentManager()
                .findFragmentByTag("COUNTRY_PICKER");
        // Takes the picker's list as the child at index 1 of the dialog's root view.
        ListView list = (ListView) ((android.view.ViewGroup) picker.getView()).getChildAt(1);
        List<Country> all = Country.getAllCountries();
        int uk = 0;
        while (!all.get(uk).getCode().equals("GB")) uk++;
        // performItemClick needs a row view, so one is built from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(uk, null, list), uk, uk);
        AppHost.idleFor(300);
        assertEquals("+44", text(signup, R.id.mTextCountryCode));
        assertNotNull(((android.widget.ImageView) signup.findViewById(R.id.mImageCountryFlag)).getDrawable());

        Intent otp = clickUntilStarted(signup, R.id.mTextSignup);
        assertEquals(OTPVerificationActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("signup", otp.getStringExtra("OTP_TYPE"));
        JsonObject u = AppHost.SERVER.state.users.get(otp.getStringExtra("USERID"));
        assertEquals("+44", str(u, "country_code"));
        assertEquals(phone, str(u, "phone_number"));
        // These values come from fillSignup's choices: day position 15, month position 7, year
        // item "1990" and title position 2.
        assertEquals("1990-07-15", str(u, "dob"));
        assertEquals("Ms", str(u, "title"));
        assertEquals("Secret1", str(u, "raw_password"));
        // The new user's id is stored as uid before verification, and the signup screen finishes.
        assertEquals(str(u, "id"), AppPrefs.getStringKeyvaluePrefs(signup, "uid"));
        assertTrue(signup.isFinishing());
    }

    @Test
    public void signUpChecksFieldsTermsAndServerRefusals() {
        JsonObject taken = signUpByHttp();
        Activity signup = open(SignupActivity.class);
        signup.findViewById(R.id.mTextSignup).performClick();
        for (int id : new int[]{R.id.mEditFirstName, R.id.mEditLastName, R.id.mEditEmailAddress, R.id.mEditMobileNo, R.id.mEditPassword}) {
            assertNotNull(((EditText) signup.findViewById(id)).getError());
        }
        String phone = phone();
        fillSignup(signup, "B0b", "bad-email", "12", "abc");
        signup.findViewById(R.id.mTextSignup).performClick();
        // Last name is absent here because fillSignup always types the valid "Rao".
        for (int id : new int[]{R.id.mEditFirstName, R.id.mEditEmailAddress, R.id.mEditMobileNo, R.id.mEditPassword}) {
            assertNotNull(((EditText) signup.findViewById(id)).getError());
        }
        fillSignup(signup, "Bob", "bob" + phone + "@example.org", phone, "Secret1");
        ((CheckBox) signup.findViewById(R.id.mCheckboxTermsAndCondition)).setChecked(false);
        assertEquals(signup.getString(R.string.please_check_terms_box), clickUntilToast(signup, R.id.mTextSignup));
        ((CheckBox) signup.findViewById(R.id.mCheckboxTermsAndCondition)).setChecked(true);
        ((Spinner) signup.findViewById(R.id.mSpinnerDobMM)).setSelection(0);
        AppHost.idleFor(100);
        assertEquals(signup.getString(R.string.please_select_dob_properly), clickUntilToast(signup, R.id.mTextSignup));
        ((Spinner) signup.findViewById(R.id.mSpinnerDobMM)).setSelection(7);

        type(signup, R.id.mEditEmailAddress, str(taken, "email"));
        assertEquals("Email " + str(taken, "email") + " is already registered", clickUntilToast(signup, R.id.mTextSignup));
        type(signup, R.id.mEditEmailAddress, "bob" + phone + "@example.org");
        type(signup, R.id.mEditMobileNo, str(taken, "phone_number"));
        assertEquals("Phone number " + str(taken, "phone_number") + " is already registered", clickUntilToast(signup, R.id.mTextSignup));
        type(signup, R.id.mEditMobileNo, phone);
        type(signup, R.id.mEditReferCode, "NOPE0");
        assertEquals("Invalid referral code", clickUntilToast(signup, R.id.mTextSignup));
        assertNull(shadowOf(signup).getNextStartedActivity());

        // A known referral code signs up and credits its owner.
        type(signup, R.id.mEditReferCode, str(taken, "referral_code"));
        clickUntilStarted(signup, R.id.mTextSignup);
        // The referrer's "refer" balance must equal the registration bonus, with a 0.001 tolerance
        // for the double.
        assertEquals(stubserver.AccountApi.REFERRAL_REGISTRATION, AppHost.SERVER.state.balance(str(taken, "id"), "refer"), 0.001);
    }

    // ---- job 3: verify the account ----

    @Test
    public void verifyRefusesWrongOtpResendsAndOpensMain() {
        JsonObject u = signUpByHttp();
        Activity otp = openOtp(u, "signup");
        String first = str(u, "otp");
        // Chooses a code that cannot equal the real one: "1001" if the real code is "1000",
        // otherwise "1000".
        type(otp, R.id.mEditOtp, first.equals("1000") ? "1001" : "1000");
        assertEquals("Invalid OTP", clickUntilToast(otp, R.id.mTextSubmit));

        tick(30);
        // The countdown text is zero-padded HH:MM:SS, so comparing the strings orders them like
        // times.
        assertTrue(text(otp, R.id.mTextCountDownTime).compareTo("00:01:31") < 0);
        assertTrue(clickUntilToast(otp, R.id.mTextResendOTP).startsWith("OTP resent to"));
        // A resend restarts the countdown, so the text is back above 00:01:58.
        assertTrue(text(otp, R.id.mTextCountDownTime).compareTo("00:01:58") > 0);
        type(otp, R.id.mEditOtp, first);
        String second = str(u, "otp");
        // A resend may issue the same code, so the old code is only expected to fail when it
        // changed.
        if (!second.equals(first)) {
            assertEquals("Invalid OTP", clickUntilToast(otp, R.id.mTextSubmit));
        }
        type(otp, R.id.mEditOtp, second);
        assertEquals(MainActivity.class.getName(), clickUntilStarted(otp, R.id.mTextSubmit).getComponent().getClassName());
        assertTrue(u.get("verified").getAsBoolean());
    }

    @Test
    public void continueWithoutVerificationOpensWhenCountdownEnds() {
        Activity otp = openOtp(signUpByHttp(), "signup");
        View skip = otp.findViewById(R.id.mTextContinueWithoutVerification);
        assertFalse(skip.isEnabled());
        // The skip link stays disabled through 119 seconds and is enabled once the two-minute
        // countdown has passed, after 121.
        tick(119);
        assertFalse(skip.isEnabled());
        tick(2);
        assertTrue(skip.isEnabled());
        assertEquals("00:02:00", text(otp, R.id.mTextCountDownTime));
        assertEquals(MainActivity.class.getName(), clickUntilStarted(otp, R.id.mTextContinueWithoutVerification).getComponent().getClassName());
        // Main opens while the OTP screen stays open, unlike the signup screen, which finishes.
        assertFalse(otp.isFinishing());
    }

    // ---- job 4: OTP from SMS ----

    @Test
    public void providerSmsFillsOtpOthersDoNot() {
        JsonObject u = signUpByHttp();
        Activity otp = openOtp(u, "signup");
        deliverSms("+447700900123", "Your code is 7788. Do not share it.");
        // A message from another number without the provider's name leaves the OTP field
        // untouched.
        assertEquals("", text(otp, R.id.mEditOtp));
        deliverSms("+919800000001", "Your " + PROVIDER + " OTP is " + str(u, "otp"));
        assertEquals(str(u, "otp"), text(otp, R.id.mEditOtp));
        assertEquals(MainActivity.class.getName(), clickUntilStarted(otp, R.id.mTextSubmit).getComponent().getClassName());
        assertTrue(u.get("verified").getAsBoolean());
    }

    // ---- job 5: forgot and change password ----

    @Test
    public void forgotPasswordThroughOtpToNewPassword() {
        JsonObject u = signUpByHttp();
        Activity forgot = open(ForgotPasswordActivity.class);
        forgot.findViewById(R.id.mTextSubmit).performClick();
        assertNotNull(((EditText) forgot.findViewById(R.id.mEditEmailPhone)).getError());
        type(forgot, R.id.mEditEmailPhone, "ghost" + System.nanoTime() + "@x.org");
        assertTrue(clickUntilToast(forgot, R.id.mTextSubmit).startsWith("No account found for ghost"));

        type(forgot, R.id.mEditEmailPhone, str(u, "phone_number"));
        Intent toOtp = clickUntilStarted(forgot, R.id.mTextSubmit);
        // The forgot-password path opens the OTP screen with type "forget", and a correct code
        // leads to ChangePasswordActivity instead of Main.
        assertEquals("forget", toOtp.getStringExtra("OTP_TYPE"));
        Activity otp = AppHost.start(toOtp);
        type(otp, R.id.mEditOtp, str(u, "otp"));
        Intent toChange = clickUntilStarted(otp, R.id.mTextSubmit);
        assertEquals(ChangePasswordActivity.class.getName(), toChange.getComponent().getClassName());
        Activity change = AppHost.start(toChange);

        type(change, R.id.mEditNewPassword, "NewPass1");
        type(change, R.id.mEditConfirmPassword, "NewPass2");
        assertEquals(change.getString(R.string.pass_and_confirm_pass), clickUntilToast(change, R.id.mTextSubmit));
        type(change, R.id.mEditConfirmPassword, "abc");
        change.findViewById(R.id.mTextSubmit).performClick();
        // A too-short confirmation is flagged on the field, not with a toast.
        assertNotNull(((EditText) change.findViewById(R.id.mEditConfirmPassword)).getError());
        type(change, R.id.mEditConfirmPassword, "NewPass1");
        Intent toLogin = clickUntilStarted(change, R.id.mTextSubmit);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Activity login = AppHost.start(toLogin);
        type(login, R.id.mEditUserName, str(u, "email"));
        type(login, R.id.mEditPassword, "secret1");
        // After the change, the old password is refused and only the new one logs in.
        assertEquals("Wrong password", clickUntilToast(login, R.id.mTextLogin));
        type(login, R.id.mEditPassword, "NewPass1");
        assertEquals(MainActivity.class.getName(), clickUntilStarted(login, R.id.mTextLogin).getComponent().getClassName());
    }

    // ---- helpers ----

    private static Activity open(Class<? extends Activity> cls) {
        // Builds the intent from the application context; AppHost.start takes the activity through
        // its setup lifecycle.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The OTP screen as SignupActivity / ForgotPasswordActivity start it. */
    private static Activity openOtp(JsonObject u, String type) {
        // Uses the same extras the app's own screens put on the intent: the user id, and "signup"
        // or "forget".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class);
        i.putExtra("USERID", str(u, "id"));
        i.putExtra("OTP_TYPE", type);
        return AppHost.start(i);
    }

    private static void fillSignup(Activity a, String first, String email, String phone, String password) {
        type(a, R.id.mEditFirstName, first);
        type(a, R.id.mEditLastName, "Rao");
        type(a, R.id.mEditEmailAddress, email);
        type(a, R.id.mEditMobileNo, phone);
        type(a, R.id.mEditPassword, password);
        ((Spinner) a.findViewById(R.id.mSpinnerMrMiss)).setSelection(2);
        ((Spinner) a.findViewById(R.id.mSpinnerDobDD)).setSelection(15);
        ((Spinner) a.findViewById(R.id.mSpinnerDobMM)).setSelection(7);
        // The year spinner is searched by item, not by position. Its items must be Strings equal
        // to "1990", or the selection stays where it was.
        Spinner year = a.findViewById(R.id.mSpinnerDobYYYY);
        for (int i = 0; i < year.getCount(); i++) {
            if ("1990".equals(year.getItemAtPosition(i))) year.setSelection(i);
        }
        ((CheckBox) a.findViewById(R.id.mCheckboxTermsAndCondition)).setChecked(true);
        // Lets selection listeners and other posted work run before the caller taps anything.
        AppHost.idleFor(100);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String phone() {
        // Gives a 10-digit number from 9000000000 up to 9999999998, based on microseconds plus
        // counter. For example, a remainder of 123456789 gives 9123456789.
        return String.valueOf(9000000000L + (System.nanoTime() / 1000 + counter++) % 999999999L);
    }

    /** Moves the main looper's clock on by whole seconds (the OTP countdown). */
    private static void tick(int seconds) {
        // Each step moves the paused main-looper clock by one second and runs whatever falls due,
        // so a countdown that posts every second fires once per step.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static Intent clickUntilStarted(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
        // one-element array, which a lambda can assign to.
        AppHost.idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 15000);
        return next[0];
    }

    /** Taps and waits for the next toast; its text. */
    private static String clickUntilToast(Activity a, int id) {
        // The new toast is detected by object identity. A new toast with the same text as the last
        // one still ends the wait.
        Object before = ShadowToast.getLatestToast();
        a.findViewById(id).performClick();
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != before, 15000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user signed up through the server's HTTP API (password secret1); the server's record. */
    private static JsonObject signUpByHttp() {
        try {
            // signUp returns only the response fields; their id is used to look up the server's
            // stored record. It is a map lookup, so later server changes such as a new otp or
            // verified show through.
            return AppHost.SERVER.state.users.get(AppHost.signUp("Ravi", "").get("id").getAsString());
        } catch (Exception e) {
            // Wraps the checked exception so the tests need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Broadcasts SMS_RECEIVED with one GSM SMS-DELIVER PDU (7-bit text), as the radio would. */
    private static void deliverSms(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        pdu.write(0x00);                       // no SMSC address
        pdu.write(0x04);                       // SMS-DELIVER, no more messages
        // The address length counts digits (semi-octets), not bytes.
        pdu.write(digits.length());
        pdu.write(0x91);                       // international number
        // Digits are packed two to a byte, with the first digit in the low nibble. For
        // "919800000001", the pair '9','1' becomes 0x19. An odd final digit is padded with 0xF in
        // the high nibble.
        for (int i = 0; i < digits.length(); i += 2) {
            int lo = digits.charAt(i) - '0';
            int hi = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write(hi << 4 | lo);
        }
        pdu.write(0x00);                       // protocol id
        pdu.write(0x00);                       // GSM 7-bit default alphabet
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00}, 0, 7); // 2026-12-17 12:34:56
        // The user-data length counts 7-bit characters, not bytes.
        pdu.write(body.length());
        // Rounds up to whole bytes: 10 characters are 70 bits, and (70+7)/8 gives 9 bytes.
        byte[] packed = new byte[(body.length() * 7 + 7) / 8];
        for (int i = 0; i < body.length(); i++) {
            // Letters, digits, space and period have the same codes in ASCII and in the GSM
            // default alphabet, so the low 7 bits are used directly.
            int c = body.charAt(i) & 0x7F, bit = i * 7;
            packed[bit / 8] |= (byte) (c << (bit % 8));
            // Character i starts at bit i*7. When the offset within its byte is 2 or more, its
            // high bits spill into the next byte. At i=1 the offset is 7, so one bit goes into
            // byte 0 and the other six into byte 1. At offset 1 the seven bits exactly fill bits 1
            // to 7.
            if (bit % 8 > 1) packed[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        pdu.write(packed, 0, packed.length);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // SMS_RECEIVED carries its messages as a "pdus" array of byte arrays, plus a "format"
        // extra naming the 3GPP encoding.
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Idles the looper so the app's receiver runs before the caller checks the field.
        AppHost.idleFor(200);
    }
}
