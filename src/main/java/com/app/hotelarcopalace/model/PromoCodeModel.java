/*
 * Holds a status reply whose response bean carries two amounts as strings, one per currency.
 * response stays null when the reply has no response object, so a caller must check it before
 * reading either amount.
 */
package com.app.hotelarcopalace.model;

/** Reply with the discount of a promo code in rupees and dollars. */
public class PromoCodeModel {

    private int code;
    private String message;
    private ResponseBean response;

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

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * Both amounts are strings exactly as sent, so arithmetic needs parsing first, and neither
         * is derived from the other here.
         */
        private String inr;
        private String dollar;

        public String getInr() {
            return inr;
        }

        public void setInr(String inr) {
            this.inr = inr;
        }

        public String getDollar() {
            return dollar;
        }

        public void setDollar(String dollar) {
            this.dollar = dollar;
        }
    }
}
