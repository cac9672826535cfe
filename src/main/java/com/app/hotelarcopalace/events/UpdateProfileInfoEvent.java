package com.app.hotelarcopalace.events;

/**
 * Posted after a profile update so the drawer header shows the new name and picture.
 */
public class UpdateProfileInfoEvent {

    private String name;
    private String imgUrl;

    public UpdateProfileInfoEvent(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
