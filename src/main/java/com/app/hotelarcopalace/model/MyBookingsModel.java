/*
 * Holds one bookings reply: a status code and message plus a list of ResponseBean rows, one per
 * booking, which the bookings adapters read by position. When Gson fills it, as RestService's
 * converter does, keys bind to fields by exact name, so the snake_case names must stay as they
 * are. A missing int key leaves 0, and a missing string or list leaves null.
 */
package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with the user's bookings of one kind (today, upcoming, completed, cancelled). */
public class MyBookingsModel {

    private int code;
    private String message;
    /**
     * Null, not an empty list, when the reply has no response key.
     */
    private List<ResponseBean> response;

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

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean {

        private int booking_id;
        /**
         * 0 means the booking has no review yet; CompletedBookingsAdapter then labels the action
         * "Write review", and any other value "View review".
         */
        private int review_id;
        /**
         * A string, unlike review_id, so the zero test used for review_id does not carry over to
         * it.
         */
        private String stay_review_id;
        private String payment;
        /**
         * fromdate and todate stay as the server's text; nothing here parses them.
         */
        private String fromdate;
        private String todate;
        /**
         * Text, while the adult and kid counts are ints.
         */
        private String total_rooms;
        private int total_adult;
        private int total_kid;

        public int getBooking_id() {
            return booking_id;
        }

        public void setBooking_id(int booking_id) {
            this.booking_id = booking_id;
        }

        public int getReview_id() {
            return review_id;
        }

        public void setReview_id(int review_id) {
            this.review_id = review_id;
        }

        public String getStay_review_id() {
            return stay_review_id;
        }

        public void setStay_review_id(String stay_review_id) {
            this.stay_review_id = stay_review_id;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getFromdate() {
            return fromdate;
        }

        public void setFromdate(String fromdate) {
            this.fromdate = fromdate;
        }

        public String getTodate() {
            return todate;
        }

        public void setTodate(String todate) {
            this.todate = todate;
        }

        public String getTotal_rooms() {
            return total_rooms;
        }

        public void setTotal_rooms(String total_rooms) {
            this.total_rooms = total_rooms;
        }

        public int getTotal_adult() {
            return total_adult;
        }

        public void setTotal_adult(int total_adult) {
            this.total_adult = total_adult;
        }

        public int getTotal_kid() {
            return total_kid;
        }

        public void setTotal_kid(int total_kid) {
            this.total_kid = total_kid;
        }
    }
}
