/*
 * Lists video URLs as text rows and forwards a tap on a row to the caller's click listener. Every
 * row shares that one listener, and each bind stores the row's position as the container's tag.
 * The listener therefore reads view.getTag() as an Integer index into mVideosList to know which
 * video was chosen.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;

import java.util.ArrayList;

/**
 * One row per video URL. A tap on mRelativeVideoContainer goes to the listener with the position
 * as the view's tag.
 */
public class ArcoVideosAdapter extends RecyclerView.Adapter<ArcoVideosAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<String> mVideosList;
    Activity mActivity;

    public ArcoVideosAdapter(ArrayList<String> mVideosList, Activity activity, View.OnClickListener onClickListener) {
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        this.mVideosList = mVideosList;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arco_video, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        holder.mTextVideoUrl.setText(mVideosList.get(position));
        // The tag is reset on every bind because holders are recycled. Without the reset, a reused
        // row would report the position it had before.
        holder.mRelativeVideoContainer.setTag(position);
        // The same listener instance serves all rows and tells them apart only by the tag set
        // above.
        holder.mRelativeVideoContainer.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return mVideosList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        RelativeLayout mRelativeVideoContainer;
        TextView mTextVideoUrl;

        public Viewholder(View view) {
            super(view);
            mRelativeVideoContainer = view.findViewById(R.id.mRelativeVideoContainer);
            mTextVideoUrl = view.findViewById(R.id.mTextVideoUrl);
        }
    }
}
