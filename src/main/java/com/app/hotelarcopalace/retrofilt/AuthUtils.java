/*
 * Builds an HTTP Basic Authorization header: "Basic " plus unwrapped Base64 of username:password.
 */
package com.app.hotelarcopalace.retrofilt;

import android.util.Base64;

public class AuthUtils {

    public static String basic(String username, String password){
        return "Basic " + Base64.encodeToString(String.format("%s:%s", username, password).getBytes(),
                Base64.NO_WRAP);
    }
}
