/*
 * Drives the home search screen and the hotel detail tabs under Robolectric, talking to a stub
 * server that is shared through AppHost. Each test signs up and logs in a fresh user with login(),
 * which also copies the hotel's guest limits and phone number from the banners call into
 * preferences before any screen opens. The search tests build MainActivity and fill it through the
 * picker and room-row helpers. The tab tests skip the search: openAbout() fetches an overview from
 * the server and starts AboutArcoMainActivity with it, and select() and fragment() reach each
 * tab's page. Several tests change the server's seed data and put it back in a finally block, so
 * later tests still see the full gallery.
 */
package com.app.hotelarcopalace;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.ui.activities.AboutArcoMainActivity;
import com.app.hotelarcopalace.ui.activities.ChoosePlansListActivity;
import com.app.hotelarcopalace.ui.activities.MainActivity;
import com.app.hotelarcopalace.ui.activities.PlayVideoActivity;
import com.app.hotelarcopalace.ui.fragments.ArcoLocationFragment;
import com.app.hotelarcopalace.ui.fragments.ArcoOverviewFragment;
import com.app.hotelarcopalace.ui.fragments.ArcoPhotosFragment;
import com.app.hotelarcopalace.ui.fragments.ArcoReviewsFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home search and the hotel's pages (overview, photos, reviews, location). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelPagesTest {

    /**
     * The stub server, held as a plain Object and cast back by server() each time it is used;
     * tests read its recorded state and change its seed data.
     */
    static final Object SERVER = AppHost.SERVER;
    /**
     * Mirrors the date fields' display: two-digit day, short month, year, then a dash and the
     * short weekday, in US English, so expected texts can be built from LocalDate.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy-E", Locale.US);

    @Test
    public void homeSearchOpensTheOverview() throws Exception {
        // A token unique to this run, so the later check can only pass if this launch sent it to
        // the server.
        String token = "token" + System.nanoTime();
        AppPrefs.setStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), "device_token", token);
        // login() also stores the adult and child limits that the room rows enforce.
        String user = login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleFor(300);
        RecyclerView partners = main.findViewById(R.id.mRecyclerPartners);
        // Waits until the partners list has an adapter and three laid-out rows, which also gives
        // the token registration time to reach the server.
        AppHost.idleUntil(() -> partners.getAdapter() != null && partners.getChildCount() == 3, 10000);
        assertEquals(token, server().state.users.get(user).get("device_token").getAsString());
        assertEquals("A", server().state.users.get(user).get("device_type").getAsString());
        assertEquals("Hotel Arco Palace", ((Spinner) main.findViewById(R.id.mSpinnerHotel)).getSelectedItem());

        // A start before the picked end keeps that end; a start picker closed without a pick
        // leaves the next end pick in the end field.
        pickDate(main, R.id.mEditToDate, 10);
        // From +3 is before to +10, so the end field keeps +10, as the next assertion checks.
        pickDate(main, R.id.mEditFromDate, 3);
        assertEquals(SHOWN.format(LocalDate.now().plusDays(10)), text(main, R.id.mEditToDate));
        main.findViewById(R.id.mEditFromDate).performClick();
        AppHost.idleFor(200);
        ((DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog().cancel();
        AppHost.idleFor(200);
        pickDate(main, R.id.mEditToDate, 8);
        assertEquals(SHOWN.format(LocalDate.now().plusDays(3)), text(main, R.id.mEditFromDate));
        assertEquals(SHOWN.format(LocalDate.now().plusDays(8)), text(main, R.id.mEditToDate));
        // Nights are counted between the two fields: 8 − 3 = 5.
        assertEquals("5 night", text(main, R.id.mTextDayCount));

        // A start of +10 is not before the end of +8, so the end moves to the day after the start,
        // +11.
        pickDate(main, R.id.mEditFromDate, 10);
        assertEquals(SHOWN.format(LocalDate.now().plusDays(11)), text(main, R.id.mEditToDate));
        pickDate(main, R.id.mEditToDate, 13);
        assertEquals(SHOWN.format(LocalDate.now().plusDays(10)), text(main, R.id.mEditFromDate));
        // 13 − 10 = 3 nights.
        assertEquals("3 night", text(main, R.id.mTextDayCount));

        RecyclerView rooms = main.findViewById(R.id.mRecyclerRoom);
        // Room 1 starts with one adult, so it ends with two adults and one child; room 2 below
        // gets one adult, for 4 guests in all.
        tap(rooms, 0, R.id.mImageAddAdult);
        tap(rooms, 0, R.id.mImageAddChild);
        ((Spinner) row(rooms, 0).findViewById(R.id.mSpinnerChildAge)).setSelection(3);
        AppHost.idleFor(300);
        tap(rooms, 0, R.id.mTextAddRoom);
        tap(rooms, 1, R.id.mImageAddAdult);
        // A newly added room starts at 0 adults, so one tap shows "1".
        assertEquals("1", text(row(rooms, 1), R.id.mTextAdultCount));
        main.findViewById(R.id.mTextSearch).performClick();

        // follow() returns the activity the search started, here the overview screen with the
        // server's answer.
        AboutArcoMainActivity about = (AboutArcoMainActivity) AppHost.follow(main, 10000);
        OverViewModel.ResponseBean o = about.responseBean;
        // The server gets ISO dates (yyyy-MM-dd), not the display format.
        assertEquals(LocalDate.now().plusDays(10).toString(), o.getFrom_date());
        assertEquals(LocalDate.now().plusDays(13).toString(), o.getTo_date());
        assertEquals("2", o.getTotal_room());
        assertEquals("4", o.getTotal_guest());
        JsonArray sent = new Gson().fromJson(o.getRooms(), JsonArray.class);
        assertEquals("4", sent.get(0).getAsJsonObject().getAsJsonArray("age").get(0).getAsJsonObject().get("kid_age").getAsString());
        AppHost.screenshot(main, "Home");

        // Drains the intent left over from the search, so the next read returns the phone-call
        // intent.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.mImagePhoneCall).performClick();
        assertEquals("tel:+910000000000", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.mImageWhatsapp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=910000000000", shadowOf(main).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://g.co/kgs/9y3cSi"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Gives the shadow package manager an activity that handles this view intent, so the
        // location tap has something to start.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        main.findViewById(R.id.mImageHotelLocation).performClick();
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        // No network: the search shows the no-internet panel; tapping it retries the partners.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // Removing the active network makes the search show the no-internet panel instead of
        // calling the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.mTextSearch).performClick();
        View panel = main.findViewById(R.id.mLinearNoInternet);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(net);
        // Clearing the adapter makes the wait below see only what the retry triggered by the panel
        // tap loads.
        partners.setAdapter(null);
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        AppHost.idleUntil(() -> partners.getAdapter() != null && partners.getChildCount() == 3, 10000);
    }

    @Test
    public void searchChecksGuestsDatesAndRoomLimits() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleFor(300);
        RecyclerView rooms = main.findViewById(R.id.mRecyclerRoom);
        // Five taps but the count stops at 3, and four child taps stop at 2: the limits stored by
        // login().
        for (int i = 0; i < 5; i++) tap(rooms, 0, R.id.mImageAddAdult);
        for (int i = 0; i < 4; i++) tap(rooms, 0, R.id.mImageAddChild);
        assertEquals("3", text(row(rooms, 0), R.id.mTextAdultCount));
        assertEquals("2", text(row(rooms, 0), R.id.mTextChildCount));
        // Each child gets its own row in the child container, so there are 2 rows for 2 children.
        assertEquals(2, ((android.view.ViewGroup) row(rooms, 0).findViewById(R.id.mLinearChildContainer)).getChildCount());
        // Always taps the last row's add button; 1 + 4 = 5 rooms, and the last room hides its add
        // button at that cap.
        for (int i = 0; i < 4; i++) tap(rooms, rooms.getAdapter().getItemCount() - 1, R.id.mTextAddRoom);
        assertEquals(5, rooms.getAdapter().getItemCount());
        assertEquals(View.GONE, row(rooms, 4).findViewById(R.id.mLinearAddRoom).getVisibility());
        // The first room cannot be cancelled.
        assertEquals(View.GONE, row(rooms, 0).findViewById(R.id.mImageCancelRoom).getVisibility());
        tap(rooms, 4, R.id.mImageCancelRoom);
        tap(rooms, 3, R.id.mImageCancelRoom);
        // Cancelling rooms 5 and 4 leaves 3, and the add button shows again on the new last row.
        assertEquals(3, rooms.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rooms, 2).findViewById(R.id.mLinearAddRoom).getVisibility());

        // A room with no guests blocks the search, naming the room.
        main.findViewById(R.id.mTextSearch).performClick();
        assertEquals("Please select guests in room 2", ShadowToast.getTextOfLatestToast());
        tap(rooms, 1, R.id.mImageAddAdult);
        // Two removals after one add show that the adult count does not go below 0.
        tap(rooms, 1, R.id.mImageRemoveAdult);
        tap(rooms, 1, R.id.mImageRemoveAdult);
        assertEquals("0", text(row(rooms, 1), R.id.mTextAdultCount));
        // A room with only a child counts as having guests; guests are then 3+2, 0+1 and 1+0,
        // which is 7.
        tap(rooms, 1, R.id.mImageAddChild);
        tap(rooms, 2, R.id.mImageAddAdult);

        // The to-date picker opens only after a from-date; a search needs both dates.
        ((EditText) main.findViewById(R.id.mEditFromDate)).setText("");
        main.findViewById(R.id.mEditToDate).performClick();
        assertEquals("Please select the check-in date first", ShadowToast.getTextOfLatestToast());
        // No picker fragment was added, so the refusal happens before the dialog is shown.
        assertNull(main.getFragmentManager().findFragmentByTag("Datepickerdialog"));
        main.findViewById(R.id.mTextSearch).performClick();
        assertEquals("Please set your booking dates", ShadowToast.getTextOfLatestToast());

        // Dates go to the server as yyyy-MM-dd, whatever the display.
        pickDate(main, R.id.mEditFromDate, 1);
        main.findViewById(R.id.mTextSearch).performClick();
        AboutArcoMainActivity about = (AboutArcoMainActivity) AppHost.follow(main, 10000);
        assertEquals(LocalDate.now().plusDays(1).toString(), about.responseBean.getFrom_date());
        assertEquals(LocalDate.now().plusDays(2).toString(), about.responseBean.getTo_date());
        assertEquals("3", about.responseBean.getTotal_room());
        assertEquals("7", about.responseBean.getTotal_guest());
    }

    @Test
    public void overviewTabShowsTheHotelAndSelectsARoom() throws Exception {
        // Two rooms with 2+0 and 1+1 guests give "4 Guest" and "2 Room" on the page.
        AppCompatActivity about = openAbout(2, 3, "[{\"adults_count\":\"2\",\"children_count\":\"0\"},{\"adults_count\":\"1\",\"children_count\":\"1\"}]");
        View page = fragment(about, ArcoOverviewFragment.class).getView();
        String shown = AppHost.texts(page);
        // The overview prints dates without the weekday suffix that the search fields use.
        assertTrue(shown, shown.contains(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US).format(LocalDate.now().plusDays(2))));
        assertTrue(shown, shown.contains("4 Guest") && shown.contains("2 Room") && shown.contains("Rs.3000.00"));
        assertEquals(3, ((android.support.v4.view.ViewPager) page.findViewById(R.id.mPagerHotelImages)).getAdapter().getCount());
        RecyclerView services = page.findViewById(R.id.mRecyclerHotelServices);
        // The services list starts cut to 8 items and "Read More" shows the full 9; amenities
        // toggle between 10 and 8 on two taps.
        assertEquals(8, services.getAdapter().getItemCount());
        page.findViewById(R.id.mTextServiceReadMore).performClick();
        assertEquals(9, services.getAdapter().getItemCount());
        assertEquals("Read Less", text(page, R.id.mTextServiceReadMore));
        RecyclerView facilities = page.findViewById(R.id.mRecyclerFacilities);
        page.findViewById(R.id.mTextAmenitiesReadMore).performClick();
        assertEquals(10, facilities.getAdapter().getItemCount());
        page.findViewById(R.id.mTextAmenitiesReadMore).performClick();
        assertEquals(8, facilities.getAdapter().getItemCount());
        RecyclerView distance = page.findViewById(R.id.mRecyclerHotelDistance);
        page.findViewById(R.id.mTextDistanceReadMore).performClick();
        assertEquals(9, distance.getAdapter().getItemCount());
        page.findViewById(R.id.mTextPolicyReadMore).performClick();
        // −2 is ViewGroup.LayoutParams.WRAP_CONTENT: read more lets the policy web view grow to
        // its content.
        assertEquals(-2, page.findViewById(R.id.mWebviewPolicyHtml).getLayoutParams().height);
        assertEquals(1, map(fragment(about, ArcoOverviewFragment.class)).getMarkers().size());
        // The single marker sits at the latitude the server sent.
        assertEquals(28.6139, map(fragment(about, ArcoOverviewFragment.class)).getMarkers().get(0).getPosition().latitude, 1e-6);
        AppHost.screenshot(about, "Overview");

        // Counts server calls before the phone tap; the tap is expected to record exactly one more
        // call.
        int calls = server().state.calls.size();
        page.findViewById(R.id.mImagePhoneCall).performClick();
        assertEquals("tel:+910000000000", shadowOf(about).getNextStartedActivity().getDataString());
        AppHost.idleUntil(() -> server().state.calls.size() == calls + 1, 10000);
        page.findViewById(R.id.mLinearSelectRoom).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(ChoosePlansListActivity.class.getName(), next.getComponent().getClassName());
        // The room picker gets the same overview object as an extra, still showing 2 rooms.
        assertEquals("2", ((OverViewModel.ResponseBean) next.getSerializableExtra("OVERVIEW_DATA")).getTotal_room());
    }

    @Test
    public void photosTabSwitchesAndPlaysAVideo() throws Exception {
        JsonObject gallery = server().seed.getAsJsonObject("gallery");
        JsonArray videos = gallery.getAsJsonArray("videos");
        // Empties the seed's videos for the first half; the finally block puts the array back even
        // when an assertion fails.
        gallery.add("videos", new JsonArray());
        AppCompatActivity about;
        try {
            about = openAbout(1, 2, null);
            select(about, 1);
            View page = fragment(about, ArcoPhotosFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.mRecyclerPhotosVideos);
            // Photos are shown first; the wait needs the list visible with all 6 images.
            AppHost.idleUntil(() -> list.getVisibility() == View.VISIBLE && count(list) == 6, 10000);
            page.findViewById(R.id.mLinearVideos).performClick();
            // With no videos, the videos tab hides the list and shows the empty message.
            assertEquals(View.GONE, list.getVisibility());
            assertEquals("No videos available", text(page, R.id.mTextEmptyMsg));
        } finally {
            gallery.add("videos", videos);
        }
        about = openAbout(1, 2, null);
        select(about, 1);
        View page = fragment(about, ArcoPhotosFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.mRecyclerPhotosVideos);
        AppHost.idleUntil(() -> count(list) == 6, 10000);
        page.findViewById(R.id.mLinearVideos).performClick();
        // With the seed restored, the videos tab lays out two rows.
        AppHost.idleUntil(() -> list.getChildCount() == 2, 5000);
        AppHost.screenshot(about, "Videos");
        list.getChildAt(1).findViewById(R.id.mRelativeVideoContainer).performClick();
        PlayVideoActivity play = (PlayVideoActivity) AppHost.follow(about, 5000);
        // The player's URI is the server base URL from the system property followed by the video's
        // path.
        String url = System.getProperty("api.base.url") + "videos/rooftop_evening.mp4";
        assertEquals(url, shadowOf((VideoView) play.findViewById(R.id.mVideoView)).getVideoURIString());

        // A view made anew (as from the back stack) asks for the gallery again and shows it once.
        Fragment photos = fragment(about, ArcoPhotosFragment.class);
        // Detach and attach rebuild the fragment's view, as a back-stack return does, without
        // creating a new fragment.
        about.getSupportFragmentManager().beginTransaction().detach(photos).commitNow();
        about.getSupportFragmentManager().beginTransaction().attach(photos).commitNow();
        RecyclerView.Adapter<?> before = list.getAdapter();
        AppHost.idleUntil(() -> list.getAdapter() != before, 10000);
        // The new adapter holds 6 images, not 12, so the second load replaced the first.
        assertEquals(6, count(list));

        // Leaving the screen before an empty gallery's answer comes: the late answer is dropped.
        JsonArray images = gallery.getAsJsonArray("images");
        gallery.add("images", new JsonArray());
        try {
            // The activity is built and torn down while this thread holds the server object's
            // monitor; the idle that follows gives any late answer time to arrive, and the test
            // only needs that to raise nothing.
            synchronized (server()) {
                Robolectric.buildActivity(AboutArcoMainActivity.class, about.getIntent()).setup().pause().stop().destroy();
            }
            AppHost.idleFor(1500);
        } finally {
            gallery.add("images", images);
        }
    }

    @Test
    public void reviewsTabLoadsPagesAsTheListScrollsAndStopsAtTheLast() throws Exception {
        AppCompatActivity about = openAbout(1, 2, null);
        select(about, 2);
        ArcoReviewsFragment reviews = (ArcoReviewsFragment) fragment(about, ArcoReviewsFragment.class);
        View page = reviews.getView();
        // Asks the server for page one directly, to have the totals and the first review to
        // compare with.
        JsonObject first = AppHost.postJson("hotels/reviews.json", "page_no", "1").getAsJsonObject("response");
        int total = first.get("total_reviews").getAsInt(), pages = first.get("total_pages").getAsInt();
        // One page holds 5 reviews, so at least 5 in the list means page one has arrived.
        AppHost.idleUntil(() -> reviews.mReviewsList.size() >= 5, 10000);
        assertEquals(total + "", text(page, R.id.mTextTotalReviews));
        assertEquals(first.get("avg_review").getAsString() + "/5", text(page, R.id.mTextAvgRating));
        // An integer food average is shown with ".0".
        assertEquals(first.get("avg_food").getAsInt() + ".0/5", text(page, R.id.mTextRatingFood));
        RecyclerView list = page.findViewById(R.id.mRecyclerReviews);
        // Each scroll to the last item asks for the next page; the two extra rounds check that
        // nothing is loaded past the last page.
        for (int i = 0; i < pages + 2; i++) {
            list.scrollToPosition(reviews.mReviewsList.size() - 1);
            AppHost.idleFor(600);
        }
        assertEquals(total, reviews.mReviewsList.size());
        // pageNo is private, so it is read through reflection; it must stop at the page count.
        java.lang.reflect.Field pageNo = ArcoReviewsFragment.class.getDeclaredField("pageNo");
        pageNo.setAccessible(true);
        assertEquals(pages, pageNo.get(reviews));
        assertEquals(first.getAsJsonArray("reviews").get(0).getAsJsonObject().get("title").getAsString(),
                reviews.mReviewsList.get(0).getTitle());
        int ravi = 0;
        while (!"Ravi K.".equals(reviews.mReviewsList.get(ravi).getName())) ravi++;
        list.scrollToPosition(ravi);
        RecyclerView pictures = row(list, ravi).findViewById(R.id.mRecyclerReviewImages);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, count(pictures));
        AppHost.screenshot(about, "Reviews");

        // The server: the last page holds the rest, past it an empty list.
        JsonObject last = AppHost.postJson("hotels/reviews.json", "page_no", "" + pages).getAsJsonObject("response");
        // Pages hold 5 reviews, so the last one holds the remainder: with 12 reviews and 3 pages,
        // 12 − 5×2 = 2.
        assertEquals(total - 5 * (pages - 1), last.getAsJsonArray("reviews").size());
        assertEquals(0, AppHost.postJson("hotels/reviews.json", "page_no", "" + (pages + 1)).getAsJsonObject("response").getAsJsonArray("reviews").size());
        // Page 0 is refused with code 1.
        assertEquals(1, AppHost.postJson("hotels/reviews.json", "page_no", "0").get("code").getAsInt());

        // A view made anew (as from the back stack) loads the reviews again from page one, each once.
        about.getSupportFragmentManager().beginTransaction().detach(reviews).commitNow();
        about.getSupportFragmentManager().beginTransaction().attach(reviews).commitNow();
        RecyclerView again = reviews.getView().findViewById(R.id.mRecyclerReviews);
        // The view is rebuilt; loading starts again from page one, and the final size equal to the
        // total shows no page was added twice.
        AppHost.idleUntil(() -> reviews.mReviewsList.size() >= 5, 10000);
        for (int i = 0; i < pages + 2; i++) {
            again.scrollToPosition(reviews.mReviewsList.size() - 1);
            AppHost.idleFor(600);
        }
        assertEquals(total, reviews.mReviewsList.size());
    }

    @Test
    public void locationTabShowsAddressContactsAndMarker() throws Exception {
        AppCompatActivity about = openAbout(1, 2, null);
        select(about, 3);
        Fragment location = fragment(about, ArcoLocationFragment.class);
        View page = location.getView();
        // Waits for the address text to arrive from the server.
        AppHost.idleUntil(() -> text(page, R.id.mTextLocation).startsWith("12 Palace Road"), 10000);
        assertEquals("Email: stay@arcopalace.example", text(page, R.id.mTextEmail));
        RecyclerView contacts = page.findViewById(R.id.mRecyclerContacts);
        AppHost.idleUntil(() -> contacts.getChildCount() == 3, 5000);
        // The get-in-touch block stays hidden on this tab.
        assertEquals(View.GONE, page.findViewById(R.id.mLinearGetInTouch).getVisibility());
        assertEquals(1, map(location).getMarkers().size());
        assertEquals(77.2090, map(location).getMarkers().get(0).getPosition().longitude, 1e-6);
        AppHost.screenshot(about, "Location");
        page.findViewById(R.id.mImagePhoneCall).performClick();
        assertEquals("tel:+910000000000", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverOverviewFollowsDatesAndRooms() throws Exception {
        String oneRoom = "[{\"adults_count\":\"2\",\"children_count\":\"1\"}]";
        // Days 40 to 43 give 3 nights, and 2 adults plus 1 child give 3 guests.
        JsonObject o = overview(40, 43, oneRoom);
        assertEquals("3", o.get("total_nights").getAsString());
        assertEquals("3", o.get("total_guest").getAsString());
        assertEquals("3000.00", o.get("price").getAsString());
        // Seven one-adult rooms for a night cost 21000.00, 7 × 3000.00.
        assertEquals("21000.00", overview(40, 41, rooms(7)).get("price").getAsString());
        // Eleven rooms are more than the server has free, so it answers with price "0" and a
        // message instead of an error code.
        JsonObject soldOut = AppHost.postJson("hotels/overview.json", "from_date", day(40), "to_date", day(41), "user_type", "N", "rooms", rooms(11));
        assertEquals("0", soldOut.getAsJsonObject("response").get("price").getAsString());
        assertEquals("Sold out for these dates", soldOut.get("message").getAsString());

        // Deluxe rooms booked on some nights leave only the dearer rooms for 5 rooms then.
        String user = login();
        // Books 6 rooms for nights 60 and 61; check-out on day 62 leaves night 62 free.
        JsonObject b = AppHost.postJson("bookings/success.json", "user_id", user, "from_date", day(60), "to_date", day(62),
                "title", "Ms", "first_name", "Ida", "last_name", "Search", "email", "ida@example.com",
                "country_code", "+91", "phone_number", "9000000000", "check_in", "12:00", "check_out", "11:00",
                "rooms", rooms(6), "category_plan_id", "11", "payment", "N", "pay_at_hotel", "Y", "transaction_id", "");
        assertEquals(b.toString(), 0, b.get("code").getAsInt());
        // Night 62 is not booked, so 5 rooms cost 15000.00; once the stay includes night 61 the
        // same 5 rooms cost 22500.00.
        assertEquals("15000.00", overview(62, 63, rooms(5)).get("price").getAsString());
        assertEquals("22500.00", overview(61, 63, rooms(5)).get("price").getAsString());

        // Each row holds from day, to day, rooms JSON and the message the server must give back.
        String[][] refused = {{"40", "40", oneRoom, "Check-out must be after check-in"},
                {"40", "41", "[{\"adults_count\":\"0\",\"children_count\":\"0\"}]", "Please select guests in room 1"},
                {"40", "41", "[{\"adults_count\":\"4\",\"children_count\":\"0\"}]", "Room 1 takes at most 3 adults and 2 children"}};
        for (String[] r : refused) {
            JsonObject no = AppHost.postJson("hotels/overview.json", "from_date", day(Integer.parseInt(r[0])), "to_date", day(Integer.parseInt(r[1])), "user_type", "N", "rooms", r[2]);
            assertEquals(r[3], no.get("message").getAsString());
        }
        // A date that is not ISO is refused, with the bad value quoted in the message.
        assertEquals("Date 01/02/2030 is not yyyy-MM-dd", AppHost.postJson("hotels/overview.json", "from_date", "01/02/2030",
                "to_date", day(41), "user_type", "N", "rooms", oneRoom).get("message").getAsString());
    }

    // ---- helpers

    private static StubServer server() {
        return (StubServer) SERVER;
    }

    /** Taps the date field, then picks the day in the shown picker and presses OK. */
    private static void pickDate(Activity main, int field, int days) {
        // The picker is a fragment on the framework fragment manager, tagged "Datepickerdialog".
        main.findViewById(field).performClick();
        AppHost.idleFor(200);
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull(picker);
        LocalDate d = LocalDate.now().plusDays(days);
        // The picker's months are zero-based, so the month is lowered by one.
        picker.onDayOfMonthSelected(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        // Calls the date listener as OK would, then dismisses the dialog by hand.
        picker.notifyOnDateListener();
        picker.dismiss();
        AppHost.idleFor(200);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only has holders for laid-out rows, so this waits up to 3 seconds for
        // one.
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Gives 0 while no adapter is set, so waits can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        AppHost.idleFor(150);
    }

    private static String text(Object root, int id) {
        // Accepts an Activity or a View as root; anything else fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String day(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    private static String rooms(int n) {
        // Each room gets one adult and no children_count key, so n rooms hold n guests.
        JsonArray a = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("adults_count", "1");
            a.add(r);
        }
        return a.toString();
    }

    private static JsonObject overview(int from, int to, String rooms) throws Exception {
        JsonObject o = AppHost.postJson("hotels/overview.json", "from_date", day(from), "to_date", day(to), "user_type", "N", "rooms", rooms);
        // Fails with the whole answer when the code is not 0, and returns only its response
        // object.
        assertEquals(o.toString(), 0, o.get("code").getAsInt());
        return o.getAsJsonObject("response");
    }

    /** AboutArcoMainActivity as HomeFragment starts it, with the server's overview of a search. */
    private static AppCompatActivity openAbout(int from, int to, String rooms) throws Exception {
        login();
        // Without rooms, the search is one room with one adult.
        JsonElement response = overview(from, to, rooms == null ? rooms(1) : rooms);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutArcoMainActivity.class);
        // The server's response is parsed into the model the activity reads from the OVERVIEW_DATA
        // extra.
        intent.putExtra("OVERVIEW_DATA", new Gson().fromJson(response, OverViewModel.ResponseBean.class));
        AppCompatActivity about = (AppCompatActivity) AppHost.start(intent);
        AppHost.idleFor(300);
        return about;
    }

    private static void select(AppCompatActivity about, int tab) {
        ((TabLayout) about.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        AppHost.idleFor(300);
    }

    private static Fragment fragment(AppCompatActivity about, Class<?> kind) {
        // Returns the first attached fragment of that class, or fails the test.
        for (Fragment f : about.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f;
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static GoogleMap map(Fragment page) {
        // getMapAsync delivers the map through a callback, so it is captured in a one-slot array
        // and polled for up to 5 seconds.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        AppHost.idleUntil(() -> map[0] != null, 5000);
        return map[0];
    }

    /** A new user signed up and logged in, with the hotel's limits stored as OfferStepsActivity stores them. */
    private static String login() throws Exception {
        // Signs up under a fixed name with an empty second argument, then logs that user in.
        JsonObject u = AppHost.signUp("Hari", "");
        AppHost.logIn(u);
        JsonObject banners = AppHost.postJson("pages/banners.json");
        // Copies the server's adult, child and phone values into the preference keys the screens
        // read; the limits are what stop the room counters at 3 and 2.
        AppPrefs.setintKeyvaluePrefs(RuntimeEnvironment.getApplication(), "KEY_MAXIMUM_ADULTS", banners.get("adults").getAsInt());
        AppPrefs.setintKeyvaluePrefs(RuntimeEnvironment.getApplication(), "KEY_MAXIMUM_CHILDS", banners.get("kids").getAsInt());
        AppPrefs.setStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), "KEY_HOTEL_NUMBER", banners.get("master_number").getAsString());
        return u.get("id").getAsString();
    }
}
