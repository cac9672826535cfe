package com.app.hotelarcopalace.model;

/** Reply with the user's arco cash, referral amount and the points rules. */
public class ArcoAndReferAmoutModel {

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

        private String arco;
        private String refer;
        private String registration_point;
        private String referral_registration;
        private String booking_points;
        private String referral_booking_point;

        public String getArco() {
            return arco;
        }

        public void setArco(String arco) {
            this.arco = arco;
        }

        public String getRefer() {
            return refer;
        }

        public void setRefer(String refer) {
            this.refer = refer;
        }

        public String getRegistration_point() {
            return registration_point;
        }

        public void setRegistration_point(String registration_point) {
            this.registration_point = registration_point;
        }

        public String getReferral_registration() {
            return referral_registration;
        }

        public void setReferral_registration(String referral_registration) {
            this.referral_registration = referral_registration;
        }

        public String getBooking_points() {
            return booking_points;
        }

        public void setBooking_points(String booking_points) {
            this.booking_points = booking_points;
        }

        public String getReferral_booking_point() {
            return referral_booking_point;
        }

        public void setReferral_booking_point(String referral_booking_point) {
            this.referral_booking_point = referral_booking_point;
        }
    }
}
