/*
 * Lists the server endpoints as relative paths, each ending in .json with no leading slash, so
 * Retrofit resolves them under the client's base URL instead of replacing its path. Paths pair
 * with the numeric IDs in ApiIds by name only, and nothing here ties a path to its ID.
 */
package com.app.hotelarcopalace.RestClient;

public class ApiUrls
{
    public static final String SIGN_UP = "users/signup.json";
    public static final String VERIFY_ACCOUNT = "users/verifyAccount.json";
    public static final String GET_OFFERS = "pages/banners.json";
    public static final String LOGIN = "users/login.json";
    public static final String FORGOT_PASSWORD = "users/forgotPassword.json";
    public static final String CHANGE_PASSWORD = "users/changePassword.json";
    public static final String GET_GALLARY = "hotels/gallery.json";
    public static final String GET_LOCATION = "hotels/location.json";
    public static final String CONTACT_US = "users/contactUs.json";
    public static final String REVIEWS = "hotels/reviews.json";
    public static final String WALLET_TRANSACTION = "users/wallet.json";
    public static final String CMS = "hotels/cms.json";
    public static final String GET_PARTNERS = "hotels/partners.json";
    public static final String EDIT_USER = "users/editUser.json";
    public static final String GET_USER_PROFILE = "users/myProfile.json";
    public static final String OVERVIEW = "hotels/overview.json";
    public static final String ROOM_CATEGORY = "hotels/category.json";
    /**
     * Same file name as AFTER_PAYMENT_BOOKING_DETAILS, but under hotels/ rather than bookings/, so
     * the two are separate endpoints.
     */
    public static final String ON_TIME_BOOKING_DETAILS = "hotels/details.json";
    public static final String PROMO_CODE = "hotels/PromoCode.json";
    public static final String BOOKING_SUCCESS = "bookings/success.json";
    public static final String NOTIFICATION_ON_OFF = "users/setting.json";
    public static final String MY_BOOKINGS = "bookings/listing.json";
    public static final String STAY_REVIEW = "bookings/stayReview.json";
    public static final String AFTER_PAYMENT_BOOKING_DETAILS = "bookings/details.json";
    public static final String ARCO_REFER_AMOUNT = "users/walletAmount.json";
    public static final String REVIEW_AND_RATING = "bookings/review.json";
    public static final String NOTIFICATION_LIST = "users/notifications.json";
    public static final String UPDATE_TOKEN = "users/updateToken.json";
    public static final String LOGOUT = "users/signout.json";
    public static final String REVIEW_DETAIL = "hotels/getBookingReviews.json";
    public static final String RESEND_OTP = "users/resendOtp.json";
    /**
     * The only absolute address in this list; it points at the app's store listing rather than an
     * API endpoint, and joining it to the base URL would produce a broken address.
     */
    public static final String APP_LIVE_URL = "https://play.google.com/store/apps/details?id=com.app.hotelarcopalace";
    public static final String CALLING_HOTEL = "pages/calling.json";
    public static final String AFTER_BOOKING_PAYMENT = "bookings/payNow.json";
    /**
     * CMS and CMS_FAQ differ in their first segment, hotels/ versus pages/, so they reach
     * different endpoints.
     */
    public static final String CMS_FAQ = "pages/cms.json";
}
