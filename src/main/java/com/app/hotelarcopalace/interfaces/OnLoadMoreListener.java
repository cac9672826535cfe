/*
 * Single no-argument callback; implementers decide what onLoadMore does.
 */
package com.app.hotelarcopalace.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
