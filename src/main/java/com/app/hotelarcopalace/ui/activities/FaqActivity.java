/*
 * Shows the FAQ page by reusing the about-us layout and retitling its header. It requests the FAQ
 * content by slug, and onSuccessResponse renders the returned HTML description when the reply
 * arrives. A missing connection, a failed call and a non-success code are each reported as a
 * toast.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.FaqModel;

public class FaqActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {

    private TextView mTextAboutUs,mTextHeaderTitle;
    private RestClient mRestClient;
    private LinearLayout mLinearParent,mLinearBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_about_us);
        findViews();
        callFaqService();
    }

    private void findViews() {
        mRestClient = new RestClient(this);
        mTextAboutUs= findViewById(R.id.mTextAboutUs);
        mTextHeaderTitle= findViewById(R.id.mTextHeaderTitle);
        // The layout is shared, so the header text is replaced with the FAQ title.
        mTextHeaderTitle.setText(R.string.faq);
        mLinearParent = findViewById(R.id.mLinearParent);
        mLinearBack= findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mLinearBack:
                finish();
                break;

                default:
                    break;
        }

    }

    private void callFaqService() {
        if(ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            // The FAQ is fetched by slug; the reply comes back to onSuccessResponse under
            // ApiIds.ID_CMS_FAQ.
            mRestClient.callback(this).callFaqService(Constants.SLUG_FAQ);
        }
        else{
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void setPageContents(FaqModel.ResponseBean response) {
        // The description is HTML and is rendered with Html.fromHtml into the shared text view.
        mTextAboutUs.setText(Html.fromHtml(response.getDescription()));
    }

    @Override
    public void onSuccessResponse(int requestCode, Object response) {
        dismissProgressBar();
        // 15: FAQ page
        if (requestCode == ApiIds.ID_CMS_FAQ) {
            FaqModel faqModel = (FaqModel) response;
            if (faqModel != null) {
                switch (faqModel.getCode()) {
                    case Constants.SUCCESS_CODE:
                        // The content layout is made visible only on success; a non-success code
                        // shows the server message instead.
                        mLinearParent.setVisibility(View.VISIBLE);
                        setPageContents(faqModel.getResponse());
                        break;

                    default:
                        showInfoToast(faqModel.getMessage());
                        break;
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String message) {
        dismissProgressBar();
        showErrorToast(message);
    }

}
