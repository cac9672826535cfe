/*
 * Holds the review detail reply that WriteReviewActivity reads: when code equals
 * Constants.SUCCESS_CODE, the activity copies the five integer scores into its rating bars, the
 * title and text into its edit fields and, when medias is not null, the pictures into a
 * ReviewMediaAdapter. Any other code makes it show message instead, and response is not read.
 */
package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with the review a user gave for a booking. */
public class ReviewDetailModel {

    /**
     * Compared with Constants.SUCCESS_CODE before response is touched.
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

    public static class ResponseBean {

        /**
         * Scores are whole numbers; RatingBar.setRating takes a float, so each maps straight to a
         * star count, and a missing score shows as 0 stars.
         */
        private int value_for_money;
        private int food;
        private int cleanliness;
        private int location;
        private int facility;
        /**
         * Title and review may be null; TextView.setText treats null as empty text, so the field
         * just shows blank.
         */
        private String title;
        private String review;
        /**
         * Null when there are no pictures; WriteReviewActivity then keeps its current adapter
         * instead of installing ReviewMediaAdapter.
         */
        private List<MediasBean> medias;

        public int getValue_for_money() {
            return value_for_money;
        }

        public void setValue_for_money(int value_for_money) {
            this.value_for_money = value_for_money;
        }

        public int getFood() {
            return food;
        }

        public void setFood(int food) {
            this.food = food;
        }

        public int getCleanliness() {
            return cleanliness;
        }

        public void setCleanliness(int cleanliness) {
            this.cleanliness = cleanliness;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public int getFacility() {
            return facility;
        }

        public void setFacility(int facility) {
            this.facility = facility;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public List<MediasBean> getMedias() {
            return medias;
        }

        public void setMedias(List<MediasBean> medias) {
            this.medias = medias;
        }

        public static class MediasBean {

            /**
             * One picture reference per entry, as a string, in whatever form the reply sends.
             */
            private String media;

            public String getMedia() {
                return media;
            }

            public void setMedia(String media) {
                this.media = media;
            }
        }
    }
}
