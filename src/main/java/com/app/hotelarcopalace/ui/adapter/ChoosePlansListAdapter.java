/*
 * Lists room categories for plan selection. Each row shows the name, the image, a "Price for N
 * Room" label from totalRoom, and a nested RoomPlansAdapter of its plans. A row shows the full
 * getMyplans list or the shorter getMyplansForLess depending on the RoomsBean's isMorePlanExpanded
 * flag, and that flag is read only at bind time. The toggle receives the RoomsBean as its tag, so
 * the click listener can flip the flag; the row must then be rebound for the change to appear.
 * Plan choices in the nested lists go straight to planListener.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.helper.BackgroundThreadPool;
import com.app.hotelarcopalace.model.RoomsBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per room category with its plans in a nested RoomPlansAdapter: the first two plans, or
 * all of them while the row's isMorePlanExpanded is set. "View more plans" goes to the listener
 * with the RoomsBean as the tag.
 */
public class ChoosePlansListAdapter extends RecyclerView.Adapter<ChoosePlansListAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<RoomsBean> mRoomCategoryList;
    Activity mActivity;
    BackgroundThreadPool backgroundThreadPool;
    RoomPlansAdapter.SelectPlanListener planListener;
    /**
     * Pasted into the label as given: "2" becomes "Price for 2 Room", with no plural form added.
     */
    String totalRoom;

    public ChoosePlansListAdapter(ArrayList<RoomsBean> mRoomCategoryList, Activity activity, View.OnClickListener onClickListener,
                                  BackgroundThreadPool backgroundThreadPool, RoomPlansAdapter.SelectPlanListener planListener,
                                  String totalRoom) {
        this.mRoomCategoryList = mRoomCategoryList;
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        this.backgroundThreadPool = backgroundThreadPool;
        this.planListener = planListener;
        this.totalRoom = totalRoom;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_plan_category, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        RoomsBean roomsBean = mRoomCategoryList.get(position);
        holder.mTextCategoryName.setText(roomsBean.getName());
        // Every row shows the same room count, since totalRoom is fixed for the whole adapter.
        holder.mTextRoomCount.setText("Price for " + totalRoom + " Room");
        if (roomsBean.getImage() != null && !roomsBean.getImage().equals(""))
            Picasso.with(mActivity).load(roomsBean.getImage()).placeholder(R.drawable.default_img).into(holder.mImageRoom);
        else
            holder.mImageRoom.setImageResource(R.drawable.default_img);

        // A new nested adapter is built per bind from the current flag, which is also passed along
        // so the nested list knows whether it is expanded.
        holder.mRecyclerRoomPlans.setAdapter(new RoomPlansAdapter(roomsBean.isMorePlanExpanded ? roomsBean.getMyplans()
                : roomsBean.getMyplansForLess(), mActivity, planListener, roomsBean.isMorePlanExpanded));

        // The check uses the full plan count. Example: with 5 plans a collapsed row shows the
        // short list and "View more plans", and an expanded row shows all 5 and "View less plans".
        // With 2 or fewer plans nothing is hidden, so the toggle is gone.
        if (roomsBean.getMyplans().size() > 2) {
            holder.mTextViewMorePlan.setVisibility(View.VISIBLE);
            holder.mTextViewMorePlan.setText(roomsBean.isMorePlanExpanded ? "View less plans" : "View more plans");
            // The tag is the bean itself rather than the position, so the listener can flip
            // isMorePlanExpanded directly on that category.
            holder.mTextViewMorePlan.setTag(roomsBean);
            holder.mTextViewMorePlan.setOnClickListener(onClickListener);
        } else
            holder.mTextViewMorePlan.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mRoomCategoryList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerRoomPlans;
        ImageView mImageRoom;
        TextView mTextCategoryName, mTextRoomCount, mTextViewMorePlan;

        public Viewholder(View view) {
            super(view);
            mImageRoom = view.findViewById(R.id.mImageRoom);
            mTextCategoryName = view.findViewById(R.id.mTextCategoryName);
            mTextRoomCount = view.findViewById(R.id.mTextRoomCount);
            mTextViewMorePlan = view.findViewById(R.id.mTextViewMorePlan);
            mRecyclerRoomPlans = view.findViewById(R.id.mRecyclerRoomPlans);
            // The vertical layout manager is set once per holder, while the nested adapter is
            // replaced on each bind.
            mRecyclerRoomPlans.setLayoutManager(new LinearLayoutManager(mActivity));
        }
    }
}
