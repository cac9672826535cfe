/*
 * Data holder for a booking-details reply: a numeric code, a message and a nested ResponseBean
 * carrying booking, guest, hotel, stay and price values plus three string lists. Every member is a
 * plain private field reached through its own getter and setter; nothing converts, validates or
 * computes, so a value reads back exactly as it was set, and any field never set stays at its
 * default, 0 for code and null for everything else. Callers that show these values must handle
 * null themselves.
 */
package com.app.hotelarcopalace.model;

import java.util.ArrayList;
import java.util.List;

/** Reply with the details of a made booking. */
public class AfterPaymentBookingDetailsModel {

    /**
     * Stays 0 when never set, so a real 0 cannot be told apart from a missing code.
     */
    private int code;
    private String message;
    /**
     * Null until setResponse runs; callers must check it before reading the nested values.
     */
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

    /**
     * Static nested, so a ResponseBean can be created and filled without an outer model instance.
     */
    public static class ResponseBean {

        /**
         * Every scalar here is a String, identifiers included; numeric comparison needs parsing by
         * the caller.
         */
        private String id;
        private String booking_no;
        private String user_id;
        private String transaction_id;
        private String title;
        /**
         * Names are stored as separate title, first and last parts; no getter joins them into a
         * full name.
         */
        private String first_name;
        private String last_name;
        private String email;
        private String country_code;
        private String phone_number;
        /**
         * Check-in and check-out are kept as the raw strings given, with no date parsing or
         * ordering check, so a check_out before check_in is accepted.
         */
        private String check_in;
        private String check_out;
        private String pick_up_location;
        private String company_name;
        private String gst_number;
        /**
         * hotelName and hotelLocation are camelCase while their neighbours use underscores; the
         * getters follow each field's spelling exactly, so code calling them must too.
         */
        private String hotelName;
        private String hotelLocation;
        private String hotel_rating;
        private String hotel_checkin;
        private String hotel_checkout;
        private String hotel_rooms;
        private String hotel_floors;
        private String image;
        private String category_name;
        private String planTitle;
        /**
         * Counts such as total_rooms, total_adult, total_kid and total_days are Strings too; "2"
         * must go through Integer.parseInt before arithmetic, which throws on null or non-numeric
         * text.
         */
        private String total_rooms;
        private String total_adult;
        private String total_kid;
        private String total_days;
        private String cancel_policy;
        private String dollar_rate;
        /**
         * Price fields are held as text; grand_total is set on its own and is never derived here
         * from price_per_night, total_days or the other price fields, so it can disagree with
         * them.
         */
        private String price_per_night;
        private String total_price_per_night;
        private String arco;
        private String refer;
        private String promo_off;
        private String grand_total;
        /**
         * Declared as List while facility and free_service are ArrayList, so setPick_up accepts
         * any List implementation but the other two setters need an ArrayList.
         */
        private List<String> pick_up;
        private ArrayList<String> facility;
        private ArrayList<String> free_service;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBooking_no() {
            return booking_no;
        }

        public void setBooking_no(String booking_no) {
            this.booking_no = booking_no;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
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

        /**
         * No trimming; leading or trailing spaces are kept as given.
         */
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

        public String getPick_up_location() {
            return pick_up_location;
        }

        public void setPick_up_location(String pick_up_location) {
            this.pick_up_location = pick_up_location;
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

        /**
         * Stored unchecked; any text, including an empty string, is accepted.
         */
        public void setGst_number(String gst_number) {
            this.gst_number = gst_number;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getHotelLocation() {
            return hotelLocation;
        }

        public void setHotelLocation(String hotelLocation) {
            this.hotelLocation = hotelLocation;
        }

        public String getHotel_rating() {
            return hotel_rating;
        }

        /**
         * The rating is text, so "4.5" needs Double.parseDouble before it can be used as a number.
         */
        public void setHotel_rating(String hotel_rating) {
            this.hotel_rating = hotel_rating;
        }

        public String getHotel_checkin() {
            return hotel_checkin;
        }

        public void setHotel_checkin(String hotel_checkin) {
            this.hotel_checkin = hotel_checkin;
        }

        public String getHotel_checkout() {
            return hotel_checkout;
        }

        public void setHotel_checkout(String hotel_checkout) {
            this.hotel_checkout = hotel_checkout;
        }

        public String getHotel_rooms() {
            return hotel_rooms;
        }

        public void setHotel_rooms(String hotel_rooms) {
            this.hotel_rooms = hotel_rooms;
        }

        public String getHotel_floors() {
            return hotel_floors;
        }

        public void setHotel_floors(String hotel_floors) {
            this.hotel_floors = hotel_floors;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public String getTotal_rooms() {
            return total_rooms;
        }

        public void setTotal_rooms(String total_rooms) {
            this.total_rooms = total_rooms;
        }

        public String getTotal_adult() {
            return total_adult;
        }

        public void setTotal_adult(String total_adult) {
            this.total_adult = total_adult;
        }

        public String getTotal_kid() {
            return total_kid;
        }

        public void setTotal_kid(String total_kid) {
            this.total_kid = total_kid;
        }

        public String getTotal_days() {
            return total_days;
        }

        public void setTotal_days(String total_days) {
            this.total_days = total_days;
        }

        public String getCancel_policy() {
            return cancel_policy;
        }

        /**
         * Stored as one String; no structure is parsed out of it.
         */
        public void setCancel_policy(String cancel_policy) {
            this.cancel_policy = cancel_policy;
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

        /**
         * Returns the stored text unchanged, or null when it was never set.
         */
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

        public String getPromo_off() {
            return promo_off;
        }

        public void setPromo_off(String promo_off) {
            this.promo_off = promo_off;
        }

        /**
         * Returns the stored text as is, so "1500.00" stays "1500.00"; no formatting or currency
         * is applied.
         */
        public String getGrand_total() {
            return grand_total;
        }

        public void setGrand_total(String grand_total) {
            this.grand_total = grand_total;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller adding or removing items changes
         * this model.
         */
        public List<String> getPick_up() {
            return pick_up;
        }

        /**
         * Keeps the caller's list reference; later changes to that list show through getPick_up,
         * and null is stored as given.
         */
        public void setPick_up(List<String> pick_up) {
            this.pick_up = pick_up;
        }

        /**
         * Same sharing as getPick_up: the held ArrayList is returned directly and may be null.
         */
        public ArrayList<String> getFacility() {
            return facility;
        }

        public void setFacility(ArrayList<String> facility) {
            this.facility = facility;
        }

        public ArrayList<String> getFree_service() {
            return free_service;
        }

        /**
         * Stores the given ArrayList reference without copying; passing null leaves
         * getFree_service returning null.
         */
        public void setFree_service(ArrayList<String> free_service) {
            this.free_service = free_service;
        }
    }
}
