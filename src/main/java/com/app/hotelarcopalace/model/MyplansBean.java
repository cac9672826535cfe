/*
 * Holds one plan's ids, name, description, rates with _dollar counterparts and a selection flag,
 * with no logic beyond getters and setters. It implements Serializable, so it can be written with
 * Java object serialization. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or removing fields makes previously serialized copies fail to read.
 */
package com.app.hotelarcopalace.model;

import java.io.Serializable;

public class MyplansBean implements Serializable {
    /**
     * Public ints with no accessors; they are 0 by default, set directly by callers, and
     * serialized with the rest.
     */
    public int row_pos, parent_row_pos;
    private String plan_id;
    private String category_id;
    private String planName;
    private String total_rate;
    private String pay_rate;
    private String total_rate_dollar;
    private String pay_rate_dollar;
    /**
     * off is a double, unlike the String rates, so it defaults to 0.0 and cannot be null.
     */
    private double off;
    private String planDescription;
    /**
     * Starts false; setting it true on one bean does not clear it on any other. The getter is
     * named getSelectedPlan, not isSelectedPlan.
     */
    private boolean selectedPlan = false;

    private String category_plan_id;

    public String getTotal_rate_dollar() {
        return total_rate_dollar;
    }

    public void setTotal_rate_dollar(String total_rate_dollar) {
        this.total_rate_dollar = total_rate_dollar;
    }

    public String getPay_rate_dollar() {
        return pay_rate_dollar;
    }

    public void setPay_rate_dollar(String pay_rate_dollar) {
        this.pay_rate_dollar = pay_rate_dollar;
    }

    public boolean getSelectedPlan() {
        return selectedPlan;
    }

    public void setSelectedPlan(boolean selectedPlan) {
        this.selectedPlan = selectedPlan;
    }

    public String getCategory_plan_id() {
        return category_plan_id;
    }

    public void setCategory_plan_id(String category_plan_id) {
        this.category_plan_id = category_plan_id;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTotal_rate() {
        return total_rate;
    }

    public void setTotal_rate(String total_rate) {
        this.total_rate = total_rate;
    }

    public String getPay_rate() {
        return pay_rate;
    }

    public void setPay_rate(String pay_rate) {
        this.pay_rate = pay_rate;
    }

    public double getOff() {
        return off;
    }

    public void setOff(double off) {
        this.off = off;
    }
}
