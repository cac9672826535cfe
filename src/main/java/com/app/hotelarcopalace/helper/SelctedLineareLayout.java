/*
 * A LinearLayout subclass that adds no behaviour; its three constructors pass straight to
 * LinearLayout, so it can be created from code or inflated from XML, with or without a default
 * style attribute.
 */
package com.app.hotelarcopalace.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root LinearLayout of the booking process screen.
 */
public class SelctedLineareLayout extends LinearLayout {

    public SelctedLineareLayout(Context context) {
        super(context);
    }

    public SelctedLineareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelctedLineareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
