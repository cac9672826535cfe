/*
 * Loads the about-us text from the server and shows it as formatted HTML. onCreate binds views,
 * which also creates the RestClient, and only then issues the request, so the client exists before
 * it is used. The response comes back through the ApiHitListener callbacks, and both callbacks
 * dismiss the progress bar. A success code reveals the hidden parent layout and fills the text,
 * while any other code or a failure is shown as a toast.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.CmsModel;

public class AboutusActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {
    /**
     * component instances
     */
    private LinearLayout mLinearBack;
    private LinearLayout mLinearParent;
    private TextView mTextHeaderTitle;
    private WebView mWebView;
    private TextView mTextAboutUs;
    /**
     * Global instances
     */
    private RestClient mRestClient;

    /**
     * activity life cycle method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_about_us);
        findViews();
        callAboutUsService();
    }

    /**
     * method find bind to views var
     */
    private void findViews() {
        /*instantiate rest client*/
        mRestClient = new RestClient(this);
        mTextAboutUs = findViewById(R.id.mTextAboutUs);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.about_us);
        mLinearParent = findViewById(R.id.mLinearParent);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    /**
     * on Click Listener
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
        }
    }

    /**
     * method call about us service
     */
    private void callAboutUsService() {
        // Without a connection no request is made and the progress bar is never shown, so there is
        // nothing to dismiss.
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            // callback(this) passes this activity as the listener whose onSuccessResponse handles
            // the ID_CMS_ABOUT_US result.
            mRestClient.callback(this).callAboutUsService(Constants.SLUG_ABOUT_US);

        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * method set about us content received from server
     */
    private void setPageContents(String content) {
        // The server content is HTML markup; Html.fromHtml turns tags such as paragraphs and bold
        // into styled text for the TextView.
        mTextAboutUs.setText(Html.fromHtml(content));
    }

    @Override
    public void onSuccessResponse(int serviceCode, Object response) {
        dismissProgressBar();
        switch (serviceCode) {
            case ApiIds.ID_CMS_ABOUT_US:
                CmsModel cmsModel = (CmsModel) response;
                // A null model is ignored without a message: the progress bar is already dismissed
                // and the content layout stays hidden.
                if (cmsModel != null) {
                    if (cmsModel.getCode() == Constants.SUCCESS_CODE) {

                        // The content area stays hidden until a response with the success code
                        // arrives.
                        mLinearParent.setVisibility(View.VISIBLE);
                        setPageContents(cmsModel.getResponse());
                    } else {
                        showInfoToast(cmsModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int serviceCode, String errorMessage) {
        dismissProgressBar();
        showErrorToast(errorMessage);
    }

}
