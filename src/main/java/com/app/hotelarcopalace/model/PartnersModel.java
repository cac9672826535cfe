/*
 * Wraps a status code and message with a bare list of strings under response, the same shape as
 * OfferStepsModel without its extra fields.
 */
package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with the partner logo URLs. */
public class PartnersModel {

    private int code;
    private String message;
    /**
     * Null, not empty, when the reply has no list.
     */
    private List<String> response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getResponse() {
        return response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }
}
