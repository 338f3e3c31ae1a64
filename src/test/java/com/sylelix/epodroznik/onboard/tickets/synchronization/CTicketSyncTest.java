/*
 * Robolectric tests that run the ticket sync adapters as the system sync manager does, against the
 * CStandIn server, and that test the account authenticator. storeAccount() stores an account and
 * sync() binds an adapter service, then calls startSync until a result arrives that is not marked
 * in progress. The date and course tests fill a CHolderMatrixCache, edit the server's JSON data
 * file through editData() or editTickets(), and sync again. Using object identity, they check that
 * unchanged tickets are kept, changed ones replaced, gone ones marked rebooked and refused ones
 * left cached. Each edit is undone in a finally block because the server and its file are shared
 * by the whole run.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import static com.sylelix.epodroznik.onboard.tickets.synchronization.COnboardAccountConstants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer.PWSOnBoardComputerConfiguration;
import com.sylelix.epodroznik.onboard.activities.CLoginActivity;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.application.confStorage.ETicketSortOrder;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.webService.CStandIn;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

/** The ticket syncs, run as the sync manager runs them, against the stand-in server; and the authenticator. */
@RunWith(RobolectricTestRunner.class)
public class CTicketSyncTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void startStandIn() throws Exception {
        // Makes sure the shared server runs and the client points at it before any client call.
        CStandIn.dataFile();
    }

    /** Stores the stand-in's user as the login screen does. */
    public static Account storeAccount(Context ctx, String password) {
        // The account is named after the server's login and uses this app's account type.
        Account account = new Account(CStandIn.LOGIN, ACCOUNT_TYPE);
        Bundle data = new Bundle();
        data.putString(KEY_LOGIN, CStandIn.LOGIN);
        data.putString(KEY_FULL_NAME, "Jan Kowalski");
        data.putString(KEY_SESSION_ID, "session");
        AccountManager.get(ctx).addAccountExplicitly(account, password, data);
        // The stored token is AUTHTOKEN_STATE, the value the authenticator test expects back.
        AccountManager.get(ctx).setAuthToken(account, AUTHTOKEN_TYPE, AUTHTOKEN_STATE);
        return account;
    }

    /**
     * Binds the adapter's service and starts a sync through its binder, as the sync manager does.
     * The adapter reports a sync finished just before its thread lets go of the account, so a
     * sync that finds the previous one still in progress is started again, as the manager would.
     */
    public static void sync(Class<? extends Service> service, Account account, String authority, Bundle extras) throws Exception {
        // The adapter's binder sees the system uid as its caller, as it would for a call from the
        // sync manager.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // onBind returns the adapter's sync binder, and asInterface wraps it in the same interface
        // the sync manager calls through.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(service).create().get().onBind(new Intent()));
        SyncResult[] result = new SyncResult[1];
        // Runs at least once because result[0] starts null, and repeats while the result reports a
        // sync already in progress, up to 100 attempts.
        for (int attempt = 0; attempt < 100 && (result[0] == null || result[0].syncAlreadyInProgress); attempt++) {
            // The wait grows by 10 ms per attempt: 0 ms first, 10 ms before the second and 990 ms
            // before the hundredth, about 49.5 s in all.
            Thread.sleep(attempt * 10);
            // Each attempt gets a fresh latch, released when onFinished delivers that attempt's
            // result.
            CountDownLatch done = new CountDownLatch(1);
            adapter.startSync(new ISyncContext.Stub() {
                @Override
                public void sendHeartbeat() {
                }

                @Override
                public void onFinished(SyncResult syncResult) {
                    result[0] = syncResult;
                    done.countDown();
                }
            }, authority, account, extras);
            // Fails the test if an attempt gets no onFinished call within 30 seconds.
            assertTrue(done.await(30, TimeUnit.SECONDS));
        }
        // Only the last result received is checked for errors.
        assertFalse(result[0].hasError());
    }

    /**
     * Indexes the cache's current tickets by ticket id, and a later ticket with the same id
     * replaces an earlier one.
     */
    private Map<Long, CTicket> cached(CHolderMatrixCache cache) {
        Map<Long, CTicket> tickets = new HashMap<>();
        for (CTicket ticket : cache.getCurrentHoldersMatrix(ctx)) {
            tickets.put(ticket.getTicketId(), ticket);
        }
        return tickets;
    }

    /** Edits the stand-in's data file; returns the file's old content. */
    private static byte[] editData(Consumer<ObjectNode> edit) throws Exception {
        // The edits go into the same file the server reads.
        Path file = CStandIn.dataFile();
        byte[] old = Files.readAllBytes(file);
        ObjectMapper om = new ObjectMapper();
        // The cast requires the file's top level to be a JSON object.
        ObjectNode data = (ObjectNode) om.readTree(old);
        edit.accept(data);
        Files.write(file, om.writeValueAsBytes(data));
        return old;
    }

    /** Edits the tickets in the stand-in's data file; returns the file's old content. */
    private static byte[] editTickets(Consumer<ArrayNode> edit) throws Exception {
        // Narrows the edit to the top-level "tickets" array.
        return editData(data -> edit.accept((ArrayNode) data.get("tickets")));
    }

    /**
     * Sets holder.phone on each ticket whose id matches, and leaves the data unchanged if none
     * does.
     */
    private static void setPhone(ArrayNode tickets, long id, String phone) {
        tickets.forEach(t -> {
            if (t.get("id").asLong() == id) ((ObjectNode) t.get("holder")).put("phone", phone);
        });
    }

    @Test
    public void dateSyncStoresTheDayThenFetchesOnlyChangedTicketsAndKeepsGoneOnesAsRebooked() throws Exception {
        Account account = storeAccount(ctx, CStandIn.PASSWORD);
        CHolderMatrixCache cache = CHolderMatrixCache.getInstanceForDate();
        // The date cache is emptied so that the first sync starts from nothing.
        cache.resetHolderMatrix(ctx);
        String authority = "pl.epodroznik.onboard.courseDetails.forDate.provider";
        sync(CTicketSyncForDateService.class, account, authority, new Bundle());
        Map<Long, CTicket> first = cached(cache);
        // The server data gives these four tickets for the date.
        assertEquals(Set.of(5001L, 5002L, 5003L, 5005L), first.keySet());

        // Changes ticket 5003's phone and drops 5005, keeping the old bytes so they can be
        // restored.
        byte[] old = editTickets(tickets -> {
            setPhone(tickets, 5003, "111222333");
            tickets.remove(4); // ticket 5005
        });
        try {
            sync(CTicketSyncForDateService.class, account, authority, new Bundle());
            Map<Long, CTicket> second = cached(cache);
            // assertSame shows that unchanged tickets are the very objects cached by the first
            // sync, so they were not fetched again.
            assertSame(first.get(5001L), second.get(5001L));
            assertSame(first.get(5002L), second.get(5002L));
            assertEquals("111222333", second.get(5003L).getHolderData().getContactPhone());
            // A ticket gone from the server stays in the cache, flagged as rebooked.
            assertTrue(second.get(5005L).getRebooked());

            // A ticket the server sent without holder data has no checksum and is fetched again.
            second.get(5001L).setHolderData(null);
            sync(CTicketSyncForDateService.class, account, authority, new Bundle());
            // The refetched ticket's holder data comes from the server again.
            assertEquals("Lis", cached(cache).get(5001L).getHolderData().getSurname());
        } finally {
            // Restoring in finally leaves the shared data file as it was for other tests, even
            // when an assertion fails.
            Files.write(CStandIn.dataFile(), old);
        }
    }

    @Test
    public void courseSyncRunsWithTheScheduledExtrasAndFetchesOnlyTheChangedTicketKeepingItWhenTheFetchFails() throws Exception {
        Account account = storeAccount(ctx, CStandIn.PASSWORD);
        // Logs in and reads the on-board configuration, whose key and RSA key initialise the
        // application properties before their instance is created.
        PWSOnBoardComputerConfiguration conf = CWebServiceClient.getService().getOnBoardComputerConfiguration(CStandIn.login());
        CApplicationProperties.initApplicationProperties(ctx, conf.getKey(), conf.getRsakey(), "pl", true, true, true, ETicketSortOrder.BY_HOLDER_NAME);
        CApplicationProperties.createInstance(ctx);
        String authority = "pl.epodroznik.onboard.courseDetails.forCourse.provider";
        // Scheduling sync for connection 11 registers a periodic sync for this account and
        // authority.
        CSynchronizationUtils.scheduleTicketSynchronizationForConnection(11, System.currentTimeMillis(), account, ctx);
        // The extras of the first periodic sync are taken, so the sync below runs with exactly
        // what was scheduled. get(0) requires that at least one sync was registered.
        Bundle extras = ContentResolver.getPeriodicSyncs(account, authority).get(0).extras;
        CHolderMatrixCache cache = CHolderMatrixCache.getInstanceForCourse();
        cache.resetHolderMatrix(ctx);

        sync(CTicketSyncForCourseService.class, account, authority, extras);
        Map<Long, CTicket> first = cached(cache);
        // The course has three of the server's tickets, whereas the date had four.
        assertEquals(Set.of(5001L, 5002L, 5003L), first.keySet());

        byte[] old = editTickets(tickets -> setPhone(tickets, 5002, "111222333"));
        try {
            sync(CTicketSyncForCourseService.class, account, authority, extras);
            Map<Long, CTicket> second = cached(cache);
            assertSame(first.get(5001L), second.get(5001L));
            assertSame(first.get(5003L), second.get(5003L));
            // Only the changed ticket 5002 is replaced, with its new phone.
            assertEquals("111222333", second.get(5002L).getHolderData().getContactPhone());

            // The server compares, then refuses the changed ticket: the cached one stays.
            editData(data -> {
                // Changes 5002's phone again and also the carrier of every connection.
                setPhone((ArrayNode) data.get("tickets"), 5002, "444555666");
                data.get("connections").forEach(c -> ((ObjectNode) c).put("carrier", "PKS Inny"));
            });
            sync(CTicketSyncForCourseService.class, account, authority, extras);
            // The cached 5002 must still be the very object left by the previous sync.
            assertSame(second.get(5002L), cached(cache).get(5002L));
        } finally {
            // old holds the file as it was before the first edit and the second edit's return
            // value is not kept, so this write undoes both edits.
            Files.write(CStandIn.dataFile(), old);
        }
    }

    @Test
    public void authenticatorAsksForLoginWithoutAnAccountAndGivesTheTokenWithOne() throws Exception {
        COnboardAccountAuthenticator authenticator = new COnboardAccountAuthenticator(ctx);
        // Without a stored account, getAuthToken returns an intent for the login activity instead
        // of a token.
        Bundle noAccount = authenticator.getAuthToken(null, new Account(FAKE_ACCOUNT_NAME, ACCOUNT_TYPE), AUTHTOKEN_TYPE, null);
        Intent login = noAccount.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(CLoginActivity.class.getName(), login.getComponent().getClassName());

        // Once an account with a token exists, getAuthToken returns that stored token.
        Account account = storeAccount(ctx, CStandIn.PASSWORD);
        assertEquals(AUTHTOKEN_STATE, authenticator.getAuthToken(null, account, AUTHTOKEN_TYPE, null).getString(AccountManager.KEY_AUTHTOKEN));
    }
}
