package com.app.hotelarcopalace.model;

/** JSON found in the CCAvenue result page; only the tracking id is read. */
public class CcAvenueResponseModel {

    private ArrTraBean arr_tra;

    public ArrTraBean getArr_tra() {
        return arr_tra;
    }

    public void setArr_tra(ArrTraBean arr_tra) {
        this.arr_tra = arr_tra;
    }

    public static class ArrTraBean {

        private String tracking_id;

        public String getTracking_id() {
            return tracking_id;
        }

        public void setTracking_id(String tracking_id) {
            this.tracking_id = tracking_id;
        }
    }
}
