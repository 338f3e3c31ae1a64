/*
 * Checks a hand-typed ticket when the verify button is pressed. The three text fields must be
 * filled, and a NAME document is first turned into a holder id built from the typed name. The
 * ticket is then verified against the places of the current holder matrix and against every ticket
 * scanned so far. The outcome is stored in the scanned-tickets cache, persisted, passed to the
 * sending service and drawn as a coloured banner. The holder matrix source comes from an intent
 * extra that onCreate reads once.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.adapters.CDocTypeForAdapter;
import com.sylelix.epodroznik.onboard.adapters.CDocumentTypesAdapter;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.storage.CScannedTicketsCache;
import com.sylelix.epodroznik.onboard.tickets.scanning.CScannedTicketsSendingService;
import com.sylelix.epodroznik.onboard.tickets.verification.CVerifierDataAdapter;
import com.sylelix.epodroznik.onboard.utils.CVerificationUtils;
import com.sylelix.epodroznik.onboard.utils.CViewUtils;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationConstants;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationHelper;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerifier;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketBaseData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketsNumbersHolder;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTimeProviderForVerifier;

import java.util.Calendar;

/**
 * Verifies a V1 ticket by hand from its verification code, course number, holder's document and
 * date, records the result and shows its banner.
 */
public class CTicketVerificationActivity extends AppCompatActivity {

	private EditText verificationCodeView;
	private EditText courseNumberView;
	private Spinner documentTypeView;
	private EditText documentValueView;
	private DatePicker dateView;
	private TextView verifiedView;
	/**
	 * Which holder matrix to check against. It is read from the "HOLDER_MATRIX_SOURCE_KEY" extra
	 * that CBaseActionBarActivity.startVerification sets, so both sides must keep the same key.
	 */
	private CHolderMatrixCache.EHolderMatrixSource source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_verification);
		source = (CHolderMatrixCache.EHolderMatrixSource) getIntent().getSerializableExtra("HOLDER_MATRIX_SOURCE_KEY");
		verificationCodeView = (EditText) findViewById(R.id.editVerificationCode);
		courseNumberView = (EditText) findViewById(R.id.editCourseNumber);
		documentTypeView = (Spinner) findViewById(R.id.spinnerDocumentType);
		// Each spinner item must be a CDocTypeForAdapter, because verify casts the selected item
		// to that type.
		documentTypeView.setAdapter(new CDocumentTypesAdapter(this));
		documentValueView = (EditText) findViewById(R.id.editDocumentValue);
		dateView = (DatePicker) findViewById(R.id.datePickerGoDate);
		verifiedView = (TextView) findViewById(R.id.textVerified);
		findViewById(R.id.buttonVerify).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verify();
			}
		});
	}

	/**
	 * Runs on every tap of the verify button. If any field is empty, it only flags the errors and
	 * stops.
	 */
	private void verify() {
		boolean missing = false;
		// The loop does not return early, so every empty field shows its error at once rather than
		// only the first.
		for (EditText field : new EditText[] { verificationCodeView, courseNumberView, documentValueView }) {
			if (TextUtils.isEmpty(field.getText())) {
				field.setError(getString(R.string.error_field_required));
				missing = true;
			}
		}
		if (missing) {
			return;
		}
		String verificationCode = verificationCodeView.getText().toString();
		String courseNumber = courseNumberView.getText().toString();
		EPTiDocType documentType = ((CDocTypeForAdapter) documentTypeView.getSelectedItem()).getDocType();
		String documentValue = documentValueView.getText().toString();
		if (documentType == EPTiDocType.NAME) {
			// Without a document the holder is named instead, as "name surname".
			String[] names = documentValue.trim().split("\\s+", 2);
			// At most two parts are split off, so "A B C" gives name "A" and surname "B C". A
			// single word leaves the surname empty. Input made only of spaces passes the emptiness
			// check and yields an empty name.
			documentValue = PTicketVerificationHelper.getHolderIdDocValueFromName(names[0], names.length > 1 ? names[1] : "");
		}
		// The picked day keeps the current time of day, which the ticket's validity is counted from.
		Calendar date = Calendar.getInstance();
		date.set(dateView.getYear(), dateView.getMonth(), dateView.getDayOfMonth());

		// Manual codes are V1, so only the V1 key is needed.
		PTicketVerifier verifier = new PTicketVerifier(CApplicationProperties.getInstance().getTicketKey(), null, null,
				new PTimeProviderForVerifier(), PTicketVerificationConstants.DEFAULT_VALIDITY_PERIOD);
		// This one cache instance supplies the earlier scans, takes the new entry and is then
		// persisted, so these steps work on a single shared state.
		CScannedTicketsCache scannedTickets = CScannedTicketsCache.getInstance();
		PScannedTicketsNumbersHolder scans = scannedTickets.getScannedTicketsNumbersHolder();
		// The places come from the current holders matrix of the chosen source, and the full list
		// of scanned tickets is passed along with them.
		ETicketVerificationResult result = verifier.verifyTicketV1Manually(verificationCode, courseNumber, documentType, documentValue,
				date.getTime(), new CVerifierDataAdapter().getPlacesForTickets(CHolderMatrixCache.getInstance(source).getCurrentHoldersMatrix(this)),
				scans.getAllScannedTickets());
		// The entry is recorded whatever the result. It is stamped with the current time and with
		// the V1 version name, and the remaining base-data fields stay null.
		scans.addLocalManuallyVerifiedTicket(verificationCode, System.currentTimeMillis(), result, new PScannedTicketBaseData(courseNumber,
				date.getTime(), documentType, documentValue, EQRCodeVersion.V1.name(), null, null, null, null, null));
		// The state is persisted before the sending service is started, so the stored state
		// already holds the new entry at that point.
		scannedTickets.persistCurrentState(this);
		startService(new Intent(this, CScannedTicketsSendingService.class)
				.putExtra(CScannedTicketsSendingService.EXTRA_WHAT_TO_SEND, CScannedTicketsSendingService.SEND_SCANNED_TICKETS));

		// The scan count is read after this verification has been stored, and one is taken off it
		// before it goes to the banner.
		Spannable resultText = CVerificationUtils.getInstance().prepareVerificationResultView(this, result,
				scannedTickets.getScanningsCount(verificationCode) - 1);
		verifiedView.setText(resultText);
		// The banner takes its background colour from the prepared result text, so the colour and
		// the message come from one source.
		verifiedView.setBackgroundColor(CViewUtils.getBackgroundColorFromSpannable(resultText));
		verifiedView.setVisibility(View.VISIBLE);
	}
}
