package com.app.hotelarcopalace;

import android.app.Activity;

import com.app.hotelarcopalace.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README.md): SplashActivity under Robolectric with the stand-in server,
 * the host granting permissions and following the started activities. Prints each screen reached
 * with its visible texts and writes its picture to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Started before the app's classes load, so that the app reads its address. */
    static final Object SERVER = AppHost.SERVER;

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(activity);
        AppHost.idleUntil(() -> AppHost.grantRequestedPermissions(activity) || activity.isFinishing(), 30000);
        Activity current = activity;
        for (int i = 0; i < 5; i++) {
            try {
                current = AppHost.follow(current, 15000);
            } catch (AssertionError nothingStarted) {
                break;
            }
            if (current == null) {
                break;
            }
            show(current);
        }
    }

    private static void show(Activity activity) throws Exception {
        AppHost.idleFor(1500);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + AppHost.texts(activity.getWindow().getDecorView()));
        AppHost.screenshot(activity, name);
    }
}
