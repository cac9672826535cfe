package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.app.hotelarcopalace.R;

import java.util.ArrayList;

/**
 * One logo per partner image URL: the gallery's picture rows in the smaller partner layout.
 */
public class ArcoPartnersAdapter extends ArcoPhotosAdapter {

    public ArcoPartnersAdapter(ArrayList<String> mPartnersList, Activity activity, View.OnClickListener onClickListener) {
        super(mPartnersList, activity, onClickListener, R.layout.item_arco_partner);
    }
}
