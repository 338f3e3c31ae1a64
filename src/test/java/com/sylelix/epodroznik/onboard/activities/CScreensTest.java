/*
 * Walks through the app's screens as a conductor would, using CPhone's helpers against the data
 * file that CStandIn serves: boot and login, course search, the error dialog, a course's stops and
 * tickets, QR and manual ticket verification, the vehicle number and logout. Each test starts
 * after install() has reset the app's singletons and caches. Tests that need other server answers
 * rewrite the data file with changeStandInData and write the old bytes back in a finally block, so
 * later tests read the original file. Screens are mostly reached with next(), which asserts the
 * class of the activity started last and then starts it.
 */
package com.sylelix.epodroznik.onboard.activities;

import static com.sylelix.epodroznik.onboard.activities.CPhone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerifierTest;
import com.sylelix.epodroznik.onboard.adapters.CDocTypeForAdapter;
import com.sylelix.epodroznik.onboard.application.COnboardApplication;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.layouts.CTicketView;
import com.sylelix.epodroznik.onboard.layouts.logs.ExpandableMessageView;
import com.sylelix.epodroznik.onboard.storage.impl.CSharedPreferencesManager;
import com.sylelix.epodroznik.onboard.tickets.scanning.CScannedTicketsSendingService;
import com.sylelix.epodroznik.onboard.tickets.synchronization.COnboardAccountConstants;
import com.sylelix.epodroznik.onboard.webService.CStandIn;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketPlacesDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketVerificationDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.PQRCodeCRCGenerator;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app's screens as a conductor goes through them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CScreensTest {

    @Before
    public void installApp() throws Exception {
        // Runs before every test, so no account, cache or singleton state carries over from one
        // test to the next.
        install();
    }

    @Test
    public void bootAsksForLoginAndThenOpensTheMainScreen() throws Exception {
        // With no account stored, boot starts no activity on its own.
        assertNull(shadowOf(start(CBootActivity.class, null)).getNextStartedActivity());
        // An empty login gives the required-field error on the email box; a wrong password gives
        // the password error.
        assertEquals("To pole jest wymagane", ((EditText) signIn("", CStandIn.PASSWORD).findViewById(R.id.email)).getError());
        assertEquals("Nieprawidłowe hasło", ((EditText) signIn(CStandIn.LOGIN, "wrong").findViewById(R.id.password)).getError());
        // Only a correct sign-in finishes the login screen, after which boot goes on to the course
        // choice.
        assertTrue(signIn(CStandIn.LOGIN, CStandIn.PASSWORD).isFinishing());
        next(start(CBootActivity.class, null), CCourseChoiceActivity.class);
    }

    @Test
    public void aLoginLeftWhileItRunsShowsNoDialogWhenItFails() throws Exception {
        // Replaces the sort order in the served data with null, which makes this login fail.
        byte[] old = changeStandInData("\"ticketListSortOrder\": \"BY_HOLDER_NAME\"", "\"ticketListSortOrder\": null");
        try {
            ActivityController<CLoginActivity> login = Robolectric.buildActivity(CLoginActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CLoginActivity.class)).setup();
            type(login.get(), R.id.email, CStandIn.LOGIN);
            type(login.get(), R.id.password, CStandIn.PASSWORD);
            // The click is performed without idling, so the sign-in work is still queued when the
            // screen is torn down.
            login.get().findViewById(R.id.sign_in_button).performClick();
            // The activity is paused, stopped and destroyed before idle() lets the queued sign-in
            // work run and fail.
            login.pause().stop().destroy();
            idle();
        } finally {
            Files.write(CStandIn.dataFile(), old);
        }
        // The failure comes after the screen is gone, so no dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Gives null when the screen has no results list after the search; the tests read that as a
     * failed search.
     */
    private static ListView search(CCourseChoiceActivity main, String courseNumber) {
        type(main, R.id.editCourseNumber, courseNumber);
        click(main, R.id.buttonSearch);
        return (ListView) main.findViewById(R.id.listFoundCourses);
    }

    @Test
    public void searchListsTheFoundCourseOrSaysNoneWasFound() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        // A number with no course gives no list and a message dialog.
        assertNull(search(main, "9999"));
        assertEquals("Nie znaleziono kursu o podanym numerze", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(1, search(main, "1520").getCount());
        // Searching again brings the course number box back.
        click(main, R.id.buttonSearchAgain);
        assertTrue(main.findViewById(R.id.editCourseNumber).isShown());
    }

    /** Replaces text in the stand-in's data file and gives its old content, which the test writes back. */
    private static byte[] changeStandInData(String from, String to) throws Exception {
        byte[] old = Files.readAllBytes(CStandIn.dataFile());
        // The text is decoded and encoded as UTF-8, and every occurrence of the text is replaced,
        // not only the first.
        Files.write(CStandIn.dataFile(), new String(old, StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
        return old;
    }

    @Test
    public void aServerFaultShowsTheErrorDialogWhoseDetailsOpenAndCopy() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        // Renaming this value in the served data makes the search fail with a PWSLoginException,
        // whose details the dialog shows.
        byte[] old = changeStandInData("\"kontroler1\"", "\"changed\"");
        try {
            assertNull(search(main, "1520"));
        } finally {
            Files.write(CStandIn.dataFile(), old);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView details = (TextView) dialog.findViewById(R.id.expanded_message);
        // Tapping the message opens the details panel, and the copy button puts the same details
        // on the clipboard.
        dialog.findViewById(R.id.message).performClick();
        assertTrue(details.isShown());
        dialog.findViewById(R.id.clipboard_button).performClick();
        String copied = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("PWSLoginException"));
        // The clipboard holds exactly the text shown in the details.
        assertEquals(details.getText().toString(), copied);
    }

    @Test
    public void aMessageRefilledWithoutDetailsClosesTheDetailsOpenedBefore() {
        ExpandableMessageView message = new ExpandableMessageView(RuntimeEnvironment.getApplication());
        message.fill("Błąd", "details");
        message.findViewById(R.id.message).performClick();
        assertEquals(View.VISIBLE, message.findViewById(R.id.expandable_panel).getVisibility());
        // Filling the message again with null details must hide the panel opened before.
        message.fill("Błąd", null);
        assertEquals(View.GONE, message.findViewById(R.id.expandable_panel).getVisibility());
    }

    @Test
    public void theSearchResultsListEachCourseAndOpenTheTappedOne() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        ListView found = search(main, "1520");
        // Collects the found courses to hand them to the results screen as a parcelable list.
        ArrayList<CCourseData> courses = new ArrayList<>();
        for (int i = 0; i < found.getCount(); i++) {
            courses.add((CCourseData) found.getItemAtPosition(i));
        }
        CCourseSearchResultActivity results = start(CCourseSearchResultActivity.class, new Intent(main, CCourseSearchResultActivity.class)
                .putParcelableArrayListExtra(CCourseSearchResultActivity.FOUND_COURSES_LIST, courses)
                .putExtra(CCourseSearchResultActivity.GO_DATE, System.currentTimeMillis()));
        ListView list = (ListView) results.findViewById(R.id.listFoundCourses);
        assertEquals(courses.size(), list.getCount());
        // Tapping the first row opens the course screen, whose route list has 4 stops.
        list.performItemClick(null, 0, 0);
        assertEquals(4, ((ListView) next(results, CCourseDesktopActivity.class).findViewById(R.id.listRoute)).getCount());
    }

    private static CCourseDesktopActivity course() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        // Opens the first course found for number 1520.
        search(main, "1520").performItemClick(null, 0, 0);
        return next(main, CCourseDesktopActivity.class);
    }

    private static ListView tickets(CCourseDesktopActivity course) {
        return (ListView) course.findViewById(R.id.listTickets);
    }

    @Test
    public void aChosenCourseShowsItsStopsAndTickets() throws Exception {
        CCourseDesktopActivity course = course();
        assertEquals(4, ((ListView) course.findViewById(R.id.listRoute)).getCount());
        // The served data gives this course 3 tickets.
        assertEquals(3, tickets(course).getCount());
    }

    @Test
    public void aCourseWhoseTicketsFailedToComeSaysSo() throws Exception {
        // An unknown document type makes the ticket download fail with OTHER_FAULT, so the course
        // shows the fault text and no tickets.
        byte[] old = changeStandInData("\"docType\": \"ID\"", "\"docType\": \"XX\"");
        try {
            CCourseDesktopActivity course = course();
            assertEquals("Nie udało się pobrać biletów kursu: [OTHER_FAULT]", text(course, R.id.textTicketsFault));
            assertEquals(0, tickets(course).getCount());
        } finally {
            Files.write(CStandIn.dataFile(), old);
        }
    }

    @Test
    public void theNameFilterKeepsTheHoldersWithThatName() throws Exception {
        CCourseDesktopActivity course = course();
        type(course, R.id.editTicketsFilter, "wrona");
        // Filtering does not finish at once, so the test idles up to 500 times, 10 ms apart, until
        // exactly one ticket is left.
        for (int i = 0; i < 500 && tickets(course).getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("P3W8D1", ((CTicket) tickets(course).getItemAtPosition(0)).getTicketLoginCode());
    }

    @Test
    public void aTappedTicketShowsItsDetails() throws Exception {
        CCourseDesktopActivity course = course();
        // Opening the first ticket shows its holder's names and its number on the ticket screen.
        tickets(course).performItemClick(null, 0, 0);
        CTicketView ticket = (CTicketView) next(course, CTicketActivity.class).findViewById(R.id.viewTicket);
        assertEquals("Lis Ewa", ticket.getHolderNamesView().getText().toString());
        assertEquals("K7Q2M9", ticket.getTicketNumberView().getText().toString());
    }

    private static JsonNode standInData() throws Exception {
        // Read afresh on each call, so it always gives the current content of the data file.
        return new ObjectMapper().readTree(CStandIn.dataFile().toFile());
    }

    /** A V2 code as the ticket seller makes it, signed with the stand-in's private key; surname changed after signing when tampered. */
    private static String qrCode(boolean tampered) throws Exception {
        // Ticket fields for the V2 code.
        PDisposableTicketVerificationDataV2 t = new PDisposableTicketVerificationDataV2();
        t.setDocType(EPTiDocType.ID);
        t.setIdDocValue("ABC123456");
        t.setName("Jan");
        t.setSurname("Kowalski");
        t.setNrKursu("1520");
        t.setPlacesGroups(Collections.singletonList(new PDisposableTicketPlacesDataV2("Normalny", 1, null, null)));
        t.setTicketNo("QR0001");
        // Fixed times, so that the test always shows the camera the same images.
        t.setValFrom(new Date(0));
        t.setValUntil(new Date(4102444800000L));
        // The CRC is taken before the surname change, so a tampered code no longer matches its
        // CRC.
        String crc = new PQRCodeCRCGenerator().generateCRC(t, EQRCodeVersion.V2);
        if (tampered) {
            t.setSurname("Nowak");
        }
        // The Base64 key from the data file is read as a PKCS#8 RSA private key and used to sign
        // the code.
        return PTicketVerifierTest.qr(t, crc, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(standInData().get("rsaPrivateKey").asText()))));
    }

    /** Shows the code to the camera, as the scanner is back in front, and gives the ticket screen's banner. */
    private static String scan(ActivityController<CQRCodeScannerActivity> scanner, String code) throws Exception {
        // Pausing and resuming brings the scanner back to the front, as it is after the ticket
        // screen from the last scan.
        scanner.pause().resume();
        Camera camera = ReflectionHelpers.getField(scanner.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at the camera's preview size, so one module covers many pixels.
        BitMatrix image = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // Sized as a YUV 4:2:0 preview frame: width × height luma bytes and half as many chroma
        // bytes, so 640 × 480 gives 460800 bytes, 307200 of them luma.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // Only the luma plane is filled, row by row: pixel i is at column i % width and row i
            // / width, dark modules 0 and light ones 255.
            frame[i] = (byte) (image.get(i % size.width, i / size.width) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The ticket screen opened by the scan gives the verification banner.
        return text(next(scanner.get(), CTicketActivity.class), R.id.textVerified);
    }

    @Test
    public void aScannedCodeIsVerifiedThenSeenAgainAndATamperedOneIsWrong() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        shadowOf(main).clickMenuItem(R.id.action_qr_scanner);
        ActivityController<CQRCodeScannerActivity> scanner = Robolectric.buildActivity(CQRCodeScannerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The same valid code is first verified and then reported as already scanned once; the
        // changed surname makes the code invalid.
        assertEquals("Bilet poprawny", scan(scanner, qrCode(false)));
        assertEquals("Kod skanowany już 1 RAZ", scan(scanner, qrCode(false)));
        assertEquals("Nieprawidłowy kod", scan(scanner, qrCode(true)));
        // A V3 code and a V2 code with too little data are both reported as incomplete ticket
        // data.
        assertEquals("Niekompletne dane biletu", scan(scanner, "{\"ver\":\"V3\"}"));
        assertEquals("Niekompletne dane biletu", scan(scanner, "{\"ver\":\"V2\",\"msg\":\"/////w==\",\"crc\":\"AAAA\"}"));
    }

    /** A V1 verification code for today's course 1520 and document digits 123456, with the stand-in's key. */
    private static String v1Code() throws Exception {
        // The key is the Base64 value at configuration/key, used as a Blowfish key.
        return PTicketVerifierTest.v1Code(new SecretKeySpec(Base64.getDecoder().decode(standInData().at("/configuration/key").asText()), "Blowfish"),
                LocalDate.now(), "1520123456");
    }

    @Test
    public void manualVerificationAsksForEmptyFieldsAndVerifiesTheCode() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        shadowOf(main).clickMenuItem(R.id.action_verification_form);
        CTicketVerificationActivity form = next(main, CTicketVerificationActivity.class);
        // Verifying with the fields empty first marks the code box as required.
        click(form, R.id.buttonVerify);
        assertEquals("To pole jest wymagane", ((EditText) form.findViewById(R.id.editVerificationCode)).getError());

        type(form, R.id.editVerificationCode, v1Code());
        type(form, R.id.editCourseNumber, "1520");
        Spinner documentType = (Spinner) form.findViewById(R.id.spinnerDocumentType);
        // Finds the ID document type by its value rather than by its position in the spinner.
        for (int i = 0; i < documentType.getCount(); i++) {
            if (((CDocTypeForAdapter) documentType.getItemAtPosition(i)).getDocType() == EPTiDocType.ID) {
                documentType.setSelection(i);
            }
        }
        // The value ends in the same 123456 digits that v1Code put into the code.
        type(form, R.id.editDocumentValue, "ABC123456");
        click(form, R.id.buttonVerify);
        assertEquals("Bilet poprawny", text(form, R.id.textVerified));
        // A verified ticket also starts the sending service, asked to send the scanned tickets.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CScannedTicketsSendingService.class.getName(), send.getComponent().getClassName());
        assertEquals(CScannedTicketsSendingService.SEND_SCANNED_TICKETS, send.getStringExtra(CScannedTicketsSendingService.EXTRA_WHAT_TO_SEND));
    }

    @Test
    public void theVehicleNumberIsRestoredOnTheNextStart() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        shadowOf(main).clickMenuItem(R.id.action_vehicle_number);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("RZ 12345");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Clearing the vehicle and the preferences manager and running onCreate again means the
        // number can only come from what was stored.
        ReflectionHelpers.setStaticField(COnboardApplication.class, "vehicle", null);
        ReflectionHelpers.setStaticField(CSharedPreferencesManager.class, "instance", null);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("RZ 12345", COnboardApplication.getVehicle().getVehicleNumber());
    }

    @Test
    public void logoutReturnsToBootAndRemovesTheAccount() throws Exception {
        CCourseChoiceActivity main = mainScreen();
        shadowOf(main).clickMenuItem(R.id.action_logout);
        next(main, CBootActivity.class);
        // No account of the app's type may remain after logout.
        assertEquals(0, AccountManager.get(main).getAccountsByType(COnboardAccountConstants.ACCOUNT_TYPE).length);
    }
}
