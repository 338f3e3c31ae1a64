/*
 * Robolectric tests of sending this device's ticket scans and receiving other devices' scans
 * through the CStandIn server. install() clears the stored instance id, the stored scans and two
 * static singletons by reflection. restart() reloads the scanned-tickets cache. scanAndSend()
 * records one verified scan of a random ticket and runs the sending service once. The tests check
 * that accepted scans leave the local list, and that a fresh install counts them once by sync,
 * also after persisting and restarting. They also check that scans refused for a wrong password
 * stay local.
 */
package com.sylelix.epodroznik.onboard.tickets.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylelix.epodroznik.onboard.application.COnboardApplication;
import com.sylelix.epodroznik.onboard.storage.CScannedTicketsCache;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CTicketSyncTest;
import com.sylelix.epodroznik.onboard.webService.CStandIn;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketsNumbersHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sending this device's scans and counting other devices' scans, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CScannedTicketsSyncTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /** A ticket no other test scans, since the stand-in keeps scans for the whole run. */
    private final String ticket = UUID.randomUUID().toString();

    @Before
    public void startStandIn() throws Exception {
        // Starts the shared server if it is not yet running and points the web client at it. This
        // must happen before the client is first used.
        CStandIn.dataFile();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        // Sets a static field to null so that its next use creates it anew. The object argument
        // can be null because the field is static.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The cache as loaded at the application's start. */
    private PScannedTicketsNumbersHolder restart() throws Exception {
        // With the singleton dropped, createInstance loads the cache again from what is stored.
        clear(CScannedTicketsCache.class, "instance");
        CScannedTicketsCache.createInstance(ctx);
        return CScannedTicketsCache.getInstance().getScannedTicketsNumbersHolder();
    }

    /** A fresh install: a new instance id and no stored scans. */
    private PScannedTicketsNumbersHolder install() throws Exception {
        // Both the stored instance id file and the static copy are removed, so neither can supply
        // the old id.
        new File(ctx.getFilesDir(), "onbInstnc").delete();
        clear(COnboardApplication.class, "appInstanceIdentifier");
        // With the stored scans deleted, restart() yields an empty cache.
        ctx.deleteFile("scannedTicketStorage.epo");
        return restart();
    }

    private PScannedTicketsNumbersHolder scanAndSend() throws Exception {
        PScannedTicketsNumbersHolder scans = install();
        // The second argument "1" is the same value getCount is later asked about, and the time is
        // the current one.
        scans.addLocalScannedTicket(ticket, "1", System.currentTimeMillis(), ETicketVerificationResult.VERIFIED, null, null);
        // The service is built and created, and its intent is handled synchronously on the test
        // thread, with the extra asking it to send scanned tickets.
        Robolectric.buildIntentService(CScannedTicketsSendingService.class, new Intent()
                .putExtra(CScannedTicketsSendingService.EXTRA_WHAT_TO_SEND, CScannedTicketsSendingService.SEND_SCANNED_TICKETS)).create().handleIntent();
        return scans;
    }

    @Test
    public void sentScansAreCountedOnceOnAnotherInstanceAlsoAfterItRestarts() throws Exception {
        Account account = CTicketSyncTest.storeAccount(ctx, CStandIn.PASSWORD);
        // An empty local list after sending shows that the server accepted the scan.
        assertTrue(scanAndSend().getLocallyScannedTicketNumbersCopy().isEmpty());

        String authority = "pl.epodroznik.onboard.scannedTickets.provider";
        // A second fresh install acts as another device, with a new instance id and no local
        // scans.
        PScannedTicketsNumbersHolder other = install();
        CTicketSyncTest.sync(CScannerSyncService.class, account, authority, new Bundle());
        // The sync brings in the first install's scan, counted once.
        assertEquals(1, other.getCount(ticket, "1"));

        // After persisting and restarting, the counts are reloaded from storage, and syncing again
        // must not count the same scan twice.
        CScannedTicketsCache.getInstance().persistCurrentState(ctx);
        other = restart();
        CTicketSyncTest.sync(CScannerSyncService.class, account, authority, new Bundle());
        assertEquals(1, other.getCount(ticket, "1"));
    }

    @Test
    public void scansTheServerRefusesStayLocal() throws Exception {
        // The account holds a password the server rejects, so sending fails and the scan stays in
        // the local list.
        CTicketSyncTest.storeAccount(ctx, "wrong password");
        assertEquals(1, scanAndSend().getLocallyScannedTicketNumbersCopy().size());
    }
}
