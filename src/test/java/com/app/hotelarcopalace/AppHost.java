package com.app.hotelarcopalace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.model.LoginModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Does the host's part for the app under Robolectric: runs the stand-in server in this JVM and
 * points the app at it (api.base.url, read when RestService loads), idles the main looper while
 * replies arrive, grants the permissions a user would grant, and follows started activities.
 */
public final class AppHost {

    public static final StubServer SERVER = startServer();
    private static ShadowActivity.PermissionsRequest lastGranted;
    private static int users;

    private AppHost() {
    }

    /**
     * One server for each Robolectric sandbox (each loads this class and the app's anew), unless
     * api.base.url was given to use a server that is already running.
     */
    private static StubServer startServer() {
        try {
            if (System.getProperty("api.base.url") != null && System.getProperty("stub.started") == null) {
                return null;
            }
            StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("stub.started", "true");
            return server;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds; fails
     * after the time limit.
     */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Posts a form (name, value, ...) to the server as the app's RestClient does; the answer's body. */
    public static String post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    public static JsonObject postJson(String path, String... form) throws Exception {
        return new Gson().fromJson(post(path, form), JsonObject.class);
    }

    /**
     * A new user signed up on the server: Mr FIRST Tester, born 1990-05-17, password secret1, a
     * unique email and phone number. The answer's response (the login fields).
     */
    public static JsonObject signUp(String first, String referFrom) throws Exception {
        long n = System.nanoTime() % 100000000L * 10 + ++users % 10;
        JsonObject o = postJson("users/signup.json", "title", "Mr", "first_name", first, "last_name", "Tester",
                "email", first.toLowerCase() + n + "@mail.example", "country_code", "+91",
                "phone_number", String.valueOf(9000000000L + n % 999999999L), "dob", "1990-05-17",
                "password", "secret1", "refer_from", referFrom);
        if (o.get("code").getAsInt() != 0) {
            throw new AssertionError(o);
        }
        return o.getAsJsonObject("response");
    }

    /** Stores the user as LoginActivity stores a login. */
    public static void logIn(JsonObject user) {
        Activity any = Robolectric.buildActivity(Activity.class).get();
        AppPrefs.setLoginData(any, new Gson().fromJson(user, LoginModel.ResponseBean.class));
        AppPrefs.setStringKeyvaluePrefs(any, "uid", user.get("id").getAsString());
    }

    /** Idles the main looper for a while, so that pending replies and delayed posts run. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Grants what the activity asked for, as a user tapping "Allow", and tells it. */
    public static boolean grantRequestedPermissions(Activity activity) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == lastGranted) {
            return false;
        }
        lastGranted = request;
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * Waits for the activity to start another one and starts that one; an intent for another app
     * (dialer, browser, chooser) is not followed: then null.
     */
    public static Activity follow(Activity from, long millis) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()), millis);
        if (next[0].getComponent() == null) {
            System.out.println("-> outside the app: " + next[0]);
            return null;
        }
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the visible TextViews (buttons and fields too), in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
