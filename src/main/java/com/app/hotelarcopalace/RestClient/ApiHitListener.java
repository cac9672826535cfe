/*
 * Callback contract that reports each API call's outcome, tagged with that call's integer request
 * ID.
 */
package com.app.hotelarcopalace.RestClient;

public interface ApiHitListener {
    void onSuccessResponse(int apiId, Object object);

    void onFailResponse(int apiId, String message);
}
