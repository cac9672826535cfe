/*
 * Wraps server endpoints of the Rest interface in methods that each start one asynchronous
 * Retrofit call and report the outcome to a listener, tagged with an ApiIds constant. A caller
 * builds a RestClient with a Context, registers an ApiHitListener through callback, or an
 * HtmlHitListener through callbackHtml for the app-update check, and then invokes one of the call
 * methods. The setters return the same instance, so these steps can be chained. Each method gets
 * the Rest proxy lazily through getApi and enqueues the request. A reply goes to onSuccessResponse
 * and a transport failure goes to onFailResponse with the throwable's message. The listeners are
 * fields shared by every call, so the right one must be set before any reply arrives.
 */
package com.app.hotelarcopalace.RestClient;

import android.content.Context;

import com.app.hotelarcopalace.model.AfterBookingPaymentModel;
import com.app.hotelarcopalace.model.AfterPaymentBookingDetailsModel;
import com.app.hotelarcopalace.model.ArcoAndReferAmoutModel;
import com.app.hotelarcopalace.model.ArcoGallaryModel;
import com.app.hotelarcopalace.model.ArcoLocationModel;
import com.app.hotelarcopalace.model.ArcoReviewsModel;
import com.app.hotelarcopalace.model.BookingDetailModel;
import com.app.hotelarcopalace.model.BookingSuccessModel;
import com.app.hotelarcopalace.model.CmsModel;
import com.app.hotelarcopalace.model.FaqModel;
import com.app.hotelarcopalace.model.ForgotPasswordModel;
import com.app.hotelarcopalace.model.LoginModel;
import com.app.hotelarcopalace.model.MessageModel;
import com.app.hotelarcopalace.model.MyBookingsModel;
import com.app.hotelarcopalace.model.NotificationListModel;
import com.app.hotelarcopalace.model.OfferStepsModel;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.model.PartnersModel;
import com.app.hotelarcopalace.model.PromoCodeModel;
import com.app.hotelarcopalace.model.ReviewDetailModel;
import com.app.hotelarcopalace.model.RoomCategoriesModel;
import com.app.hotelarcopalace.model.StayReviewModel;
import com.app.hotelarcopalace.model.WalletTransactionModel;
import com.app.hotelarcopalace.retrofilt.Rest;
import com.app.hotelarcopalace.retrofilt.RestService;
import com.app.hotelarcopalace.retrofilt.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one lazily created Rest proxy and two listener slots that every call method reuses.
 * Several requests can therefore be in flight on one instance at once, and their results are told
 * apart only by the ApiIds value each one carries.
 */
public class RestClient extends BaseRestClient {

    private static final String TAG = "RestClient";
    /**
     * Stays null until getApi first runs, then is kept for the life of this instance.
     */
    private Rest api;
    private Object object;
    /**
     * Each anonymous Callback reads this field when its reply arrives, not when the request is
     * enqueued. Replacing it through callback() while a call is pending sends that pending result
     * to the new listener. If the field is still null when a reply or failure arrives, the
     * callback throws a NullPointerException.
     */
    ApiHitListener apiHitListener;
    /**
     * Read only by callCheckAppUpdateService, which hands over the raw Response instead of a
     * parsed model. It must be set through callbackHtml before that call completes.
     */
    HtmlHitListener htmlHitListener;

    /**
     * The Context goes straight to BaseRestClient; this constructor neither creates the Rest proxy
     * nor registers a listener.
     */
    public RestClient(Context context) {
        super(context);
    }

    /**
     * Returns this so a caller can write new
     * RestClient(ctx).callback(listener).callLoginService(...). Calling it again overwrites the
     * listener for all calls, including ones already in flight.
     */
    public RestClient callback(ApiHitListener apiHitListener) {
        this.apiHitListener = apiHitListener;
        return this;
    }

    /**
     * Kept separate from callback because the app-update check reports a raw Response. Setting one
     * listener does not set the other.
     */
    public RestClient callbackHtml(HtmlHitListener htmlHitListener) {
        this.htmlHitListener = htmlHitListener;
        return this;
    }

    /**
     * Fetches the proxy from RestService on the first call only; later calls return the stored
     * instance.
     */
    private Rest getApi() {
        if (api == null) {
            api = RestService.getService();
        }
        return api;
    }

    /**
     * Passes all twelve values to Rest by position in the order they arrive, so this order must
     * match the Rest declaration. The reply is parsed as LoginModel, the same type that login and
     * the profile calls use, and is reported under ID_SIGNUP.
     */
    public void callSignUpService(String title, String firstName, String lastName,
                                  String email, String countryCode, String phoneNumber,
                                  String dob, String password, String deviceToken,
                                  String deviceType, String referFrom, String deviceId) {
        // enqueue returns at once. The request runs in the background and then exactly one of
        // onResponse or onFailure is invoked.
        getApi().callSignUpService(title, firstName, lastName, email, countryCode,
                phoneNumber, dob, password, deviceToken, deviceType, referFrom, deviceId)
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        // Retrofit calls onResponse for any HTTP reply, including error statuses.
                        // For a non-2xx status body() is null, so the listener receives null under
                        // ID_SIGNUP and has to check for it before use.
                        apiHitListener.onSuccessResponse(ApiIds.ID_SIGNUP, response.body());
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        // onFailure covers failures where no usable reply exists, such as no
                        // network, a timeout or a body that cannot be converted. getMessage() may
                        // return null, so the listener can receive a null message.
                        apiHitListener.onFailResponse(ApiIds.ID_SIGNUP, t.getMessage());
                    }
                });
    }

    /**
     * Sends the user id and the one-time code unchanged and reports the MessageModel reply under
     * ID_VERIFY_ACCOUNT. The code's format and length are not checked here.
     */
    public void callVerifyAccountService(String userId, String otp) {
        getApi().callVerifyAccountService(userId, otp)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_VERIFY_ACCOUNT, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_VERIFY_ACCOUNT, t.getMessage());
                    }
                });
    }

    /**
     * Takes no input and keeps no cache, so every call makes a new request and produces a new
     * OfferStepsModel under ID_GET_OFFERS.
     */
    public void callOffersService() {
        getApi().callOffersService()
                .enqueue(new Callback<OfferStepsModel>() {
                    @Override
                    public void onResponse(Call<OfferStepsModel> call, Response<OfferStepsModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_OFFERS, response.body());
                    }

                    @Override
                    public void onFailure(Call<OfferStepsModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_OFFERS, t.getMessage());
                    }
                });
    }

    /**
     * Fetches wallet data for userId as a WalletTransactionModel, reported under
     * ID_WALLET_TRANSACTION.
     */
    public void callGetWalletService(String userId) {
        getApi().callGetWalletService(userId)
                .enqueue(new Callback<WalletTransactionModel>() {
                    @Override
                    public void onResponse(Call<WalletTransactionModel> call, Response<WalletTransactionModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_WALLET_TRANSACTION, response.body());
                    }

                    @Override
                    public void onFailure(Call<WalletTransactionModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_WALLET_TRANSACTION, t.getMessage());
                    }
                });
    }

    /**
     * The slug value is passed through unchanged. Reports code 12.
     */
    public void callAboutUsService(String slug) {
        // Follows the same shape as callFaqService, which also takes a slug but parses the reply
        // as FaqModel and reports ID_CMS_FAQ instead of ID_CMS_ABOUT_US.
        getApi().callAboutUsService(slug)
                .enqueue(new Callback<CmsModel>() {
                    @Override
                    public void onResponse(Call<CmsModel> call, Response<CmsModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_CMS_ABOUT_US, response.body());
                    }

                    @Override
                    public void onFailure(Call<CmsModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_CMS_ABOUT_US, t.getMessage());
                    }
                });
    }

    /**
     * Differs from callAboutUsService only in the parsed type and the id. A listener that handles
     * both must switch on the id before it casts the body.
     */
    public void callFaqService(String slug) {
        getApi().callFaqService(slug)
                .enqueue(new Callback<FaqModel>() {
                    @Override
                    public void onResponse(Call<FaqModel> call, Response<FaqModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_CMS_FAQ, response.body());
                    }

                    @Override
                    public void onFailure(Call<FaqModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_CMS_FAQ, t.getMessage());
                    }
                });
    }

    /**
     * Takes no input; the reply is parsed as ArcoLocationModel and reported under ID_GET_LOCATION.
     */
    public void callHotelLocationService() {
        getApi().callHotelLocationService()
                .enqueue(new Callback<ArcoLocationModel>() {
                    @Override
                    public void onResponse(Call<ArcoLocationModel> call, Response<ArcoLocationModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_LOCATION, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArcoLocationModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_LOCATION, t.getMessage());
                    }
                });
    }

    /**
     * Takes no input; the reply is parsed as PartnersModel and reported under ID_GET_PARTNERS.
     */
    public void callHotelPartnersService() {
        getApi().callHotelPartnersService()
                .enqueue(new Callback<PartnersModel>() {
                    @Override
                    public void onResponse(Call<PartnersModel> call, Response<PartnersModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_PARTNERS, response.body());
                    }

                    @Override
                    public void onFailure(Call<PartnersModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_PARTNERS, t.getMessage());
                    }
                });
    }

    /**
     * pageNo is a String passed through unchanged. This class keeps no paging state, so the caller
     * must track which page it asked for when the ID_GET_RATING_REVIEWS result comes back.
     */
    public void callReviewRatingService(String pageNo) {
        getApi().callReviewRatingService(pageNo)
                .enqueue(new Callback<ArcoReviewsModel>() {
                    @Override
                    public void onResponse(Call<ArcoReviewsModel> call, Response<ArcoReviewsModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_RATING_REVIEWS, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArcoReviewsModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_RATING_REVIEWS, t.getMessage());
                    }
                });
    }

    /**
     * Sends the five contact fields by position and reports the MessageModel reply under
     * ID_GET_IN_TOUCH. None of the fields is checked here.
     */
    public void callGetInTouchService(String name, String email, String countryCode, String phone,
                                      String message) {
        getApi().callGetInTouchService(name, email, countryCode,
                phone, message)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_IN_TOUCH, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_IN_TOUCH, t.getMessage());
                    }
                });
    }

    /**
     * Takes no input; the reply is parsed as ArcoGallaryModel and reported under ID_GET_GALLARY.
     */
    public void callGetGallaryService() {
        getApi().callGetGallaryService()
                .enqueue(new Callback<ArcoGallaryModel>() {
                    @Override
                    public void onResponse(Call<ArcoGallaryModel> call, Response<ArcoGallaryModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_GALLARY, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArcoGallaryModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_GALLARY, t.getMessage());
                    }
                });
    }

    /**
     * Sends the device token and type along with the credentials. The reply is a LoginModel, the
     * same type that sign-up returns, but it is reported under ID_LOGIN so the listener can tell
     * the two apart.
     */
    public void callLoginService(String username, String password, String deviceToken, String deviceType) {
        getApi().callLoginService(username, password, deviceToken, deviceType)
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_LOGIN, response.body());
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_LOGIN, t.getMessage());
                    }
                });
    }

    /**
     * Sends only the username and reports a ForgotPasswordModel under ID_FORGOT_PASSWORD.
     */
    public void callForgotPasswordService(String username) {
        getApi().callForgotPasswordService(username)
                .enqueue(new Callback<ForgotPasswordModel>() {
                    @Override
                    public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_FORGOT_PASSWORD, response.body());
                    }

                    @Override
                    public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_FORGOT_PASSWORD, t.getMessage());
                    }
                });
    }

    /**
     * Sends both newPassword and confirmPassword as given. This method does not compare them, so
     * any match check happens before the call or on the server.
     */
    public void callChangePasswordService(String userId, String newPassword, String confirmPassword) {
        getApi().callChangePasswordService(userId, newPassword, confirmPassword)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_CHANGE_PASSWORD, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_CHANGE_PASSWORD, t.getMessage());
                    }
                });
    }

    /**
     * The form-field variant of the profile update, with no picture. changePassword is a String
     * passed through as-is, and the reply is reported under ID_UPDATE_PROFILE.
     */
    public void callUpdateProfileService(String userId, String title, String firstName,
                                         String lastName, String email, String countryCode,
                                         String phoneNumber, String dob, String changePassword) {
        getApi().callUpdateProfileService(userId, title, firstName, lastName, email, countryCode,
                phoneNumber, dob, changePassword)
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_UPDATE_PROFILE, response.body());
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_UPDATE_PROFILE, t.getMessage());
                    }
                });
    }

    /**
     * Sends the same nine fields as callUpdateProfileService plus a picture part. It reports under
     * the same ID_UPDATE_PROFILE, so a listener handles both variants identically and cannot tell
     * which one ran.
     */
    public void callUpdateProfileWithImageService(String userId, String title, String firstName,
                                                  String lastName, String email, String countryCode,
                                                  String phoneNumber, String dob, String changePassword,
                                                  MultipartBody.Part picture) {
        // The multipart endpoint takes the fields as one map. Each value is therefore stored under
        // its BaseArguments key instead of being passed by position.
        HashMap<String, String> params = new HashMap<>();
        params.put(BaseArguments.ARG_USERID, userId);
        params.put(BaseArguments.ARG_TITLE, title);
        params.put(BaseArguments.ARG_FIRSTNAME, firstName);
        params.put(BaseArguments.ARG_LASTNAME, lastName);
        params.put(BaseArguments.ARG_EMAIL, email);
        params.put(BaseArguments.ARG_COUNTRY_CODE, countryCode);
        params.put(BaseArguments.ARG_PHONE_NUMBER, phoneNumber);
        params.put(BaseArguments.ARG_DOB, dob);
        params.put(BaseArguments.ARG_CHANGE_PASSWORD, changePassword);
        // The field map and the caller-built picture part go out together in one request.
        getApi().callUpdateProfileWithImageService(RetrofitUtils.createMultipartRequest(params), picture)
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_UPDATE_PROFILE, response.body());
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_UPDATE_PROFILE, t.getMessage());
                    }
                });
    }

    /**
     * The reply is a LoginModel, like login, but it is reported under ID_GET_PROFILE.
     */
    public void callGetProfileDetailService(String userId) {
        getApi().callGetProfileDetailService(userId)
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_PROFILE, response.body());
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_PROFILE, t.getMessage());
                    }
                });
    }

    /**
     * Passes the date range, user type, room count and userId unchanged, and reports an
     * OverViewModel under ID_GET_OVERVIEW.
     */
    public void callHotelOverviewService(String fromDate, String toDate, String userType,
                                         String rooms, String userId) {
        getApi().callHotelOverviewService(fromDate, toDate, userType,
                rooms, userId)
                .enqueue(new Callback<OverViewModel>() {
                    @Override
                    public void onResponse(Call<OverViewModel> call, Response<OverViewModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_OVERVIEW, response.body());
                    }

                    @Override
                    public void onFailure(Call<OverViewModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_OVERVIEW, t.getMessage());
                    }
                });
    }

    /**
     * Takes the same five parameters in the same order as callHotelOverviewService; only the
     * endpoint, the parsed model and the id differ.
     */
    public void callRoomCategoriesService(String fromDate, String toDate, String userType,
                                          String rooms, String userId) {
        getApi().callRoomCategoriesService(fromDate, toDate, userType,
                rooms, userId)
                .enqueue(new Callback<RoomCategoriesModel>() {
                    @Override
                    public void onResponse(Call<RoomCategoriesModel> call, Response<RoomCategoriesModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_ROOM_CATEGORIES, response.body());
                    }

                    @Override
                    public void onFailure(Call<RoomCategoriesModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_ROOM_CATEGORIES, t.getMessage());
                    }
                });
    }

    /**
     * The parameter order differs from the two search calls above: userId comes first here but
     * last in callHotelOverviewService. Copying an argument list between these methods therefore
     * needs care. categoryPlanId is passed as the sixth value.
     */
    public void callBookingDetailService(String userId, String fromDate, String toDate,
                                         String userType, String rooms, String categoryPlanId) {
        getApi().callBookingDetailService(userId, fromDate, toDate, userType,
                rooms, categoryPlanId)
                .enqueue(new Callback<BookingDetailModel>() {
                    @Override
                    public void onResponse(Call<BookingDetailModel> call, Response<BookingDetailModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_BOOKING_DETAILS, response.body());
                    }

                    @Override
                    public void onFailure(Call<BookingDetailModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_BOOKING_DETAILS, t.getMessage());
                    }
                });
    }

    /**
     * Sends the category id and the entered promo code; the resulting PromoCodeModel is reported
     * under ID_GET_PROMO_CODE.
     */
    public void callGetPromoAmountService(String categoryId, String promoCode) {
        getApi().callGetPromoAmountService(categoryId, promoCode)
                .enqueue(new Callback<PromoCodeModel>() {
                    @Override
                    public void onResponse(Call<PromoCodeModel> call, Response<PromoCodeModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_GET_PROMO_CODE, response.body());
                    }

                    @Override
                    public void onFailure(Call<PromoCodeModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_GET_PROMO_CODE, t.getMessage());
                    }
                });
    }

    /**
     * All 29 values are Strings passed to Rest by position, so their order must match the Rest
     * declaration exactly. A swap, for example of pricePerNight and grandTotal, compiles and sends
     * wrong amounts. The amounts are sent as given; this method computes and checks none of them.
     */
    public void callBookingService(String userId, String fromDate, String toDate,
                                   String title, String firstName, String lastName,
                                   String email, String countryCode, String phoneNumber,
                                   String checkIn, String checkOut, String pickUpFrom,
                                   String rooms, String userType, String categoryPlanId,
                                   String arco, String refer, String dollarRate,
                                   String pricePerNight, String totalPricePerNight, String grandTotal,
                                   String promoOff, String promoCode, String payment,
                                   String payAtHotel, String companyName, String gstNumber,
                                   String off, String transactionId) {
        getApi().callBookingService(userId, fromDate, toDate, title, firstName,
                lastName, email, countryCode, phoneNumber, checkIn, checkOut,
                pickUpFrom, rooms, userType, categoryPlanId, arco, refer, dollarRate,
                pricePerNight, totalPricePerNight, grandTotal, promoOff, promoCode,
                payment, payAtHotel, companyName, gstNumber, off, transactionId)
                .enqueue(new Callback<BookingSuccessModel>() {
                    @Override
                    public void onResponse(Call<BookingSuccessModel> call, Response<BookingSuccessModel> response) {
                        // The id is ID_BOOKING_SUCCESS whether or not the server accepted the
                        // booking. Only the content of the body, or a null body on an error
                        // status, tells the listener which case it is.
                        apiHitListener.onSuccessResponse(ApiIds.ID_BOOKING_SUCCESS, response.body());
                    }

                    @Override
                    public void onFailure(Call<BookingSuccessModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_BOOKING_SUCCESS, t.getMessage());
                    }
                });
    }

    /**
     * Sends transactionId, bookingId and userId in that order and reports the reply under
     * ID_AFTER_BOOKING_PAYMENT.
     */
    public void callAfterBookingPaymentService(String transactionId, String bookingId, String userId) {
        getApi().callAfterBookingPaymentService(transactionId, bookingId, userId)
                .enqueue(new Callback<AfterBookingPaymentModel>() {
                    @Override
                    public void onResponse(Call<AfterBookingPaymentModel> call, Response<AfterBookingPaymentModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_AFTER_BOOKING_PAYMENT, response.body());
                    }

                    @Override
                    public void onFailure(Call<AfterBookingPaymentModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_AFTER_BOOKING_PAYMENT, t.getMessage());
                    }
                });
    }

    /**
     * status is a String passed through unchanged; this method adds no mapping of its own.
     */
    public void callNotificationOnOffService(String userId, String status) {
        getApi().callNotificationOnOffService(userId, status)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_NOTIFICATION_ON_OFF, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_NOTIFICATION_ON_OFF, t.getMessage());
                    }
                });
    }

    /**
     * type is passed as given and the MessageModel reply is reported under ID_RESEND_OTP.
     */
    public void callResendOTPService(String userId, String type) {
        getApi().callResendOTPService(userId, type)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_RESEND_OTP, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_RESEND_OTP, t.getMessage());
                    }
                });
    }

    /**
     * type is passed through unchanged. Requests made with different type values all report under
     * ID_MY_BOOKINGS, so a caller issuing several must know which reply belongs to which request.
     */
    public void callGetMyBookingsService(String userId, String type) {
        getApi().callGetMyBookingsService(userId, type)
                .enqueue(new Callback<MyBookingsModel>() {
                    @Override
                    public void onResponse(Call<MyBookingsModel> call, Response<MyBookingsModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_MY_BOOKINGS, response.body());
                    }

                    @Override
                    public void onFailure(Call<MyBookingsModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_MY_BOOKINGS, t.getMessage());
                    }
                });
    }

    /**
     * Sends the booking id, rating and review text by position. The reply type, StayReviewModel,
     * is the same one the full review submission uses, but it is reported under ID_STAY_REVIEW.
     */
    public void callDuringTimeFeedbackService(String bookingId, String rating, String review) {
        getApi().callDuringTimeFeedbackService(bookingId, rating, review)
                .enqueue(new Callback<StayReviewModel>() {
                    @Override
                    public void onResponse(Call<StayReviewModel> call, Response<StayReviewModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_STAY_REVIEW, response.body());
                    }

                    @Override
                    public void onFailure(Call<StayReviewModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_STAY_REVIEW, t.getMessage());
                    }
                });
    }

    /**
     * Note the order: bookingId comes before userId here, the reverse of some calls above.
     */
    public void callAfterPaymentBookingDetailService(String bookingId, String userId) {
        getApi().callAfterPaymentBookingDetailService(bookingId, userId)
                .enqueue(new Callback<AfterPaymentBookingDetailsModel>() {
                    @Override
                    public void onResponse(Call<AfterPaymentBookingDetailsModel> call, Response<AfterPaymentBookingDetailsModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_AFTER_PAYMENT_BOOKING_DETAILS, response.body());
                    }

                    @Override
                    public void onFailure(Call<AfterPaymentBookingDetailsModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_AFTER_PAYMENT_BOOKING_DETAILS, t.getMessage());
                    }
                });
    }

    /**
     * Fetches the amounts for userId as an ArcoAndReferAmoutModel, reported under ID_ARCO_AMOUT.
     */
    public void callGetArcoAmountService(String userId) {
        getApi().callGetArcoAmountService(userId)
                .enqueue(new Callback<ArcoAndReferAmoutModel>() {
                    @Override
                    public void onResponse(Call<ArcoAndReferAmoutModel> call, Response<ArcoAndReferAmoutModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_ARCO_AMOUT, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArcoAndReferAmoutModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_ARCO_AMOUT, t.getMessage());
                    }
                });
    }

    /**
     * reviewImages must not be null, because its size is read before any request is made. An empty
     * list is allowed and selects the endpoint without media.
     */
    public void callSubmitReviewAndRatingService(String bookingId, String valueForMoney,
                                                 String food, String cleanliness, String location, String facility, String reviewTitle,
                                                 String review, ArrayList<String> reviewImages) {
        // The ARG_TITLE key is the same one the profile update uses for a personal title; here it
        // carries reviewTitle.
        HashMap<String, String> params = new HashMap<>();
        params.put(BaseArguments.ARG_BOOKING_ID, bookingId);
        params.put(BaseArguments.ARG_VALUE_FOR_MONEY, valueForMoney);
        params.put(BaseArguments.ARG_FOOD, food);
        params.put(BaseArguments.ARG_CLEANLINESS, cleanliness);
        params.put(BaseArguments.ARG_LOCATION, location);
        params.put(BaseArguments.ARG_FACILITY, facility);
        params.put(BaseArguments.ARG_TITLE, reviewTitle);
        params.put(BaseArguments.ARG_REVIEW, review);
        // Left unassigned because the endpoint is chosen below. Both branches assign it, so it is
        // always set before enqueue.
        Call<StayReviewModel> reviewCall;

        // With three paths the loop builds three parts and uses the media endpoint. With zero
        // paths the map alone goes to the plain endpoint. Either way the result is reported under
        // ID_RATING_AND_REVIEW.
        if (reviewImages.size() > 0) {
            ArrayList<MultipartBody.Part> parts = new ArrayList<>();
            for (int i = 0; i < reviewImages.size(); i++) {
                // Each path string becomes one file part under the same ARG_IMAGE_ARR name, tagged
                // with MEDIA_TYPE_IMAGE_PNG, in list order.
                parts.add(RetrofitUtils.createFilePart(BaseArguments.ARG_IMAGE_ARR,
                        reviewImages.get(i), RetrofitUtils.MEDIA_TYPE_IMAGE_PNG));
            }
            reviewCall = getApi().callSubmitReviewAndRatingWithMediaService(RetrofitUtils.createMultipartRequest(params), parts);
        } else {
            reviewCall = getApi().callSubmitReviewAndRatingService(RetrofitUtils.createMultipartRequest(params));
        }
        // A single callback serves both branches, so the listener sees the same id and type
        // whichever endpoint was used.
        reviewCall.enqueue(new Callback<StayReviewModel>() {
            @Override
            public void onResponse(Call<StayReviewModel> call, Response<StayReviewModel> response) {
                apiHitListener.onSuccessResponse(ApiIds.ID_RATING_AND_REVIEW, response.body());
            }

            @Override
            public void onFailure(Call<StayReviewModel> call, Throwable t) {
                apiHitListener.onFailResponse(ApiIds.ID_RATING_AND_REVIEW, t.getMessage());
            }
        });
    }

    /**
     * userId and pageNo are sent as given. As with reviews, the caller keeps track of paging.
     */
    public void callNotificationListService(String userId, String pageNo) {
        getApi().callNotificationListService(userId, pageNo)
                .enqueue(new Callback<NotificationListModel>() {
                    @Override
                    public void onResponse(Call<NotificationListModel> call, Response<NotificationListModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_NOTIFICATION_LIST, response.body());
                    }

                    @Override
                    public void onFailure(Call<NotificationListModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_NOTIFICATION_LIST, t.getMessage());
                    }
                });
    }

    /**
     * The three values go through by position and the result is reported under ID_REVIEW_DETAIL.
     */
    public void callGetReviewAndRatingService(String userId, String bookingId, String type) {
        getApi().callGetReviewAndRatingService(userId, bookingId, type)
                .enqueue(new Callback<ReviewDetailModel>() {
                    @Override
                    public void onResponse(Call<ReviewDetailModel> call, Response<ReviewDetailModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_REVIEW_DETAIL, response.body());
                    }

                    @Override
                    public void onFailure(Call<ReviewDetailModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_REVIEW_DETAIL, t.getMessage());
                    }
                });
    }

    /**
     * Note the order: deviceType comes before deviceToken, the reverse of callLoginService.
     * Swapping them still compiles.
     */
    public void callTokenUpdateService(String userId, String deviceType, String deviceToken) {
        getApi().callTokenUpdateService(userId, deviceType, deviceToken)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_UPDATE_TOKEN, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_UPDATE_TOKEN, t.getMessage());
                    }
                });
    }

    /**
     * Sends only userId. Any local session clearing is up to the listener handling ID_LOGOUT.
     */
    public void callLogoutService(String userId) {
        getApi().callLogoutService(userId)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_LOGOUT, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_LOGOUT, t.getMessage());
                    }
                });
    }

    /**
     * The only method that needs htmlHitListener. The body stays an unparsed ResponseBody so the
     * listener can read the raw content itself.
     */
    public void callCheckAppUpdateService() {
        getApi().callCheckAppUpdateService()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Passes the whole Response, not body(), so the listener has access to the
                        // status code and headers as well as the body.
                        htmlHitListener.onSuccessResponse(ApiIds.ID_APP_UPDATE, response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        htmlHitListener.onFailResponse(ApiIds.ID_APP_UPDATE, t.getMessage());
                    }
                });
    }

    /**
     * Sends only userId and reports the MessageModel reply under ID_CALL_HOTEL, like the other
     * single-id calls.
     */
    public void callToHotelService(String userId) {
        getApi().callToHotelService(userId)
                .enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        apiHitListener.onSuccessResponse(ApiIds.ID_CALL_HOTEL, response.body());
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        apiHitListener.onFailResponse(ApiIds.ID_CALL_HOTEL, t.getMessage());
                    }
                });
    }
}
