/*
 * Declares the backend HTTP endpoints as Retrofit methods, each describing one request whose
 * response a Retrofit instance converts to the named model class. Relative paths resolve against
 * that instance's base URL, while the single absolute URL bypasses it. Form-encoded methods send
 * each argument as a text field, and multipart methods send a map of text parts plus optional file
 * parts. A returned Call does nothing until execute or enqueue is invoked on it, and each Call
 * runs once.
 */
package com.app.hotelarcopalace.retrofilt;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Every argument is a String or a request body, so number, date and amount formatting is left to
 * the caller and reaches the server exactly as passed.
 */
public interface Rest {

    /**
     * Because this URL is absolute, it replaces the base URL. ResponseBody skips model conversion,
     * so the caller gets the raw page and must close the body after reading it.
     */
    @GET("https://play.google.com/store/apps/details?id=com.app.hotelarcopalace")
    Call<ResponseBody> callCheckAppUpdateService();

    @FormUrlEncoded
    @POST("users/login.json")
    Call<LoginModel> callLoginService(@Field("username") String username,
                                      @Field("password") String password,
                                      @Field("device_token") String device_token,
                                      @Field("device_type") String device_type);

    /**
     * Takes the same stay fields (from_date, to_date, user_type, rooms, category_plan_id) that
     * callBookingService repeats later, so both calls describe one stay only if the caller passes
     * matching values.
     */
    @FormUrlEncoded
    @POST("hotels/details.json")
    Call<BookingDetailModel> callBookingDetailService(@Field("user_id") String user_id,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date,
                                                      @Field("user_type") String user_type,
                                                      @Field("rooms") String rooms,
                                                      @Field("category_plan_id") String category_plan_id);

    /**
     * Sends 29 form fields in parameter order. Amounts such as dollar_rate, price_per_night,
     * total_price_per_night, grand_total and promo_off are text, so their decimal format is
     * whatever the caller builds, and transaction_id and pay_at_hotel travel together in this one
     * request.
     */
    @FormUrlEncoded
    @POST("bookings/success.json")
    Call<BookingSuccessModel> callBookingService(@Field("user_id") String user_id,
                                                 @Field("from_date") String from_date,
                                                 @Field("to_date") String to_date,
                                                 @Field("title") String title,
                                                 @Field("first_name") String first_name,
                                                 @Field("last_name") String last_name,
                                                 @Field("email") String email,
                                                 @Field("country_code") String country_code,
                                                 @Field("phone_number") String phone_number,
                                                 @Field("check_in") String check_in,
                                                 @Field("check_out") String check_out,
                                                 @Field("pick_up_from") String pick_up_from,
                                                 @Field("rooms") String rooms,
                                                 @Field("user_type") String user_type,
                                                 @Field("category_plan_id") String category_plan_id,
                                                 @Field("arco") String arco,
                                                 @Field("refer") String refer,
                                                 @Field("dollar_rate") String dollar_rate,
                                                 @Field("price_per_night") String price_per_night,
                                                 @Field("total_price_per_night") String total_price_per_night,
                                                 @Field("grand_total") String grand_total,
                                                 @Field("promo_off") String promo_off,
                                                 @Field("promo_code") String promo_code,
                                                 @Field("payment") String payment,
                                                 @Field("pay_at_hotel") String pay_at_hotel,
                                                 @Field("company_name") String company_name,
                                                 @Field("gst_number") String gst_number,
                                                 @Field("off") String off,
                                                 @Field("transaction_id") String transaction_id);

    /**
     * Posts to stayReview.json but returns StayReviewModel, the same type as both review.json
     * submissions, so one response class serves all three.
     */
    @FormUrlEncoded
    @POST("bookings/stayReview.json")
    Call<StayReviewModel> callDuringTimeFeedbackService(@Field("booking_id") String booking_id,
                                                        @Field("rating") String rating,
                                                        @Field("review") String review);

    /**
     * Returns LoginModel, the same type as login, profile fetch and both profile updates, so a
     * signup reply is read exactly like a login reply.
     */
    @FormUrlEncoded
    @POST("users/signup.json")
    Call<LoginModel> callSignUpService(@Field("title") String title,
                                       @Field("first_name") String first_name,
                                       @Field("last_name") String last_name,
                                       @Field("email") String email,
                                       @Field("country_code") String country_code,
                                       @Field("phone_number") String phone_number,
                                       @Field("dob") String dob,
                                       @Field("password") String password,
                                       @Field("device_token") String device_token,
                                       @Field("device_type") String device_type,
                                       @Field("refer_from") String refer_from,
                                       @Field("device_id") String device_id);

    /**
     * The OTP is sent as text and never parsed as a number here, so a leading zero, as in "0482",
     * survives intact.
     */
    @FormUrlEncoded
    @POST("users/verifyAccount.json")
    Call<MessageModel> callVerifyAccountService(@Field("user_id") String user_id,
                                                @Field("otp") String otp);

    /**
     * type is sent next to user_id as given text, and nothing here checks its value.
     */
    @FormUrlEncoded
    @POST("users/resendOtp.json")
    Call<MessageModel> callResendOTPService(@Field("user_id") String user_id,
                                            @Field("type") String type);

    /**
     * Sends only username, and the reply uses ForgotPasswordModel rather than the shared
     * MessageModel.
     */
    @FormUrlEncoded
    @POST("users/forgotPassword.json")
    Call<ForgotPasswordModel> callForgotPasswordService(@Field("username") String username);

    /**
     * This POST and the three below it have no parameters and no encoding annotation, so Retrofit
     * sends each with an empty request body.
     */
    @POST("hotels/location.json")
    Call<ArcoLocationModel> callHotelLocationService();

    @POST("pages/banners.json")
    Call<OfferStepsModel> callOffersService();

    @POST("hotels/gallery.json")
    Call<ArcoGallaryModel> callGetGallaryService();

    @POST("hotels/partners.json")
    Call<PartnersModel> callHotelPartnersService();

    /**
     * The phone number goes under the field name phone here, whereas signup and both profile
     * updates use phone_number.
     */
    @FormUrlEncoded
    @POST("users/contactUs.json")
    Call<MessageModel> callGetInTouchService(@Field("name") String name,
                                             @Field("email") String email,
                                             @Field("country_code") String country_code,
                                             @Field("phone") String phone,
                                             @Field("message") String message);

    /**
     * page_no is sent as text. callNotificationListService pages the same way.
     */
    @FormUrlEncoded
    @POST("hotels/reviews.json")
    Call<ArcoReviewsModel> callReviewRatingService(@Field("page_no") String page_no);

    /**
     * This method and callFaqService both post a slug but to different paths and models, so
     * pointing one at the other's path would parse the reply into the wrong type.
     */
    @FormUrlEncoded
    @POST("hotels/cms.json")
    Call<CmsModel> callAboutUsService(@Field("slug") String slug);

    @FormUrlEncoded
    @POST("pages/cms.json")
    Call<FaqModel> callFaqService(@Field("slug") String slug);

    /**
     * Overview and categories send the same five fields in the same order, so one set of stay
     * values can drive both calls.
     */
    @FormUrlEncoded
    @POST("hotels/overview.json")
    Call<OverViewModel> callHotelOverviewService(@Field("from_date") String from_date,
                                                 @Field("to_date") String to_date,
                                                 @Field("user_type") String user_type,
                                                 @Field("rooms") String rooms,
                                                 @Field("user_id") String user_id);

    /**
     * Differs from callHotelOverviewService only in its path and response model.
     */
    @FormUrlEncoded
    @POST("hotels/category.json")
    Call<RoomCategoriesModel> callRoomCategoriesService(@Field("from_date") String from_date,
                                                        @Field("to_date") String to_date,
                                                        @Field("user_type") String user_type,
                                                        @Field("rooms") String rooms,
                                                        @Field("user_id") String user_id);

    /**
     * Reads the profile into LoginModel, the same type filled at login, so a fresh fetch can
     * replace the stored login data field for field.
     */
    @FormUrlEncoded
    @POST("users/myProfile.json")
    Call<LoginModel> callGetProfileDetailService(@Field("user_id") String user_id);

    /**
     * Each map key becomes a part name with its RequestBody as the part content, and the map, its
     * keys and its values must not be null or Retrofit throws. The image is added as a separate
     * part, which Retrofit skips when null, and this method shares editUser.json with
     * callUpdateProfileService.
     */
    @Multipart
    @POST("users/editUser.json")
    Call<LoginModel> callUpdateProfileWithImageService(@PartMap HashMap<String, RequestBody> partHashMap,
                                                       @Part MultipartBody.Part image);

    /**
     * Form version of the same profile edit. It has no image but adds change_password, which the
     * multipart call can carry only as a map entry.
     */
    @FormUrlEncoded
    @POST("users/editUser.json")
    Call<LoginModel> callUpdateProfileService(@Field("user_id") String user_id,
                                              @Field("title") String title,
                                              @Field("first_name") String first_name,
                                              @Field("last_name") String last_name,
                                              @Field("email") String email,
                                              @Field("country_code") String country_code,
                                              @Field("phone_number") String phone_number,
                                              @Field("dob") String dob,
                                              @Field("change_password") String change_password);

    /**
     * Both new_password and confirm_password are sent, and no comparison between them happens in
     * this method.
     */
    @FormUrlEncoded
    @POST("users/changePassword.json")
    Call<MessageModel> callChangePasswordService(@Field("user_id") String user_id,
                                                 @Field("new_password") String new_password,
                                                 @Field("confirm_password") String confirm_password);

    /**
     * Only user_id is sent, and the reply is the generic MessageModel.
     */
    @FormUrlEncoded
    @POST("pages/calling.json")
    Call<MessageModel> callToHotelService(@Field("user_id") String user_id);

    /**
     * type is passed through untouched beside user_id.
     */
    @FormUrlEncoded
    @POST("bookings/listing.json")
    Call<MyBookingsModel> callGetMyBookingsService(@Field("user_id") String user_id,
                                                   @Field("type") String type);

    /**
     * Both booking_id and user_id are required form fields, and a null for either is dropped from
     * the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("bookings/details.json")
    Call<AfterPaymentBookingDetailsModel> callAfterPaymentBookingDetailService(@Field("booking_id") String booking_id,
                                                                               @Field("user_id") String user_id);

    /**
     * Returns the balances model, while callGetWalletService below returns WalletTransactionModel,
     * and both need only user_id.
     */
    @FormUrlEncoded
    @POST("users/walletAmount.json")
    Call<ArcoAndReferAmoutModel> callGetArcoAmountService(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("users/wallet.json")
    Call<WalletTransactionModel> callGetWalletService(@Field("user_id") String user_id);

    /**
     * Logging out is a single form post of user_id that returns MessageModel.
     */
    @FormUrlEncoded
    @POST("users/signout.json")
    Call<MessageModel> callLogoutService(@Field("user_id") String user_id);

    /**
     * The promo check is keyed on category_id, and the promo text is sent exactly as typed,
     * including case and spaces.
     */
    @FormUrlEncoded
    @POST("hotels/PromoCode.json")
    Call<PromoCodeModel> callGetPromoAmountService(@Field("category_id") String category_id,
                                                   @Field("promo") String promo);

    /**
     * Takes a transaction_id for an existing booking_id, while callBookingService sends its own
     * transaction_id when the booking is created.
     */
    @FormUrlEncoded
    @POST("bookings/payNow.json")
    Call<AfterBookingPaymentModel> callAfterBookingPaymentService(@Field("transaction_id") String transaction_id,
                                                                  @Field("booking_id") String booking_id,
                                                                  @Field("user_id") String user_id);

    /**
     * Three text fields, with type passed through as given.
     */
    @FormUrlEncoded
    @POST("hotels/getBookingReviews.json")
    Call<ReviewDetailModel> callGetReviewAndRatingService(@Field("user_id") String user_id,
                                                          @Field("booking_id") String booking_id,
                                                          @Field("type") String type);

    /**
     * Each MultipartBody.Part in mediaParts is added in list order. An empty list adds no media,
     * leaving the same body that callSubmitReviewAndRatingService sends.
     */
    @Multipart
    @POST("bookings/review.json")
    Call<StayReviewModel> callSubmitReviewAndRatingWithMediaService(@PartMap Map<String, RequestBody> partHashMap,
                                                                    @Part ArrayList<MultipartBody.Part> mediaParts);

    /**
     * Text-only variant of the same review.json multipart post, built solely from the map entries.
     */
    @Multipart
    @POST("bookings/review.json")
    Call<StayReviewModel> callSubmitReviewAndRatingService(@PartMap Map<String, RequestBody> partHashMap);

    /**
     * Sends device_type before device_token, the reverse of login, but fields are identified by
     * name, not position.
     */
    @FormUrlEncoded
    @POST("users/updateToken.json")
    Call<MessageModel> callTokenUpdateService(@Field("user_id") String user_id,
                                              @Field("device_type") String device_type,
                                              @Field("device_token") String device_token);

    /**
     * notify is a String, so whatever on/off text the caller chooses is sent unchanged.
     */
    @FormUrlEncoded
    @POST("users/setting.json")
    Call<MessageModel> callNotificationOnOffService(@Field("user_id") String user_id,
                                                    @Field("notify") String notify);

    /**
     * Adds user_id to the same text paging field used by the reviews list.
     */
    @FormUrlEncoded
    @POST("users/notifications.json")
    Call<NotificationListModel> callNotificationListService(@Field("user_id") String user_id,
                                                           @Field("page_no") String page_no);
}
