/*
 * Holds a result with an int code, an error flag, a message and one nested ResponseBean. The
 * ResponseBean's booking values are all Strings or lists, and it carries a list of DecodeRoomBean
 * entries, each with its own AgeBean list. Nothing is computed or checked: every setter stores
 * what it is given and every getter returns it unchanged, so totals, conversions and parsing
 * happen in callers. Fields left unset stay null, 0 or false.
 */
package com.app.hotelarcopalace.model;

import java.util.ArrayList;
import java.util.List;

public class BookingDetailModel {

    /**
     * Defaults to 0 when never set; the class gives no value any meaning, so callers decide which
     * codes count as success.
     */
    private int code;
    /**
     * Defaults to false and is not tied to code or response, so a false flag does not by itself
     * mean response was set.
     */
    private boolean error;
    private String message;
    /**
     * Null until setResponse is called.
     */
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored bean directly, so callers must handle null before reading any booking
     * value.
     */
    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Every scalar field here is a String, including counts, prices and dates. Arithmetic
     * therefore needs Integer.parseInt or Double.parseDouble, which throw on null, empty or
     * non-numeric text.
     */
    public static class ResponseBean {

        private String user_id;
        /**
         * price_per_night, grand_total and total_price_per_night are held independently. The class
         * never derives grand_total from the others, so changing one leaves the rest as they were
         * unless each is set.
         */
        private String price_per_night;
        private String grand_total;
        private String total_price_per_night;
        private String category_id;
        private String category_plan_id;
        private String total_room;
        /**
         * rooms, total_room and decode_room are separate storage. Setting total_room to "2" does
         * not give decode_room two entries, and nothing checks that they agree.
         */
        private String rooms;
        private String user_type;
        private String category_name;
        /**
         * Likewise total_adult and adult, and total_kid and kid, are separate Strings with no link
         * to each other or to the counts inside decode_room.
         */
        private String total_adult;
        private String total_kid;
        private String plan_id;
        /**
         * Dates are plain Strings with no format check. Comparing them as text orders them
         * correctly only if every value uses the same zero-padded, year-first layout.
         */
        private String from_date;
        private String to_date;
        private String payHotel;
        private String hotelName;
        private String hotelLocation;
        private String hotel_description;
        private String hotel_rating;
        private String hotel_checkout;
        private String hotel_rooms;
        private String hotel_floors;
        private String image;
        private String planName;
        private String planTitle;
        private String refer;
        /**
         * arco and refer are kept as given, like off below; each has a _dollar twin further down.
         */
        private String arco;
        /**
         * total_nights and total_days are stored separately; neither is derived from from_date and
         * to_date.
         */
        private String total_nights;
        private String total_days;
        private String adult;
        private String kid;
        /**
         * Null until set, and the getter hands back this same list, so adding to it changes the
         * bean. Element order is whatever the caller supplied.
         */
        private List<DecodeRoomBean> decode_room;
        /**
         * facility and free_service are declared as ArrayList while pick_up and decode_room use
         * List, so the setters for the first two accept only an ArrayList.
         */
        private ArrayList<String> facility;
        private ArrayList<String> free_service;
        private List<String> pick_up;

        private String guest;
        private String off;
        private String hotel_checkin;

        /**
         * Free text held as is; this class does not parse it into rules.
         */
        private String cancel_policy;
        /**
         * dollar_rate sits beside the _dollar amounts but is never applied to them here. Setting
         * price_per_night and dollar_rate leaves price_per_night_dollar null until it is set too.
         */
        private String dollar_rate;
        /**
         * Each _dollar field pairs with the field of the same name without the suffix, such as
         * price_per_night_dollar with price_per_night. The two sides of a pair are set and read
         * independently.
         */
        private String price_per_night_dollar;
        private String total_price_per_night_dollar;
        private String arco_dollar;
        private String refer_dollar;
        private String off_dollar;
        private String grand_total_dollar;

        public String getCancel_policy() {
            return cancel_policy;
        }

        public void setCancel_policy(String cancel_policy) {
            this.cancel_policy = cancel_policy;
        }

        /**
         * Returns the stored reference, which is null until setPick_up runs; unlike
         * AddRoomModel.getAge, there is no empty-list fallback.
         */
        public List<String> getPick_up() {
            return pick_up;
        }

        public void setPick_up(List<String> pick_up) {
            this.pick_up = pick_up;
        }

        /**
         * Returns the raw text, possibly null or empty; callers must parse it before any use as a
         * number.
         */
        public String getDollar_rate() {
            return dollar_rate;
        }

        public void setDollar_rate(String dollar_rate) {
            this.dollar_rate = dollar_rate;
        }

        public String getTotal_nights() {
            return total_nights;
        }

        public void setTotal_nights(String total_nights) {
            this.total_nights = total_nights;
        }

        public String getOff_dollar() {
            return off_dollar;
        }

        public void setOff_dollar(String off_dollar) {
            this.off_dollar = off_dollar;
        }

        public String getRefer_dollar() {
            return refer_dollar;
        }

        public void setRefer_dollar(String refer_dollar) {
            this.refer_dollar = refer_dollar;
        }

        public String getArco_dollar() {
            return arco_dollar;
        }

        public void setArco_dollar(String arco_dollar) {
            this.arco_dollar = arco_dollar;
        }

        public String getPrice_per_night_dollar() {
            return price_per_night_dollar;
        }

        public void setPrice_per_night_dollar(String price_per_night_dollar) {
            this.price_per_night_dollar = price_per_night_dollar;
        }

        public String getGrand_total_dollar() {
            return grand_total_dollar;
        }

        public void setGrand_total_dollar(String grand_total_dollar) {
            this.grand_total_dollar = grand_total_dollar;
        }

        public String getTotal_price_per_night_dollar() {
            return total_price_per_night_dollar;
        }

        public void setTotal_price_per_night_dollar(String total_price_per_night_dollar) {
            this.total_price_per_night_dollar = total_price_per_night_dollar;
        }

        /**
         * Returned exactly as set, with no trimming or validation.
         */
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

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getRooms() {
            return rooms;
        }

        public void setRooms(String rooms) {
            this.rooms = rooms;
        }

        public String getCategory_plan_id() {
            return category_plan_id;
        }

        public void setCategory_plan_id(String category_plan_id) {
            this.category_plan_id = category_plan_id;
        }

        public String getTotal_room() {
            return total_room;
        }

        public void setTotal_room(String total_room) {
            this.total_room = total_room;
        }

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getAdult() {
            return adult;
        }

        public void setAdult(String adult) {
            this.adult = adult;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public String getHotel_description() {
            return hotel_description;
        }

        public void setHotel_description(String hotel_description) {
            this.hotel_description = hotel_description;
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

        public String getHotel_checkout() {
            return hotel_checkout;
        }

        public void setHotel_checkout(String hotel_checkout) {
            this.hotel_checkout = hotel_checkout;
        }

        public String getHotel_checkin() {
            return hotel_checkin;
        }

        public void setHotel_checkin(String hotel_checkin) {
            this.hotel_checkin = hotel_checkin;
        }

        public String getHotel_rating() {
            return hotel_rating;
        }

        public void setHotel_rating(String hotel_rating) {
            this.hotel_rating = hotel_rating;
        }

        public String getHotelLocation() {
            return hotelLocation;
        }

        public void setHotelLocation(String hotelLocation) {
            this.hotelLocation = hotelLocation;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        /**
         * Returned as a String; the class gives it no boolean meaning, so callers compare the text
         * themselves.
         */
        public String getPayHotel() {
            return payHotel;
        }

        public void setPayHotel(String payHotel) {
            this.payHotel = payHotel;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGuest() {
            return guest;
        }

        public void setGuest(String guest) {
            this.guest = guest;
        }

        public String getTotal_days() {
            return total_days;
        }

        public void setTotal_days(String total_days) {
            this.total_days = total_days;
        }

        public String getOff() {
            return off;
        }

        public void setOff(String off) {
            this.off = off;
        }

        public String getRefer() {
            return refer;
        }

        public void setRefer(String refer) {
            this.refer = refer;
        }

        public String getArco() {
            return arco;
        }

        public void setArco(String arco) {
            this.arco = arco;
        }

        public String getPrice_per_night() {
            return price_per_night;
        }

        public void setPrice_per_night(String price_per_night) {
            this.price_per_night = price_per_night;
        }

        public String getGrand_total() {
            return grand_total;
        }

        public void setGrand_total(String grand_total) {
            this.grand_total = grand_total;
        }

        public String getTotal_price_per_night() {
            return total_price_per_night;
        }

        public void setTotal_price_per_night(String total_price_per_night) {
            this.total_price_per_night = total_price_per_night;
        }

        /**
         * Returns the same list object that setDecode_room received, or null.
         */
        public List<DecodeRoomBean> getDecode_room() {
            return decode_room;
        }

        /**
         * Stores the reference without copying, so later changes the caller makes to that list
         * show through this bean.
         */
        public void setDecode_room(List<DecodeRoomBean> decode_room) {
            this.decode_room = decode_room;
        }

        /**
         * Returns the stored ArrayList or null. Nothing filters it, so it may hold duplicates or
         * empty strings.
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

        public void setFree_service(ArrayList<String> free_service) {
            this.free_service = free_service;
        }


        /**
         * Same shape as AddRoomModel (adults_count, children_count, age) but without its
         * fallbacks: counts stay null rather than "0", and getAge can return null instead of an
         * empty list.
         */
        public static class DecodeRoomBean {

            private String adults_count;
            private String children_count;
            private List<AgeBean> age;

            public String getAdults_count() {
                return adults_count;
            }

            public void setAdults_count(String adults_count) {
                this.adults_count = adults_count;
            }

            public String getChildren_count() {
                return children_count;
            }

            public void setChildren_count(String children_count) {
                this.children_count = children_count;
            }

            /**
             * Null unless setAge was called, so check for null before iterating.
             */
            public List<AgeBean> getAge() {
                return age;
            }

            public void setAge(List<AgeBean> age) {
                this.age = age;
            }

            /**
             * Mirrors AddRoomModel.Age but with private fields. kid_age and kid_number are
             * Strings, so an age of 5 is held as "5".
             */
            public static class AgeBean {

                private String kid_age;
                private String kid_number;

                public String getKid_age() {
                    return kid_age;
                }

                public void setKid_age(String kid_age) {
                    this.kid_age = kid_age;
                }

                public String getKid_number() {
                    return kid_number;
                }

                public void setKid_number(String kid_number) {
                    this.kid_number = kid_number;
                }
            }
        }
    }
}
