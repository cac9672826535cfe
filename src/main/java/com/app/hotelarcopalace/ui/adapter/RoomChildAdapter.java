/*
 * Lets the user pick an age for each child in a room. Each AddRoomModel.Age in the caller's list
 * gets one row, showing the child's 1-based number and an age spinner. Choosing an entry writes
 * that string back into the same Age object, so the caller reads the chosen ages from its own
 * list. prepareAgeList rebuilds the choices and a fresh spinner adapter on every bind and stores
 * them in a shared field, which the bind then searches to restore the saved age.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.AddRoomModel;

import java.util.ArrayList;

public class RoomChildAdapter extends RecyclerView.Adapter<RoomChildAdapter.Viewholder> {
	View.OnClickListener onClickListener;
	Activity mActivity;
	public ArrayList<AddRoomModel.Age> mChildList;
	/**
	 * Replaced on every bind by prepareAgeList and only read later in that same bind, so one row
	 * never uses another row's list.
	 */
	private ArrayList<String> mChildAgeList;

	public RoomChildAdapter(ArrayList<AddRoomModel.Age> childList, Activity activity, View.OnClickListener onClickListener) {
		mActivity = activity;
		this.onClickListener = onClickListener;
		mChildList = childList;
	}

	@NonNull
	@Override
	public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_age, parent, false);
		return new Viewholder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
		final AddRoomModel.Age child = mChildList.get(position);
		// Each bind gives the spinner a new adapter, then selects the age stored in the child's
		// model, or the first entry, "<1", while none is stored.
		prepareAgeList(viewholder);
		// Adds one to the position, so the first child reads 1, the second 2, and so on.
		viewholder.mTextChildNumber.setText(String.valueOf(position + 1));
		// indexOf gives -1 for an age that is not one of the choices, and Math.max turns that into
		// 0. For example, a stored "<3" selects index 2, and an unknown value selects index 0.
		viewholder.mSpinnerChildAge.setSelection(Math.max(0, mChildAgeList.indexOf(child.getKid_age())));
		// A new listener is set on every bind, replacing the one from the holder's previous child,
		// so a recycled spinner writes only into the Age bound now.
		viewholder.mSpinnerChildAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int agePosition, long id) {
				// Stores the chosen entry's text; picking index 3 stores "<4".
				child.setKid_age(parent.getItemAtPosition(agePosition).toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public int getItemCount() {
		return mChildList.size();
	}

	public class Viewholder extends RecyclerView.ViewHolder {
		TextView mTextChildNumber;
		Spinner mSpinnerChildAge;
		public Viewholder(View view) {
			super(view);
			mTextChildNumber = view.findViewById(R.id.mTextChildNumber);
			mSpinnerChildAge = view.findViewById(R.id.mSpinnerChildAge);
		}
	}
	/**
	 * Builds the five choices in a fixed order, so list indices match spinner positions for both
	 * setSelection and onItemSelected.
	 */
	private void prepareAgeList(Viewholder viewholder) {

		mChildAgeList = new ArrayList<>();
		mChildAgeList.add("<1");
		mChildAgeList.add("<2");
		mChildAgeList.add("<3");
		mChildAgeList.add("<4");
		mChildAgeList.add("<5");

		CustomChildAgeSpinnerAdapter adapter = new CustomChildAgeSpinnerAdapter(mActivity, R.id.tv_item, mChildAgeList);
		viewholder.mSpinnerChildAge.setAdapter(adapter);
	}

}
