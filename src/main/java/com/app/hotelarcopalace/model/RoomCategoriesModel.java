/*
 * Models the room categories reply: code and message wrap a ResponseBean holding the searched
 * dates, the user type, a guest breakdown in decode_room and the categories in rooms, each a
 * RoomsBean from its own file. decode_room is a list of guest groups, each with adult and child
 * counts as strings and a list of children with an age and a number. The inner beans implement
 * Serializable, so ResponseBean can be put in a Bundle, as long as every nested type, RoomsBean
 * and its plans included, is serializable too.
 */
package com.app.hotelarcopalace.model;

import java.io.Serializable;
import java.util.List;

/** Reply with the room categories and their plans for the searched stay. */
public class RoomCategoriesModel {

    /**
     * Top-level status; reads 0 when absent.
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

    public static class ResponseBean implements Serializable {

        private String from_date;
        private String to_date;
        private String user_type;
        /**
         * decode_room and rooms are independent lists; nothing here ties an entry in one to an
         * entry in the other.
         */
        private List<DecodeRoomBean> decode_room;
        /**
         * RoomsBean lives in this same package, so it needs no import, and it implements
         * Serializable as this bean requires of its contents.
         */
        private List<RoomsBean> rooms;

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

        public List<DecodeRoomBean> getDecode_room() {
            return decode_room;
        }

        public void setDecode_room(List<DecodeRoomBean> decode_room) {
            this.decode_room = decode_room;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        public static class DecodeRoomBean implements Serializable {

            /**
             * Counts are strings; children_count and the size of age are separate values and are
             * not checked against each other here.
             */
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

            public List<AgeBean> getAge() {
                return age;
            }

            public void setAge(List<AgeBean> age) {
                this.age = age;
            }

            public static class AgeBean implements Serializable {

                /**
                 * Both values are kept as strings exactly as sent.
                 */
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
