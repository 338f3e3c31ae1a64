/*
 * Robolectric test of CVerificationUtils.prepareVerificationResultView. For each verification
 * result, and for repeated scans with a count, it checks the text of the produced Spannable and
 * its background colour as read through CViewUtils. Two check overloads accept either a string
 * resource or literal text. The result's name is the assertion message, so a failure names the
 * case.
 */
package com.sylelix.epodroznik.onboard.utils;

import static com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.Spannable;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CVerificationUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyResultGetsItsTextAndBackgroundColour() {
        // null, both unknown results and the decryption error all share the decryption-error text
        // and colour.
        ETicketVerificationResult[] decryption = {null, UNKNOWN, UNKNOWN_ERROR, DECRYPTION_ERROR};
        for (ETicketVerificationResult result : decryption) {
            check(result, 0, R.string.ticket_verification_decryption_error, R.color.ticket_decryption_error);
        }
        check(WRONG_CODE, 0, R.string.ticket_verification_wrong_code, R.color.ticket_verification_error);
        // Incomplete data shares the wrong-code text and colour.
        check(INCOMPLETE_DATA, 0, R.string.ticket_verification_wrong_code, R.color.ticket_verification_error);
        check(CODE_VERSION_UNSUPPORTED, 0, R.string.ticket_verification_unsupported_code_version, R.color.ticket_unsupported_code_version);
        check(VERIFIED, 0, R.string.ticket_verification_verified, R.color.ticket_verified);
        check(CODE_VERIFIED_VALID_PLACES_INCONSISTENCY, 0, R.string.ticket_verification_valid_places_inconsistency, R.color.ticket_valid_places_inconsistency);
        check(CODE_VERIFIED_WRONG_DEPARTURE_DATE, 0, R.string.ticket_verification_wrong_departure_date, R.color.ticket_wrong_date);
        check(CODE_VERIFIED_WRONG_DEPARTURE_TIME, 0, R.string.ticket_verification_wrong_departure_time, R.color.ticket_wrong_date_time);
        // Expired validity has its own text but shares the colour used for a wrong departure time.
        check(CODE_VERIFIED_EXPIRED_VALIDITY_TIME, 0, R.string.ticket_verification_expired_validity_time, R.color.ticket_wrong_date_time);
        // Only the repeated-scan result uses the earlier scan count. The text embeds that count,
        // and its final word differs between 1 and 3.
        check(CODE_VERIFIED_SCANNED_MULTIPLE_TIMES, 1, "Kod skanowany już 1 RAZ", R.color.ticket_repeatedly_scanned);
        check(CODE_VERIFIED_SCANNED_MULTIPLE_TIMES, 3, "Kod skanowany już 3 RAZY", R.color.ticket_repeatedly_scanned);
    }

    private void check(ETicketVerificationResult result, int earlierScans, int text, int colour) {
        // Resolves the resource to text in the test context before comparing.
        check(result, earlierScans, context.getString(text), colour);
    }

    private void check(ETicketVerificationResult result, int earlierScans, String text, int colour) {
        Spannable view = CVerificationUtils.getInstance().prepareVerificationResultView(context, result, earlierScans);
        // String.valueOf turns a null result into "null" for the message instead of throwing.
        assertEquals(String.valueOf(result), text, view.toString());
        // context.getColor resolves the resource id to the colour value that the span's background
        // is compared with.
        assertEquals(String.valueOf(result), context.getColor(colour), CViewUtils.getBackgroundColorFromSpannable(view));
    }
}
