/*
 * Single no-argument callback; no data is passed to updateTodayBookings.
 */
package com.app.hotelarcopalace.interfaces;

public interface UpdateTodayBookingsListener {
    void updateTodayBookings();
}
