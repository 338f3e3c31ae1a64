/*
 * Compound view for one ticket holder's entry. Each constructor inflates the holder layout into
 * this view and caches the start stop name, an identification line that can take a cancelled look,
 * and two LinearLayout containers for places and cancelled places, all reached through the
 * getters.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

public class CHolderInfoView extends LinearLayout {
	private TextView fromStopNameView;
	private CCancellableTextView ticketIdentificationData;
	private LinearLayout placesForHolderView;
	private LinearLayout cancelledPlacesForHolderView;

	public CHolderInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public CHolderInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public CHolderInfoView(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {
		inflate(getContext(), R.layout.item_holder_info, this);
		retrieveComponenets();
	}

	private void retrieveComponenets() {
		fromStopNameView = (TextView)findViewById(R.id.textTicketFromStopName);
		ticketIdentificationData = (CCancellableTextView)findViewById(R.id.textTicketIdentificationData);
		placesForHolderView = (LinearLayout)findViewById(R.id.linearPlaces);
		cancelledPlacesForHolderView = (LinearLayout)findViewById(R.id.linearCancelledPlaces);
	}

	public TextView getFromStopNameView() {
		return fromStopNameView;
	}

	/**
	 * Returns the cancellable view typed as a plain TextView; its cancelled look is switched
	 * through setCancelled here.
	 */
	public TextView getTicketIdentificationData() {
		return ticketIdentificationData;
	}

	public LinearLayout getPlacesForHolderView() {
		return placesForHolderView;
	}

	public LinearLayout getCancelledPlacesForHolderView() {
		return cancelledPlacesForHolderView;
	}

	/**
	 * Only the identification line changes look, and the null check skips it when the layout has
	 * no such view. The stop name and both place containers are left as they are.
	 */
	public void setCancelled(boolean cancelled) {
		if (ticketIdentificationData != null) {
			ticketIdentificationData.setCancelled(cancelled);
		}
	}
}
