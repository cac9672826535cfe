package com.app.hotelarcopalace.model;

/** Reply to a forgot-password request, naming the user the OTP was sent to. */
public class ForgotPasswordModel {

    private int code;
    private String message;
    private int user_id;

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
