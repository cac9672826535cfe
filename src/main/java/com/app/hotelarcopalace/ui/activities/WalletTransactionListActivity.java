/*
 * Shows the logged-in user's wallet balances and earnings history. onCreate binds the views, then
 * asks the REST client for the wallet data. The answer comes back through onSuccessResponse or
 * onFailResponse, and both first dismiss the progress bar shown before the request. On a success
 * code, the parent layout is made visible and setPageContents fills in the two balance texts and
 * either the list or the no-data view.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.WalletTransactionModel;
import com.app.hotelarcopalace.ui.adapter.WalletTransactionListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/************************************************
 * Wallet transaction listing.
 *************************************************/
public class WalletTransactionListActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {
    private RestClient mRestClient;
    private RecyclerView mRecyclerWalletTransaction;
    private WalletTransactionListAdapter mAdatper;
    private ArrayList<WalletTransactionModel.ResponseBean.EarningsBean> mWalletTransactionList;
    private TextView mTextJoinEarnPoint, mTextArcoCash, mTextHeaderTitle;
    private LinearLayout mLinearBack, mLinearNoData;
    private DecimalFormat precision;
    private RelativeLayout mRelativeParent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transaction);
        findViews();
        // Must run after findViews, because findViews creates mRestClient, which this call uses.
        callGetWalletService();
    }

    private void findViews() {
        // The client is built here, and the activity registers itself as the callback when the
        // request is made.
        mRestClient = new RestClient(this);
        mRecyclerWalletTransaction = findViewById(R.id.mRecyclerWalletTransaction);
        mRecyclerWalletTransaction.setLayoutManager(new LinearLayoutManager(this));

        mTextArcoCash = findViewById(R.id.mTextArcoCash);
        mTextJoinEarnPoint = findViewById(R.id.mTextJoinEarnPoint);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.wallet_transaction);

        mRelativeParent = findViewById(R.id.mRelativeParent);
        mLinearNoData = findViewById(R.id.mLinearNoData);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is given this listener, so other clicks fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
        }
    }

    //call a WEBSERVICE to get walletList of users
    private void callGetWalletService() {
        if (ConnectionDetector.isNetAvail(WalletTransactionListActivity.this)) {
            // The progress bar is shown only when a request is actually sent; each response
            // callback dismisses it.
            displayProgressBar(false);
            // The user id comes from the stored login data and is sent as a string.
            int mUserId = AppPrefs.getLoginData(this).getId();
            mRestClient.callback(WalletTransactionListActivity.this).callGetWalletService(String.valueOf(mUserId));
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    //Method to set recyclerview
    private void setRecyclerview() {
        // A new adapter is created from the freshly built list each time contents are set,
        // replacing any earlier one.
        mAdatper = new WalletTransactionListAdapter(mWalletTransactionList, WalletTransactionListActivity.this, WalletTransactionListActivity.this);
        mRecyclerWalletTransaction.setAdapter(mAdatper);
    }

    //Method to set walletList data
    private void setPageContents(WalletTransactionModel.ResponseBean walletListModel) {
        // The "0.00" pattern gives two decimals, so a currency "INR" with refer_point "12.5" is
        // shown as "INR - 12.50". Double.parseDouble throws on a null or non-numeric point string.
        precision = new DecimalFormat("0.00");

        mTextJoinEarnPoint.setText(walletListModel.getCurrency() + " - " + precision.format(Double.parseDouble(walletListModel.getRefer_point())));
        mTextArcoCash.setText(walletListModel.getCurrency() + " - " + precision.format(Double.parseDouble(walletListModel.getArco_point())));

        // The list is rebuilt from scratch by copying each earnings entry, so repeated responses
        // don't accumulate.
        mWalletTransactionList = new ArrayList<>();
        for (int i = 0; i < walletListModel.getEarnings().size(); i++) {
            mWalletTransactionList.add(walletListModel.getEarnings().get(i));
        }

        // An empty earnings list shows the no-data view and never attaches an adapter.
        if (mWalletTransactionList.size() > 0) {
            mRecyclerWalletTransaction.setVisibility(View.VISIBLE);
            mLinearNoData.setVisibility(View.GONE);
            setRecyclerview();
        } else {
            mRecyclerWalletTransaction.setVisibility(View.GONE);
            mLinearNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessResponse(int requestCode, Object result) {
        dismissProgressBar();
        // Only the wallet request id is handled; any other request code just dismisses the
        // progress bar.
        switch (requestCode) {
            // wallet list request
            case ApiIds.ID_WALLET_TRANSACTION:
                WalletTransactionModel walletListModel = (WalletTransactionModel) result;
                // A null result is ignored without a message.
                if (walletListModel != null) {
                    if (walletListModel.getCode() == Constants.SUCCESS_CODE) {
                        mRelativeParent.setVisibility(View.VISIBLE);
                        setPageContents(walletListModel.getResponse());
                    } else {
                        // A non-success code shows the server message and leaves the parent
                        // layout's visibility unchanged.
                        showInfoToast(walletListModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int requestCode, String requestMessage) {
        dismissProgressBar();
        // Failures for every request code end up here and show the message as given.
        showErrorToast(requestMessage);
    }
}
