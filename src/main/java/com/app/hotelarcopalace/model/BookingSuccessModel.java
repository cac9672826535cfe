package com.app.hotelarcopalace.model;

import java.io.Serializable;

/** Reply to a booking; its ResponseBean also carries the booking form to the payment screen. */
public class BookingSuccessModel {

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

    public static class ResponseBean implements Serializable {

        private String booking_id;
        private String transaction_id;
        private String user_id;
        private String title;
        private String first_name;
        private String last_name;
        private String email;
        private String country_code;
        private String phone_number;
        private String check_in;
        private String check_out;
        private String pick_up_from;
        private String rooms;
        private String user_type;
        private String category_plan_id;
        private String from_date;
        private String to_date;
        private String arco;
        private String refer;
        private String dollar_rate;
        private String price_per_night;
        private String total_price_per_night;
        private String grand_total;
        private String off;
        private String promo_off;
        private String promo_code;
        private String company_name;
        private String gst_number;
        private String payment;
        private String pay_at_hotel;

        public String getBooking_id() {
            return booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getCheck_in() {
            return check_in;
        }

        public void setCheck_in(String check_in) {
            this.check_in = check_in;
        }

        public String getCheck_out() {
            return check_out;
        }

        public void setCheck_out(String check_out) {
            this.check_out = check_out;
        }

        public String getPick_up_from() {
            return pick_up_from;
        }

        public void setPick_up_from(String pick_up_from) {
            this.pick_up_from = pick_up_from;
        }

        public String getRooms() {
            return rooms;
        }

        public void setRooms(String rooms) {
            this.rooms = rooms;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getCategory_plan_id() {
            return category_plan_id;
        }

        public void setCategory_plan_id(String category_plan_id) {
            this.category_plan_id = category_plan_id;
        }

        public String getFrom_date() {
            return from_date;
        }

        public void setFrom_date(String from_date) {
            this.from_date = from_date;
        }

        public String getTo_date() {
            return to_date;
        }

        public void setTo_date(String to_date) {
            this.to_date = to_date;
        }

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

        public String getDollar_rate() {
            return dollar_rate;
        }

        public void setDollar_rate(String dollar_rate) {
            this.dollar_rate = dollar_rate;
        }

        public String getPrice_per_night() {
            return price_per_night;
        }

        public void setPrice_per_night(String price_per_night) {
            this.price_per_night = price_per_night;
        }

        public String getTotal_price_per_night() {
            return total_price_per_night;
        }

        public void setTotal_price_per_night(String total_price_per_night) {
            this.total_price_per_night = total_price_per_night;
        }

        public String getGrand_total() {
            return grand_total;
        }

        public void setGrand_total(String grand_total) {
            this.grand_total = grand_total;
        }

        public String getOff() {
            return off;
        }

        public void setOff(String off) {
            this.off = off;
        }

        public String getPromo_off() {
            return promo_off;
        }

        public void setPromo_off(String promo_off) {
            this.promo_off = promo_off;
        }

        public String getPromo_code() {
            return promo_code;
        }

        public void setPromo_code(String promo_code) {
            this.promo_code = promo_code;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getGst_number() {
            return gst_number;
        }

        public void setGst_number(String gst_number) {
            this.gst_number = gst_number;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getPay_at_hotel() {
            return pay_at_hotel;
        }

        public void setPay_at_hotel(String pay_at_hotel) {
            this.pay_at_hotel = pay_at_hotel;
        }
    }
}
