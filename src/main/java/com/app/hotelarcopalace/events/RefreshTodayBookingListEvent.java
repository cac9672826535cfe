/*
 * Empty marker event with no fields; only its type carries meaning to receivers.
 */
package com.app.hotelarcopalace.events;

public class RefreshTodayBookingListEvent {
    public RefreshTodayBookingListEvent() {

    }
}
