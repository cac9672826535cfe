/*
 * Turns a list of room models into RecyclerView rows where the user sets adult and child counts
 * per room and picks an age for each child from a spinner. Each bind rebuilds a room's child-age
 * rows from its Age list. The plus and minus icons go through the adapter's onClick, which updates
 * both the row's text and the AddRoomModel at the holder's position. Each bound room's position is
 * stored as the tag of its child-count text, and the child-row helpers and spinner listeners read
 * that tag to find the room. The list passed in is kept and changed in place, so the caller sees
 * every edit.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.MyBounceInterpolator;
import com.app.hotelarcopalace.model.AddRoomModel;
import com.app.hotelarcopalace.model.AddRoomModel.Age;

import java.util.ArrayList;

public class HomeRoomListAdapter extends RecyclerView.Adapter<HomeRoomListAdapter.Viewholder> implements View.OnClickListener {
    /**
     * Holds the caller's own list, since the constructor stores the reference without copying it.
     * Adds, removes and count changes made here therefore show up in the caller's list and in
     * getmRoomList.
     */
    public ArrayList<AddRoomModel> mRoomList;
    Activity mActivity;
    View.OnClickListener onClickListener;
    private ArrayList<String> mChildAgeList;
    /**
     * Shared by every row, so it holds only the model last touched by a bind or a spinner
     * selection.
     */
    AddRoomModel addRoomModel;
    public RoomChildAdapter mChildAdapter;
    /**
     * Called after the adapter-level cancel-room branch removes a room, because that branch does
     * not notify the RecyclerView itself.
     */
    NotifyCurrentAdapter notifyCurrentAdapter;
    private static final int ADD_CHILD = 1;
    private static final int REMOVE_CHILD = 2;

    public HomeRoomListAdapter(Activity activity, View.OnClickListener onClickListener, ArrayList<AddRoomModel> mRoomList, NotifyCurrentAdapter notifyCurrentAdapter) {

        mActivity = activity;
        this.onClickListener = onClickListener;
        this.mRoomList = mRoomList;
        this.notifyCurrentAdapter = notifyCurrentAdapter;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addroom_home, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, int position) {

        // The first room never shows a cancel icon, so the list cannot be emptied from this icon.
        if (position == 0) {
            viewholder.mImageCancelRoom.setVisibility(View.GONE);
        } else {
            viewholder.mImageCancelRoom.setVisibility(View.VISIBLE);
        }

        viewholder.mTextChildCount.setTag(position);

        // Only the last row shows the add-room footer, and not when that row is at index 4. With
        // five rooms, the fifth row (index 4) hides it, so no further room can be added from the
        // footer.
        if (position == mRoomList.size() - 1) {
            if (position != 4) {
                viewholder.mLinearAddRoom.setVisibility(View.VISIBLE);
            } else {
                viewholder.mLinearAddRoom.setVisibility(View.GONE);
            }
        } else {
            viewholder.mLinearAddRoom.setVisibility(View.GONE);
        }
        addRoomModel = mRoomList.get(position);

        // The model is the source of the counts and child rows, so a recycled holder shows the
        // room it is now bound to.
        viewholder.mTextAdultCount.setText(addRoomModel.getAdults_count());
        viewholder.mTextChildCount.setText(addRoomModel.getChildren_count());
        // A recycled holder still carries the previous room's child rows, so they are cleared
        // before being rebuilt. The loop passes false so no new Age entries are created. Each call
        // rewrites the child-count text, so when the list is not empty the text ends equal to the
        // Age list size.
        viewholder.mLinearChildContainer.removeAllViews();
        for (int i = 0; i < addRoomModel.getAge().size(); i++) {
            inflateChildRow(viewholder, false);
        }

        viewholder.mTextRoomCount.setText("Room " + (position + 1));

        // The cancel icon carries both the bound position and, under its own id key, the holder.
        // The adapter's cancel branch reads both tags.
        viewholder.mImageCancelRoom.setTag(viewholder.getAdapterPosition());
        viewholder.mImageCancelRoom.setTag(R.id.mImageCancelRoom, viewholder);
        viewholder.mTextAddRoom.setTag(viewholder);

        // Listeners and holder tags are set again on every bind, so a click always reaches the
        // holder the view currently belongs to.
        viewholder.mImageAddAdult.setOnClickListener(this);
        viewholder.mImageAddAdult.setTag(viewholder);

        viewholder.mImageRemoveAdult.setOnClickListener(this);
        viewholder.mImageRemoveAdult.setTag(viewholder);

        viewholder.mImageAddChild.setOnClickListener(this);
        viewholder.mImageAddChild.setTag(viewholder);

        viewholder.mImageRemoveChild.setOnClickListener(this);
        viewholder.mImageRemoveChild.setTag(viewholder);
    }

    @Override
    public int getItemCount() {
        return mRoomList.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImageCancelRoom, mImageAddAdult, mImageRemoveAdult, mImageRemoveChild, mImageAddChild;

        TextView mTextAdultCount, mTextChildCount, mTextRoomCount, mTextAddRoom;

        LinearLayout mLinearAddRoom, mLinearChildContainer;

        public Viewholder(View itemView) {
            super(itemView);

            mImageCancelRoom = itemView.findViewById(R.id.mImageCancelRoom);

            mImageAddAdult = itemView.findViewById(R.id.mImageAddAdult);
            mImageRemoveAdult = itemView.findViewById(R.id.mImageRemoveAdult);
            mImageRemoveChild = itemView.findViewById(R.id.mImageRemoveChild);
            mImageAddChild = itemView.findViewById(R.id.mImageAddChild);

            mTextAdultCount = itemView.findViewById(R.id.mTextAdultCount);
            mTextChildCount = itemView.findViewById(R.id.mTextChildCount);
            mTextRoomCount = itemView.findViewById(R.id.mTextRoomCount);
            mTextAddRoom = itemView.findViewById(R.id.mTextAddRoom);
            mLinearAddRoom = itemView.findViewById(R.id.mLinearAddRoom);
            mLinearChildContainer = itemView.findViewById(R.id.mLinearChildContainer);

            // The holder handles its own cancel and add-room clicks, and onBindViewHolder does not
            // replace these listeners.
            mImageCancelRoom.setOnClickListener(this);
            mTextAddRoom.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mImageCancelRoom:
                    // The room is removed at the holder's position, and a full data-set change
                    // then rebinds every row. This renumbers the remaining rooms and refreshes
                    // their position tags.
                    int position = getPosition();
                    mRoomList.remove(position);
                    notifyDataSetChanged();
                    break;

                case R.id.mTextAddRoom:
                    // The new room is appended with a default model. The full rebind moves the
                    // add-room footer onto the new last row.
                    mRoomList.add(new AddRoomModel());
                    notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Implemented by the owner so it can refresh the list after a room is removed through the
     * adapter's click handler.
     */
    public interface NotifyCurrentAdapter {
        public void notifyAdapter();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mImageCancelRoom:
                // Both values come from tags set in onBindViewHolder. The holder's child rows are
                // cleared, then the owner is asked to refresh through the callback.
                int roomPosition = (int) v.getTag();
                Viewholder cancelRoomHolder = (Viewholder) v.getTag(R.id.mImageCancelRoom);

                mRoomList.remove(roomPosition);

                cancelRoomHolder.mLinearChildContainer.removeAllViews();
                notifyCurrentAdapter.notifyAdapter();

                break;

            case R.id.mImageAddAdult:
                Viewholder addAdultHolder = (Viewholder) v.getTag();
                bounceAnimation(addAdultHolder.mImageAddAdult);
                // The displayed text is the working count. It is parsed, changed, and then copied
                // into the model.
                int adultCount = Integer.parseInt(addAdultHolder.mTextAdultCount.getText().toString());

                // Nothing happens once the count equals the maximum stored in AppPrefs.
                if (adultCount == AppPrefs.getintKeyvaluePrefs(mActivity, AppPrefs.KEY_MAXIMUM_ADULTS)) {
                } else {
                    adultCount = adultCount + 1;
                    addAdultHolder.mTextAdultCount.setText(adultCount + "");
                    AddRoomModel addRoomModel = mRoomList.get(addAdultHolder.getAdapterPosition());
                    addRoomModel.setAdults_count(addAdultHolder.mTextAdultCount.getText().toString().trim());
                    // The model was changed in place, so this stores the same object back at the
                    // same index.
                    mRoomList.set(addAdultHolder.getAdapterPosition(), addRoomModel);
                }
                break;

            case R.id.mImageAddChild:

                Viewholder addChildHolder = (Viewholder) v.getTag();
                bounceAnimation(addChildHolder.mImageAddChild);
                int childCount = Integer.parseInt(addChildHolder.mTextChildCount.getText().toString());

                // The limit is checked against the number of child-age rows, not the text. For
                // example, with a stored maximum of 3 and three rows shown, the click does
                // nothing.
                if (addChildHolder.mLinearChildContainer.getChildCount() == AppPrefs.getintKeyvaluePrefs(mActivity, AppPrefs.KEY_MAXIMUM_CHILDS)) {
                } else {
                    childCount = childCount + 1;
                    addChildHolder.mTextChildCount.setText(childCount + "");
                    AddRoomModel addRoomModel = mRoomList.get(addChildHolder.getAdapterPosition());
                    addRoomModel.setChildren_count(addChildHolder.mTextChildCount.getText().toString().trim());
                    mRoomList.set(addChildHolder.getAdapterPosition(), addRoomModel);
                    // The text and model are updated first, then a new child row and its Age entry
                    // are appended. The helper rewrites the text to the row count plus one, which
                    // matches the value set just above.
                    onAddChildClicked(addChildHolder);
                }

                break;

            case R.id.mImageRemoveAdult:
                Viewholder removeAdultHolder = (Viewholder) v.getTag();
                bounceAnimation(removeAdultHolder.mImageRemoveAdult);
                int removeAdult = Integer.parseInt(removeAdultHolder.mTextAdultCount.getText().toString());
                // Adults cannot go below zero, so a click at 0 does nothing.
                if (removeAdult == 0) {

                } else {
                    removeAdult = removeAdult - 1;
                    removeAdultHolder.mTextAdultCount.setText(removeAdult + "");
                    AddRoomModel addRoomModel = mRoomList.get(removeAdultHolder.getAdapterPosition());
                    addRoomModel.setAdults_count(removeAdultHolder.mTextAdultCount.getText().toString().trim());
                    mRoomList.set(removeAdultHolder.getAdapterPosition(), addRoomModel);
                }
                break;

            case R.id.mImageRemoveChild:
                Viewholder removeChildHolder = (Viewholder) v.getTag();
                bounceAnimation(removeChildHolder.mImageRemoveChild);
                int removeChild = Integer.parseInt(removeChildHolder.mTextChildCount.getText().toString());
                // The guard uses the row count, so a room with no child rows ignores the click.
                if (removeChildHolder.mLinearChildContainer.getChildCount() > 0) {
                    removeChild = removeChild - 1;
                    removeChildHolder.mTextChildCount.setText(removeChild + "");
                    AddRoomModel addRoomModel = mRoomList.get(removeChildHolder.getAdapterPosition());
                    addRoomModel.setChildren_count(removeChildHolder.mTextChildCount.getText().toString().trim());
                    mRoomList.set(removeChildHolder.getAdapterPosition(), addRoomModel);
                    // The model's children count is stored before the row is removed. The helper
                    // then removes the last Age and row and resets the text to the rows that
                    // remain.
                    onRemoveChildClicked(removeChildHolder);
                }
                break;

            case R.id.mTextAddRoom:
                Viewholder addRoomHolder = (Viewholder) v.getTag();
                // This branch reads the holder and list size but changes nothing.
                mRoomList.size();
                break;
        }
    }

    public void onAddChildClicked(final Viewholder viewholder) {
        inflateChildRow(viewholder, true);
    }

    public void onRemoveChildClicked(final Viewholder viewholder) {

        int pos = (int) viewholder.mTextChildCount.getTag();
        ArrayList<Age> ageList = mRoomList.get(pos).getAge();
        // The index is taken before the view is removed, so the Age entry and the view share the
        // same index. For example, with 3 rows, Age 2 and view 2 are removed, and the text becomes
        // "2".
        ageList.remove(viewholder.mLinearChildContainer.getChildCount() - 1);
        viewholder.mLinearChildContainer.removeViewAt(viewholder.mLinearChildContainer.getChildCount() - 1);
        viewholder.mTextChildCount.setText(viewholder.mLinearChildContainer.getChildCount() + "");
    }


    /**
     * Adds one child-age row for the room in the holder's position tag. With addChild true it also
     * appends a new Age. With false it reuses the Age already at this row's index, which must
     * exist.
     */
    private void inflateChildRow(final Viewholder viewholder, boolean addChild) {

        final int pos = (int) viewholder.mTextChildCount.getTag();

        Spinner mSpinnerChildAge;
        TextView childNumberText;
        ImageView imageDownArrow;
        ArrayList<Age> ageList = mRoomList.get(pos).getAge();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_child_age, null);

        mSpinnerChildAge = rowView.findViewById(R.id.mSpinnerChildAge);
        childNumberText = rowView.findViewById(R.id.mTextChildNumber);
        imageDownArrow = rowView.findViewById(R.id.mImageDownArrow);
        imageDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinnerChildAge.performClick();
            }
        });
        // The row is numbered before it is added, so the first row in an empty container shows
        // "1".
        childNumberText.setText((viewholder.mLinearChildContainer.getChildCount() + 1) + "");
        viewholder.mTextChildCount.setText((viewholder.mLinearChildContainer.getChildCount() + 1) + "");
        // The tag is this row's index in both the container and the room's Age list, and the
        // selection listener uses it later.
        mSpinnerChildAge.setTag(viewholder.mLinearChildContainer.getChildCount());
        if (addChild) {
            ageList.add(new AddRoomModel.Age());
        }
        mRoomList.get(pos).setAge(ageList);
        mSpinnerChildAge.setAdapter(new CustomChildAgeSpinnerAdapter(mActivity, R.id.tv_item, prepareChildAgeList()));
        // indexOf returns -1 when the stored age is not in the list, for example a new Age with no
        // age set. In that case max selects entry 0.
        mSpinnerChildAge.setSelection(Math.max(0, mChildAgeList.indexOf(ageList.get((int) mSpinnerChildAge.getTag()).getKid_age())));
        mSpinnerChildAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int linearPosition = (int) mSpinnerChildAge.getTag();

                // The room is read when the selection changes, from the tag that each bind updates.
                int roomPosition = (int) viewholder.mTextChildCount.getTag();
                addRoomModel = mRoomList.get(roomPosition);
                if (addRoomModel == null) {
                    addRoomModel = new AddRoomModel();
                }

                // When the age changes, the adult and child counts shown in the row are also
                // copied into the model.
                addRoomModel.setAdults_count(viewholder.mTextAdultCount.getText().toString().trim());
                addRoomModel.setChildren_count(viewholder.mTextChildCount.getText().toString().trim());
                mRoomList.set(roomPosition, addRoomModel);

                ArrayList<Age> ageList = mRoomList.get(roomPosition).getAge();
                Age age = ageList.get(linearPosition);
                age.setKid_age(mChildAgeList.get(position));
                // The child number is the row index plus one, so the second row is stored as "2".
                age.setKid_number(String.valueOf(linearPosition + 1));
                ageList.set(linearPosition, age);

                mRoomList.get(roomPosition).setAge(ageList);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Appended after every existing row, so the index saved in the spinner tag stays equal to
        // this row's position.
        viewholder.mLinearChildContainer.addView(rowView, viewholder.mLinearChildContainer.getChildCount());
    }

    /**
     * Builds a new list of five ages on each call and also stores it in mChildAgeList. The
     * selection lookup and the listener index into that field, so spinner positions 0 to 4 map to
     * ages "1" to "5".
     */
    private ArrayList<String> prepareChildAgeList() {

        mChildAgeList = new ArrayList<>();
        mChildAgeList.add("1");
        mChildAgeList.add("2");
        mChildAgeList.add("3");
        mChildAgeList.add("4");
        mChildAgeList.add("5");
        return mChildAgeList;
    }

    /**
     * Loads a new bounce animation for each click and applies MyBounceInterpolator before starting
     * it on the tapped icon.
     */
    public void bounceAnimation(View v) {
        final Animation myAnim = AnimationUtils.loadAnimation(mActivity, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        v.startAnimation(myAnim);
    }

    /**
     * Returns the live list, with every count and age edit made by the rows.
     */
    public ArrayList<AddRoomModel> getmRoomList() {
        return mRoomList;
    }

}
