/*
 * Callback interface passing two untyped Object values, notifyObject and extras.
 */
package com.app.hotelarcopalace.interfaces;

public interface OnDataNotify {
    public void dataNotify(Object notifyObject, Object extras);
}
