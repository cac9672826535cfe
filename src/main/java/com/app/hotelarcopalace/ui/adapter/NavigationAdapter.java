/*
 * Builds the navigation drawer list. Position 0 is a header with the profile picture and name, and
 * positions 1 to n are menu rows taken from mNavTitles and mIcons, offset by one. Rows 2 and 3
 * also show the refer amount and the cash balance with two decimals, and row 8 shows the
 * notification switch. The caller's check listener is attached to the switch only when the user
 * touches it. While binding, it is cleared before setChecked, so a change made by the code does
 * not reach the caller.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.ui.activities.MainActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {
    /**
     * getItemViewType returns TYPE_HEADER only for position 0 and TYPE_ITEM for all other
     * positions; onCreateViewHolder and the ViewHolder constructor branch on these values.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Activity mActivity;
    private String name;
    /**
     * The amount strings are parsed as doubles when their rows are bound; notificationStatus is
     * expected as "Y" or "N".
     */
    private String profile, arcoCash, referAmount, notificationStatus;
    /**
     * Both arrays hold resource ids and are read at index position - 1, so mIcons needs at least
     * as many entries as mNavTitles.
     */
    private int mIcons[];
    private int[] mNavTitles;
    private DecimalFormat precision;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public NavigationAdapter(MainActivity mainActivity, int[] mNavTitles, int[] mIcons, String name,
                             String profile, CompoundButton.OnCheckedChangeListener checkedChangeListener,
                             String arcoCash, String referAmount, String notificationStatus) {
        this.mActivity = mainActivity;
        this.mNavTitles = mNavTitles;
        this.name = name;
        this.mIcons = mIcons;
        this.profile = profile;
        this.arcoCash = arcoCash;
        this.referAmount = referAmount;
        this.notificationStatus = notificationStatus;
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the two known view types get a holder; any other value returns null.
        if (viewType == TYPE_ITEM) {
            //Inflating the layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_navigation, parent, false);
            //Creating ViewHolder and passing the object of type view
            return new ViewHolder(v, viewType);
        } else if (viewType == TYPE_HEADER) {
            //Inflating the layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main, parent, false);
            //Creating ViewHolder and passing the object of type view
            return new ViewHolder(v, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Holderid is set by the ViewHolder constructor: 1 for menu rows and 0 for the header.
        if (holder.Holderid == 1) {
            // The pattern "0.00" always shows two decimals; for example, "12.5" is shown as
            // "12.50".
            precision = new DecimalFormat("0.00");
            // Position 8 is the eighth menu entry, because the header occupies position 0.
            if (position == 8) {
                holder.mSwitchNotification.setVisibility(View.VISIBLE);
                if (notificationStatus != null && !notificationStatus.equals("")) {
                    // When the switch already matches the status, only its label is set. Otherwise
                    // the listener is cleared before setChecked, and any status other than "Y" or
                    // "y" leaves the switch unchecked. A null or empty status leaves the switch as
                    // it was.
                    if (notificationStatus.equals("Y") &&
                            holder.mSwitchNotification.isChecked()) {
                        holder.mSwitchNotification.setTextOn("On");
                    } else if (notificationStatus.equals("N") &&
                            !holder.mSwitchNotification.isChecked()) {
                        holder.mSwitchNotification.setTextOff("Off");
                    } else if (notificationStatus.equalsIgnoreCase("Y")) {
                        holder.mSwitchNotification.setOnCheckedChangeListener(null);
                        holder.mSwitchNotification.setChecked(true);
                        holder.mSwitchNotification.setTextOn("On");
                    } else {
                        holder.mSwitchNotification.setOnCheckedChangeListener(null);
                        holder.mSwitchNotification.setChecked(false);
                        holder.mSwitchNotification.setTextOff("Off");
                    }
                }
            } else {
                holder.mSwitchNotification.setVisibility(View.GONE);
            }

            // The refer amount belongs to row 2 and the cash balance to row 3. If the chosen
            // amount is null or empty, the visibility of the text is not changed here.
            if (position == 3 || position == 2) {
                String amount = position == 2 ? referAmount : arcoCash;
                if (amount != null && !amount.equals("")) {
                    holder.mTextArcoCash.setVisibility(View.VISIBLE);
                    if (position == 2) {
                        // Double.parseDouble throws NumberFormatException for text that is not a
                        // number.
                        holder.mTextArcoCash.setText(precision.format(Double.parseDouble(referAmount)));
                    } else if (position == 3) {
                        holder.mTextArcoCash.setText(precision.format(Double.parseDouble(arcoCash)));
                    }
                }
            } else {
                holder.mTextArcoCash.setVisibility(View.GONE);
            }

            // The header takes position 0, so position 1 shows mNavTitles[0] and mIcons[0].
            holder.textView.setText(mNavTitles[position - 1]);
            holder.imageView_menu.setImageResource(mIcons[position - 1]);
        } else {
            // A null or empty profile shows the default avatar. Otherwise Picasso loads it as a
            // URL, scaled to fit the view, with the avatar as placeholder and as error image.
            if (profile != null) {
                if (profile.equals("")) {
                    holder.mImageProfile.setImageResource(R.mipmap.user_avtaar);
                } else {
                    Picasso.with(mActivity)
                            .load(profile).placeholder(R.mipmap.user_avtaar)
                            .fit()
                            .error(R.mipmap.user_avtaar)
                            .into(holder.mImageProfile);
                }
            } else {
                holder.mImageProfile.setImageResource(R.mipmap.user_avtaar);
            }
            // A null or empty name both show as an empty username.
            if (name != null) {
                if (name.equals("")) {
                    holder.mTextUsername.setText("");
                } else {
                    holder.mTextUsername.setText(name);
                }
            } else {
                holder.mTextUsername.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the header in front of the menu entries.
        return mNavTitles.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        int Holderid;
        TextView textView, mTextArcoCash;
        ImageView imageView_menu;
        Switch mSwitchNotification;
        TextView mTextUsername;
        ImageView mImageProfile;

        /**
         * Only the views of its own type are looked up; the other type's fields stay null, which
         * is why binding branches on Holderid.
         */
        public ViewHolder(View itemView, int ViewType) {                 // Creating ViewHolder Constructor with View and viewType As a parameter
            super(itemView);
            if (ViewType == TYPE_ITEM) {

                textView = itemView.findViewById(R.id.tv_itemname);   // Creating TextView object with the id of textView from the item row layout
                imageView_menu = itemView.findViewById(R.id.iv_item_image);// Creating ImageView object with the id of ImageView from the item row layout
                mSwitchNotification = itemView.findViewById(R.id.mSwitchNotification);
                mTextArcoCash = itemView.findViewById(R.id.mTextArcoCash);
                // Attaching the listener on touch means only a user gesture reaches the caller;
                // returning false lets the touch go on and toggle the switch.
                mSwitchNotification.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        mSwitchNotification.setOnCheckedChangeListener(checkedChangeListener);
                        return false;
                    }
                });
                Holderid = 1;                                               // Setting holder id = 1 as the object being is an item row
            } else {
                mTextUsername = itemView.findViewById(R.id.mTextUsername);
                mImageProfile = itemView.findViewById(R.id.mImageProfile);
                Holderid = 0;// Setting holder id = 0 as the object being is Header
            }
        }

    }
}
