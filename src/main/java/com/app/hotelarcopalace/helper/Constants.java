/*
 * Holds app-wide constant values: keys for data passed between screens, booking type strings, date
 * format patterns, API and payment endpoint addresses, and small numeric limits. Nearly all of
 * them are static final; FileType_image is a plain static field compared by
 * CompressPhotoWithOrientation.
 */
package com.app.hotelarcopalace.helper;

public class Constants {
    public static final String DEVICE_TYPE="A";

    public static final String VIEW_TYPE_LEFT_TEXT="1";
    public static final String VIEW_TYPE_CENTER_TEXT="2";

    public static final String SLUG_ABOUT_US="about_us";
    public static final String SLUG_FAQ="faq";

    public static final String BOOKING_DATA="BOOKING_DATA";
    public static final String BOOKING_CATEGORY_DATA="BOOKING_CATEGORY_DATA";
    /**
     * Date patterns: the server pattern gives the year, month and day in digits; the display
     * pattern gives the day, short month name and year, then a short weekday name after the
     * hyphen.
     */
    public static final String SERVER_DATE_FORMAT="yyyy-MM-dd";
    public static final String DISPLAY_DATE_FORMAT="dd MMM yyyy-E";
    public static final String HOTEL_LOCATION_URL="https://g.co/kgs/9y3cSi";

    public static final String CATEGORY_DATA="CATEGORY_DATA";
    public static final String OFFERS_LIST="OFFERS_LIST";
    public static final String BOOKING_ID="BOOKING_ID";
    public static final String CANCELLED_BOOKING="CANCELLED_BOOKING";
    public static final String OTP_TYPE="OTP_TYPE";
    public static final String OVERVIEW_DATA="OVERVIEW_DATA";
    public static final String REVIEW_STATUS="REVIEW_STATUS";

    /**
     * Passed as fileType to compressImage, which only names and saves an output file when the
     * value matches this one.
     */
    public static String FileType_image = "image";

    //Link
    public static final String GOOGLE_API_DIRECTIONS="https://maps.googleapis.com/maps/api/directions/json?";
    /**
     * Ends in '?' like the directions address above, so callers append query parameters directly.
     */
    public static final String GOOGLE_API_GEOCODE="https://maps.googleapis.com/maps/api/geocode/json?";

    public static final String SIGN_UP = "signup";
    public static final String FORGET = "forget";
    public static final String WHATSAPP_NUMBER = "910000000000";
    public static final int SUCCESS_CODE = 0;

    public static final int CLEANLINESS = 2;
    public static final int FOOD = 3;
    public static final int LOCATION = 4;
    public static final String P = "P";
    public static final String N = "N";
    public static final String Y = "Y";

    public static final String PASSWORD_VALIDATION_MSG = "You must be provide at least 6 to 30 characters for password.";
    public static final String PASSWORD_EMPTY_MSG = "Please enter password";

    //bookings
    public static final String TRANS_URL="https://secure.ccavenue.com/transaction/initTrans";


    //intent data
    public static final String FROM_BOOKINGS="FROM_BOOKINGS";
    public static final String PAYMENT_STATUS="PAYMENT_STATUS";
    public static final String AFTER_BOOKING_PAYMENT="Y";
    public static final String USERID="USERID";

    public static final String LISTENER_REFRENCE="LISTENER_REFRENCE";

    //bookingtypes
    public static final String CANCELLED="cancelled";
    public static final String COMPLETED="completed";
    public static final String UPCOMING="upcoming";
    public static final String TODAY="today";

    //Usertypes
    public static final String USER_TYPE_NORMAL="N";

    public static final int MAX_ROOM=5;


    public static final String VIDEO_URL = "VIDEO_URL";

    public static final int READMORE_LIMIT = 8;
}
