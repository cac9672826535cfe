/*
 * Data holder with two plain fields, a numeric code and a message text, each read and written only
 * through its own getter and setter.
 */
package com.app.hotelarcopalace.model;

/** Reply to paying for an existing booking. */
public class AfterBookingPaymentModel {

    private int code;
    private String message;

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
}
