package com.app.hotelarcopalace.model;

/** Plain status reply: code, message and, for the token update, the notification setting. */
public class MessageModel {

    private int code;
    private String message;
    private String notify;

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

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }
}
