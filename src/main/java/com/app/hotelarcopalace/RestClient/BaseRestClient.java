package com.app.hotelarcopalace.RestClient;

import android.content.Context;

/**
 * Holds the context of the screen that owns the client.
 */
public class BaseRestClient {

    protected Context mContext;

    public BaseRestClient(Context context) {
        mContext = context;
    }
}
