/*
 * Shows a help menu whose two entries open the FAQ and contact screens, with a header back control
 * that closes it.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;

public class HelpAndSupportActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mRelativeFaq, mRelativeContactUs;
    private TextView mTextHeaderTitle;

    /*Header*/
    private LinearLayout mLinearBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);
        findViews();
    }

    private void findViews() {

        // Each row and the back control use this activity as their click listener, so every tap is
        // routed through the single onClick switch below.
        mRelativeFaq= findViewById(R.id.mRelativeFaq);
        mRelativeFaq.setOnClickListener(this);
        mRelativeContactUs= findViewById(R.id.mRelativeContactUs);
        mRelativeContactUs.setOnClickListener(this);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.help_support);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeFaq:
                // Uses the base class start helper, and the transition override right after
                // replaces the default animation with a slide in from the right.
                startActivity(this,FaqActivity.class);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.mRelativeContactUs:
                startActivity(this,ContactUsActivity.class);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.mLinearBack:
                // Finishing returns to whichever screen launched this one.
                finish();
                break;
        }
    }
}
