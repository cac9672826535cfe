/*
 * Shows image URLs in a RecyclerView, one ImageView row per URL. Each image is loaded with
 * Picasso, and a missing URL falls back to the default image. The public constructor picks the
 * photo layout, and the package-private one lets a subclass inflate another layout.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.hotelarcopalace.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One full-width picture per gallery image URL.
 */
public class ArcoPhotosAdapter extends RecyclerView.Adapter<ArcoPhotosAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<String> mImagesList;
    Activity mActivity;
    /**
     * Inflated for every row. The Viewholder casts the layout's root to ImageView, so any layout
     * given here must have an ImageView as its root, or row creation throws ClassCastException.
     */
    private final int layout;

    public ArcoPhotosAdapter(ArrayList<String> mImagesList, Activity activity, View.OnClickListener onClickListener) {
        this(mImagesList, activity, onClickListener, R.layout.item_arco_photo);
    }

    /** The same rows in another layout whose root is the ImageView. */
    ArcoPhotosAdapter(ArrayList<String> mImagesList, Activity activity, View.OnClickListener onClickListener, int layout) {
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        // The caller's list is held by reference. Changing it without notifying the adapter leaves
        // getItemCount and the bound rows out of step.
        this.mImagesList = mImagesList;
        this.layout = layout;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's own width and height params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        String url = mImagesList.get(position);
        // Picasso throws on an empty path, so empty URLs keep the placeholder.
        if (url != null && !url.equals(""))
            Picasso.with(mActivity).load(url).placeholder(R.drawable.default_img).into(holder.mImagePhoto);
        else
            holder.mImagePhoto.setImageResource(R.drawable.default_img);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is never called.
        return mImagesList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView mImagePhoto;

        public Viewholder(View view) {
            super(view);
            mImagePhoto = (ImageView) view;
        }
    }
}
