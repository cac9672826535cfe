/*
 * Models the wallet reply: code and message wrap a ResponseBean with a currency, two point
 * balances and a list of earnings, each with a description, a creation time and an amount. Every
 * balance and amount is a string as sent, so sums or comparisons need parsing first, and a missing
 * key leaves null rather than zero.
 */
package com.app.hotelarcopalace.model;

import java.util.List;

/** Reply with the user's wallet points and earnings. */
public class WalletTransactionModel {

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

    public static class ResponseBean {

        /**
         * Currency label for the amounts; nothing here applies it to them.
         */
        private String currency;
        /**
         * refer_point and arco_point are separate balances; no total is derived from them here.
         */
        private String refer_point;
        private String arco_point;
        /**
         * Null when the reply has no earnings list, so check before iterating or sizing it.
         */
        private List<EarningsBean> earnings;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getRefer_point() {
            return refer_point;
        }

        public void setRefer_point(String refer_point) {
            this.refer_point = refer_point;
        }

        public String getArco_point() {
            return arco_point;
        }

        public void setArco_point(String arco_point) {
            this.arco_point = arco_point;
        }

        public List<EarningsBean> getEarnings() {
            return earnings;
        }

        public void setEarnings(List<EarningsBean> earnings) {
            this.earnings = earnings;
        }

        public static class EarningsBean {

            private String description;
            /**
             * Creation time kept as raw text; sorting these strings gives time order only if the
             * reply's format sorts that way.
             */
            private String created;
            /**
             * Amount as text; parse it before any arithmetic.
             */
            private String amount;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
