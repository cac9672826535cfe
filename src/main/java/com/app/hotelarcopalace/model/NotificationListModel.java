/*
 * Holds the decoded notifications reply: a top-level status code and message, with the entries
 * nested under response as a list of beans, each carrying a title, a message and a date. The field
 * names match the reply's keys as written, so a converter that maps by field name, like the Gson
 * one RestService installs, fills them without annotations; renaming a field breaks that mapping
 * silently.
 */
package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with one page of the user's notifications. */
public class NotificationListModel {

    /**
     * Top-level status; an int, so it reads 0 when the reply lacks the key.
     */
    private int code;
    private String message;
    /**
     * Null until set, so a reader must check it before calling getReviews.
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

    public static class ResponseBean {

        /**
         * List of notification entries; null, not empty, when the reply carries no such list.
         */
        private List<ReviewsBean> reviews;

        public List<ReviewsBean> getReviews() {
            return reviews;
        }

        public void setReviews(List<ReviewsBean> reviews) {
            this.reviews = reviews;
        }

        public static class ReviewsBean {

            private String title;
            private String message;
            /**
             * Date kept as the raw string from the reply; nothing here parses or validates it.
             */
            private String notifydate;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getNotifydate() {
                return notifydate;
            }

            public void setNotifydate(String notifydate) {
                this.notifydate = notifydate;
            }
        }
    }
}
