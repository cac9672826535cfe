/*
 * Shows one editable row per room for picking guests, with adult and child counters, a control to
 * add or cancel a room, and one age spinner per child. Taps handled in Viewholder change the
 * shared mRoomList in place and then ask the adapter to rebind. Binding reads the counts back from
 * that same list. Each child's spinner writes the chosen age back into its room's Age list,
 * finding the room and the child through two tags. The caller keeps the list reference, and
 * getmRoomList returns it, so every change made here is visible to the caller.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.MyBounceInterpolator;
import com.app.hotelarcopalace.model.AddRoomModel;

import java.util.ArrayList;

public class HomeRoomListAdapterNew extends RecyclerView.Adapter<HomeRoomListAdapterNew.Viewholder> implements View.OnClickListener {
    View.OnClickListener onClickListener;
    /**
     * Shared with the caller and changed in place by the click handlers and spinner listeners; row
     * indexes into it match adapter positions.
     */
    public ArrayList<AddRoomModel> mRoomList;
    Activity mActivity;
    /**
     * Rebuilt by prepareChildAgeList for every child row; getAgePosition and the spinner listeners
     * read whichever copy was built last, which always holds "1" to "5".
     */
    private ArrayList<String> mChildAgeList;
    /**
     * Holds the model of the row bound most recently.
     */
    AddRoomModel addRoomModel;
    NotifyCurrentAdapter notifyCurrentAdapter;

    public HomeRoomListAdapterNew(Activity mActivity, View.OnClickListener onClickListener, ArrayList<AddRoomModel> mRoomList,
    NotifyCurrentAdapter notifyCurrentAdapter) {
        this.mActivity = mActivity;
        this.onClickListener = onClickListener;
        this.mRoomList = mRoomList;
        this.notifyCurrentAdapter = notifyCurrentAdapter;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addroom_home, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {

        // The first room has no cancel icon, so at least that row always remains in the list.
        if (position == 0) {
            holder.mImageCancelRoom.setVisibility(View.GONE);
        } else {
            holder.mImageCancelRoom.setVisibility(View.VISIBLE);
        }
        // The shown child count comes from the size of the Age list, not from the children_count
        // string; for example, three Age entries show "3".
        int childCount = 0;
        if (mRoomList.get(position).getAge() != null) childCount = mRoomList.get(position).getAge().size();

        holder.mTextChildCount.setText("" + childCount);
        holder.mTextAdultCount.setText(mRoomList.get(position).getAdults_count());

        // The add-room control appears only on the last row, and is hidden when that row is the
        // fifth; with 3 rooms row 2 shows it, with 5 rooms row 4 does not.
        if (position == mRoomList.size() - 1 && position != 4) {
            holder.mLinearAddRoom.setVisibility(View.VISIBLE);
        } else {
            holder.mLinearAddRoom.setVisibility(View.GONE);
        }
        addRoomModel = mRoomList.get(position);
        holder.mTextRoomCount.setText("Room " + (position + 1));

        // Child rows are rebuilt on every bind, so each spinner reflects the current Age list.
        inflateChildRow(holder, position);

    }

    /**
     * Clears the row's child container, then inflates one item_child_age view per Age entry, each
     * with a spinner preselected from the stored kid_age.
     */
    private void inflateChildRow(final Viewholder holder, final int position) {

        final ArrayList<AddRoomModel.Age> childAges = mRoomList.get(position).getAge();

        // Recycled holders still hold the child views of an earlier binding; without this they
        // would pile up.
        holder.mLinearChildContainer.removeAllViews();
        if (childAges != null) {
            for (int i=0; i<childAges.size(); i++) {
                final AddRoomModel.Age childAge = childAges.get(i);

                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View addView = inflater.inflate(R.layout.item_child_age, null);

                final Spinner mSpinnerChildAge = addView.findViewById(R.id.mSpinnerChildAge);
                TextView childNumberText = addView.findViewById(R.id.mTextChildNumber);
                ImageView imageDownArrow = addView.findViewById(R.id.mImageDownArrow);
                imageDownArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the arrow opens the spinner's dropdown as if the spinner itself
                        // were tapped.
                        mSpinnerChildAge.performClick();
                    }
                });
                // This must run before getAgePosition on the next line, because that lookup reads
                // the mChildAgeList this call builds.
                mSpinnerChildAge.setAdapter(new CustomChildAgeSpinnerAdapter(mActivity, R.id.tv_item, prepareChildAgeList()));
                // getAgePosition gives 0 when nothing matches, including a null age, so a new
                // child starts at "1".
                mSpinnerChildAge.setSelection(getAgePosition(childAge.getKid_age()));
                // plain tag holds the child index, keyed tag holds the room position
                mSpinnerChildAge.setTag(i);
                mSpinnerChildAge.setTag(R.id.mSpinnerChildAge, position);
                mSpinnerChildAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, final int agePosition, long id) {
                        // Android also reports the initial selection once the spinner is laid out,
                        // so the preselected age, for example "1" for a new child, is written back
                        // too.
                        int childIndex = (int) mSpinnerChildAge.getTag();
                        int roomPosition = (int) mSpinnerChildAge.getTag(R.id.mSpinnerChildAge);

                        ArrayList<AddRoomModel.Age> kidAges = mRoomList.get(roomPosition).getAge();
                        // The room may have lost its children since this spinner was built;
                        // nothing is written then.
                        if (kidAges == null) return;
                        if (kidAges.size() <= 0) return;

                        AddRoomModel.Age age = kidAges.get(childIndex);

                        // agePosition indexes the list built for this row; position 2 stores "3".
                        // kid_number is the 1-based child index, so child 0 gets "1".
                        age.setKid_age(mChildAgeList.get(agePosition));
                        age.setKid_number(String.valueOf(childIndex + 1));
                        kidAges.set(childIndex, age);
                        mRoomList.get(roomPosition).setAge(kidAges);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Appending at the current child count keeps children in list order; the next line
                // numbers them from the new count, so the first shows "1".
                holder.mLinearChildContainer.addView(addView, holder.mLinearChildContainer.getChildCount());
                childNumberText.setText(holder.mLinearChildContainer.getChildCount() + "");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRoomList.size();
    }

    /**
     * Builds a fresh list of the ages "1" to "5", stores it in mChildAgeList and returns it for
     * the spinner adapter.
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
     * Case-insensitive linear search of mChildAgeList; returns the matching index, or 0 when no
     * entry matches.
     */
    private int getAgePosition(String ageStr) {
        int pos=0;
        for (int i = 0; i < mChildAgeList.size(); i++) {
            if (mChildAgeList.get(i).equalsIgnoreCase(ageStr)) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Plays the bounce animation resource with MyBounceInterpolator on the given view; every
     * counter tap in Viewholder calls it as feedback.
     */
    public void bounceAnimation(View tv) {
        Animation myAnim = AnimationUtils.loadAnimation(mActivity, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        tv.startAnimation(myAnim);
    }

    /**
     * Holds the row's views and handles all six row controls itself, using getPosition() to find
     * which room in mRoomList a tap belongs to.
     */
    public class Viewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextRoomCount, mTextAddRoom, mTextAdultCount, mTextChildCount;
        ImageView mImageAddChild, mImageCancelRoom, mImageRemoveChild,
                mImageAddAdult, mImageRemoveAdult;
        LinearLayout mLinearChildContainer, mLinearAddRoom;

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

            mImageCancelRoom.setOnClickListener(this);
            mTextAddRoom.setOnClickListener(this);
            mImageAddChild.setOnClickListener(this);
            mImageRemoveChild.setOnClickListener(this);
            mImageAddAdult.setOnClickListener(this);
            mImageRemoveAdult.setOnClickListener(this);

        }

        /**
         * Each case changes the room at this row's current position and then triggers a rebind; an
         * early return leaves both model and views unchanged.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.mImageAddChild:
                    bounceAnimation(mImageAddChild);
                    // The stored children_count is compared for equality with the maximum saved in
                    // AppPrefs; since every add and remove sets it from age.size(), it tracks the
                    // Age list.
                    if (Integer.parseInt(mRoomList.get(getPosition()).getChildren_count())
                            == AppPrefs.getintKeyvaluePrefs(mActivity, AppPrefs.KEY_MAXIMUM_CHILDS)) return;

                    ArrayList<AddRoomModel.Age> age = mRoomList.get(getPosition()).getAge();

                    // A room without an Age list gets a new one, which setAge then stores on the
                    // model.
                    if (age == null) age = new ArrayList<>();

                    age.add(new AddRoomModel.Age());

                    mRoomList.get(getPosition()).setAge(age);
                    mRoomList.get(getPosition()).setChildren_count("" + age.size());
                    // Rebinding every row rebuilds this row's child spinners, including the one
                    // just added.
                    notifyDataSetChanged();
                    break;

                case R.id.mImageAddAdult:
                    bounceAnimation(mImageAddAdult);
                    // The adult counter stops at the maximum saved in AppPrefs; for example, with
                    // a maximum of 3, a tap at 3 does nothing.
                    if (Integer.parseInt(mRoomList.get(getPosition()).getAdults_count()) ==
                            AppPrefs.getintKeyvaluePrefs(mActivity, AppPrefs.KEY_MAXIMUM_ADULTS)) {
                        return;
                    }
                    int adults = Integer.parseInt(mRoomList.get(getPosition()).getAdults_count());
                    mRoomList.get(getPosition()).setAdults_count("" + ++adults);
                    notifyItemChanged(getPosition());
                    break;

                case R.id.mImageRemoveAdult:
                    bounceAnimation(mImageRemoveAdult);
                    int adultCount = Integer.parseInt(mRoomList.get(getPosition()).getAdults_count());
                    // The count stops at 0, so this button never makes it negative.
                    if (adultCount <= 0) return;

                    mRoomList.get(getPosition()).setAdults_count("" + --adultCount);
                    notifyItemChanged(getPosition());
                    break;

                case R.id.mImageRemoveChild:
                    bounceAnimation(mImageRemoveChild);
                    ArrayList<AddRoomModel.Age> childAges = mRoomList.get(getPosition()).getAge();

                    if (childAges == null || childAges.size() <= 0) return;

                    // The last child added is removed, along with its age.
                    childAges.remove(childAges.size() - 1);

                    mRoomList.get(getPosition()).setAge(childAges);
                    mRoomList.get(getPosition()).setChildren_count("" + childAges.size());
                    notifyDataSetChanged();
                    break;

                case R.id.mImageCancelRoom:
                    // Removing a room shifts the later rooms up; the full rebind renumbers the
                    // "Room n" labels and moves the add-room control to the new last row.
                    mRoomList.remove(getPosition());
                    notifyDataSetChanged();
                    break;

                case R.id.mTextAddRoom:
                    // Checked before the animation, so a tap at Constants.MAX_ROOM neither bounces
                    // nor adds a room.
                    if (mRoomList.size() == Constants.MAX_ROOM) return;
                    bounceAnimation(mTextAddRoom);
                    mRoomList.add(new AddRoomModel());
                    notifyDataSetChanged();

                    break;
            }
        }

    }

    public ArrayList<AddRoomModel> getmRoomList() {
        return mRoomList;
    }

    /**
     * Callback type received by the constructor and kept in notifyCurrentAdapter.
     */
    public interface NotifyCurrentAdapter {
        void notifyAdapter();
    }
}
