/*
 * Runs a hotel booking payment through a gateway page inside a WebView. On creation it reads the
 * booking from the intent extras and POSTs to the server for an RSA key and an order id. A
 * background task then encrypts the amount and currency with that key and posts the gateway form
 * to the transaction URL. When the WebView reaches the response-handler URL, injected JavaScript
 * passes the page HTML to a Java bridge, which reads the outcome and, on success, extracts a
 * tracking id. That id goes either to the after-booking payment call or to the full booking call,
 * and the REST results come back through onSuccessResponse and onFailResponse.
 */
package com.app.hotelarcopalace.ccavenue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.RSAUtility;
import com.app.hotelarcopalace.helper.ServiceUtility;
import com.app.hotelarcopalace.model.AfterBookingPaymentModel;
import com.app.hotelarcopalace.model.BookingSuccessModel;
import com.app.hotelarcopalace.model.CcAvenueResponseModel;
import com.app.hotelarcopalace.retrofilt.RestService;
import com.app.hotelarcopalace.ui.activities.BookingConfirmationOrDetailActivity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiHitListener so RestClient calls made with callback(this) report their results to
 * this activity's onSuccessResponse and onFailResponse.
 */
public class PaymentWebViewActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {
    private static final String TAG = "PaymentWebViewActivity";
    private WebView webviewPayment;
    /**
     * RSA key text taken from the "message" field of the key response. It is used as the
     * encryption key in RenderView and is tested for an "ERROR" marker both there and in
     * get_RSA_key.
     */
    String vResponse;
    /**
     * Encrypted amount and currency pair. It stays null when amount is empty, and onPostExecute
     * relies on that null to skip posting the form.
     */
    String encVal;
    /**
     * Starts as null and is set from the "order_id" field of the key response, before RenderView
     * posts it as order_id.
     */
    private String orderId;
    private String accessCode = "YOUR_CCAVENUE_ACCESS_CODE";
    private String merchantId = "YOUR_CCAVENUE_MERCHANT_ID";
    private String amount;
    private String currency = "INR";
    /**
     * Redirect and cancel both point at the same handler. onPageFinished matches on the
     * "users/ccavResponseHandler.json" part of the URL, so either outcome triggers the HTML
     * read-back.
     */
    private String redirectUrl = RestService.API_BASE_URL+"users/ccavResponseHandler.json";
    private String cancelUrl = RestService.API_BASE_URL+"users/ccavResponseHandler.json";
    private String getRSAUrl = RestService.API_BASE_URL+"Users/GetRSA.json";
    private LinearLayout mLinearBack;
    private BookingSuccessModel.ResponseBean userBookingData;
    /**
     * A value of "Y" (case-insensitive) makes a successful payment go to callPayService for an
     * existing booking. Any other value, or null, goes to callBookingService.
     */
    private String mAfterBookingPayment;
    private RestClient mRestClient;
    /**
     * Created in get_RSA_key and kept so onDestroy can stop it.
     */
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);

        findViews();

        // With no extras, userBookingData and amount stay null. RenderView then shows the
        // technical-issue dialog because amount is empty, and both service calls skip their
        // request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userBookingData = (BookingSuccessModel.ResponseBean)
                    extras.getSerializable(Constants.BOOKING_DATA);
            amount = userBookingData.getGrand_total();

            mAfterBookingPayment = extras.getString(Constants.AFTER_BOOKING_PAYMENT);
        }
        // Starts the chain; the encryption, the WebView post and the result handling all follow
        // from this request's success callback.
        get_RSA_key(accessCode, orderId);
    }

    private void findViews() {
        mRestClient = new RestClient(this);
        webviewPayment = findViewById(R.id.webviewPayment);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops Volley's dispatch so a key request still pending is not processed after the
        // activity is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Sends a POST with no body. A usable reply needs a non-empty "message" without "ERROR" and an
     * "order_id". Those values are stored in vResponse and orderId before RenderView runs, because
     * RenderView reads them from the fields. Transport or HTTP failures show the connection dialog
     * instead.
     */
    public void get_RSA_key(final String ac, final String od) {
        displayProgressBar(false);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, getRSAUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                dismissProgressBar();
                try {
                    // getString throws JSONException when a key is absent, so a missing "message"
                    // or "order_id" ends in the catch below as "No response".
                    if (response.getString("message") != null && !response.getString("message").equals("")) {
                        vResponse = response.getString("message");
                        orderId = response.getString("order_id");
                        // A server-side error arrives as message text containing "ERROR" and is
                        // shown as is, so no encryption or WebView post happens.
                        if (vResponse.contains("ERROR")) {
                            showErrorToast(vResponse);
                        } else {
                            new RenderView().execute();
                        }
                    } else {
                        showErrorToast("No response");
                    }
                } catch (JSONException e) {
                    showErrorToast("No response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                displayErrorDialog(getString(R.string.something_went_wrong), getString(R.string.plz_check_your_internet_connection));
            }
        }) {
        };
        // Each attempt waits up to 30 seconds. Volley retries with its default retry count, and
        // the timeout grows by the default backoff multiplier on each retry.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Stored in the field so onDestroy can stop the same queue that carries this request.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonRequest);
    }

    /**
     * Records a payment against an existing booking, using the gateway tracking id with the
     * booking and user ids from the intent. With no network it only shows a toast; otherwise the
     * result arrives at this activity's listener methods.
     */
    private void callPayService(String TrackingID, String strBookingId, String strUserId) {
        if (ConnectionDetector.isNetAvail(PaymentWebViewActivity.this)) {
            displayProgressBar(false);
            if (userBookingData != null) {
                mRestClient.callback(PaymentWebViewActivity.this).callAfterBookingPaymentService(TrackingID,
                        strBookingId, strUserId);
            }
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Creates the booking after payment by sending every booking field received in the intent,
     * plus the gateway tracking id. The response is routed back to onSuccessResponse through
     * callback(this).
     */
    private void callBookingService(String TrackingID) {
        if (ConnectionDetector.isNetAvail(PaymentWebViewActivity.this)) {
            displayProgressBar(false);
            if (userBookingData != null) {
                mRestClient.callback(PaymentWebViewActivity.this)
                        .callBookingService(userBookingData.getUser_id(),
                                userBookingData.getFrom_date(),
                                userBookingData.getTo_date(),
                                userBookingData.getTitle(),
                                userBookingData.getFirst_name(),
                                userBookingData.getLast_name(),
                                userBookingData.getEmail(),
                                userBookingData.getCountry_code(),
                                userBookingData.getPhone_number(),
                                userBookingData.getCheck_in(),
                                userBookingData.getCheck_out(),
                                userBookingData.getPick_up_from(),
                                userBookingData.getRooms(),
                                userBookingData.getUser_type(),
                                userBookingData.getCategory_plan_id(),
                                userBookingData.getArco(),
                                userBookingData.getRefer(),
                                userBookingData.getDollar_rate(),
                                userBookingData.getPrice_per_night(),
                                userBookingData.getTotal_price_per_night(),
                                userBookingData.getGrand_total(),
                                userBookingData.getPromo_off(),
                                userBookingData.getPromo_code(),
                                userBookingData.getPayment(),
                                userBookingData.getPay_at_hotel(),
                                userBookingData.getCompany_name(),
                                userBookingData.getGst_number(),
                                userBookingData.getOff(), TrackingID);
            }
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    @Override
    public void onSuccessResponse(int requestCode, Object response) {
        dismissProgressBar();
        // Responses are dispatched by request code. A model whose code is not SUCCESS_CODE only
        // has its progress bar dismissed, with no message shown.
        if(requestCode == ApiIds.ID_BOOKING_SUCCESS) {
            BookingSuccessModel mModel = (BookingSuccessModel) response;
            if (mModel != null) {
                if (mModel.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(mModel.getMessage());
                    // Opens the confirmation screen for the newly created booking id.
                    // FROM_BOOKINGS is set to "N" to mark that the screen was entered from
                    // payment.
                    Intent intent = new Intent(this, BookingConfirmationOrDetailActivity.class);
                    intent.putExtra(Constants.BOOKING_ID, mModel.getResponse().getBooking_id());
                    Log.e(TAG, "onSuccessResponse: " + mModel.getResponse().getBooking_id());
                    intent.putExtra(Constants.FROM_BOOKINGS, "N");
                    startActivity(intent);
                }
            }
        }
        if(requestCode == ApiIds.ID_AFTER_BOOKING_PAYMENT){
            AfterBookingPaymentModel afterBookingPaymentModel = (AfterBookingPaymentModel)response;
            if(afterBookingPaymentModel != null) {
                if (afterBookingPaymentModel.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(afterBookingPaymentModel.getMessage());

                    // The booking-list refreshers are called only when a payment-option listener
                    // is registered, and each static fragment listener is null-checked because it
                    // may not be set.
                    if (getUpdatePaymentOptionListener() != null) {
                        getUpdatePaymentOptionListener().updatePayNow();
                        if (BaseFragment.updateTodayBookingsListener != null)
                            BaseFragment.updateTodayBookingsListener.updateTodayBookings();
                        if (BaseFragment.updateUpcomingBookingsListener != null)
                            BaseFragment.updateUpcomingBookingsListener.updateUpcomingBookings();
                    }

                    // Closes the payment screen after a confirmed after-booking payment, whether
                    // or not any listener was refreshed.
                    finish();
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String msg) {
        dismissProgressBar();
        showErrorToast(msg);
    }

    /**
     * Encrypts the payment values off the main thread, then configures the WebView and posts the
     * gateway form on the main thread in onPostExecute.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            displayProgressBar(false);
        }

        @Override
        protected Void doInBackground(Void... arg0)

        {
            // Checks the key again here, so the task only encrypts when vResponse is non-empty and
            // carries no "ERROR" marker.
            if (!(ServiceUtility.chkNull(vResponse).equals(""))
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                // doInBackground runs off the UI thread, so the dialog is posted with
                // runOnUiThread. encVal stays null, and onPostExecute then stops early.
                if (TextUtils.isEmpty(amount)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayErrorDialog(getString(R.string.error),
                                    getString(R.string.we_are_facing_some_technical_issue));
                        }
                    });
                } else {
                    // The joined pairs have their final character dropped before encryption, so
                    // the key encrypts the amount and currency text without the trailing
                    // character.
                    vEncVal
                            .append(ServiceUtility.addToPostParams("amount", amount));
                    vEncVal.append(ServiceUtility.addToPostParams("currency",
                            currency));
                    encVal = RSAUtility.encrypt(vEncVal.substring(0,
                            vEncVal.length() - 1), vResponse); // encrypt
                    // amount
                    // and
                    // currency
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.e(TAG, "onPostExecute: "+result);
            // Nothing to post when the amount could not be encrypted
            if (encVal == null) {
                dismissProgressBar();
                return;
            }
            // JavaScript must be enabled for the javascript: URL in onPageFinished and for calls
            // into the HTMLOUT bridge.
            webviewPayment.getSettings().setJavaScriptEnabled(true);
            // Exposes MyJavaScriptInterface to page scripts as window.HTMLOUT, which is the name
            // the injected script calls.
            webviewPayment
                    .addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webviewPayment.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webviewPayment, url);
                    dismissProgressBar();
                    // On the handler page, the script wraps the document's inner HTML in head tags
                    // and passes it to processHTML. The WebView is hidden so the raw handler
                    // response is not shown to the user.
                    if (url.indexOf("users/ccavResponseHandler.json") != -1) {
                        webviewPayment
                                .loadUrl("javascript:window.HTMLOUT.processHTML('<head>'"
                                        + "+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                        webviewPayment.setVisibility(View.INVISIBLE);
                    }
                }
            });

            try {
                // Builds a form-encoded body with each value URL-encoded as UTF-8, which leaves
                // the body as plain ASCII for getBytes. Only enc_val is encrypted; the codes,
                // order id and URLs are sent in clear form fields.
                String vPostParams = "access_code"
                        + "="
                        + URLEncoder.encode(accessCode,
                        "UTF-8")
                        + "&"
                        + "merchant_id"
                        + "="
                        + URLEncoder.encode(merchantId,
                        "UTF-8")
                        + "&"
                        + "order_id"
                        + "="
                        + URLEncoder.encode(orderId,
                        "UTF-8")
                        + "&"
                        + "redirect_url"
                        + "="
                        + URLEncoder.encode(redirectUrl,
                        "UTF-8")
                        + "&" + "cancel_url" + "="
                        + URLEncoder.encode(cancelUrl, "UTF-8")
                        + "&" + "enc_val" + "="
                        + URLEncoder.encode(encVal, "UTF-8");

                // postUrl sends the bytes as a POST body, so the gateway receives the fields as a
                // form submission rather than a query string.
                webviewPayment.postUrl(Constants.TRANS_URL,
                        vPostParams.getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        class MyJavaScriptInterface {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void processHTML(String html) {
                dismissProgressBar();
                Log.e(TAG, "processHTML: "+html);
                if (html.indexOf("Failure") != -1) {
                    Log.e(TAG, "processHTML: "+"Transaction Declined!");
                    showErrorToast("Transaction Declined!");
                    finish();
                } else if (html.indexOf("Success") != -1) {
                    Log.e(TAG, "processHTML: "+"Transaction Successful!");
                    try {
                        // Takes the text from the first "{" to the last "}". For
                        // "<head><body>{"a":{"b":1}}</body></head>" that yields {"a":{"b":1}}.
                        // With no "{" present, substring(-1) throws and the catch reports "Status
                        // Not Known!".
                        int json_start_index = html.indexOf("{");
                        String json_string = html.substring(json_start_index);
                        int json_end_index = json_string.lastIndexOf("}");
                        String json_fulldata = json_string.substring(0, json_end_index + 1);

                        // Gson maps the extracted JSON to CcAvenueResponseModel. A missing arr_tra
                        // object makes getArr_tra() return null, and the resulting exception is
                        // handled below.
                        String Tracking_id = new Gson().fromJson(json_fulldata, CcAvenueResponseModel.class)
                                .getArr_tra().getTracking_id();
                        showSuccessToast("Transaction Successful!");

                        if (!TextUtils.isEmpty(mAfterBookingPayment) && mAfterBookingPayment.equalsIgnoreCase("Y")) {
                            Log.e(TAG, "AfterBookingPayment: " + Tracking_id);
                            callPayService(Tracking_id, userBookingData.getBooking_id(), userBookingData.getUser_id());
                        } else {
                            Log.e(TAG, "OnTimeBookingPayment: " + Tracking_id);
                            callBookingService(Tracking_id);
                        }

                        Log.e(TAG, "Tracking_id: " + Tracking_id);

                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e);
                        showErrorToast("Status Not Known!");
                        finish();
                    }
                } else if (html.indexOf("Aborted") != -1) {
                    Log.e(TAG, "processHTML: "+"Transaction Cancelled!");
                    showErrorToast("Transaction Cancelled!");
                    finish();
                } else {
                    Log.e(TAG, "processHTML: "+"Status Not Known!");
                    showErrorToast("Status Not Known!");
                    finish();
                }
            }
        }
    }
}
