/*
 * Progress panel whose layout is inflated into this view at construction; only its status message
 * text can be changed, through setMessage.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

public class CProgressView extends LinearLayout {
	private TextView statusMessageView;

	public CProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialize();
	}

	public CProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialize();
	}

	public CProgressView(Context context) {
		super(context);
		
		initialize();
	}
	
	private void initialize() {		
		inflate(getContext(), R.layout.component_progress, this);
		
		retrieveComponents();
	}
	
	private void retrieveComponents() {
		statusMessageView = (TextView)findViewById(R.id.status_message);
	}
	
	/**
	 * A null message is ignored, so the previous text stays, while an empty one clears it.
	 */
	public void setMessage(CharSequence message) {
		if (message != null)
			statusMessageView.setText(message);
	}
}
