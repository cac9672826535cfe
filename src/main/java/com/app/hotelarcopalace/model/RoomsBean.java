/*
 * Holds one room category: a name, an image and two lists of plans, all filled from the reply by
 * field name. Two public fields, row_pos and isMorePlanExpanded, have no accessors, so code using
 * the bean reads and sets them directly. Serializable lets the bean travel in a Bundle, which
 * requires MyplansBean to be serializable as well.
 */
package com.app.hotelarcopalace.model;

import java.io.Serializable;
import java.util.List;

/** One room category of the hotels/category.json reply, with its plans. */
public class RoomsBean implements Serializable {
    /**
     * Start as 0 and false until a caller assigns them.
     */
    public int row_pos;
    public boolean isMorePlanExpanded;
    private String name;
    private String image;
    private List<MyplansBean> myplans;
    /**
     * A second plan list of the same type; this class neither fills it nor relates it to myplans.
     */
    private List<MyplansBean> myplansForLess;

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

    public List<MyplansBean> getMyplans() {
        return myplans;
    }

    public void setMyplans(List<MyplansBean> myplans) {
        this.myplans = myplans;
    }

    public List<MyplansBean> getMyplansForLess() {
        return myplansForLess;
    }

    public void setMyplansForLess(List<MyplansBean> myplansForLess) {
        this.myplansForLess = myplansForLess;
    }
}
