package com.app.hotelarcopalace.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Spinner of hotel names, shown as CustomDayMonthSpinnerAdapter shows its entries.
 */
public class CustomHotelSpinnerAdapter extends CustomDayMonthSpinnerAdapter {

    public CustomHotelSpinnerAdapter(Context context, int textViewResourceId, List<String> list) {
        super(context, textViewResourceId, list);
    }
}
