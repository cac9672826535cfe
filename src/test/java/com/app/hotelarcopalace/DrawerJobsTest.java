/*
 * Drives the navigation drawer of MainActivity and each screen it opens against the StubServer
 * held by AppHost. Helpers sign users up on the server, store one as the logged-in user and read
 * prefs and server records, which are live objects the tests may edit to shape the server's next
 * answer. main() builds MainActivity and waits for the wallet amounts to be saved, so every drawer
 * check runs after that answer. A test that changes a server route or removes a record puts it
 * back before leaving, as later tests share the same server.
 */
package com.app.hotelarcopalace;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.app.hotelarcopalace.firebase.MyFirebaseMessagingService;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.model.ArcoLocationModel;
import com.app.hotelarcopalace.model.LoginModel;
import com.app.hotelarcopalace.ui.activities.AboutusActivity;
import com.app.hotelarcopalace.ui.activities.ContactUsActivity;
import com.app.hotelarcopalace.ui.activities.DemoActivity;
import com.app.hotelarcopalace.ui.activities.EditProfileActivity;
import com.app.hotelarcopalace.ui.activities.FaqActivity;
import com.app.hotelarcopalace.ui.activities.HelpAndSupportActivity;
import com.app.hotelarcopalace.ui.activities.InviteAndEarnActivity;
import com.app.hotelarcopalace.ui.activities.LoginActivity;
import com.app.hotelarcopalace.ui.activities.MainActivity;
import com.app.hotelarcopalace.ui.activities.MyBookingsMainActivity;
import com.app.hotelarcopalace.ui.activities.NotificationListActivity;
import com.app.hotelarcopalace.ui.activities.RatingWebviewActivity;
import com.app.hotelarcopalace.ui.activities.WalletTransactionListActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DrawerJobsTest {

    /**
     * Reading AppHost.SERVER while this class initializes starts the server before any app screen
     * is built.
     */
    static final Object SERVER = AppHost.SERVER;

    /**
     * The same server as SERVER, typed so its state and routes can be reached.
     */
    private static StubServer server() {
        return AppHost.SERVER;
    }

    /** A new user signed up and logged in. */
    private static LoginModel.ResponseBean login(String first, String referFrom) throws Exception {
        // Signs a new user up and logs that user in.
        return store(signUp(first, referFrom));
    }

    private static LoginModel.ResponseBean store(LoginModel.ResponseBean user) {
        // The bean is turned back into a JsonObject with Gson, the form AppHost.logIn stores.
        AppHost.logIn(new Gson().toJsonTree(user).getAsJsonObject());
        return user;
    }

    private static LoginModel.ResponseBean signUp(String first, String referFrom) throws Exception {
        // The server's sign-up record is read into the app's login bean.
        return new Gson().fromJson(AppHost.signUp(first, referFrom), LoginModel.ResponseBean.class);
    }

    private static JsonObject serverUser(int id) {
        // Users are keyed by their id as a string; the returned object is the live record.
        return server().state.users.get(String.valueOf(id));
    }

    private static String pref(String key) {
        // Reads a saved string from the app's prefs.
        return AppPrefs.getStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), key);
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wallet-amounts answer saves KEY_REGISTRATION_AMOUNT, so a non-empty value shows the
        // drawer has its amounts; the wait allows fifteen seconds.
        AppHost.idleUntil(() -> !pref("KEY_REGISTRATION_AMOUNT").isEmpty(), 15000);
        AppHost.idleFor(300);
        return main;
    }

    private static View row(Activity a, int position) {
        // Drawer rows are looked up by adapter position in the list with id RecyclerView.
        RecyclerView list = a.findViewById(R.id.RecyclerView);
        // Only laid-out rows have a holder; the class's 1000dp-high screen leaves room for every
        // position used here, up to 10.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent clickRow(Activity a, int position) {
        row(a, position).performClick();
        AppHost.idleFor(200);
        // Returns the intent the tap started, or null when the row opens a dialog instead.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerShowsUserAndAmountsAndOpensItsRows() throws Exception {
        login("Asha", "");
        MainActivity main = main();
        // The first row shows the user's name; the referral row shows 0.00 as no friend has
        // joined, the wallet row 100.00 from sign-up.
        assertEquals("Asha | 0.00 | 100.00", text(row(main, 0), R.id.mTextUsername) + " | "
                + text(row(main, 2), R.id.mTextArcoCash) + " | " + text(row(main, 3), R.id.mTextArcoCash));
        // The four amounts saved from the wallet answer, joined by spaces.
        assertEquals("100 50 5 2", pref("KEY_REGISTRATION_AMOUNT") + " " + pref("KEY_REFERRAL_REGISTRATION_AMOUNT")
                + " " + pref("KEY_BOOKING_AMOUNT") + " " + pref("KEY_REFERRAL_BOOKING_AMOUNT"));

        // The activity each row position starts; rows 4 to 6 are null here and checked one by one
        // below.
        Class<?>[] opens = {EditProfileActivity.class, MyBookingsMainActivity.class, InviteAndEarnActivity.class,
                WalletTransactionListActivity.class, null, null, null, HelpAndSupportActivity.class,
                NotificationListActivity.class, AboutusActivity.class};
        for (int i = 0; i < opens.length; i++) {
            if (opens[i] != null) {
                assertEquals(opens[i].getName(), clickRow(main, i).getComponent().getClassName());
            }
        }

        // Rate app: the dialog's bar opens the store page
        assertEquals(null, clickRow(main, 4));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.mLinearRatingBar).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The dialog's rating bar starts a view intent for the app's own store page and closes the
        // dialog.
        assertTrue(store.getData().toString().contains("id=com.app.hotelarcopalace"));
        assertFalse(rate.isShowing());

        // Rate on Google: the WebView loads the review page
        Intent google = clickRow(main, 5);
        Activity web = AppHost.start(google);
        assertTrue(web instanceof RatingWebviewActivity);
        WebView webView = web.findViewById(R.id.mWebviewRating);
        // The rating screen's WebView loads a review page URL.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://search.google.com/local/reviews"));

        // Share app: the chooser with the app link
        Intent chooser = clickRow(main, 6);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the real send intent inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.app.hotelarcopalace"));

        // Back closes an open drawer first, then shows the exit dialog
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before back is pressed.
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        // the host draws the closing frames
        AppHost.idleUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(Gravity.START);
        }, 5000);
        // With the drawer closed, a second back shows the exit dialog, whose exit button finishes
        // the screen.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.mTextExit).performClick();
        assertTrue(main.isFinishing());

        // an answer without the referral amount still shows the cash and leaves that row blank
        java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StubServer.Handler amounts = ((java.util.Map<String, StubServer.Handler>) routes.get(server())).get("users/walletAmount.json");
        // This handler answers with the cash and the registration amount but no referral amount.
        server().route("users/walletAmount.json", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("arco", "100.00");
            r.addProperty("registration_point", "100");
            return StubServer.Reply.ok("Wallet amounts", r);
        });
        try {
            // Clearing the saved amount makes main() wait for the new answer rather than pass on
            // the old value.
            AppPrefs.setStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), "KEY_REGISTRATION_AMOUNT", "");
            MainActivity noRefer = main();
            // Without the referral amount the referral row's amount is hidden, while the wallet
            // row still shows 100.00.
            assertEquals(View.GONE, row(noRefer, 2).findViewById(R.id.mTextArcoCash).getVisibility());
            assertEquals("100.00", text(row(noRefer, 3), R.id.mTextArcoCash));
        } finally {
            // The original handler is put back even when a check above fails.
            server().route("users/walletAmount.json", amounts);
        }
    }

    private static void toggle(MainActivity main) {
        // Row 8 holds the notification switch.
        Switch sw = row(main, 8).findViewById(R.id.mSwitchNotification);
        sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // performClick flips the switch and runs its listener, which sends the new setting.
        sw.performClick();
    }

    @Test
    public void pushTokenAndNotificationSwitchFollowTheServerAndLogoutClearsTheUser() throws Exception {
        // Firebase hands a new token; logging in sends it, and the next drawer shows the server's setting
        String token = "token-" + System.nanoTime();
        // The new token is handed to the service before any login, so the login below must send
        // it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
        LoginModel.ResponseBean off = signUp("Omar", "");
        // The server record is changed before login, so the login answer carries notifications
        // off.
        serverUser(off.getId()).addProperty("notify", "N");
        logInOnScreen(off.getEmail(), "secret1");
        assertEquals(token, serverUser(off.getId()).get("device_token").getAsString());
        AppHost.idleUntil(() -> pref("KEY_NOTIFICATION_STATUS").equals("N"), 10000);
        // A new drawer reads the saved "N" and shows the switch off.
        assertFalse(((Switch) row(main(), 8).findViewById(R.id.mSwitchNotification)).isChecked());
        LoginModel.ResponseBean user = signUp("Bina", "");
        logInOnScreen(user.getEmail(), "secret1");
        // A user left at the server's default logs in with notifications on.
        AppHost.idleUntil(() -> pref("KEY_NOTIFICATION_STATUS").equals("Y"), 10000);
        MainActivity main = main();
        assertTrue(((Switch) row(main, 8).findViewById(R.id.mSwitchNotification)).isChecked());

        // the switch saves what the server answers
        toggle(main);
        // The switch saves "N" only after the server has stored it.
        AppHost.idleUntil(() -> pref("KEY_NOTIFICATION_STATUS").equals("N"), 10000);
        assertEquals("N", serverUser(user.getId()).get("notify").getAsString());
        toggle(main);
        AppHost.idleUntil(() -> pref("KEY_NOTIFICATION_STATUS").equals("Y"), 10000);
        // Turning the switch back on shows the server's message.
        assertEquals("Notification turned ON", ShadowToast.getTextOfLatestToast());
        // shown as saved next time
        MainActivity again = main();
        assertTrue(((Switch) row(again, 8).findViewById(R.id.mSwitchNotification)).isChecked());

        // a refused request leaves the saved state
        JsonObject removed = server().state.users.remove(String.valueOf(user.getId()));
        toggle(again);
        AppHost.idleUntil(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("Y", pref("KEY_NOTIFICATION_STATUS"));
        // The record is put back so the logout request below finds the user.
        server().state.users.put(String.valueOf(user.getId()), removed);

        // logout: asks, then signs out, clears uid and opens the login screen
        assertEquals(null, clickRow(again, 10));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming signs out on the server, empties uid, starts the login screen and finishes
        // the drawer's screen.
        AppHost.idleUntil(() -> pref("uid").isEmpty(), 10000);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Logout clears the device token stored on the server.
        assertEquals("", serverUser(user.getId()).get("device_token").getAsString());
        assertTrue(again.isFinishing());
    }

    private static EditText edit(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String spinner(Activity a, int id) {
        // The selected item's text of a Spinner.
        return ((Spinner) a.findViewById(id)).getSelectedItem().toString();
    }

    private static String rowTexts(Activity a, int recyclerId) {
        RecyclerView list = a.findViewById(recyclerId);
        // Laying the list out 1080 wide and up to 5000 tall binds every row, so the joined texts
        // cover the whole list, not only the part on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return AppHost.texts(list);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileFillsTheFormAndSavesWithAndWithoutPicture() throws Exception {
        LoginModel.ResponseBean user = login("Chitra", "");
        MainActivity main = main();
        EditProfileActivity ep = (EditProfileActivity) AppHost.start(clickRow(main, 0));
        // The form fills from a server answer, so the test waits until the first name is shown.
        AppHost.idleUntil(() -> text(ep, R.id.mEditFirstName).equals("Chitra"), 10000);
        assertEquals(user.getEmail(), text(ep, R.id.mEditEmailAddress));
        assertEquals("+91", text(ep, R.id.mTextCountryCode));
        assertEquals(user.getPhone_number(), text(ep, R.id.mEditMobileNo));
        assertEquals("Mr 17 05 1990", spinner(ep, R.id.mSpinnerMrMiss) + " " + spinner(ep, R.id.mSpinnerDobDD)
                + " " + spinner(ep, R.id.mSpinnerDobMM) + " " + spinner(ep, R.id.mSpinnerDobYYYY));
        // The name fields stay disabled until the edit button is tapped; the password field starts
        // empty.
        assertFalse(edit(ep, R.id.mEditFirstName).isEnabled());
        assertEquals("", text(ep, R.id.mEditPassword));
        // The live server record, so each save can be checked as it lands.
        JsonObject stored = serverUser(user.getId());

        // invalid fields are caught on screen
        ep.findViewById(R.id.mLinearEditProfile).performClick();
        edit(ep, R.id.mEditFirstName).setText("Ch1tra");
        edit(ep, R.id.mEditPassword).setText("abc");
        ep.findViewById(R.id.mTextSave).performClick();
        // A name with a digit and a three-letter password each get an error on their field.
        assertNotNull(edit(ep, R.id.mEditFirstName).getError());
        assertNotNull(edit(ep, R.id.mEditPassword).getError());

        // without a picture: form-encoded
        edit(ep, R.id.mEditFirstName).setText("Charu");
        edit(ep, R.id.mEditPassword).setText("secret1");
        ((Spinner) ep.findViewById(R.id.mSpinnerMrMiss)).setSelection(2);
        ((Spinner) ep.findViewById(R.id.mSpinnerDobDD)).setSelection(3);
        ep.findViewById(R.id.mTextSave).performClick();
        // The form is sent without a picture; the wait ends once the server has stored the new
        // name.
        AppHost.idleUntil(() -> stored.get("first_name").getAsString().equals("Charu"), 10000);
        assertEquals("Ms 1990-05-03", stored.get("title").getAsString() + " " + stored.get("dob").getAsString());
        assertEquals("Charu", AppPrefs.getLoginData(ep).getFirst_name());
        // The drawer behind the form also shows the new name.
        AppHost.idleUntil(() -> "Charu".equals(text(row(main, 0), R.id.mTextUsername)), 5000);

        // with a picture (multipart) and a new password
        ep.findViewById(R.id.mLinearEditProfile).performClick();
        ImageView picture = ep.findViewById(R.id.mImageProfile);
        Drawable avatar = picture.getDrawable();
        // Picks two images 300 pixels wide: 150 tall, which is refused, then 400 tall, which is
        // taken.
        for (int height : new int[]{150, 400}) {
            ep.findViewById(R.id.mImageProfile).performClick();
            // The picture tap starts a picker; its result is returned with the file's Uri as data.
            Intent pick = shadowOf(ep).getNextStartedActivity();
            File png = new File(ep.getCacheDir(), "face" + height + ".png");
            Bitmap face = Bitmap.createBitmap(300, height, Bitmap.Config.ARGB_8888);
            face.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(png)) {
                face.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(ep).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            // under 200 pixels tall: refused, the avatar stays
            if (height < 200) {
                AppHost.idleUntil(() -> ep.getString(R.string.Photo_too_small).equals(ShadowToast.getTextOfLatestToast()), 10000);
                // A refused picture leaves the current avatar drawable in place.
                assertSame(avatar, picture.getDrawable());
            }
        }
        // shown before saving
        AppHost.idleUntil(() -> picture.getDrawable() != avatar, 10000);
        edit(ep, R.id.mEditPassword).setText("newpass1");
        ep.findViewById(R.id.mTextSave).performClick();
        // The server stores the uploaded image and writes its path into the record.
        AppHost.idleUntil(() -> !stored.get("image").getAsString().isEmpty(), 10000);
        String image = stored.get("image").getAsString();
        // The uploaded bytes are kept under the part of the path from "images/" on.
        assertTrue(server().state.pictures.get(image.substring(image.indexOf("images/"))).length > 0);
        // The saved login data picks up the new image path.
        AppHost.idleUntil(() -> image.equals(AppPrefs.getLoginData(ep).getImage()), 5000);

        // the new password logs in
        logInOnScreen(user.getEmail(), "newpass1");
    }

    private static void logInOnScreen(String email, String password) {
        // Fills the login form and taps login; the test fails unless MainActivity follows within
        // ten seconds.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        edit(login, R.id.mEditUserName).setText(email);
        edit(login, R.id.mEditPassword).setText(password);
        login.findViewById(R.id.mTextLogin).performClick();
        assertTrue(AppHost.follow(login, 10000) instanceof MainActivity);
    }

    @Test
    public void inviteShowsTheCodeCopiesSharesAndOpensTheWallet() throws Exception {
        LoginModel.ResponseBean user = login("Devi", "");
        MainActivity main = main();
        // Row 2 opens the invite screen.
        InviteAndEarnActivity invite = (InviteAndEarnActivity) AppHost.start(clickRow(main, 2));
        // The code is shown in upper case.
        String code = user.getReferral_code().toUpperCase();
        assertEquals(code, text(invite, R.id.mEditInviteEarn));
        assertEquals("Rs - 50", text(invite, R.id.mTextReferAmount));
        invite.findViewById(R.id.mImageCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy icon puts the shown code on the clipboard.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.findViewById(R.id.mTextInviteAndEarn).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text carries the code and both the sign-up and referral amounts.
        assertTrue(text, text.contains(code) && text.contains(" 100 ") && text.contains(" 50."));
        invite.findViewById(R.id.mTextWalletTransaction).performClick();
        assertTrue(AppHost.follow(invite, 5000) instanceof WalletTransactionListActivity);

        // With the code field empty, copy shows a toast instead.
        edit(invite, R.id.mEditInviteEarn).setText("");
        invite.findViewById(R.id.mImageCopyCode).performClick();
        assertEquals(invite.getString(R.string.nothing_to_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletListsCreditsOrShowsTheEmptyState() throws Exception {
        // The referrer is signed up but not logged in yet, so the friend's sign-up with the code
        // can credit the referrer first.
        LoginModel.ResponseBean referrer = signUp("Esha", "");
        signUp("Farah", referrer.getReferral_code());
        store(referrer);
        Activity wallet = Robolectric.buildActivity(WalletTransactionListActivity.class).setup().get();
        // The screen's content turns visible once the wallet answer has arrived.
        AppHost.idleUntil(() -> wallet.findViewById(R.id.mRelativeParent).getVisibility() == View.VISIBLE, 10000);
        assertEquals("INR - 100.00", text(wallet, R.id.mTextArcoCash));
        assertEquals("INR - 50.00", text(wallet, R.id.mTextJoinEarnPoint));
        String rows = rowTexts(wallet, R.id.mRecyclerWalletTransaction);
        // Credits are listed newest first: the 50 referral, then the 100 sign-up bonus.
        assertTrue(rows, rows.matches("Referral: Farah Tester signed up \\| .* \\| 50 \\| Sign-up bonus \\| .* \\| 100 \\|"));

        LoginModel.ResponseBean none = login("Gauri", "");
        // All of this user's wallet entries are deleted on the server, so the list comes back
        // empty.
        server().state.wallet.removeIf(w -> w.get("user_id").getAsString().equals(String.valueOf(none.getId())));
        Activity empty = Robolectric.buildActivity(WalletTransactionListActivity.class).setup().get();
        // An empty list hides the RecyclerView and shows the no-data view.
        AppHost.idleUntil(() -> empty.findViewById(R.id.mLinearNoData).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, empty.findViewById(R.id.mRecyclerWalletTransaction).getVisibility());
    }

    @Test
    public void notificationsNewestFirstByPageAndPushMessageOpensThem() throws Exception {
        LoginModel.ResponseBean user = login("Hema", "");
        signUp("Indu", user.getReferral_code());
        Activity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        // A new user with one referred friend has two notifications: the welcome and the referral
        // credit.
        AppHost.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.mRecyclerNotification)).getAdapter().getItemCount() == 2, 10000);
        assertTrue(rowTexts(list, R.id.mRecyclerNotification).matches("Referral credit \\| Rs 50 credited: Indu Tester .* \\| Welcome \\| .*"));

        // paging: the first page holds the newest ten
        for (int i = 1; i <= 9; i++) {
            server().state.notify(String.valueOf(user.getId()), "Note " + i, "Message " + i);
        }
        Activity paged = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView pagedList = paged.findViewById(R.id.mRecyclerNotification);
        AppHost.idleUntil(() -> pagedList.getAdapter().getItemCount() > 0, 10000);
        String rows = rowTexts(paged, R.id.mRecyclerNotification);
        assertEquals(10, pagedList.getAdapter().getItemCount());
        // The first page holds the ten newest, Note 9 first, leaving out the oldest, the welcome.
        assertTrue(rows, rows.startsWith("Note 9 | Message 9") && rows.contains("Referral credit") && !rows.contains("Welcome"));
        // rowTexts left the list laid out 5000 tall; a new layout at the screen's size lets
        // scrolling reach the end and load the next page.
        pagedList.requestLayout(); // back to the screen's size after rowTexts
        AppHost.idleFor(300);
        pagedList.scrollBy(0, 100000);
        // Scrolling to the end loads the second page, which holds the welcome.
        AppHost.idleUntil(() -> pagedList.getAdapter().getItemCount() == 11, 10000);
        assertTrue(rowTexts(paged, R.id.mRecyclerNotification).contains("Welcome"));

        // a push message posts a notification that opens the list
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Booking confirmed");
        data.putString("message", "Your room is booked.");
        // The message's title and text go into the posted notification, the text also as its big
        // text.
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Booking confirmed", shadowOf(posted).getContentTitle().toString());
        assertEquals("Your room is booked.", shadowOf(posted).getContentText().toString());
        assertEquals("Your room is booked.", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The notification's content intent opens the notification list.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertTrue(AppHost.start(open) instanceof NotificationListActivity);
    }

    @Test
    public void helpOpensFaqAndContactUsWhoseFormIsCheckedAndSent() throws Exception {
        login("Jaya", "");
        // Both the contact list and the dialer use the number saved under KEY_HOTEL_NUMBER.
        AppPrefs.setStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), "KEY_HOTEL_NUMBER", "+910000000000");
        Activity help = Robolectric.buildActivity(HelpAndSupportActivity.class).setup().get();
        help.findViewById(R.id.mRelativeFaq).performClick();
        Activity faq = AppHost.follow(help, 3000);
        assertTrue(faq instanceof FaqActivity);
        // The FAQ screen shows its text once the server has answered.
        AppHost.idleUntil(() -> text(faq, R.id.mTextAboutUs).length() > 0, 10000);
        help.findViewById(R.id.mRelativeContactUs).performClick();
        ContactUsActivity contact = (ContactUsActivity) AppHost.follow(help, 3000);
        AppHost.idleUntil(() -> text(contact, R.id.mTextLocation).length() > 0, 10000);
        assertEquals("12 Palace Road, Civil Lines, Sample City 110001, India", text(contact, R.id.mTextLocation));
        assertEquals("Email: stay@arcopalace.example", text(contact, R.id.mTextEmail));
        // The contact rows start with reception and the saved hotel number.
        assertTrue(rowTexts(contact, R.id.mRecyclerContacts).startsWith("Reception: | +910000000000 | Reservations: |"));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) contact.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        AppHost.idleUntil(() -> map[0] != null, 3000);
        // The map gets a marker at the latitude given by the location answer.
        assertEquals(28.6139, map[0].getMarkers().get(0).getPosition().latitude, 1e-6);
        // a reply that comes before the map sets the marker once the map is ready
        ContactUsActivity early = Robolectric.buildActivity(ContactUsActivity.class).create().get();
        early.onSuccessResponse(8, new Gson().fromJson(AppHost.post("hotels/location.json"), ArcoLocationModel.class));
        GoogleMap[] earlyMap = new GoogleMap[1];
        ((SupportMapFragment) early.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> earlyMap[0] = m);
        // The marker still appears once the map becomes ready.
        AppHost.idleUntil(() -> earlyMap[0] != null && earlyMap[0].getMarkers().size() > 0, 3000);

        // call hotel: the call is recorded and the dialer opens
        int calls = server().state.calls.size();
        // Tapping the phone icon dials the saved number and records the call on the server.
        contact.findViewById(R.id.mImagePhoneCall).performClick();
        assertEquals("tel:+910000000000", shadowOf(contact).getNextStartedActivity().getData().toString());
        AppHost.idleUntil(() -> server().state.calls.size() == calls + 1, 5000);

        // the form is checked on screen
        int messages = server().state.messages.size();
        edit(contact, R.id.mEditName).setText("J4ya");
        edit(contact, R.id.mEditEmail).setText("jaya@");
        edit(contact, R.id.mEditPhoneNo).setText("12");
        contact.findViewById(R.id.mTextSubmit).performClick();
        // A name with a digit, an unfinished email, a two-digit phone and an empty message each
        // get a field error.
        for (int id : new int[]{R.id.mEditName, R.id.mEditEmail, R.id.mEditPhoneNo, R.id.mEditMessage}) {
            assertNotNull(edit(contact, id).getError());
        }
        // the country code through the picker
        contact.findViewById(R.id.mLinearCountry).performClick();
        AppHost.idleFor(300);
        CountryPicker picker = (CountryPicker)
                contact.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        // The country list is the second child of the picker's root view.
        ListView countries = (ListView) ((ViewGroup) picker.getView()).getChildAt(1);
        int nepal = 0;
        while (!((Country) countries.getItemAtPosition(nepal)).getCode().equals("NP")) nepal++;
        countries.performItemClick(null, nepal, nepal);
        // Choosing that country shows its dial code, +977.
        assertEquals("+977", text(contact, R.id.mTextCountryCode));

        // the server refuses a bad request (no country code) and the screen stays
        edit(contact, R.id.mEditName).setText("Jaya");
        edit(contact, R.id.mEditEmail).setText("jaya@mail.example");
        edit(contact, R.id.mEditPhoneNo).setText("9812345678");
        edit(contact, R.id.mEditMessage).setText("Do you have a late check-out?");
        ((TextView) contact.findViewById(R.id.mTextCountryCode)).setText("");
        contact.findViewById(R.id.mTextSubmit).performClick();
        AppHost.idleUntil(() -> "Country code is required".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A refused message keeps the screen open.
        assertFalse(contact.isFinishing());

        ((TextView) contact.findViewById(R.id.mTextCountryCode)).setText("+977");
        contact.findViewById(R.id.mTextSubmit).performClick();
        // A message the server accepts finishes the screen.
        AppHost.idleUntil(contact::isFinishing, 10000);
        // The message just sent sits at the index counted before.
        JsonObject sent = server().state.messages.get(messages);
        assertEquals("Jaya +977 9812345678 Do you have a late check-out?", sent.get("name").getAsString() + " "
                + sent.get("country_code").getAsString() + " " + sent.get("phone").getAsString() + " " + sent.get("message").getAsString());
        assertEquals(messages + 1, server().state.messages.size());
    }

    @Test
    public void aboutShowsThePageAndDemoOpens() {
        Activity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // The about screen shows once the server's page text has arrived.
        AppHost.idleUntil(() -> text(about, R.id.mTextAboutUs).contains("family-run hotel"), 10000);
        assertEquals(View.VISIBLE, about.findViewById(R.id.mLinearParent).getVisibility());
        Activity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // The demo screen only needs its button to be present.
        assertNotNull(demo.findViewById(R.id.mButtonClick));
    }
}
