package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with the hotel address, position and contact numbers. */
public class ArcoLocationModel {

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

        private String hotel_location;
        private String hotel_email;
        private String hotel_contact;
        private String hotel_number;
        private String latitude;
        private String longitude;
        private List<ContactBean> contact;

        public String getHotel_location() {
            return hotel_location;
        }

        public void setHotel_location(String hotel_location) {
            this.hotel_location = hotel_location;
        }

        public String getHotel_email() {
            return hotel_email;
        }

        public void setHotel_email(String hotel_email) {
            this.hotel_email = hotel_email;
        }

        public String getHotel_contact() {
            return hotel_contact;
        }

        public void setHotel_contact(String hotel_contact) {
            this.hotel_contact = hotel_contact;
        }

        public String getHotel_number() {
            return hotel_number;
        }

        public void setHotel_number(String hotel_number) {
            this.hotel_number = hotel_number;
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

        public List<ContactBean> getContact() {
            return contact;
        }

        public void setContact(List<ContactBean> contact) {
            this.contact = contact;
        }

        public static class ContactBean {

            private String type;
            private String value;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
