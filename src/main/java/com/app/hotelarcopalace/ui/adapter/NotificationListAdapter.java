/*
 * Feeds a RecyclerView with notification entries. The caller passes in a list of ReviewsBean
 * items, and onCreateViewHolder inflates one item_notification_list row per holder.
 * onBindViewHolder copies each item's title, message and notify date into that holder's three text
 * views. The list is kept by reference, not copied, so when the caller changes it, it must also
 * notify the adapter.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.NotificationListModel;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.Viewholder> {
	View.OnClickListener onClickListener;

	Activity mActivity;
	public List<NotificationListModel.ResponseBean.ReviewsBean> mNotificationList;

	public NotificationListAdapter( List<NotificationListModel.ResponseBean.ReviewsBean> notificationList,  Activity activity,View.OnClickListener onClickListener) {
		mActivity = activity;
		this.onClickListener=onClickListener;
		mNotificationList = notificationList;
	}

	@NonNull
	@Override
	public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Passing attachToRoot as false lets the RecyclerView attach the row itself, while the
		// parent's layout params are still applied.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
		return new Viewholder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
		// position runs from 0 to getItemCount() - 1, so this get stays in range as long as the
		// list is not shrunk without notifying the adapter.
		NotificationListModel.ResponseBean.ReviewsBean notification=mNotificationList.get(position);
		viewholder.mTextTitle.setText(notification.getTitle());
		viewholder.mTextDetail.setText(notification.getMessage());
		viewholder.mTextDate.setText(notification.getNotifydate());
	}

	@Override
	public int getItemCount() {
		return mNotificationList.size();
	}

	public class Viewholder extends RecyclerView.ViewHolder {
		TextView mTextTitle, mTextDetail, mTextDate;
		/**
		 * The three text views are looked up once per holder, so rebinding a recycled row does not
		 * repeat findViewById.
		 */
		public Viewholder(View itemView) {
			super(itemView);
			mTextDetail = itemView.findViewById(R.id.mTextDetail);
			mTextTitle = itemView.findViewById(R.id.mTextTitle);
			mTextDate = itemView.findViewById(R.id.mTextDate);
		}
	}
}
