/*
 * Hosts the booking-process screen: three step headers (your details, payment, confirmation) above
 * a fragment container. onCreate binds the views and registers this activity as the click listener
 * on the three step headers and the back control. It then reads the selected room-category bean
 * from the intent. Of those clicks, onClick acts only on back, which finishes the activity.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.SelctedLineareLayout;
import com.app.hotelarcopalace.model.RoomCategoriesModel;

public class BookingProcessMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * instance of component
     */
    private SelctedLineareLayout mRootLayout;
    private LinearLayout mLinearTabHolder, mLinearBack;
    private RelativeLayout mRelativeYourDetails;
    private RelativeLayout mRelativePayment;
    private RelativeLayout mRelativeConfirmation;
    private TextView mTextYourDetails;
    private TextView mTextPayment;
    private TextView mTextConfirmation;
    private FrameLayout booking_container;

    /**
     * global Instance
     */
    private RoomCategoriesModel.ResponseBean responseBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_process_main);
        findViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays null when no extras were passed; otherwise it is the serialized CATEGORY_DATA
            // extra set by the launching screen.
            responseBean = (RoomCategoriesModel.ResponseBean) bundle.getSerializable(Constants.CATEGORY_DATA);
        }
        // Runs after findViews, so the header exists and has its listener attached; the click is
        // delivered to onClick.
        mRelativeYourDetails.performClick();
    }

    /**
     * locate component object
     */
    private void findViews() {
        booking_container = findViewById(R.id.booking_container);
        mTextPayment = findViewById(R.id.mTextPayment);
        mTextConfirmation = findViewById(R.id.mTextConfirmation);
        mTextYourDetails = findViewById(R.id.mTextYourDetails);
        mRelativeYourDetails = findViewById(R.id.mRelativeYourDetails);
        mRelativeYourDetails.setOnClickListener(this);
        mRelativePayment = findViewById(R.id.mRelativePayment);
        mRelativePayment.setOnClickListener(this);
        mRelativeConfirmation = findViewById(R.id.mRelativeConfirmation);
        mRelativeConfirmation.setOnClickListener(this);
        mLinearTabHolder = findViewById(R.id.mLinearTabHolder);
        mRootLayout = findViewById(R.id.mRootLayout);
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
