/*
 * Fixes the request parameter names for the server, one string per field. The string values are
 * the wire contract: renaming a constant is harmless, but editing its value changes what the
 * server receives. Most keys carry an ARG_ prefix; AMOUNT and the payment group below do not,
 * though they hold keys in the same plain form.
 */
package com.app.hotelarcopalace.RestClient;

public class BaseArguments
{
    public static final String ARG_DEVICE_TOKEN = "device_token";
    public static final String ARG_DEVICE_ID = "device_id";
    public static final String ARG_DEVICE_TYPE = "device_type";
    public static final String ARG_EMAIL = "email";
    public static final String ARG_PASSWORD = "password";
    /**
     * The key phone_number and the key phone at ARG_PHONE are separate fields, so substituting one
     * for the other sends a different parameter.
     */
    public static final String ARG_PHONE_NUMBER = "phone_number";
    public static final String ARG_OTP = "otp";
    public static final String ARG_CONFIRM_PASSWORD = "confirm_password";
    /**
     * There are four password keys, password, confirm_password, new_password and change_password
     * at ARG_CHANGE_PASSWORD, and each is a distinct field.
     */
    public static final String ARG_NEW_PASSWORD = "new_password";
    public static final String ARG_USERID = "user_id";
    public static final String ARG_NAME = "name";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_PAGE_NO = "page_no";
    public static final String ARG_PHONE = "phone";
    public static final String ARG_TYPE = "type";
    public static final String ARG_SLUG = "slug";
    public static final String ARG_USERNAME = "username";
    public static final String ARG_FIRSTNAME = "first_name";
    public static final String ARG_LASTNAME = "last_name";
    public static final String ARG_USER_TYPE = "user_type";
    public static final String ARG_COMPANY_NAME = "company_name";
    public static final String ARG_GST_NUMBER = "gst_number";
    public static final String ARG_CHECK_IN_TIME = "check_in";
    public static final String ARG_CHECK_OUT_TIME = "check_out";
    public static final String ARG_FROM_DATE = "from_date";
    public static final String ARG_TO_DATE = "to_date";
    public static final String ARG_CATEGORY_PLAN_ID = "category_plan_id";
    public static final String ARG_CATEGORY_ID = "category_id";
    public static final String ARG_CHANGE_PASSWORD = "change_password";
    public static final String ARG_PROMO_CODE= "promo_code";
    public static final String ARG_PICK_FROM= "pick_up_from";
    public static final String ARG_PAY_AT_HOTEL= "pay_at_hotel";
    /**
     * The constant name says pay now, but the key actually sent is payment.
     */
    public static final String ARG_PAY_NOW= "payment";
    public static final String ARG_TRANSACTION_ID= "transaction_id";
    public static final String ARG_NOTIFY= "notify";
    public static final String ARG_OFF= "off";
    public static final String ARG_BOOKING_ID= "booking_id";
    public static final String ARG_CLEANLINESS= "cleanliness";
    public static final String ARG_FACILITY= "facility";
    public static final String ARG_LOCATION= "location";
    public static final String ARG_FOOD= "food";
    public static final String ARG_VALUE_FOR_MONEY= "value_for_money";
    /**
     * promo_off, promo and promo_code at ARG_PROMO_CODE are three distinct keys.
     */
    public static final String ARG_PROMO_OFF= "promo_off";
    public static final String ARG_PROMO= "promo";
    public static final String ARG_REFER_FROM= "refer_from";
    public static final String ARG_GRAND_TOTAL= "grand_total";
    public static final String ARG_REVIEW= "review";
    public static final String ARG_ADULT= "adult";
    public static final String ARG_KID_AGE= "kid_age";
    public static final String ARG_DOB= "dob";
    public static final String ARG_RATING= "rating";
    public static final String ARG_REFER= "refer";
    public static final String ARG_ARCO= "arco";
    public static final String ARG_KID= "kid";
    public static final String ARG_COUNTRY_CODE= "country_code";
    public static final String ARG_TITLE= "title";
    public static final String ARG_ROOMS= "rooms";
    public static final String ARG_DOLLAR_RATE= "dollar_rate";
    public static final String ARG_IMAGE= "image";
    /**
     * The trailing brackets follow the common form-field convention for sending several values
     * under one repeated key, unlike the single image key above.
     */
    public static final String ARG_IMAGE_ARR= "image[]";
    /**
     * Unlike its neighbours, this constant has no ARG_ prefix; its value is the plain field name
     * amount.
     */
    public static final String AMOUNT = "amount";
    public static final String ARG_PRICE_PER_NIGHT = "price_per_night";
    public static final String ARG_TOTAL_PRICE_PER_NIGHT = "total_price_per_night";
    /**
     * Uses the same bracket convention as image[], for several video values.
     */
    public static final String ARG_VIDEO_ARR = "video[]";
    // Payment
    public static final String ACCESS_CODE = "access_code";
    /**
     * Each constant from ORDER_ID through CURRENCY holds the literal key text, and none carries
     * the ARG_ prefix.
     */
    public static final String ORDER_ID = "order_id";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CANCEL_URL = "cancel_url";
    public static final String RSA_KEY_URL = "rsa_key_url";
    public static final String COMMAND = "command";
    public static final String ENC_VAL = "enc_val";
    public static final String CURRENCY= "currency";


}
