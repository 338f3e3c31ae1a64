/*
 * A LinearLayout that inflates a short message line above a hidden panel holding a longer,
 * scrollable message plus copy and mail buttons. Every constructor runs initialize, which inflates
 * the layout, looks up the child views and wires the two buttons. Callers then call fill: when a
 * longer message is given, an icon marks the short line and tapping it shows or hides the panel.
 * The mail button sends both texts, joined by a newline, to the address configured in BuildConfig.
 */
package com.sylelix.epodroznik.onboard.layouts.logs;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.BuildConfig;
import com.sylelix.epodroznik.onboard.R;

public class ExpandableMessageView extends LinearLayout{

	private TextView messageView;
	private TextView expandedMessageView;
	private View expandableView;
	private View clipboardButton;
	private View mailButton;
	
	private String MAIL_SUBJECT = "OnBoardComputer User Log";
	
	public ExpandableMessageView(Context context) {
		super(context);
		initialize();
	}
	
	public ExpandableMessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	public ExpandableMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	
	private void initialize() {
		// Children are attached to this view itself, so the lookups in retrieveComponenets only
		// work after this inflation has run.
		inflate(getContext(), R.layout.component_expandable_message, this);
		retrieveComponenets();
		clipboardButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				LogUtils.setClipboard(getContext(), expandedMessageView.getText().toString());
			}
		});
		mailButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				LogUtils.sendEmail(getContext(), MAIL_SUBJECT, getMailContent(), BuildConfig.ERROR_MAIL);
			}
		});
	}
	
	private void retrieveComponenets() {
		messageView = (TextView) findViewById(R.id.message);
		expandedMessageView = (TextView) findViewById(R.id.expanded_message);
		// Lets a long expanded message scroll inside its TextView rather than being cut off at the
		// view's height.
		expandedMessageView.setMovementMethod(new ScrollingMovementMethod());
		clipboardButton = findViewById(R.id.clipboard_button);
		mailButton = findViewById(R.id.mail_button);
		expandableView = findViewById(R.id.expandable_panel);
	}
	
	/**
	 * Safe to call repeatedly: the null branch removes the icon, click listener and open panel
	 * left by an earlier non-null call, so a reused view shows no stale expand behaviour.
	 */
	public void fill(String normalMessage, String expandedMessage) {
		this.messageView.setText(normalMessage);
		if(expandedMessage != null) {
			this.expandedMessageView.setText(expandedMessage);
			Drawable buttonDrawable = getResources().getDrawable(R.drawable.icon_more);
			// setCompoundDrawables draws nothing unless bounds are set first, so the icon is sized
			// to its intrinsic width and height.
			buttonDrawable.setBounds(new Rect(0, 0, buttonDrawable.getIntrinsicWidth(), buttonDrawable.getIntrinsicHeight()));
			messageView.setCompoundDrawables(null, null, buttonDrawable, null);
			messageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// isShown also requires every ancestor to be visible, so while the parent is
					// hidden a tap always makes the panel visible.
					if(expandableView.isShown() == true) {
						expandableView.setVisibility(View.GONE);
					} else {
						expandableView.setVisibility(View.VISIBLE);
					}
				}
			});
		} else {
			messageView.setCompoundDrawables(null, null, null, null);
			messageView.setOnClickListener(null);
			expandableView.setVisibility(View.GONE);
		}
	}
	
	private String getMailContent() {
		// Concatenation uses the texts currently shown, e.g. a message "Error" with details
		// "trace" gives "Error\ntrace".
		return messageView.getText()+"\n"+expandedMessageView.getText();
	}
}
