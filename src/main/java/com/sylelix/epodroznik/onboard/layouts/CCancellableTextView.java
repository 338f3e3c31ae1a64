/*
 * Text view that switches between a valid and a cancelled look; the ticket, holder and place views
 * hold it for their value texts.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

public class CCancellableTextView extends TextView {
	public CCancellableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CCancellableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CCancellableTextView(Context context) {
		super(context);
	}

	/**
	 * True sets the cancelled color and adds strike-through. False sets the valid color and clears
	 * only the strike-through bit, leaving other paint flags as they are, so repeated calls with
	 * the same value change nothing further.
	 */
	public void setCancelled(boolean cancelled) {
		if (cancelled) {
			setTextColor(getContext().getResources().getColor(R.color.ticket_text_cancelled));
			setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			setTextColor(getContext().getResources().getColor(R.color.ticket_text_valid));
			setPaintFlags(getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		}
	}
}
