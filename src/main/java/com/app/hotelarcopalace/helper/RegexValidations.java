/*
 * Validates EditText input for forms: every check trims the text, clears the field's previous
 * error, then sets an error message and returns false when the text fails, so the user sees each
 * bad field marked.
 */
package com.app.hotelarcopalace.helper;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Field checks: each sets the field's error when the text is invalid and returns false.
 */
public class RegexValidations {

    /**
     * Letters of any script plus space, dot, apostrophe and hyphen; "ab-cd e." passes, while "ab2"
     * fails on its digit.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L} .'-]+");
    /**
     * Digits only, 7 to 15 of them: "9876543210" passes, while "+91 98765" fails on the plus sign
     * and the space.
     */
    private static final Pattern PHONE = Pattern.compile("\\d{7,15}");

    private static final String REQUIRED_MSG = "This field is required";
    private static final String NAME_MSG = "Please enter a valid name (letters only)";
    private static final String EMAIL_MSG = "Please enter a valid email address";
    private static final String PHONE_MSG = "Please enter a valid phone number (7 to 15 digits)";

    public static boolean hasText(EditText editText) {
        editText.setError(null);
        // Whitespace-only text counts as empty because of trim().
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        return true;
    }

    public static boolean isValidName(EditText editText) {
        // Always required, so an empty name is reported as required rather than as invalid.
        return isValid(editText, NAME, NAME_MSG, true);
    }

    public static boolean isEmailAddress(EditText editText, boolean required) {
        return isValid(editText, Patterns.EMAIL_ADDRESS, EMAIL_MSG, required);
    }

    public static boolean isPhoneNumber(EditText editText, boolean required) {
        return isValid(editText, PHONE, PHONE_MSG, required);
    }

    /**
     * An empty optional field passes; an empty required one gets the required message.
     */
    private static boolean isValid(EditText editText, Pattern pattern, String errorMsg, boolean required) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (text.length() == 0) {
            if (required) {
                editText.setError(REQUIRED_MSG);
                return false;
            }
            return true;
        }
        if (!pattern.matcher(text).matches()) {
            editText.setError(errorMsg);
            return false;
        }
        return true;
    }
}
