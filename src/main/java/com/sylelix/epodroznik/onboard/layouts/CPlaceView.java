/*
 * Row for one place entry. Each constructor inflates the place-info layout into this view and
 * caches two cancellable text views, the travel group name for the discount and the places count,
 * which callers fill through the getters.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

public class CPlaceView extends RelativeLayout {
	private CCancellableTextView travelGroupNameForDiscount;
	private CCancellableTextView placesCount;
	
	public CPlaceView(Context context, AttributeSet attrs, int defStyle, boolean cancelled) {
		super(context, attrs, defStyle);
		initialize(context, cancelled);
	}
	
	public CPlaceView(Context context, AttributeSet attrs, boolean cancelled) {
		super(context, attrs);
		initialize(context, cancelled);
	}
	
	public CPlaceView(Context context, boolean cancelled) {
		super(context);
		initialize(context, cancelled);
	}

	private void initialize(Context context, boolean cancelled) {
		inflate(context, R.layout.item_place_info, this);
		retrieveComponents(cancelled);
	}
	
	private void retrieveComponents(boolean cancelled) {
		travelGroupNameForDiscount = (CCancellableTextView)findViewById(R.id.textTravelGroupNameForDiscount);
		placesCount = (CCancellableTextView)findViewById(R.id.textPlacesCount);
	}
	
	public TextView getTravelGroupNameForDiscount() {
		return travelGroupNameForDiscount;
	}
	
	public TextView getPlacesCount() {
		return placesCount;
	}
	
	/**
	 * Marks both texts together, so a row is struck through or restored as a whole. Both ids must
	 * be present in the layout, since neither field is null-checked here.
	 */
	public void setCancelled(boolean cancelled) {
		travelGroupNameForDiscount.setCancelled(cancelled);
		placesCount.setCancelled(cancelled);
	}
}
