package com.app.hotelarcopalace.ui.adapter;

/**
 * The overview's review list. ArcoOverviewFragment and ArcoReviewsFragment declare a field of this
 * type and never set or use it: the overview shows only the review averages, and the reviews tab
 * lists reviews through ArcoUserReviewsAdapter.
 */
public class ArcoOverviewReviewsAdapter {
}
