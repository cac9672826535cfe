/*
 * Renders rate plans as selectable rows and reports a tapped plan to a SelectPlanListener.
 * onBindViewHolder fills in each plan's name, description and radio state, hides the divider under
 * the last row, and branches on getOff(). With no discount, only the INR and USD totals show, with
 * no strike-through. With a discount, the pay rates and an off percentage appear and the totals
 * are struck through. A tap checks that row's radio and hands the plan found through the row's tag
 * to the listener.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.MyplansBean;

import java.util.List;

public class RoomPlansAdapter extends RecyclerView.Adapter<RoomPlansAdapter.Viewholder> {

	public boolean isMorePlanExpanded;
	Activity mActivity;
	List<MyplansBean> myplansList;
	SelectPlanListener planListener;

	public RoomPlansAdapter(List<MyplansBean> plans, Activity activity, SelectPlanListener planListener, boolean isMorePlanExpanded) {
		mActivity = activity;
		this.planListener = planListener;
		myplansList = plans;
		this.isMorePlanExpanded = isMorePlanExpanded;
	}

	@NonNull
	@Override
	public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_plans, parent, false);
		return new Viewholder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final Viewholder holder, @SuppressLint("RecyclerView") final int position) {
		MyplansBean plan = myplansList.get(position);
		// Only the last row hides its divider; with three plans, position 2 hides it. The else
		// branch restores the divider on a holder that was the last row before being recycled.
		if (position == myplansList.size() - 1) {
			holder.mViewDivider.setVisibility(View.GONE);
		} else {
			holder.mViewDivider.setVisibility(View.VISIBLE);
		}
		holder.mTextPlanName.setText(plan.getPlanName());
		holder.mTextPlanDescription.setText(plan.getPlanDescription());
		// The radio state is set from the bean on every bind, so a recycled row never keeps
		// another plan's check.
		holder.mRadioRoomPlan.setChecked(plan.getSelectedPlan());

		// An off value of exactly 0 means no discount; any other value, including a negative one,
		// takes the discounted branch.
		if (plan.getOff() == 0) {
			holder.mLinearAfterOffPrices.setVisibility(View.GONE);
			holder.mTextOffPercent.setVisibility(View.GONE);
			// Prices are shown after a "- " prefix; a total_rate of 4500 reads "- 4500".
			holder.mTextTotalPriceINR.setText("- "+plan.getTotal_rate());
			holder.mTextTotalPriceUSD.setText("- "+plan.getTotal_rate_dollar());
			// A recycled holder may carry the strike-through of a discounted plan; it is cleared.
			holder.mTextTotalPriceINR.setPaintFlags(holder.mTextTotalPriceINR.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mTextCurrencyINR.setPaintFlags(holder.mTextCurrencyINR.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mTextTotalPriceUSD.setPaintFlags(holder.mTextTotalPriceUSD.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mTextCurrencyUSD.setPaintFlags(holder.mTextCurrencyUSD.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.mLinearAfterOffPrices.setVisibility(View.VISIBLE);
			holder.mTextOffPercent.setVisibility(View.VISIBLE);
			// The off value is formatted with no decimals, so 15.4 shows as "15% Off".
			holder.mTextOffPercent.setText(String.format("%.0f", plan.getOff()) + "% Off");
			holder.mTextPayPriceINR.setText("- "+plan.getPay_rate());
			holder.mTextTotalPriceINR.setText("- "+plan.getTotal_rate());
			holder.mTextPayAmountUSD.setText("- "+plan.getPay_rate_dollar());
			holder.mTextTotalPriceUSD.setText("- "+plan.getTotal_rate_dollar());
			// The strike-through bit is OR-ed into the existing flags, so other paint flags stay
			// set. The totals and their currency labels then read as the crossed-out original
			// beside the pay price.
			holder.mTextTotalPriceINR.setPaintFlags(holder.mTextTotalPriceINR.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mTextCurrencyINR.setPaintFlags(holder.mTextCurrencyINR.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mTextTotalPriceUSD.setPaintFlags(holder.mTextTotalPriceUSD.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mTextCurrencyUSD.setPaintFlags(holder.mTextCurrencyUSD.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}


		// The click handler reads the plan index from this tag. Because the tag is reset on every
		// bind, a recycled row reports its current plan.
		holder.mLinearPlan.setTag(position);
		holder.mLinearPlan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				// Only this row's radio is checked here; this adapter neither unchecks other rows
				// nor changes any bean's selected flag.
				holder.mRadioRoomPlan.setChecked(true);
				// With no listener, a tap only checks the radio.
				if (planListener != null) {
					planListener.setMyPlan(myplansList.get(pos));
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return myplansList.size();
	}

	/**
	 * Implemented by the caller to receive the MyplansBean of the row the user tapped.
	 */
	public interface SelectPlanListener {
		void setMyPlan(MyplansBean myplansBeans);
	}

	public class Viewholder extends RecyclerView.ViewHolder {

		public RadioButton mRadioRoomPlan;
		LinearLayout mLinearAfterOffPrices, mLinearPlan, mLinearPayUSD, mLinearTotalUSD;
		TextView mTextPlanDescription, mTextPlanName, mTextTotalPriceINR, mTextPayAmountUSD;
		TextView mTextPayPriceINR, mTextOffPercent, mTextCurrencyINR, mTextCurrencyUSD, mTextCurrencyPayUSD;
		TextView mTextTotalPriceUSD;
		View mViewDivider;

		public Viewholder(View view) {
			super(view);
			mLinearAfterOffPrices = view.findViewById(R.id.mLinearAfterOffPrices);
			mLinearPlan = view.findViewById(R.id.mLinearPlan);
			mLinearPayUSD = view.findViewById(R.id.mLinearPayUSD);
			mLinearTotalUSD = view.findViewById(R.id.mLinearTotalUSD);
			mTextPlanDescription = view.findViewById(R.id.mTextPlanDescription);
			mTextPlanName = view.findViewById(R.id.mTextPlanName);
			mTextTotalPriceINR = view.findViewById(R.id.mTextTotalPriceINR);
			mTextPayPriceINR = view.findViewById(R.id.mTextPayPriceINR);
			mTextOffPercent = view.findViewById(R.id.mTextOffPercent);
			mTextCurrencyINR = view.findViewById(R.id.mTextCurrencyINR);
			mTextCurrencyUSD = view.findViewById(R.id.mTextCurrencyUSD);
			mTextCurrencyPayUSD = view.findViewById(R.id.mTextCurrencyPayUSD);
			// This field is bound to the view whose id is mTextTotalAmountUSD, so the field name
			// and the id differ.
			mTextTotalPriceUSD = view.findViewById(R.id.mTextTotalAmountUSD);
			mTextPayAmountUSD = view.findViewById(R.id.mTextPayAmountUSD);
			mRadioRoomPlan = view.findViewById(R.id.mRadioRoomPlan);
			mViewDivider = view.findViewById(R.id.mViewDivider);
		}
	}
}
