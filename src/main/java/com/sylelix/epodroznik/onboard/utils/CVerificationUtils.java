/*
 * Turns a ticket verification result into display text with a background color, using a shared
 * instance created on first use. Each result picks a color and a message from the app resources,
 * and a null result gets the same look as a decryption error. The whole text carries one
 * background span, so a single color can be read back from it.
 */
package com.sylelix.epodroznik.onboard.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;

public class CVerificationUtils {
	
	/**
	 * The holder class is loaded, and the instance built, on the first call.
	 */
	public static synchronized CVerificationUtils getInstance() {
		return CVerificationUtilsHolder.instance;
	}
	
	private static class CVerificationUtilsHolder {
		public static final CVerificationUtils instance = new CVerificationUtils();
	}

	/**
	 * codeScannedCount is read only for the scanned-multiple-times result; the three unknown or
	 * error results share the decryption-error color and message.
	 */
	public Spannable prepareVerificationResultView(Context context, ETicketVerificationResult verificationResult, int codeScannedCount) {
		int color = 0;
		String text = null;
		if (verificationResult != null) {
			switch (verificationResult) {
			case UNKNOWN:
			case UNKNOWN_ERROR:
			case DECRYPTION_ERROR:
				color = context.getResources().getColor(R.color.ticket_decryption_error);
				text = context.getString(R.string.ticket_verification_decryption_error);
				break;
			case CODE_VERIFIED_SCANNED_MULTIPLE_TIMES:
				color = context.getResources().getColor(R.color.ticket_repeatedly_scanned);
				// The count and a plural word form chosen for that count are joined with a space
				// and then inserted into the message as one argument.
				text = context.getString(R.string.ticket_verification_scanned_multiple_times, codeScannedCount + " " + context.getResources().getQuantityString(R.plurals.times_upper, codeScannedCount));
				break;
			case CODE_VERSION_UNSUPPORTED:
				color = context.getResources().getColor(R.color.ticket_unsupported_code_version);
				text = context.getString(R.string.ticket_verification_unsupported_code_version);
				break;
			case WRONG_CODE:
				color = context.getResources().getColor(R.color.ticket_verification_error);
				text = context.getString(R.string.ticket_verification_wrong_code);
				break;
			case INCOMPLETE_DATA:
				color = context.getResources().getColor(R.color.ticket_parsing_error);
				text = context.getString(R.string.ticket_verification_incomplete_data);
				color = context.getResources().getColor(R.color.ticket_verification_error);
				text = context.getString(R.string.ticket_verification_wrong_code);
				break;
			case VERIFIED:
				color = context.getResources().getColor(R.color.ticket_verified);
				text = context.getString(R.string.ticket_verification_verified);
				break;
			case CODE_VERIFIED_VALID_PLACES_INCONSISTENCY:
				color = context.getResources().getColor(R.color.ticket_valid_places_inconsistency);
				text = context.getString(R.string.ticket_verification_valid_places_inconsistency);
				break;
			case CODE_VERIFIED_WRONG_DEPARTURE_DATE:
				color = context.getResources().getColor(R.color.ticket_wrong_date);
				text = context.getString(R.string.ticket_verification_wrong_departure_date);
				break;
			case CODE_VERIFIED_WRONG_DEPARTURE_TIME:
				// The wrong-departure-time and expired-validity results share this color and
				// differ only in their message.
				color = context.getResources().getColor(R.color.ticket_wrong_date_time);
				text = context.getString(R.string.ticket_verification_wrong_departure_time);
				break;
			case CODE_VERIFIED_EXPIRED_VALIDITY_TIME:
				color = context.getResources().getColor(R.color.ticket_wrong_date_time);
				text = context.getString(R.string.ticket_verification_expired_validity_time);
				break;			
			}
		} else {
			// A null result is shown exactly like a decryption error.
			color = context.getResources().getColor(R.color.ticket_decryption_error);
			text = context.getString(R.string.ticket_verification_decryption_error);
		}
		Spannable spandableViewText = new SpannableString(text);
		// The span covers the whole text from 0 to its length, and being exclusive at both ends it
		// does not color text inserted at either edge.
		spandableViewText.setSpan(new BackgroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return spandableViewText;
	}
}
