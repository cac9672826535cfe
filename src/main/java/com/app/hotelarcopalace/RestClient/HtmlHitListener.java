/*
 * Works like ApiHitListener, but on success it hands over the raw Retrofit response with an
 * unparsed body.
 */
package com.app.hotelarcopalace.RestClient;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface HtmlHitListener {
    void onSuccessResponse(int apiId, Response<ResponseBody> object);

    void onFailResponse(int apiId, String message);
}
