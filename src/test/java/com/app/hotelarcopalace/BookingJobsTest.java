/*
 * Drives the booking screens end to end against the StubServer held by AppHost: plans() logs in a
 * fresh user, fetches an overview with the app's RestClient and opens ChoosePlansListActivity, and
 * details() picks a plan and follows Continue into a loaded BookingDetailsActivity. Each test then
 * taps views and checks the screen text, toasts and dialogs, or reads the server's live state to
 * see what was booked. Payments are played through processHtml, which calls the WebView client and
 * then the page's JavaScript bridge the way a finished payment page would. Listeners on
 * BaseFragment are static, so a test that sets one puts it back to null.
 */
package com.app.hotelarcopalace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.HandlerThread;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.ccavenue.PaymentWebViewActivity;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.helper.RSAUtility;
import com.app.hotelarcopalace.model.AddRoomModel;
import com.app.hotelarcopalace.model.BookingSuccessModel;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.retrofilt.RestService;
import com.app.hotelarcopalace.ui.activities.BookingConfirmationOrDetailActivity;
import com.app.hotelarcopalace.ui.activities.BookingDetailsActivity;
import com.app.hotelarcopalace.ui.activities.BookingProcessMainActivity;
import com.app.hotelarcopalace.ui.activities.ChoosePlansListActivity;
import com.app.hotelarcopalace.ui.activities.MainActivity;
import com.app.hotelarcopalace.ui.activities.PaymentActivity;
import com.app.hotelarcopalace.ui.fragments.BookingConfirmationFragment;
import com.app.hotelarcopalace.ui.fragments.DummyFragment;
import com.app.hotelarcopalace.ui.fragments.PaymentFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mukesh.countrypicker.CountryPicker;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import stubserver.StubServer;

/** Choose a plan, book at the hotel or pay online, see the booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    /**
     * Reading AppHost.SERVER while this class initializes makes AppHost's static setup, and with
     * it the server, run before any test builds an app screen.
     */
    static final Object SERVER = AppHost.SERVER;
    /**
     * Counts plans() calls across all tests in this JVM; each call moves the stay to a different
     * date range.
     */
    private static int stays;

    // ---- job 1 and the plan selection rule

    @Test
    public void choosePlan() {
        // One room for two nights, and no referred friend, so no referral credit enters the price.
        ChoosePlansListActivity a = plans(1, 2, false);
        TextView price = a.findViewById(R.id.mTextRoomPrice);
        String shown = AppHost.texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Deluxe Room | Price for 1 Room | Room Only") && shown.contains("View more plans"));
        assertEquals("Rs.3000.00", price.getText().toString());
        planRow(a, 0, 1).performClick();
        // Choosing the second plan of the first category replaces the 3000 room-only price with
        // that plan's 3240.
        assertEquals("Rs.3240.00", price.getText().toString());
        // Only one plan is checked at a time: the earlier default choice has been cleared.
        assertEquals(1, checkedPlans(a));
        // view more plans: the third plan shows, is chosen, then hidden again -> no plan
        View more = row(a, 0).findViewById(R.id.mTextViewMorePlan);
        // Tapping "View more plans" shows the category's third plan and turns the link into "View
        // less plans".
        more.performClick();
        AppHost.idleFor(300);
        assertEquals("View less plans", ((TextView) row(a, 0).findViewById(R.id.mTextViewMorePlan)).getText().toString());
        planRow(a, 0, 2).performClick();
        assertEquals("Rs.4180.00", price.getText().toString());
        row(a, 0).findViewById(R.id.mTextViewMorePlan).performClick();
        AppHost.idleFor(300);
        // Hiding the extra plans while the hidden plan is chosen clears the choice, so the price
        // falls to 0.00 and no radio button stays checked.
        assertEquals("Rs.0.00", price.getText().toString());
        assertEquals(0, checkedPlans(a));
        a.findViewById(R.id.mLinearContinue).performClick();
        // With no plan chosen, Continue only shows a toast and starts nothing.
        assertEquals(a.getString(R.string.plz_select_atleast_one_plan), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        // Continue before the plans have loaded (the server holds its answer)
        synchronized (AppHost.SERVER) {
            // A second screen is built from the same intent inside the lock, so Continue is tapped
            // before its plan list can be filled.
            ChoosePlansListActivity early = Robolectric.buildActivity(ChoosePlansListActivity.class, a.getIntent()).setup().get();
            // The toast is reset here so the check below can only pass on the toast raised by this
            // early tap.
            ShadowToast.reset();
            early.findViewById(R.id.mLinearContinue).performClick();
        }
        assertEquals(a.getString(R.string.plz_select_atleast_one_plan), ShadowToast.getTextOfLatestToast());
        // a plan of another category, then Continue
        planRow(a, 1, 1).performClick();
        // The second plan of the second category costs 4760, so the price follows the newest
        // choice across categories.
        assertEquals("Rs.4760.00", price.getText().toString());
        a.findViewById(R.id.mLinearContinue).performClick();
        // AppHost.follow returns the screen the tap started, waiting up to five seconds.
        Activity next = AppHost.follow(a, 5000);
        assertTrue(next instanceof BookingDetailsActivity);
        // The details screen fills its fields from a server answer, so the test waits up to ten
        // seconds for the plan text.
        AppHost.idleUntil(() -> text(next, R.id.mTextCategoryPlan).length() > 0, 10000);
        assertEquals("MAP - Breakfast and dinner", text(next, R.id.mTextCategoryPlan));
        assertEquals("Premium Room", text(next, R.id.mTextRoomCategory));
    }

    // ---- job 2 and its rules: totals, promo, mandatory fields

    @Test
    public void bookingDetails() {
        // Two rooms make details() sign up a referred friend, so both the 100 sign-up cash and the
        // 50 referral credit are on the account.
        BookingDetailsActivity a = details(2, 3, 0, 0);
        // 2 rooms x 3 nights of 3000, less the user's 100 arco cash (sign-up) and 50 referral (a friend joined)
        assertEquals("3000.00", text(a, R.id.mTextPricePerNightINR));
        assertEquals("6000.00", text(a, R.id.mTextTotalPriceINR));
        assertEquals("100.00", text(a, R.id.mTextArcoCashINR));
        assertEquals("50.00", text(a, R.id.mTextReferDiscountINR));
        // Two rooms for three nights at 3000 give 18000; less 100 arco cash and 50 referral, 18000
        // - 150 = 17850.
        assertEquals("17850.00", text(a, R.id.mTextGrandTotalINR));
        assertEquals("Hotel Arco Palace", text(a, R.id.mTextHotelName));
        // see all / read more
        RecyclerView facilities = a.findViewById(R.id.mRecyclerRoomFacility);
        // The facility list starts at eight entries; "see all" shows all ten and "see less" goes
        // back to eight.
        assertEquals(8, facilities.getAdapter().getItemCount());
        a.findViewById(R.id.mTextSeeAllFacility).performClick();
        assertEquals(10, facilities.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.see_less), text(a, R.id.mTextSeeAllFacility));
        a.findViewById(R.id.mTextSeeAllFacility).performClick();
        assertEquals(8, facilities.getAdapter().getItemCount());
        a.findViewById(R.id.mTextPolicyReadMore).performClick();
        assertEquals(a.getString(R.string.read_less), text(a, R.id.mTextPolicyReadMore));
        // promo: empty, unknown, expired, valid, removed
        a.findViewById(R.id.mTextApplyPromoCode).performClick();
        // An empty promo field is rejected on screen, before any request.
        assertEquals(a.getString(R.string.plz_enter_promocode_to_apply), ShadowToast.getTextOfLatestToast());
        promo(a, "NOPE1");
        assertEquals("Invalid promo code", ShadowToast.getTextOfLatestToast());
        promo(a, "MONSOON20");
        // An expired code leaves the grand total as it was.
        assertEquals("Promo code MONSOON20 has expired", ShadowToast.getTextOfLatestToast());
        assertEquals("17850.00", text(a, R.id.mTextGrandTotalINR));
        promo(a, "WELCOME500");
        assertEquals("Promo code applied: Rs.500 off", ShadowToast.getTextOfLatestToast());
        assertEquals("500.00", text(a, R.id.mTextPromoCodeINR));
        // The valid code takes 500 off: 17850 - 500 = 17350.
        assertEquals("17350.00", text(a, R.id.mTextGrandTotalINR));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mLinearPromoApplied).getVisibility());
        a.findViewById(R.id.mTextRemovePromo).performClick();
        assertEquals(a.getString(R.string.promo_code_amount_removed), ShadowToast.getTextOfLatestToast());
        assertEquals("17850.00", text(a, R.id.mTextGrandTotalINR));
        // Removing the promo restores 17850 and sets the promo line to 0.00.
        assertEquals("0.00", text(a, R.id.mTextPromoCodeINR));
        // a promo over the total hides the payment options until it is removed
        promo(a, "GALA20000");
        // A 20000 discount is more than the 17850 total, so Pay Now is hidden and the error text
        // shown instead.
        assertEquals(View.GONE, a.findViewById(R.id.mTextPayNow).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mTextBookingErrorMsg).getVisibility());
        a.findViewById(R.id.mTextRemovePromo).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mTextPayNow).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mTextPayAtHotel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mTextBookingErrorMsg).getVisibility());
        // the personal details: country picker, time pickers, pick-up, company, GST
        a.findViewById(R.id.mLinearCountry).performClick();
        AppHost.idleFor(300);
        // The country picker is a dialog fragment added under the tag "COUNTRY_PICKER".
        CountryPicker picker = (CountryPicker) a.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        // The country list is the second child of the picker's root view.
        ListView countries = (ListView) ((android.view.ViewGroup) picker.getView()).getChildAt(1);
        int uk = 0;
        while (!((com.mukesh.countrypicker.Country) countries.getItemAtPosition(uk)).getDialCode().equals("+44")) uk++;
        countries.performItemClick(null, uk, uk);
        assertEquals("+44", text(a, R.id.mTextCountryCode));
        ((EditText) a.findViewById(R.id.mEditCheckInTime)).setText("");
        // With the field emptied, opening the time picker and pressing OK unchanged writes
        // "12:00:PM".
        a.findViewById(R.id.mEditCheckInTime).performClick();
        AppHost.idleFor(300);
        TimePickerDialog tpd = (TimePickerDialog) a.getFragmentManager().findFragmentByTag("Timepickerdialog");
        tpd.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("12:00:PM", text(a, R.id.mEditCheckInTime));
        a.findViewById(R.id.mEditCheckOutTime).performClick();
        AppHost.idleFor(300);
        // onTimeSet is called directly with 10:15, standing for a choice on the dial, and the
        // field shows it as "10:15:AM".
        a.onTimeSet((TimePickerDialog) a.getFragmentManager().findFragmentByTag("Timepickerdialog"), 10, 15, 0);
        assertEquals("10:15:AM", text(a, R.id.mEditCheckOutTime));
        // The chosen country code is already in the booking data the screen will send.
        assertEquals("+44", a.getBookingData().getCountry_code());
        ((Spinner) a.findViewById(R.id.mSpinnerPickup)).setSelection(2);
        ((EditText) a.findViewById(R.id.mEditCompanyName)).setText("Acme");
        ((EditText) a.findViewById(R.id.mEditGstNo)).setText("07AAACA1234A1Z5");
        // Spinner position 2 is the "Airport" pick-up.
        assertEquals("Airport", a.getBookingData().getPick_up_from());
        assertEquals("10:15:AM", a.getBookingData().getCheck_out());
        // mandatory fields are checked before the confirm dialog
        EditText email = a.findViewById(R.id.mEditEmailAddress);
        // The valid email is kept so it can be put back after the invalid one is checked.
        String good = email.getText().toString();
        email.setText("not-an-email");
        // The latest dialog is recorded so a later check can prove no new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.mTextPayAtHotel).performClick();
        assertEquals(a.getString(R.string.plz_fill_mandatory_fields), ShadowToast.getTextOfLatestToast());
        // A malformed email is marked on the field itself as well as by the toast.
        assertTrue(email.getError() != null);
        email.setText(good);
        ((EditText) a.findViewById(R.id.mEditFirstName)).setText("");
        a.findViewById(R.id.mTextPayNow).performClick();
        // With the first name empty, Pay Now opens no dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
        ((EditText) a.findViewById(R.id.mEditFirstName)).setText("Asha");
        a.findViewById(R.id.mTextPayAtHotel).performClick();
        // With every mandatory field filled, Pay at Hotel opens the confirm AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- jobs 3 and 5: pay at hotel, the booking page, pay later, back

    @Test
    public void payAtHotelThenPayLater() throws Exception {
        // One room for two nights on the second plan of the first category, 3240 a night, with no
        // referred friend.
        BookingDetailsActivity a = details(1, 2, 0, 1);
        // The logged-in user's id, as the booking on the server must carry it.
        String userId = String.valueOf(com.app.hotelarcopalace.helper.AppPrefs.getLoginData(a).getId());
        // Counting server bookings first lets the test check that exactly one is added.
        int before = state().bookings.size();
        promo(a, "WELCOME500");
        a.findViewById(R.id.mTextPayAtHotel).performClick();
        confirm();
        Activity page = AppHost.follow(a, 10000);
        // The newest booking on the server is a live object, so later checks on it see updates
        // made by the payment.
        JsonObject b = state().bookings.get(state().bookings.size() - 1);
        assertEquals(before + 1, state().bookings.size());
        assertEquals(userId, b.get("user_id").getAsString());
        assertEquals("unpaid", b.get("status").getAsString());
        assertEquals("Y", b.get("pay_at_hotel").getAsString());
        // The booking is stored unpaid with the pay-at-hotel flag and the promo code.
        assertEquals("5880.00", b.get("grand_total").getAsString()); // 2 nights x 3240 - 100 arco cash - 500 promo
        assertEquals("WELCOME500", b.get("promo_code").getAsString());
        assertTrue(page instanceof BookingConfirmationOrDetailActivity);
        // The booking page loads its data from the server, so the test waits until the id line has
        // been filled.
        AppHost.idleUntil(() -> text(page, R.id.mTextBookingId).startsWith("Booking ID"), 10000);
        assertEquals("Booking ID: " + b.get("booking_no").getAsString(), text(page, R.id.mTextBookingId));
        assertEquals("(UNPAID)", text(page, R.id.mTextTransactionId));
        assertEquals("5880.00", text(page, R.id.mTextGrandTotalINR));
        // An unpaid booking shows Pay Now on its page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.mTextPayNow).getVisibility());
        // pay now for this booking
        boolean[] told = new boolean[1];
        // Both update listeners are static; the today listener is cleared and the upcoming one set
        // to a flag so the test can see it called.
        BaseFragment.updateTodayBookingsListener = null; // the today list was never opened
        BaseFragment.updateUpcomingBookingsListener = () -> told[0] = true;
        page.findViewById(R.id.mTextPayNow).performClick();
        PaymentWebViewActivity pay = (PaymentWebViewActivity) AppHost.follow(page, 5000);
        WebView web = paymentPage(pay);
        // A paid page with a unique tracking id marks this booking paid on the server.
        processHtml(web, paidPage("TRK" + System.nanoTime()));
        AppHost.idleUntil(() -> pay.isFinishing(), 10000);
        assertEquals("paid", b.get("status").getAsString());
        assertEquals("Y", b.get("payment").getAsString());
        // The page refreshes to the paid state on its own once the payment screen closes.
        AppHost.idleUntil(() -> text(page, R.id.mTextTransactionId).startsWith("(PAID"), 10000);
        assertEquals(View.GONE, page.findViewById(R.id.mTextPayNow).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mTextPaid).getVisibility());
        // Paying for an upcoming booking calls the upcoming-bookings listener.
        assertTrue(told[0]);
        // Cleared so no later test calls into this test's flag.
        BaseFragment.updateUpcomingBookingsListener = null;
        // back goes to MainActivity
        page.findViewById(R.id.mLinearBack).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        // Back from the booking page starts MainActivity and finishes the page.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    // ---- job 4: pay now, the payment page answers unpaid; a test-made paid page books

    @Test
    public void payNow() throws Exception {
        // One room, one night, on the second plan of the third category, 9310 a night.
        BookingDetailsActivity a = details(1, 1, 2, 1);
        // Three failed or unknown payments must leave this count unchanged.
        int before = state().bookings.size();
        a.findViewById(R.id.mTextPayNow).performClick();
        confirm();
        PaymentWebViewActivity pay = (PaymentWebViewActivity) AppHost.follow(a, 5000);
        WebView web = paymentPage(pay);
        // the payment page's stand-in: declined, or cancelled
        String declined = AppHost.post("users/ccavResponseHandler.json", "order_status", "Failure");
        processHtml(web, declined);
        assertEquals("Transaction Declined!", ShadowToast.getTextOfLatestToast());
        // Each non-paid result closes the payment screen after its toast.
        assertTrue(pay.isFinishing());
        a.findViewById(R.id.mTextPayNow).performClick();
        confirm();
        PaymentWebViewActivity pay2 = (PaymentWebViewActivity) AppHost.follow(a, 5000);
        // Each attempt needs Pay Now, the confirm dialog and a new payment screen.
        processHtml(paymentPage(pay2), AppHost.post("users/ccavResponseHandler.json", "order_status", "Aborted"));
        assertEquals("Transaction Cancelled!", ShadowToast.getTextOfLatestToast());
        assertTrue(pay2.isFinishing());
        // a success page without the payment data is not taken as paid
        a.findViewById(R.id.mTextPayNow).performClick();
        confirm();
        PaymentWebViewActivity pay4 = (PaymentWebViewActivity) AppHost.follow(a, 5000);
        // A page that says Success but carries no payment data gives "Status Not Known!".
        processHtml(paymentPage(pay4), "<body>Success</body>");
        assertEquals("Status Not Known!", ShadowToast.getTextOfLatestToast());
        assertTrue(pay4.isFinishing());
        // No declined, cancelled or unknown result creates a booking.
        assertEquals(before, state().bookings.size());
        // a paid page (made here) books with its tracking id
        a.findViewById(R.id.mTextPayNow).performClick();
        confirm();
        PaymentWebViewActivity pay3 = (PaymentWebViewActivity) AppHost.follow(a, 5000);
        // System.nanoTime makes the tracking id differ from any earlier booking's.
        String tracking = "TRK" + System.nanoTime();
        processHtml(paymentPage(pay3), paidPage(tracking));
        // A paid result moves from the payment screen on to the booking page.
        Activity page = AppHost.follow(pay3, 10000);
        JsonObject b = state().bookings.get(state().bookings.size() - 1);
        assertEquals(tracking, b.get("transaction_id").getAsString());
        assertEquals("paid", b.get("status").getAsString());
        // 9310 for the night less 100 arco cash is 9210.
        assertEquals("9210.00", b.get("grand_total").getAsString()); // 1 night of 9310 - 100 arco cash
        AppHost.idleUntil(() -> text(page, R.id.mTextTransactionId).startsWith("(PAID"), 10000);
        assertEquals(View.GONE, page.findViewById(R.id.mTextPayNow).getVisibility());
    }

    // ---- job 6: the screens nothing opens yet

    @Test
    public void bookingStepScreens() {
        // Opens the booking-step screens directly and swaps each fragment into the container,
        // checking a view each one owns.
        FragmentActivity main = (FragmentActivity) AppHost.start(new Intent(ctx(), BookingProcessMainActivity.class));
        assertTrue(main.findViewById(R.id.booking_container) != null);
        main.getSupportFragmentManager().beginTransaction().add(R.id.booking_container, DummyFragment.newInstance()).commitNow();
        assertTrue(main.findViewById(R.id.mTextPayNow) != null);
        BookingSuccessModel booked = new BookingSuccessModel();
        booked.setResponse(new BookingSuccessModel.ResponseBean());
        PaymentFragment pay = PaymentFragment.newInstance(booked);
        // PaymentFragment keeps the booking response in its arguments under "BOOKING_DATA".
        assertEquals(booked.getResponse(), pay.getArguments().getSerializable("BOOKING_DATA"));
        main.getSupportFragmentManager().beginTransaction().replace(R.id.booking_container, pay).commitNow();
        assertTrue(main.findViewById(R.id.mTextPayAtHotel) != null);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.booking_container, BookingConfirmationFragment.newInstance()).commitNow();
        assertEquals(main.getString(R.string.your_booking_id), text(main, R.id.mTextBookingTitle));
        // The confirmation fragment keeps Pay Now hidden.
        assertEquals(View.GONE, main.findViewById(R.id.mTextPayNow).getVisibility());
        Activity payment = AppHost.start(new Intent(ctx(), PaymentActivity.class));
        // Back on PaymentActivity finishes it.
        payment.findViewById(R.id.mLinearBack).performClick();
        assertTrue(payment.isFinishing());
    }

    // ---- RSA: what the payment page gets decrypts back with the matching private key

    @Test
    public void rsaEncrypt() throws Exception {
        // A fresh 2048-bit pair; its public key is passed to the app as Base64 of its X.509
        // encoding.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String sealed = RSAUtility.encrypt("amount=4600.00&currency=INR", key);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Decrypting with PKCS#1 padding and the private key must give back the exact plain text.
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("amount=4600.00&currency=INR",
                new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8));
        // Text that is not a Base64 key makes encrypt return null.
        assertNull(RSAUtility.encrypt("amount=1&currency=INR", "not a key"));
    }

    // ---- helpers

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static stubserver.State state() {
        // The server's state holds the live users, bookings and other records it has stored.
        return ((StubServer) SERVER).state;
    }

    private static String text(Activity a, int id) {
        // Reads a TextView's text; throws if the id is not on screen or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A new user signed up and logged in; with referFriend, a friend then signs up with the user's code. */
    private static JsonObject login(boolean referFriend) throws Exception {
        // AppHost.signUp returns the new user's server record, which carries the referral code.
        JsonObject user = AppHost.signUp("Asha", "");
        // The friend's sign-up with this code gives the user the referral credit.
        if (referFriend) AppHost.signUp("Bela", user.get("referral_code").getAsString());
        AppHost.logIn(user);
        return user;
    }

    /** The overview for a new stay, fetched with the app's RestClient, opened as ArcoOverviewFragment does. */
    private static ChoosePlansListActivity plans(int rooms, int nights, boolean referFriend) {
        try {
            // Every call signs up a new user, so no booking or wallet entry is carried over from
            // another call.
            String userId = login(referFriend).get("id").getAsString();
            // The stay starts at least 400 days ahead, moved by seven days per call and by the
            // clock; on the third call with nanoTime % 200 of 10 it is 400 + 14 + 10 = 424 days
            // ahead.
            LocalDate from = LocalDate.now().plusDays(400 + 7 * (stays++ % 40) + (System.nanoTime() % 200));
            List<AddRoomModel> list = new ArrayList<>();
            // Each room asks for two adults.
            for (int i = 0; i < rooms; i++) {
                AddRoomModel room = new AddRoomModel();
                room.adults_count = "2";
                list.add(room);
            }
            Object[] got = new Object[1];
            // The callback stores the answer object on success or the message on failure; a
            // failure message makes the cast below throw, and the catch wraps it.
            new RestClient(ctx()).callback(new ApiHitListener() {
                public void onSuccessResponse(int code, Object o) {
                    got[0] = o;
                }

                public void onFailResponse(int code, String message) {
                    got[0] = message;
                }
            }).callHotelOverviewService(from.toString(), from.plusDays(nights).toString(), "N", new Gson().toJson(list), userId);
            // The answer arrives asynchronously, so the test waits up to ten seconds for either
            // callback.
            AppHost.idleUntil(() -> got[0] != null, 10000);
            Intent intent = new Intent(ctx(), ChoosePlansListActivity.class);
            // The overview response is passed under "OVERVIEW_DATA", the extra
            // ChoosePlansListActivity reads.
            intent.putExtra("OVERVIEW_DATA", ((OverViewModel) got[0]).getResponse());
            ChoosePlansListActivity a = (ChoosePlansListActivity) AppHost.start(intent);
            // Waits until the plan list has laid out at least one row, then lets pending layout
            // finish.
            AppHost.idleUntil(() -> ((RecyclerView) a.findViewById(R.id.mRecyclerPlans)).getChildCount() > 0, 10000);
            AppHost.idleFor(300);
            return a;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Chooses plan (row, plan) and continues to the booking details, loaded. */
    private static BookingDetailsActivity details(int rooms, int nights, int row, int plan) {
        // Only stays of more than one room get a referred friend.
        ChoosePlansListActivity a = plans(rooms, nights, rooms > 1);
        planRow(a, row, plan).performClick();
        a.findViewById(R.id.mLinearContinue).performClick();
        // Continue must start the details screen within five seconds.
        BookingDetailsActivity d = (BookingDetailsActivity) AppHost.follow(a, 5000);
        // The grand total holds a decimal point only once the server's figures are shown.
        AppHost.idleUntil(() -> text(d, R.id.mTextGrandTotalINR).contains("."), 10000);
        AppHost.idleFor(600);
        return d;
    }

    private static View row(ChoosePlansListActivity a, int row) {
        RecyclerView rows = a.findViewById(R.id.mRecyclerPlans);
        // findViewByPosition returns null for a row that is not laid out, so the list is scrolled
        // to it and the test waits up to three seconds.
        if (rows.getLayoutManager().findViewByPosition(row) == null) {
            rows.scrollToPosition(row);
            AppHost.idleUntil(() -> rows.getLayoutManager().findViewByPosition(row) != null, 3000);
            AppHost.idleFor(300);
        }
        return rows.getLayoutManager().findViewByPosition(row);
    }

    private static View planRow(ChoosePlansListActivity a, int row, int plan) {
        RecyclerView plans = row(a, row).findViewById(R.id.mRecyclerRoomPlans);
        // The plan must be laid out: a category's third plan only is after "View more plans".
        return plans.getLayoutManager().findViewByPosition(plan).findViewById(R.id.mLinearPlan);
    }

    /**
     * Counts checked radio buttons among laid-out rows and plans only, so plans off the screen are
     * not counted.
     */
    private static int checkedPlans(ChoosePlansListActivity a) {
        int n = 0;
        RecyclerView rows = a.findViewById(R.id.mRecyclerPlans);
        for (int r = 0; r < rows.getChildCount(); r++) {
            RecyclerView plans = rows.getChildAt(r).findViewById(R.id.mRecyclerRoomPlans);
            for (int p = 0; p < plans.getChildCount(); p++) {
                n += ((android.widget.RadioButton) plans.getChildAt(p).findViewById(R.id.mRadioRoomPlan)).isChecked() ? 1 : 0;
            }
        }
        return n;
    }

    private static void promo(BookingDetailsActivity a, String code) {
        // Resetting first means the wait below ends only on a toast raised by this apply.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.mEditPromoCode)).setText(code);
        a.findViewById(R.id.mTextApplyPromoCode).performClick();
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
    }

    /**
     * Presses the positive button of the newest AlertDialog, the booking confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits until the payment screen has the key, the order id and the encrypted amount and posts them. */
    private static WebView paymentPage(PaymentWebViewActivity pay) {
        WebView web = pay.findViewById(R.id.webviewPayment);
        // The screen adds the "HTMLOUT" bridge once it has posted the payment request; the wait
        // allows up to fifteen seconds.
        AppHost.idleUntil(() -> Shadows.shadowOf(web).getJavascriptInterface("HTMLOUT") != null, 15000);
        return web;
    }

    /**
     * The WebView's part: the payment service sends the browser to the redirect URL, the page
     * finishes, the app's script hands the page to processHTML on the WebView's JavaBridge thread.
     */
    private static void processHtml(WebView web, String html) throws Exception {
        // The URL the payment service returns the browser to after payment.
        String redirect = RestService.API_BASE_URL + "users/ccavResponseHandler.json";
        // Finishing a page at the redirect URL makes the app load a javascript: URL that calls
        // HTMLOUT.processHTML.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, redirect);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("HTMLOUT");
        // The bridge method is found by reflection; setAccessible lets it be called even when the
        // bridge class is not public.
        Method process = bridge.getClass().getMethod("processHTML", String.class);
        process.setAccessible(true);
        // processHTML runs on its own thread named JavaBridge, not the main looper, as it would
        // for a real page.
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        Throwable[] failed = new Throwable[1];
        boolean[] done = new boolean[1];
        new android.os.Handler(thread.getLooper()).post(() -> {
            try {
                // The page is passed to processHTML wrapped in head tags.
                process.invoke(bridge, "<head>" + html + "</head>");
            } catch (Throwable t) {
                // A throw from the bridge is kept and rethrown on the test thread.
                failed[0] = t;
            }
            done[0] = true;
        });
        // The main looper keeps running while waiting, so anything the bridge posts to it still
        // runs.
        AppHost.idleUntil(() -> done[0], 10000);
        thread.quitSafely();
        // Rethrowing as AssertionError fails the test with the bridge's own error as cause.
        if (failed[0] != null) throw new AssertionError(failed[0]);
        // Gives the toasts, finish and activity start posted by the bridge time to run.
        AppHost.idleFor(300);
    }

    private static String paidPage(String tracking) {
        // The page has a "Transaction Success" heading and a pre block of JSON under "arr_tra"
        // with order id, tracking id and status "Success".
        return "<title>Payment status</title><h3>Transaction Success</h3><pre>{\"arr_tra\":{\"order_id\":\"1\","
                + "\"tracking_id\":\"" + tracking + "\",\"order_status\":\"Success\"}}</pre>";
    }
}
