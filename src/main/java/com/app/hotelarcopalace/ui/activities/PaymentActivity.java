/*
 * Shows the payment layout; the back control is the only handled action, and it closes this screen
 * to return to the previous one.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinearBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        findViews();
    }

    private void findViews() {
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLinearBack:
                // Only the back control is registered with this listener.
                finish();
                break;
        }
    }
}
