/*
 * Holds one room's adult and child counts as Strings plus a list of Age entries. The getters
 * substitute defaults ("0" for an empty count, an empty list for a missing age list) and write
 * them back into the fields.
 */
package com.app.hotelarcopalace.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class AddRoomModel {
    private ArrayList<Age> age;
    public String adults_count = "0";
    public String children_count = "0";

    public ArrayList<Age> getAge() {

        // On first use, or after setAge(null), this creates an empty list and keeps it, so later
        // calls return that same list and items added to it stay in the model.
        if (age == null){
            age = new ArrayList<>();
        }
        return age;
    }

    public void setAge(ArrayList<Age> age) {
        this.age = age;
    }

    public String getAdults_count() {
        // Null or "" becomes "0" and is stored back. Reading the public field directly skips this
        // fallback.
        if (TextUtils.isEmpty(adults_count)){
            adults_count = "0";
        }
        return adults_count;
    }

    public void setAdults_count(String adults_count) {
        this.adults_count = adults_count;
    }

    public String getChildren_count() {
        if (TextUtils.isEmpty(children_count)){
            children_count = "0";
        }
        return children_count;
    }

    public void setChildren_count(String children_count) {
        this.children_count = children_count;
    }

    public static class Age {
        public String kid_age;
        public String kid_number;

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
