/*
 * Drives the My Bookings screen, its four tab fragments and the review screens under Robolectric,
 * against the stub server shared through AppHost. Each test logs in a new user with login() and
 * creates bookings with book(), which posts straight to the booking endpoint with from and to days
 * counted from today. The tests then open the screen through openMyBookings() and wait on a tab's
 * list with rows(). Results are checked both on screen and in the server's stored bookings,
 * reviews and pictures, read by serverBooking() and serverReview(). listing() asks the server for
 * one tab's booking ids, and serverSplitsBookingsAroundToday uses it to fix which tab each booking
 * falls in.
 */
package com.app.hotelarcopalace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.model.ArcoReviewsModel;
import com.app.hotelarcopalace.ui.activities.BookingConfirmationOrDetailActivity;
import com.app.hotelarcopalace.ui.activities.MyBookingsMainActivity;
import com.app.hotelarcopalace.ui.fragments.CancelledBookingFragment;
import com.app.hotelarcopalace.ui.fragments.CompletedBookingFragment;
import com.app.hotelarcopalace.ui.fragments.TodayBookingFragment;
import com.app.hotelarcopalace.ui.fragments.UpcomingBookingFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four booking tabs, stay-time feedback, writing and reading a review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyBookingsTest {

    /**
     * The stub server, kept as an Object and cast to StubServer where its state is read.
     */
    static final Object SERVER = AppHost.SERVER;

    @Test
    public void tabsListBookingsOfEachKindAndOpenThem() throws Exception {
        String user = login();
        // One booking for each tab: today, upcoming, paid and ended, unpaid and ended.
        String today = book(user, 0, 1, true), upcoming = book(user, 30, 32, false);
        String completed = book(user, -10, -8, true), cancelled = book(user, -20, -18, false);
        AppCompatActivity main = openMyBookings();
        AppHost.screenshot(main, "MyBookings");

        Intent next = null;
        // Each entry pairs a booking id with its from-day offset, in tab order.
        String[][] tabs = {{today, "0"}, {upcoming, "30"}, {completed, "-10"}, {cancelled, "-20"}};
        Class<?>[] kinds = {TodayBookingFragment.class, UpcomingBookingFragment.class,
                CompletedBookingFragment.class, CancelledBookingFragment.class};
        for (int k = 0; k < 4; k++) {
            // Each tab must list exactly its one booking.
            RecyclerView list = rows(main, kinds[k], 1);
            View row = list.getChildAt(0);
            assertEquals(shown(Integer.parseInt(tabs[k][1])), text(row, R.id.mTextCheckInDate));
            // book() sends 2 adults and 1 child, hence "3 Guest".
            assertEquals("3 Guest", text(row, R.id.mTextTotalGuest));
            row.findViewById(R.id.mLinearViewMore).performClick();
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(BookingConfirmationOrDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(tabs[k][0], next.getStringExtra("BOOKING_ID"));
            assertEquals("Y", next.getStringExtra("FROM_BOOKINGS"));
            // Only the cancelled tab's row adds CANCELLED_BOOKING "Y"; the others leave it out.
            assertEquals(k == 3 ? "Y" : null, next.getStringExtra("CANCELLED_BOOKING"));
        }
        // The last captured intent, from the cancelled tab, must start the detail screen.
        assertNotNull(AppHost.start(next));
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        main.findViewById(R.id.mLinearBack).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void stayFeedbackFromTodaysList() throws Exception {
        String user = login();
        // A stay from yesterday to tomorrow is listed under today.
        String booking = book(user, -1, 1, false);
        AppCompatActivity main = openMyBookings();
        RecyclerView list = rows(main, TodayBookingFragment.class, 1);
        list.getChildAt(0).findViewById(R.id.mLinearStayReview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View submit = dialog.findViewById(R.id.mTextSubmit);
        EditText review = dialog.findViewById(R.id.mEditReview);
        submit.performClick();
        // The checks run in a fixed order: empty text, then fewer than 50 characters, then no
        // reaction chosen.
        assertEquals(main.getString(R.string.plz_enter_review), ShadowToast.getTextOfLatestToast());
        review.setText("Clean room");
        submit.performClick();
        assertEquals(main.getString(R.string.please_enter_at_least_50_characters), ShadowToast.getTextOfLatestToast());
        // This text is over 50 characters, so only the missing reaction is reported.
        review.setText("The room is clean, the staff are kind and breakfast is served on time.");
        submit.performClick();
        assertEquals(main.getString(R.string.please_select_your_reaction), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.mTextGood).performClick();
        submit.performClick();
        // The stored booking object is read right away; the asserts run after the dialog closes
        // and read it then.
        JsonObject stored = serverBooking(booking);
        AppHost.idleUntil(() -> !dialog.isShowing(), 10000);
        // The "Good" reaction is stored as "G"; "Excellent" below is stored as "E".
        assertEquals("G", stored.get("stay_rating").getAsString());
        assertEquals(review.getText().toString(), stored.get("stay_review").getAsString());
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        // Gives the list time to refetch before the row is tapped again; the same booking then
        // refuses a second review.
        AppHost.idleFor(1500);
        rows(main, TodayBookingFragment.class, 1).getChildAt(0).findViewById(R.id.mLinearStayReview).performClick();
        assertEquals(main.getString(R.string.you_already_given_review_this_booking), ShadowToast.getTextOfLatestToast());

        // A payment elsewhere tells the today list through its listener; it fetches again.
        String second = book(user, 0, 2, true);
        // The listener is static on BaseFragment, so any caller can make the today list fetch
        // again.
        BaseFragment.updateTodayBookingsListener.updateTodayBookings();
        RecyclerView both = rows(main, TodayBookingFragment.class, 2);

        // The other booking's dialog starts with no reaction chosen.
        both.getChildAt(listing(user, "today").indexOf(second)).findViewById(R.id.mLinearStayReview).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next != dialog && next.isShowing());
        ((EditText) next.findViewById(R.id.mEditReview)).setText(review.getText());
        next.findViewById(R.id.mTextSubmit).performClick();
        assertEquals(main.getString(R.string.please_select_your_reaction), ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.mTextExcellent).performClick();
        next.findViewById(R.id.mTextSubmit).performClick();
        AppHost.idleUntil(() -> !next.isShowing(), 10000);
        assertEquals("E", serverBooking(second).get("stay_rating").getAsString());
    }

    @Test
    public void reviewWithPictureFromCompletedList() throws Exception {
        String user = login();
        // Paid and ended four days ago, so it sits in the completed tab and offers "Write review".
        String booking = book(user, -6, -4, true);
        AppCompatActivity main = openMyBookings();
        View row = rows(main, CompletedBookingFragment.class, 1).getChildAt(0);
        assertEquals("Write review", text(row, R.id.mTextReviewAction));
        // Opens the review form as the next activity, which follow() returns.
        row.findViewById(R.id.mLinearWriteReview).performClick();
        Activity write = AppHost.follow(main, 5000);
        String title = "Palace stay " + System.nanoTime();
        fillReview(write, title);

        write.findViewById(R.id.mTextAddPhotos).performClick();
        // The add-photos tap opens a chooser for result with request code 234.
        ShadowActivity.IntentForResult chooser = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(234, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File png = new File(write.getCacheDir(), "room.png");
        byte[] bytes = pngBytes();
        Files.write(png.toPath(), bytes);
        // Hands back a file URI as a gallery would; the form then lists one photo.
        shadowOf(write).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        RecyclerView photos = write.findViewById(R.id.mRecyclerPhotos);
        assertEquals(1, photos.getAdapter().getItemCount());

        write.findViewById(R.id.mTextSubmit).performClick();
        AppHost.idleUntil(write::isFinishing, 10000);
        assertEquals("Thanks for your review", ShadowToast.getTextOfLatestToast());
        JsonObject review = serverReview(booking);
        assertEquals(title, review.get("title").getAsString());
        // fillReview sets rating 5 − i % 3 in order: money 5, food 4, clean 3, location 5,
        // facility 4.
        assertEquals(4, review.get("food").getAsInt());
        String picture = review.getAsJsonArray("images").get(0).getAsString();
        // The stored picture is looked up by its path from "images/" on and must equal the
        // uploaded bytes.
        assertArrayEquals(bytes, ((StubServer) SERVER).state.pictures.get(picture.substring(picture.indexOf("images/"))));

        // The completed list is told and fetches again; the row now shows the saved review.
        AppHost.idleUntil(() -> text(rows(main, CompletedBookingFragment.class, 1).getChildAt(0),
                R.id.mTextReviewAction).equals("View review"), 10000);
        rows(main, CompletedBookingFragment.class, 1).getChildAt(0).findViewById(R.id.mLinearWriteReview).performClick();
        Activity saved = AppHost.follow(main, 5000);
        EditText savedTitle = saved.findViewById(R.id.mEditTitle);
        AppHost.idleUntil(() -> savedTitle.getText().toString().equals(title), 10000);
        // A saved review opens read-only: fields disabled and no submit button.
        assertFalse(savedTitle.isEnabled());
        assertEquals(View.GONE, saved.findViewById(R.id.mTextSubmit).getVisibility());
        assertEquals(3f, ((RatingBar) saved.findViewById(R.id.mRatingClean)).getRating(), 0);
        assertEquals(1, ((RecyclerView) saved.findViewById(R.id.mRecyclerPhotos)).getAdapter().getItemCount());

        // The hotel's reviews list it first, with its picture.
        ArcoReviewsModel[] page = new ArcoReviewsModel[1];
        // Calls the reviews service directly, without a screen, for page 1.
        new RestClient(main).callback(new ApiHitListener() {
            @Override
            public void onSuccessResponse(int requestCode, Object response) {
                page[0] = (ArcoReviewsModel) response;
            }

            @Override
            public void onFailResponse(int requestCode, String error) {
            }
        }).callReviewRatingService("1");
        AppHost.idleUntil(() -> page[0] != null, 10000);
        ArcoReviewsModel.ResponseBean.ReviewsBean first = page[0].getResponse().getReviews().get(0);
        assertEquals(title, first.getTitle());
        // The new review comes first, with its one picture URL.
        assertEquals(Arrays.asList(picture), first.getImages());
    }

    @Test
    public void reviewRulesFromBookingPage() throws Exception {
        String user = login();
        String booking = book(user, -3, -1, true);
        // The booking page as the completed list opens it; its "write review" opens the form.
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BookingConfirmationOrDetailActivity.class)
                .putExtra("BOOKING_ID", booking).putExtra("REVIEW_STATUS", "0").putExtra("FROM_BOOKINGS", "Y"));
        page.findViewById(R.id.mTextWriteReview).performClick();
        Activity write = AppHost.follow(page, 5000);
        write.findViewById(R.id.mTextSubmit).performClick();
        // With no ratings set, the first check is that all five are given.
        assertEquals("Please give all five ratings", ShadowToast.getTextOfLatestToast());
        fillReview(write, "No pictures");
        write.findViewById(R.id.mTextSubmit).performClick();
        AppHost.idleUntil(write::isFinishing, 10000);
        // No photos were added, so the stored review has an empty images array.
        assertEquals(0, serverReview(booking).getAsJsonArray("images").size());

        // Opened again from the booking page, the form is refused by the server.
        page.findViewById(R.id.mTextWriteReview).performClick();
        Activity again = AppHost.follow(page, 5000);
        fillReview(again, "Second");
        again.findViewById(R.id.mTextSubmit).performClick();
        // The second review for the same booking is refused by the server, and the form stays
        // open.
        AppHost.idleUntil(() -> "You have already reviewed this booking".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(again.isFinishing());
    }

    @Test
    public void serverSplitsBookingsAroundToday() throws Exception {
        String user = login();
        AppCompatActivity main = openMyBookings();
        for (Class<?> kind : new Class<?>[]{TodayBookingFragment.class, UpcomingBookingFragment.class,
                CompletedBookingFragment.class, CancelledBookingFragment.class}) {
            // With no bookings yet, each tab shows its no-data panel.
            View noData = fragment(main, kind).getView().findViewById(R.id.mLinearNoData);
            AppHost.idleUntil(() -> noData.getVisibility() == View.VISIBLE, 10000);
        }
        // Two unpaid stays that touch today, one starting and one ending, plus paid and unpaid
        // stays that ended yesterday.
        String startsToday = book(user, 0, 3, false), endsToday = book(user, -2, 0, false);
        String tomorrow = book(user, 1, 2, true), paidEnded = book(user, -2, -1, true);
        String unpaidEnded = book(user, -2, -1, false);
        // Both stays that touch today are listed, the one ending today first; a paid stay from
        // tomorrow is upcoming, an ended stay goes to completed when paid and to cancelled when
        // not.
        assertEquals(Arrays.asList(endsToday, startsToday), listing(user, "today"));
        assertEquals(Arrays.asList(tomorrow), listing(user, "upcoming"));
        assertEquals(Arrays.asList(paidEnded), listing(user, "completed"));
        assertEquals(Arrays.asList(unpaidEnded), listing(user, "cancelled"));
    }

    private static void fillReview(Activity write, String title) {
        int[] ids = {R.id.mRatingMoney, R.id.mRatingFood, R.id.mRatingClean, R.id.mRatingLocation, R.id.mRatingFacility};
        // Ratings cycle 5, 4, 3, 5, 4, so every bar is above zero and the ratings check passes.
        for (int i = 0; i < ids.length; i++) ((RatingBar) write.findViewById(ids[i])).setRating(5 - i % 3);
        ((EditText) write.findViewById(R.id.mEditTitle)).setText(title);
        ((EditText) write.findViewById(R.id.mEditReview)).setText("Friendly staff and a quiet room.");
    }

    private static AppCompatActivity openMyBookings() {
        // As MainActivity's "My booking" row builds it (BaseActivity.startActivity).
        return (AppCompatActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyBookingsMainActivity.class));
    }

    private static Fragment fragment(AppCompatActivity main, Class<?> kind) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f;
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /**
     * Waits until the list is visible with exactly count laid-out rows, then returns it.
     */
    private static RecyclerView rows(AppCompatActivity main, Class<?> kind, int count) {
        RecyclerView list = fragment(main, kind).getView().findViewById(R.id.mRecyclerBookings);
        AppHost.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == count, 10000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Formats a day offset as the rows print check-in dates: day, short month, year, in US
     * English.
     */
    private static String shown(int days) {
        return java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US)
                .format(LocalDate.now().plusDays(days));
    }

    /** A new user signed up and logged in. */
    private static String login() throws Exception {
        JsonObject u = AppHost.signUp("Mia", "");
        AppHost.logIn(u);
        return u.get("id").getAsString();
    }

    /** A booking of one Deluxe room (2 adults, 1 child) from/to days after today, as the booking screen sends it. */
    private static String book(String user, int from, int to, boolean paid) throws Exception {
        // Paid bookings send payment "Y" with a transaction id built from the from-day; unpaid
        // ones send pay-at-hotel "Y" and an empty id.
        JsonObject o = AppHost.postJson("bookings/success.json", "user_id", user,
                "from_date", LocalDate.now().plusDays(from).toString(), "to_date", LocalDate.now().plusDays(to).toString(),
                "title", "Ms", "first_name", "Mia", "last_name", "Booker", "email", "mia@example.com",
                "country_code", "+91", "phone_number", "9000000000", "check_in", "12:00", "check_out", "11:00",
                "rooms", "[{\"adults_count\":\"2\",\"children_count\":\"1\"}]", "category_plan_id", "11",
                "payment", paid ? "Y" : "N", "pay_at_hotel", paid ? "N" : "Y", "transaction_id", paid ? "T" + from : "");
        // Fails with the whole answer unless the code is 0.
        assertEquals(o.toString(), 0, o.get("code").getAsInt());
        return o.getAsJsonObject("response").get("booking_id").getAsString();
    }

    private static java.util.List<String> listing(String user, String type) throws Exception {
        java.util.List<String> ids = new java.util.ArrayList<>();
        // Returns the ids in the server's order for that tab type.
        JsonArray rows = AppHost.postJson("bookings/listing.json", "user_id", user, "type", type).getAsJsonArray("response");
        rows.forEach(r -> ids.add(r.getAsJsonObject().get("booking_id").getAsString()));
        return ids;
    }

    private static JsonObject serverBooking(String id) {
        // Finds the booking in the server's stored list by id, or fails the test.
        for (JsonObject b : ((StubServer) SERVER).state.bookings) if (b.get("id").getAsString().equals(id)) return b;
        throw new AssertionError("no booking " + id);
    }

    private static JsonObject serverReview(String bookingId) {
        for (JsonObject r : ((StubServer) SERVER).state.reviews) {
            // Returns the first stored review for that booking.
            if (r.get("booking_id").getAsString().equals(bookingId)) return r;
        }
        throw new AssertionError("no review for " + bookingId);
    }

    /** A 1x1 PNG, as a gallery would hand it. */
    private static byte[] pngBytes() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Bitmap.compress writes a real PNG, so its bytes can be compared with what the server
        // stored.
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
