package com.app.hotelarcopalace.helper;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Holds a fade-in helper that animates a view's alpha from fully transparent to fully opaque over
 * one second.
 */
public class AnimUtils {

    private static final int FADE_DURATION = 1000; // in milliseconds

    // Fade-in animation
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
}
