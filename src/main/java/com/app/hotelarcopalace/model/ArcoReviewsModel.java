package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with one page of guest reviews and the hotel rating averages. */
public class ArcoReviewsModel {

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

        private int avg_money;
        private int avg_cleanliness;
        private int avg_food;
        private int avg_facility;
        private int avg_location;
        private String avg_review;
        private int total_reviews;
        private List<ReviewsBean> reviews;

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

        public List<ReviewsBean> getReviews() {
            return reviews;
        }

        public void setReviews(List<ReviewsBean> reviews) {
            this.reviews = reviews;
        }

        public static class ReviewsBean {

            private String name;
            private String image;
            private String created;
            private String title;
            private String review;
            private List<String> images;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }
    }
}
