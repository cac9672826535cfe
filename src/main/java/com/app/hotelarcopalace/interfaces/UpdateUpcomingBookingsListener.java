/*
 * Single no-argument callback; no data is passed to updateUpcomingBookings.
 */
package com.app.hotelarcopalace.interfaces;

public interface UpdateUpcomingBookingsListener {
    void updateUpcomingBookings();
}
