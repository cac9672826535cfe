/*
 * Robolectric tests that drive the app's network client against a local test server, whose seed
 * JSON gives the expected values. They also follow the activity chain from splash through offers
 * to login or main, feed version pages to the update checker, and run the regex field checks on an
 * EditText. Network replies are gathered by a recording listener and waited for by idling the
 * looper. One test replaces the static RestService.API_BASE_URL and restores it in a finally
 * block, so later tests still reach the server.
 */
package com.app.hotelarcopalace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.appupdater.AppUpdateChecker;
import com.app.hotelarcopalace.appupdater.ForceUpdateChecker;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.model.LoginModel;
import com.app.hotelarcopalace.model.OfferStepsModel;
import com.app.hotelarcopalace.retrofilt.RestService;
import com.app.hotelarcopalace.ui.activities.LoginActivity;
import com.app.hotelarcopalace.ui.activities.MainActivity;
import com.app.hotelarcopalace.ui.activities.OfferStepsActivity;
import com.app.hotelarcopalace.ui.activities.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The network layer, the start chain, the update check and the field checks. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /**
     * Reading AppHost.SERVER here initializes AppHost as soon as this test class is loaded.
     */
    static final Object SERVER = AppHost.SERVER;

    /** Records what a RestClient listener is handed. */
    static class Replies implements ApiHitListener {
        /**
         * Replies in arrival order. Failures are stored as strings starting with "failed: ", which
         * keeps them apart from model objects.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Api id of the latest reply. In these tests it is 3 for the offers call and 4 for the
         * login call.
         */
        int code;

        @Override
        public void onSuccessResponse(int apiId, Object object) {
            code = apiId;
            got.add(object);
        }

        @Override
        public void onFailResponse(int apiId, String message) {
            code = apiId;
            got.add("failed: " + message);
        }

        /**
         * Waits up to 10000 ms for the first reply and returns it. If the list is still empty when
         * idleUntil returns, get(0) throws and the test fails.
         */
        Object await() {
            AppHost.idleUntil(() -> !got.isEmpty(), 10000);
            return got.get(0);
        }
    }

    @Test
    public void offersRequestHandsOverTheSeedBannersLimitsAndNumber() {
        Replies replies = new Replies();
        // callback returns the client itself, so the listener is attached in the same expression
        // that sends the offers request.
        new RestClient(RuntimeEnvironment.getApplication()).callback(replies).callOffersService();
        OfferStepsModel offers = (OfferStepsModel) replies.await();

        JsonObject hotel = AppHost.SERVER.seed.getAsJsonObject("hotel");
        assertEquals(3, replies.code);
        assertEquals(0, offers.getCode());
        assertEquals(hotel.get("max_adults").getAsInt(), offers.getAdults());
        assertEquals(hotel.get("max_kids").getAsInt(), offers.getKids());
        assertEquals(hotel.get("number").getAsString(), offers.getMaster_number());
        assertEquals(AppHost.SERVER.seed.getAsJsonArray("banners").size(), offers.getResponse().size());
        // Banner entries come back as full URLs under the server's images/ path, not as bare file
        // names.
        assertTrue(offers.getResponse().get(0).startsWith(AppHost.SERVER.baseUrl() + "images/"));
    }

    @Test
    public void refusedOrUnansweredRequestsReachTheListenerAsSuch() {
        Replies refused = new Replies();
        new RestClient(RuntimeEnvironment.getApplication()).callback(refused)
                .callLoginService("nobody@example.com", "secret1", "token", "A");
        // A login the server refuses still reaches onSuccessResponse, as a LoginModel with a
        // non-zero code and a message. Only a request that gets no answer reaches onFailResponse.
        LoginModel login = (LoginModel) refused.await();
        assertEquals(4, refused.code);
        assertNotEquals(0, login.getCode());
        assertNotNull(login.getMessage());

        String url = RestService.API_BASE_URL;
        // The base URL is swapped before the RestClient is built, so this call goes to a local
        // port where no reply is expected.
        RestService.API_BASE_URL = "http://localhost:1/";
        try {
            Replies unanswered = new Replies();
            new RestClient(RuntimeEnvironment.getApplication()).callback(unanswered).callOffersService();
            assertTrue(unanswered.await().toString().startsWith("failed: "));
            // The failure path reports the same api id, 3, as a successful offers call.
            assertEquals(3, unanswered.code);
        } finally {
            RestService.API_BASE_URL = url;
        }
    }

    @Test
    public void startGoesFromSplashThroughTheOffersToLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles for up to 20000 ms until the permissions the splash screen asked for have been
        // granted.
        AppHost.idleUntil(() -> AppHost.grantRequestedPermissions(splash), 20000);
        // Waits up to 15000 ms for the splash screen to start its next activity and returns that
        // activity.
        Activity offers = AppHost.follow(splash, 15000);

        assertTrue(offers instanceof OfferStepsActivity);
        assertEquals(AppHost.SERVER.seed.getAsJsonArray("banners").size(),
                offers.getIntent().getStringArrayListExtra("OFFERS_LIST").size());
        assertEquals(AppHost.SERVER.seed.getAsJsonObject("hotel").get("number").getAsString(),
                AppPrefs.getStringKeyvaluePrefs(splash, "KEY_HOTEL_NUMBER"));
        assertEquals(3, AppPrefs.getintKeyvaluePrefs(splash, "KEY_MAXIMUM_ADULTS"));

        // No user has been saved in this test, so Get Started leads to LoginActivity.
        offers.findViewById(R.id.mLinearGetStarted).performClick();
        assertTrue(AppHost.follow(offers, 5000) instanceof LoginActivity);
    }

    @Test
    public void offersGoToMainForASavedUser() {
        Activity offers = Robolectric.buildActivity(OfferStepsActivity.class,
                new android.content.Intent().putStringArrayListExtra("OFFERS_LIST", new ArrayList<>(java.util.Arrays.asList("a"))))
                .setup().get();
        // Saving login data with id 7 and uid "7" makes the same button open MainActivity instead
        // of LoginActivity.
        LoginModel.ResponseBean user = new LoginModel.ResponseBean();
        user.setId(7);
        AppPrefs.setLoginData(offers, user);
        AppPrefs.setStringKeyvaluePrefs(offers, "uid", "7");
        // the only offer is the last page: its button has come back
        AppHost.idleFor(1000);
        assertEquals(0f, offers.findViewById(R.id.mLinearGetStarted).getTranslationY(), 0.01f);

        offers.findViewById(R.id.mLinearGetStarted).performClick();
        AppHost.idleFor(500);
        // Reads the intent recorded by Robolectric's shadow; MainActivity itself is never created.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(offers).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateIsReportedOnlyForANewerParsableVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> found = new ArrayList<>();
        AppUpdateChecker checker = new AppUpdateChecker(activity, update -> found.add(update.getLatestVersion()));
        // Of the four versions, "1.0" and "0.9" are expected not to count as newer, and "Varies
        // with device" is expected to be unparsable. So only "1.2.1" reaches the listener.
        for (String version : new String[]{"1.0", "Varies with device", "0.9", "1.2.1"}) {
            // The version sits between spaces inside the softwareVersion div, so the checker has
            // to cope with surrounding whitespace.
            String page = "<html>\n<div itemprop=\"softwareVersion\"> " + version + " </div>\n</html>";
            // Calls the success callback directly with api id 35 and a built HTML response, with
            // no network involved.
            checker.onSuccessResponse(35, Response.success(ResponseBody.create(MediaType.get("text/html"), page)));
        }
        assertEquals(java.util.Collections.singletonList("1.2.1"), found);

        List<String> outcome = new ArrayList<>();
        // Goes through the full check and waits up to 30000 ms for one of its two callbacks. The
        // test expects noUpdateNeeded.
        ForceUpdateChecker.with(activity).onUpdateNeeded(new ForceUpdateChecker.OnUpdateNeededListener() {
            @Override
            public void onUpdateNeeded(String updateUrl) {
                outcome.add("update");
            }

            @Override
            public void noUpdateNeeded() {
                outcome.add("go on");
            }
        }).check();
        AppHost.idleUntil(() -> !outcome.isEmpty(), 30000);
        assertEquals("go on", outcome.get(0));
    }

    @Test
    public void fieldChecksAcceptGoodInputAndMarkBadInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);

        field.setText("guest@example.com");
        // A valid address leaves no error on the field, while an invalid one sets an error.
        assertTrue(RegexValidations.isEmailAddress(field, true));
        assertNull(field.getError());
        field.setText("guest@");
        assertFalse(RegexValidations.isEmailAddress(field, true));
        assertNotNull(field.getError());

        field.setText("");
        // The second argument makes the field required. An empty field passes only when it is not
        // required.
        assertTrue(RegexValidations.isPhoneNumber(field, false));
        assertFalse(RegexValidations.isPhoneNumber(field, true));
        // A space inside the digits makes the number fail, while ten plain digits pass.
        field.setText("98765 43210");
        assertFalse(RegexValidations.isPhoneNumber(field, true));
        field.setText("9876543210");
        assertTrue(RegexValidations.isPhoneNumber(field, true));

        field.setText("Asha");
        assertTrue(RegexValidations.isValidName(field));
        // A digit anywhere in the name makes it fail.
        field.setText("Asha7");
        assertFalse(RegexValidations.isValidName(field));
        // A field holding only whitespace counts as having no text.
        field.setText("   ");
        assertFalse(RegexValidations.hasText(field));
    }
}
