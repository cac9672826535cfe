package com.app.hotelarcopalace.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.app.hotelarcopalace.R;

import java.util.List;

/**
 * Spinner of titles, days, months, years or pick-up points, and through its subclasses of hotel
 * names and child ages. Each entry is shown in the TextView textViewResourceId of item_spinner_text.
 */
public class CustomDayMonthSpinnerAdapter extends ArrayAdapter<String> {

    public CustomDayMonthSpinnerAdapter(Context context, int textViewResourceId, List<String> list) {
        super(context, R.layout.item_spinner_text, textViewResourceId, list);
    }
}
