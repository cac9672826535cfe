/*
 * Models the overview reply: code and message wrap a ResponseBean that gathers the stay's dates
 * and guest and room counts, the hotel's own check-in and check-out values, its location, policy,
 * pictures, service lists, nearby distances and rating averages. ResponseBean and DistanceBean
 * implement Serializable, so a filled response can be put in an Intent or Bundle and handed to
 * another screen; the outer class does not, so only the inner bean can travel that way. The lists
 * have no initializers, so any of them is null when the reply omits it.
 */
package com.app.hotelarcopalace.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Reply with the hotel overview and the price for the searched stay. */
public class OverViewModel {

    /**
     * Top-level status; reads 0 when the reply lacks it.
     */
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

    /**
     * Serializable so it can cross screens; every field it holds must stay serializable too,
     * including DistanceBean and the runtime list objects, or writing it fails at run time with
     * NotSerializableException. A new field of another type must be serializable or marked
     * transient.
     */
    public static class ResponseBean implements Serializable {

        /**
         * from_date and to_date form one string pair, check_in_date and check_out_date another;
         * nothing here relates or parses them.
         */
        private String from_date;
        private String to_date;
        private String user_type;
        private String rooms;
        private String check_in_date;
        private String check_out_date;
        /**
         * The hotel's own check-in and check-out values, kept apart from the guest's searched
         * dates above.
         */
        private String hotel_check_in;
        private String hotel_check_out;
        /**
         * Counts arrive as strings, so a caller must parse them before any arithmetic, and a
         * non-numeric value fails there, not here.
         */
        private String total_guest;
        /**
         * total_room and total_rooms are two distinct keys; each fills only its own field, so
         * renaming one to match the other breaks its mapping.
         */
        private String total_room;
        private String total_rooms;
        private String floor;
        /**
         * Price stays as text, so its formatting and any currency sign come through unchanged.
         */
        private String price;
        private String hotel_location;
        /**
         * Latitude and longitude are strings; turning them into numbers is left to the caller, and
         * Double.parseDouble throws on a null or empty one.
         */
        private String latitude;
        private String longitude;
        private String policy;
        /**
         * images is declared as List while free_service, facility and amenity are ArrayList; the
         * ArrayList type lets those three go straight into Bundle.putStringArrayList, which only
         * accepts an ArrayList.
         */
        private List<String> images;
        private ArrayList<String> free_service;
        private ArrayList<String> facility;
        private ArrayList<String> amenity;
        /**
         * Each entry pairs a place name with its distance text.
         */
        private List<DistanceBean> distance;
        /**
         * The five category averages are ints and default to 0 when absent, which cannot be told
         * apart from a real zero.
         */
        private int avg_money;
        private int avg_cleanliness;
        private int avg_food;
        private int avg_facility;
        private int avg_location;
        /**
         * Unlike the category averages, the overall average is a String, so a decimal such as
         * "4.5" is kept exactly as sent.
         */
        private String avg_review;
        /**
         * Reads 0 both when there are no reviews and when the key is missing.
         */
        private int total_reviews;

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

        public String getCheck_in_date() {
            return check_in_date;
        }

        public void setCheck_in_date(String check_in_date) {
            this.check_in_date = check_in_date;
        }

        public String getCheck_out_date() {
            return check_out_date;
        }

        public void setCheck_out_date(String check_out_date) {
            this.check_out_date = check_out_date;
        }

        public String getHotel_check_in() {
            return hotel_check_in;
        }

        public void setHotel_check_in(String hotel_check_in) {
            this.hotel_check_in = hotel_check_in;
        }

        public String getHotel_check_out() {
            return hotel_check_out;
        }

        public void setHotel_check_out(String hotel_check_out) {
            this.hotel_check_out = hotel_check_out;
        }

        public String getTotal_guest() {
            return total_guest;
        }

        public void setTotal_guest(String total_guest) {
            this.total_guest = total_guest;
        }

        public String getTotal_room() {
            return total_room;
        }

        public void setTotal_room(String total_room) {
            this.total_room = total_room;
        }

        public String getTotal_rooms() {
            return total_rooms;
        }

        public void setTotal_rooms(String total_rooms) {
            this.total_rooms = total_rooms;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getHotel_location() {
            return hotel_location;
        }

        public void setHotel_location(String hotel_location) {
            this.hotel_location = hotel_location;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public ArrayList<String> getFree_service() {
            return free_service;
        }

        public void setFree_service(ArrayList<String> free_service) {
            this.free_service = free_service;
        }

        public ArrayList<String> getFacility() {
            return facility;
        }

        public void setFacility(ArrayList<String> facility) {
            this.facility = facility;
        }

        public ArrayList<String> getAmenity() {
            return amenity;
        }

        public void setAmenity(ArrayList<String> amenity) {
            this.amenity = amenity;
        }

        public List<DistanceBean> getDistance() {
            return distance;
        }

        public void setDistance(List<DistanceBean> distance) {
            this.distance = distance;
        }

        public int getAvg_money() {
            return avg_money;
        }

        public void setAvg_money(int avg_money) {
            this.avg_money = avg_money;
        }

        public int getAvg_cleanliness() {
            return avg_cleanliness;
        }

        public void setAvg_cleanliness(int avg_cleanliness) {
            this.avg_cleanliness = avg_cleanliness;
        }

        public int getAvg_food() {
            return avg_food;
        }

        public void setAvg_food(int avg_food) {
            this.avg_food = avg_food;
        }

        public int getAvg_facility() {
            return avg_facility;
        }

        public void setAvg_facility(int avg_facility) {
            this.avg_facility = avg_facility;
        }

        public int getAvg_location() {
            return avg_location;
        }

        public void setAvg_location(int avg_location) {
            this.avg_location = avg_location;
        }

        public String getAvg_review() {
            return avg_review;
        }

        public void setAvg_review(String avg_review) {
            this.avg_review = avg_review;
        }

        public int getTotal_reviews() {
            return total_reviews;
        }

        public void setTotal_reviews(int total_reviews) {
            this.total_reviews = total_reviews;
        }

        /**
         * Serializable because ResponseBean holds a list of these; writing the parent writes every
         * entry.
         */
        public static class DistanceBean implements Serializable {

            private String place;
            /**
             * Distance stays as display text, unit included if the reply sends one.
             */
            private String distance;

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
