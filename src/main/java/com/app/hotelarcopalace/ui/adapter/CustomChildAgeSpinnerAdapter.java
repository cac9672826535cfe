package com.app.hotelarcopalace.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Spinner of child ages, shown as CustomDayMonthSpinnerAdapter shows its entries.
 */
public class CustomChildAgeSpinnerAdapter extends CustomDayMonthSpinnerAdapter {

    public CustomChildAgeSpinnerAdapter(Context context, int textViewResourceId, List<String> list) {
        super(context, textViewResourceId, list);
    }
}
