/*
 * Shows one ticket's details and, when the ticket came from a QR scan, a banner with the
 * verification outcome. onCreate takes the ticket, the QR flag and the verification result from
 * the launching intent, or from the saved state after recreation. It may then swap the ticket for
 * the matching entry in the course holder matrix cache before filling the views. While alive, the
 * activity listens for course details changes. Each holder matrix change reloads the ticket from
 * that cache and refills the views through runOnUiThread, and every read or write of the ticket
 * holds ticketSyncKey.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.activities.common.ICommonActionsStarter;
import com.sylelix.epodroznik.onboard.application.CApplicationConstants;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.data.tickets.CDiscountEntitlement;
import com.sylelix.epodroznik.onboard.data.tickets.CHolderForTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CPlaceGroup;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.layouts.CCancellableTextView;
import com.sylelix.epodroznik.onboard.layouts.CPlaceView;
import com.sylelix.epodroznik.onboard.layouts.CTicketView;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.storage.CScannedTicketsCache;
import com.sylelix.epodroznik.onboard.storage.ICourseDetailsChangeListener;
import com.sylelix.epodroznik.onboard.utils.CDateUtils;
import com.sylelix.epodroznik.onboard.utils.CPriceUtils;
import com.sylelix.epodroznik.onboard.utils.CVerificationUtils;
import com.sylelix.epodroznik.onboard.utils.CViewUtils;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;

import java.util.List;

public class CTicketActivity extends AppCompatActivity implements ICommonActionsStarter, ICourseDetailsChangeListener{

	/**
	 * Bundle keys used only for the saved instance state; the launch intent is read with the extra
	 * names from CApplicationConstants instead.
	 */
	private static final String TICKET_KEY = "ticket";
	private static final String IS_TICKET_FROM_QR_KEY = "ticketFromQRCode";
	private static final String VERIFICATION_RESULT_KEY = "ticketVerificationResult";

	private CTicket ticket = null;
	/**
	 * Lock shared by the lifecycle methods, the view filling code and onHoldersMatrixChange, which
	 * can replace ticket at any time the listener is registered.
	 */
	private final Object ticketSyncKey = new Object();
	private boolean isTicketFromQRCode;
	/**
	 * Stays null when the launch intent carries no result extra; the comparisons below then match
	 * no special case, so a null result gets the default display.
	 */
	private ETicketVerificationResult verificationResult = null;

	private TextView verifiedView;
	private CTicketView ticketView;
	private View parentTicketsView;
	private CCancellableTextView parentTicketsListView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		// View references must exist before fillComponents runs, since it touches them without
		// null checks.
		retrieveComponents();
		// A null bundle means a fresh launch, so values come from the intent; otherwise the values
		// written by onSaveInstanceState are restored and the intent extras are not read again.
		if (savedInstanceState == null){
			Intent intent = getIntent();
			if (intent.hasExtra(CApplicationConstants.EXTRA_CHOSEN_TICKET)){
				synchronized (ticketSyncKey) {
					// If the extra is absent, ticket stays null and fillComponents hides the
					// ticket view.
					ticket = intent.getParcelableExtra(CApplicationConstants.EXTRA_CHOSEN_TICKET);
				}
			}
			isTicketFromQRCode = intent.getBooleanExtra(CApplicationConstants.EXTRA_TICKET_FROM_QR_CODE, false);
			if (intent.hasExtra(CApplicationConstants.EXTRA_TICKET_VERIFICATION_RESULT)) {
				verificationResult = (ETicketVerificationResult)intent.getSerializableExtra(CApplicationConstants.EXTRA_TICKET_VERIFICATION_RESULT);
			}
		} else {
			synchronized (ticketSyncKey) {
				ticket = savedInstanceState.getParcelable(TICKET_KEY);
			}
			isTicketFromQRCode = savedInstanceState.getBoolean(IS_TICKET_FROM_QR_KEY, false);
			verificationResult = (ETicketVerificationResult)savedInstanceState.getSerializable(VERIFICATION_RESULT_KEY);
		}
		// Runs before the first fillComponents so the initial display already uses the cached
		// ticket when a replacement applies.
		changeTicketDataSourceIfNeeded();
		fillComponents();
		setupActionBar();
		// Registered after the first fill and removed in onDestroy, so change callbacks only reach
		// this activity between those two points.
		CHolderMatrixCache.getInstanceForCourse().addCourseDetailsChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		CHolderMatrixCache.getInstanceForCourse().removeCourseDetailsChangeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		synchronized (ticketSyncKey) {
			outState.putParcelable(TICKET_KEY, ticket);
		}
		outState.putBoolean(IS_TICKET_FROM_QR_KEY, isTicketFromQRCode);
		outState.putSerializable(VERIFICATION_RESULT_KEY, verificationResult);
	}

	private void setupActionBar(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ticket, menu);
		// The manual verification item is shown only when the application properties enable manual
		// verification.
		menu.findItem(R.id.action_verification_form)
				.setVisible(CApplicationProperties.getInstance().getSupportManualVerification());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_qr_scanner:
				// A scanned ticket goes back through onBackPressed instead of launching another
				// scanner activity on top of this one.
				if (isTicketFromQRCode) {
					onBackPressed();
				} else {
					startQRCodeScanner();
				}
				return true;
			case R.id.action_verification_form:
				startVerification();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void startQRCodeScanner() {
		Intent intent = new Intent(this, CQRCodeScannerActivity.class);
		// FOR_COURSE selects the course holder matrix, the same cache this activity listens to;
		// the literal key must match the one the started activity reads.
		intent.putExtra("HOLDER_MATRIX_SOURCE_KEY", CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
		startActivity(intent);
	}

	@Override
	public void logoutAndReturnToMain() {
	}

	@Override
	public void startVerification() {
		Intent intent = new Intent(this, CTicketVerificationActivity.class);
		intent.putExtra("HOLDER_MATRIX_SOURCE_KEY", CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
		startActivity(intent);
	}

	@Override
	public void onHoldersMatrixChange() {
		// The views are refilled only when a cached ticket actually replaced the current one; a
		// false return leaves the screen as it is. The refill is posted with runOnUiThread because
		// Android views may only be changed on the UI thread.
		if (replaceTicketDataWithCacheData()) {
			runOnUiThread(new Runnable() {
				public void run() {
					fillComponents();
				}
			});
		}
	}

	private void changeTicketDataSourceIfNeeded() {
		// Only a scanned ticket whose result is VALID_PLACES_INCONSISTENCY takes the cache's copy
		// at startup; any other result keeps the ticket as passed in. Later matrix changes replace
		// it without this condition.
		if (isTicketFromQRCode && verificationResult == ETicketVerificationResult.CODE_VERIFIED_VALID_PLACES_INCONSISTENCY) {
			replaceTicketDataWithCacheData();
		}
	}

	/**
	 * Looks up this ticket's login code in the current course holder matrix and swaps in the
	 * matching cached ticket. If several entries share the code, the last one in the list wins,
	 * because the loop never stops early. Returns true only when a replacement happened. A null
	 * matrix, no ticket or no match leaves the ticket untouched and returns false.
	 */
	private boolean replaceTicketDataWithCacheData() {
		boolean result = false;
		List<CTicket> tickets = CHolderMatrixCache.getInstanceForCourse().getCurrentHoldersMatrix(this);
		if (tickets != null) {
			synchronized (ticketSyncKey) {
				CTicket foundTicket = null;
				for (CTicket ticket : tickets) {
					// Example: with cached tickets of login codes X, Y, X and a current code X,
					// the loop ends holding the third entry.
					if (this.ticket != null && ticket.getTicketLoginCode().equals(this.ticket.getTicketLoginCode())) {
						foundTicket = ticket;
					}
				}
				if (foundTicket != null) {
					this.ticket = foundTicket;
					result = true;
				}
			}
		}
		return result;
	}

	private void fillComponents(){
		synchronized (ticketSyncKey) {
			// The banner is shown for every scanned ticket, even when ticket is null;
			// prepareVerifiedView then shows the incomplete data message instead of a result.
			if (isTicketFromQRCode) {
				prepareVerifiedView(verifiedView);
				verifiedView.setVisibility(View.VISIBLE);
			} else {
				verifiedView.setVisibility(View.GONE);
			}
			if (ticket != null) {
				prepareTicketView(ticketView);
				ticketView.setVisibility(View.VISIBLE);

				// For an unsupported code version the ticket view is still filled, then hidden, so
				// only the verification banner stays visible.
				if(ETicketVerificationResult.CODE_VERSION_UNSUPPORTED.equals(verificationResult)){
					ticketView.setVisibility(View.GONE);
				}
			} else {
				ticketView.setVisibility(View.GONE);
			}
		}
	}

	private void retrieveComponents(){
		verifiedView = (TextView) findViewById(R.id.textVerified);
		parentTicketsView = findViewById(R.id.parentTicketsView);
		parentTicketsListView = (CCancellableTextView) findViewById(R.id.parentTickets);
		parentTicketsListView.setCancelled(false);
		ticketView = (CTicketView) findViewById(R.id.viewTicket);
	}

	private void prepareTicketView(CTicketView ticketView){
		// Requires a non-null ticket; fillComponents checks this and holds the lock before
		// calling.
		CHolderForTicket holder = ticket.getHolderData();

		if (holder.getSurname() != null || holder.getName() != null){
			// Shown when at least one of surname and name is present, surname first and separated
			// by one space.
			ticketView.getHolderNamesView().setText(holder.getSurname()+" "+holder.getName());
			ticketView.showNameAndSurname();
		} else {
			ticketView.hideNameAndSurname();
		}
		// A document type whose long code equals EPTiDocType.NAME, ignoring case, hides the
		// document title, type and value rows; any other type shows all three.
		if (EPTiDocType.NAME.toString().equalsIgnoreCase(holder.getDocumentType().getLongCode())){
			ticketView.getDocumentTitleView().setVisibility(View.GONE);
			ticketView.getDocumentTypeView().setVisibility(View.GONE);
			ticketView.getDocumentValueView().setVisibility(View.GONE);
		} else {
			ticketView.getDocumentTypeView().setText(holder.getDocumentType().getLongPrinatble());
			ticketView.getDocumentValueView().setText(holder.getIdentifyingDocValue());
			ticketView.getDocumentTitleView().setVisibility(View.VISIBLE);
			ticketView.getDocumentTypeView().setVisibility(View.VISIBLE);
			ticketView.getDocumentValueView().setVisibility(View.VISIBLE);
		}
		CDiscountEntitlement discountEntitlt = ticket.getAnyDiscountEntitlement();
		if (discountEntitlt!=null){
			ticketView.getDiscountEntitlingView().setText(discountEntitlt.getEntitlingDocumentId());
			ticketView.getDiscountEntitlingTitleView().setVisibility(View.VISIBLE);
			ticketView.getDiscountEntitlingView().setVisibility(View.VISIBLE);

			// The valid to line appears only when the entitlement has an expiration date,
			// formatted with full month names.
			if (discountEntitlt.getExpirationDate() != null) {
				String validToString = getBaseContext().getString(R.string.ticket_discount_entitlement_valid_to,
						CDateUtils.asStringWithFullMonthNames(discountEntitlt.getExpirationDate()));
				ticketView.getDiscountEntitlValidToView().setText(validToString);
				ticketView.getDiscountEntitlValidToView().setVisibility(View.VISIBLE);
			} else {
				ticketView.getDiscountEntitlValidToView().setVisibility(View.GONE);
			}
		} else {
			ticketView.getDiscountEntitlingTitleView().setVisibility(View.GONE);
			ticketView.getDiscountEntitlingView().setVisibility(View.GONE);
			ticketView.getDiscountEntitlValidToView().setVisibility(View.GONE);
		}

		if (CApplicationProperties.getInstance().getShowTicketHolderPhone()) {
			ticketView.getContactPhoneView().setText(holder.getContactPhone());
			ticketView.getContactPhoneView().setVisibility(View.VISIBLE);
			ticketView.getContactPhoneTitleView().setVisibility(View.VISIBLE);
		} else {
			ticketView.getContactPhoneView().setVisibility(View.GONE);
			ticketView.getContactPhoneTitleView().setVisibility(View.GONE);
		}

		String fromStopName= ticket.getStickForTicket().getFromStopName();
		// Stop names are set only when present; a null name leaves whatever text the view already
		// held, including text from an earlier fill.
		if (fromStopName!=null) {
			ticketView.getFromStopView().setText(fromStopName);
		}
		String toStopName = ticket.getStickForTicket().getToStopName();
		if (toStopName!=null) {
			ticketView.getToStopView().setText(toStopName);
		}

		// The begin of validity wins over the connection date: with both set, the begin of
		// validity is shown; with only the connection date set, that is shown.
		if (ticket.getConnectionDate() != null || ticket.getBeginOfValidity() != null) {
			ticketView.getConnectionDateTimeView().setText(CDateUtils.asStringWithFullMonthNamesAndTime(
					ticket.getBeginOfValidity()!=null?ticket.getBeginOfValidity():ticket.getConnectionDate()));
		}
		// An end of validity turns the date row's title into start of validity and shows the end
		// row; without it the row is titled as the connection date and time.
		if (ticket.getEndOfValidity() != null) {
			ticketView.getConnectionDateTitleView().setText(R.string.ticket_start_of_validity_title);
			ticketView.getEndOfValidityTimeView().setText(
					CDateUtils.asStringWithFullMonthNamesAndTime(ticket.getEndOfValidity())
			);
			ticketView.getEndOfValidityTimeView().setVisibility(View.VISIBLE);
			ticketView.getEndOfValidityTitleView().setVisibility(View.VISIBLE);
		} else {
			ticketView.getConnectionDateTitleView().setText(R.string.ticket_connection_datetime_title);
			ticketView.getEndOfValidityTimeView().setVisibility(View.GONE);
			ticketView.getEndOfValidityTitleView().setVisibility(View.GONE);
		}

		if (ticket.getTariffName() != null){
			ticketView.getTariffNameView().setText(ticket.getTariffName());
			ticketView.getTariffNameView().setVisibility(View.VISIBLE);
			ticketView.getTariffNameTitleView().setVisibility(View.VISIBLE);
		} else {
			ticketView.getTariffNameView().setVisibility(View.GONE);
			ticketView.getTariffNameTitleView().setVisibility(View.GONE);
		}
		if (ticket.getGrossTicketOverallPrice() != null){
			ticketView.getGrossPriceView().setText(CPriceUtils.priceToString(this, ticket.getGrossTicketOverallPrice()));
			ticketView.getGrossPriceView().setVisibility(View.VISIBLE);
			ticketView.getGrossPriceTitleView().setVisibility(View.VISIBLE);
		} else {
			ticketView.getGrossPriceView().setVisibility(View.GONE);
			ticketView.getGrossPriceTitleView().setVisibility(View.GONE);
		}
		// Both place containers are emptied before adding rows, so a refill after a matrix change
		// does not duplicate place groups.
		ticketView.getPlacesView().removeAllViews();
		addPlacesViews(ticketView.getPlacesView(), ticket.getValidPlaceGroups(), false);
		ticketView.getCancelledPlacesView().removeAllViews();
		addPlacesViews(ticketView.getCancelledPlacesView(), ticket.getCancelledPlaceGroups(), true);
		ticketView.getTicketNumberView().setText(ticket.getTicketLoginCode());
		// The whole ticket is drawn cancelled only when all its places are cancelled; the valid
		// and cancelled place counts then set each section's visibility.
		ticketView.setCancelled(ticket.areAllPlacesCancelled());
		ticketView.setValidPlacesVisibility(ticket.getValidPlacesCount());
		ticketView.setCancelledPlacesVisibility(ticket.getCancelledPlacesCout());

		addParentTicketList(ticket.getParentTickets());
	}

	private void addParentTicketList(List<String> parentTickets) {
		if (parentTickets != null && !parentTickets.isEmpty()) {
			parentTicketsView.setVisibility(View.VISIBLE);

			StringBuilder result = new StringBuilder();
			for (String ticket : parentTickets) {
				result.append(ticket).append(", ");
			}
			// The end index is exclusive, so only the trailing comma is removed: for A and B the
			// text "A, B, " becomes "A, B " with a trailing space.
			result.delete(result.length() - 2, result.length() - 1);
			parentTicketsListView.setText(result.toString(), TextView.BufferType.SPANNABLE);
		} else {
			parentTicketsView.setVisibility(View.GONE);
		}
	}

	private void addPlacesViews(	LinearLayout placesView,
									List<CPlaceGroup> placeGroups,
									boolean currentViewIsForCancelledPlaces
	){
		if (placeGroups != null){
			CPlaceView placeView;
			String placeGroupName;
			for (CPlaceGroup gr:placeGroups){
				placeView = new CPlaceView(this, true);
				placeView.setCancelled(currentViewIsForCancelledPlaces);
				placeGroupName = gr.getTravelGroup().getTravelGroupName();
				// A group named exactly "Bez ulgi" is shown with the R.string.no_discount
				// resource; every other group name is shown as given.
				if ("Bez ulgi".equals(placeGroupName)){
					placeView.getTravelGroupNameForDiscount().setText(R.string.no_discount);
				} else {
					placeView.getTravelGroupNameForDiscount().setText(placeGroupName);
				}
				// Cancelled groups get the cancelled text style, valid groups the black style,
				// applied to both the group name and its count.
				placeView.getTravelGroupNameForDiscount().setTextAppearance(this,
						currentViewIsForCancelledPlaces ?
								R.style.TextViewPlaceCancelled :
								R.style.TextViewPlaceBlack
				);
				if (gr.getPlaces()!=null){
					// The count is the number of places in the group; a group with a null list
					// leaves the count view as the layout created it.
					placeView.getPlacesCount().setText(String.valueOf(gr.getPlaces().size()));
					placeView.getPlacesCount().setTextAppearance(this,
							currentViewIsForCancelledPlaces ?
									R.style.TextViewPlaceCancelled :
									R.style.TextViewPlaceBlack
					);
				}
				placesView.addView(placeView);
			}
		}
	}

	private void prepareVerifiedView(TextView verifiedView) {
		if (ticket != null) {
			// The index is the scan count minus one, so the first scan of a code (count 1) gives
			// index 0; a count of 0 gives -1.
			int scanningIndex = CScannedTicketsCache.getInstance().getScanningsCount(
					ticket.getTicketLoginCode(), ticket.getCodeToVerify()) - 1;
			Spannable verificationResultString = CVerificationUtils.getInstance().prepareVerificationResultView(
					this, verificationResult, scanningIndex);
			verifiedView.setText(verificationResultString);
			// The banner background is taken from the color carried in the prepared result text,
			// so text and background match the result.
			verifiedView.setBackgroundColor(CViewUtils.getBackgroundColorFromSpannable(verificationResultString));
		} else {
			// A scanned ticket with no ticket data gets the parsing error color and the incomplete
			// data message.
			verifiedView.setBackgroundColor(getResources().getColor(R.color.ticket_parsing_error));
			verifiedView.setText(getString(R.string.ticket_verification_incomplete_data));
		}
	}
}
