/*
 * Carries a flat reply with no nested bean: a status code and message, two guest-count integers, a
 * contact number and a bare list of strings under response.
 */
package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with the offer banner URLs, guest limits and the hotel phone number. */
public class OfferStepsModel {

    private int code;
    private String message;
    /**
     * adults and kids are plain ints, so a missing key reads as 0 rather than null.
     */
    private int adults;
    private int kids;
    /**
     * Kept as a String, so leading zeros or a plus sign in the number survive.
     */
    private String master_number;
    /**
     * Unlike most replies here, response is a list of strings, not a nested bean.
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

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public int getKids() {
        return kids;
    }

    public void setKids(int kids) {
        this.kids = kids;
    }

    public String getMaster_number() {
        return master_number;
    }

    public void setMaster_number(String master_number) {
        this.master_number = master_number;
    }

    public List<String> getResponse() {
        return response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }
}
