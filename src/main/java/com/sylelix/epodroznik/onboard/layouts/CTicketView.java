/*
 * Compound ticket view that inflates the ticket layout into this vertical view at construction. It
 * caches title and value views for holder names, document, discount entitlement, stops, connection
 * date, end of validity, places, ticket number, tariff, gross price and contact phone. Callers
 * fill the values through the getters, and setCancelled switches the listed value views to their
 * cancelled look. The places-visibility methods show each places title only for a count above
 * zero, while hideNameAndSurname and showNameAndSurname move the ticket number pair to the top or
 * the bottom.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

/***
 * Widok wyświetlający bilet
 */
public class CTicketView extends LinearLayout {
	/**
	 * Title views are plain TextViews that keep their look; value views are CCancellableTextView,
	 * so setCancelled can strike them through.
	 */
	private TextView holderNamesTitleView;
	private CCancellableTextView holderNamesView;
	private TextView documentTitleView;
	private CCancellableTextView documentTypeView;
	private CCancellableTextView documentValueView;
	private TextView discountEntitlingTitleView;
	private CCancellableTextView discountEntitlingView;
	private CCancellableTextView discountEntitlValidToView;
	private CCancellableTextView fromStopView;
	private CCancellableTextView toStopView;
	private CCancellableTextView connectionDateTimeView;
	private TextView connectionDateTitleView;
	private CCancellableTextView endOfValidityTimeView;
	private TextView endOfValidityTitleView;
	private TextView placesTitleView;
	/**
	 * Containers for place rows; here only their title views are toggled, by count.
	 */
	private LinearLayout placesView;
	private TextView cancelledPlacesTitleView;
	private LinearLayout cancelledPlacesView;
	private TextView ticketNumberTitleView;
	private CCancellableTextView ticketNumberView;
	private TextView tariffNameTitleView;
	private CCancellableTextView tariffNameView;
	private TextView grossPriceTitleView;
	private CCancellableTextView grossPriceView;
	private TextView contactPhoneTitleView;
	private CCancellableTextView contactPhoneView;

	/**
	 * Every constructor runs initialize, so all child fields are set before any getter or setter
	 * can be called.
	 */
	public CTicketView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public CTicketView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public CTicketView(Context context) {
		super(context);
		initialize();
	}

	public TextView getHolderNamesView() {
		return holderNamesView;
	}

	public TextView getDocumentTitleView() {
		return documentTitleView;
	}

	public TextView getDocumentTypeView() {
		return documentTypeView;
	}

	public TextView getDocumentValueView() {
		return documentValueView;
	}

	public CCancellableTextView getDiscountEntitlingView() {
		return discountEntitlingView;
	}

	public CCancellableTextView getDiscountEntitlValidToView() {
		return discountEntitlValidToView;
	}

	public TextView getDiscountEntitlingTitleView() {
		return discountEntitlingTitleView;
	}

	public TextView getFromStopView() {
		return fromStopView;
	}

	public TextView getToStopView() {
		return toStopView;
	}

	public CCancellableTextView getConnectionDateTimeView() {
		return connectionDateTimeView;
	}

	public TextView getConnectionDateTitleView() {
		return connectionDateTitleView;
	}

	public CCancellableTextView getEndOfValidityTimeView() {
		return endOfValidityTimeView;
	}

	public TextView getEndOfValidityTitleView() {
		return endOfValidityTitleView;
	}

	public LinearLayout getPlacesView() {
		return placesView;
	}

	public LinearLayout getCancelledPlacesView() {
		return cancelledPlacesView;
	}

	public TextView getTicketNumberView() {
		return ticketNumberView;
	}

	public CCancellableTextView getTariffNameView() {
		return tariffNameView;
	}

	public CCancellableTextView getGrossPriceView() {
		return grossPriceView;
	}

	public TextView getGrossPriceTitleView() {
		return grossPriceTitleView;
	}

	public TextView getTariffNameTitleView() {
		return tariffNameTitleView;
	}

	public TextView getContactPhoneTitleView() {
		return contactPhoneTitleView;
	}

	public CCancellableTextView getContactPhoneView() {
		return contactPhoneView;
	}

	/**
	 * Each value view changes only if it was found in the layout. Title views, the end-of-validity
	 * time and the place containers are not changed here.
	 */
	public void setCancelled(boolean cancelled) {
		if (holderNamesView != null) {
			holderNamesView.setCancelled(cancelled);
		}
		if (documentTypeView != null) {
			documentTypeView.setCancelled(cancelled);
		}
		if (documentValueView != null) {
			documentValueView.setCancelled(cancelled);
		}
		if (discountEntitlingView != null) {
			discountEntitlingView.setCancelled(cancelled);
		}
		if (discountEntitlValidToView != null) {
			discountEntitlValidToView.setCancelled(cancelled);
		}
		if (fromStopView != null) {
			fromStopView.setCancelled(cancelled);
		}
		if (toStopView != null) {
			toStopView.setCancelled(cancelled);
		}
		if (tariffNameView != null) {
			tariffNameView.setCancelled(cancelled);
		}
		if (grossPriceView != null) {
			grossPriceView.setCancelled(cancelled);
		}
		if (connectionDateTimeView != null) {
			connectionDateTimeView.setCancelled(cancelled);
		}
		if (ticketNumberView != null) {
			ticketNumberView.setCancelled(cancelled);
		}
		if (contactPhoneView != null) {
			contactPhoneView.setCancelled(cancelled);
		}
	}

	/**
	 * Shows the valid places title for a positive count and hides it otherwise, e.g. 3 → VISIBLE,
	 * 0 or -1 → GONE. The list container itself is untouched.
	 */
	public void setValidPlacesVisibility(int count) {
		setPlacesVisibility(placesTitleView, count);
	}

	public void setCancelledPlacesVisibility(int count) {
		setPlacesVisibility(cancelledPlacesTitleView, count);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden title takes no space in the vertical layout.
	 */
	private void setPlacesVisibility(TextView titleView, int count) {
		titleView.setVisibility(count > 0 ? VISIBLE : GONE);
	}

	/**
	 * Children stack vertically. Both places titles start visible, and each stays so until its
	 * count setter gets zero or less.
	 */
	private void initialize() {
		setOrientation(LinearLayout.VERTICAL);

		inflate(getContext(), R.layout.component_ticket, this);

		retrieveComponents();

		// Must come after retrieveComponents, which sets these two fields.
		placesTitleView.setVisibility(VISIBLE);
		cancelledPlacesTitleView.setVisibility(VISIBLE);
	}

	/**
	 * Each cast assumes the id maps to that widget type in the ticket layout. A missing id leaves
	 * its field null, which setCancelled checks for.
	 */
	private void retrieveComponents() {
		holderNamesTitleView = (TextView)findViewById(R.id.textTicketHolderNamesTitle);
		holderNamesView = (CCancellableTextView)findViewById(R.id.textTicketHolderNames);
		documentTitleView = (TextView)findViewById(R.id.textTicketDocumentTitle);
		documentTypeView = (CCancellableTextView)findViewById(R.id.textTicketDocumentType);
		documentValueView = (CCancellableTextView)findViewById(R.id.textTicketDocumentValue);
		discountEntitlingTitleView = (TextView)findViewById(R.id.textTicketDiscountEntitlTitle);
		discountEntitlingView = (CCancellableTextView)findViewById(R.id.textTicketDiscountEntitl);
		discountEntitlValidToView = (CCancellableTextView)findViewById(R.id.textTicketDiscountEntitlValidTo);
		fromStopView = (CCancellableTextView)findViewById(R.id.textTicketFromStop);
		toStopView = (CCancellableTextView)findViewById(R.id.textTicketToStop);
		connectionDateTimeView = (CCancellableTextView)findViewById(R.id.textTicketConnectionDateTime);
		connectionDateTitleView = (TextView)findViewById(R.id.textTicketConnectionDateTimeTitle);
		endOfValidityTimeView = (CCancellableTextView)findViewById(R.id.textTicketEndOfValidityDateTime);
		endOfValidityTitleView = (TextView)findViewById(R.id.textTicketEndOfValidityTitle);
		placesTitleView = (TextView)findViewById(R.id.textTicketPlacesTitle);
		placesView = (LinearLayout)findViewById(R.id.listTicketPlaces);
		cancelledPlacesTitleView = (TextView)findViewById(R.id.textTicketCancelledPlacesTitle);
		cancelledPlacesView = (LinearLayout)findViewById(R.id.listTicketCancelledPlaces);
		ticketNumberTitleView = (TextView)findViewById(R.id.textTicketNumberTitle);
		ticketNumberView = (CCancellableTextView)findViewById(R.id.textTicketNumber);
		tariffNameTitleView = (TextView)findViewById(R.id.textTicketTariffNameTitle);
		tariffNameView = (CCancellableTextView)findViewById(R.id.textTicketTariffName);
		grossPriceTitleView = (TextView)findViewById(R.id.textTicketGrossPriceTitle);
		grossPriceView = (CCancellableTextView)findViewById(R.id.textTicketGrossPrice);
		contactPhoneTitleView = (TextView)findViewById(R.id.textTicketContactPhoneTitle);
		contactPhoneView = (CCancellableTextView)findViewById(R.id.textTicketContactPhone);
	}

	/**
	 * Hides both name views and moves the ticket number pair to the top. The number is inserted at
	 * index 0, then the title at 0 before it, so children [A, title, number, B] become [title,
	 * number, A, B].
	 */
	public void hideNameAndSurname() {
		holderNamesTitleView.setVisibility(View.GONE);
		holderNamesView.setVisibility(View.GONE);

		// Removing first is required: both must be direct children of this view, since addView
		// throws for a view that still has a parent.
		removeView(ticketNumberTitleView);
		removeView(ticketNumberView);

		addView(ticketNumberView, 0);
		addView(ticketNumberTitleView, 0);
	}

	/**
	 * Shows the name views again and appends the ticket number pair at the end, not at its
	 * inflated position, so children [A, title, number, B] become [A, B, title, number].
	 */
	public void showNameAndSurname() {
		holderNamesTitleView.setVisibility(View.VISIBLE);
		holderNamesView.setVisibility(View.VISIBLE);

		removeView(ticketNumberTitleView);
		removeView(ticketNumberView);

		// Title is added before number, so the pair keeps its order at the bottom.
		addView(ticketNumberTitleView);
		addView(ticketNumberView);
	}
}
