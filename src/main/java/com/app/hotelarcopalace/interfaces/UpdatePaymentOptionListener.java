/*
 * Single no-argument callback; no data is passed to updatePayNow.
 */
package com.app.hotelarcopalace.interfaces;

public interface UpdatePaymentOptionListener {
     void updatePayNow();
}
