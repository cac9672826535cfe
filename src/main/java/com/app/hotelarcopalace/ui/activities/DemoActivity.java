/*
 * Shows a screen with one button; its clicks reach onClick, which reads the clicked view's id and
 * does nothing further with it.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;

public class DemoActivity extends BaseActivity implements View.OnClickListener {

    private Button mButtonClick;
    static final int OPEN_MEDIA_PICKER = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_layout);
        findViews();
        // findViews must run before this line, or mButtonClick would still be null.
        mButtonClick.setOnClickListener(this);

    }

    private void findViews() {
        mButtonClick = findViewById(R.id.mButtonClick);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


}
