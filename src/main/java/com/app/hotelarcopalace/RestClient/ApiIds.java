/*
 * Numbers each backend request with a distinct int, running 1 through 37 with no gaps or repeats.
 * The listener callbacks in this package receive such an int as apiId, so one listener can branch
 * on it to tell which request finished. A new ID must stay unique, since two requests sharing a
 * value could not be told apart.
 */
package com.app.hotelarcopalace.RestClient;

public class ApiIds
{
    public static final int ID_SIGNUP = 1;
    public static final int ID_VERIFY_ACCOUNT = 2;
    /**
     * API IDs
     */
    public static final int ID_GET_OFFERS = 3;
    /**
     * The doc comment above covers only ID_GET_OFFERS; that grouping is just placement, and every
     * constant here belongs to the same single series.
     */
    public static final int ID_LOGIN = 4;
    public static final int ID_FORGOT_PASSWORD = 5;
    public static final int ID_CHANGE_PASSWORD = 6;
    public static final int ID_GET_GALLARY = 7;
    public static final int ID_GET_LOCATION = 8;
    public static final int ID_GET_IN_TOUCH = 9;
    public static final int ID_GET_RATING_REVIEWS = 10;
    public static final int ID_WALLET_TRANSACTION = 11;
    public static final int ID_CMS_ABOUT_US = 12;
    public static final int ID_CMS_POLICY = 13;
    public static final int ID_CMS_TERMS = 14;
    public static final int ID_CMS_FAQ = 15;
    public static final int ID_GET_PARTNERS = 16;
    public static final int ID_UPDATE_PROFILE = 17;
    public static final int ID_GET_PROFILE = 18;
    public static final int ID_GET_OVERVIEW = 19;
    public static final int ID_GET_ROOM_CATEGORIES = 20;
    public static final int ID_GET_BOOKING_DETAILS = 21;
    public static final int ID_GET_PROMO_CODE = 22;
    public static final int ID_BOOKING_SUCCESS = 23;
    public static final int ID_NOTIFICATION_ON_OFF = 24;
    public static final int ID_MY_BOOKINGS = 25;
    public static final int ID_STAY_REVIEW = 26;
    public static final int ID_AFTER_PAYMENT_BOOKING_DETAILS = 27;
    public static final int ID_ARCO_AMOUT = 28;
    public static final int ID_RATING_AND_REVIEW = 29;
    public static final int ID_NOTIFICATION_LIST = 30;
    public static final int ID_UPDATE_TOKEN = 31;
    public static final int ID_LOGOUT = 32;
    public static final int ID_REVIEW_DETAIL = 33;
    public static final int ID_RESEND_OTP = 34;
    public static final int ID_APP_UPDATE = 35;
    public static final int ID_CALL_HOTEL = 36;
    /**
     * Highest ID in use, so the next request added would take 38.
     */
    public static final int ID_AFTER_BOOKING_PAYMENT = 37;

}
