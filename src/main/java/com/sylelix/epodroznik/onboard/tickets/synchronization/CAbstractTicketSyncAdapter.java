/*
 * Runs one ticket synchronization pass for an account, keeping a local holder matrix cache in step
 * with the web service. onPerformSync asks the subclass for a cache and a data provider. It
 * downloads everything when the cache is empty. Otherwise it sends the cache's comparison rows and
 * last server time, then downloads only the tickets the server names plus rows whose checksum
 * failed locally. Cached rows that get a fresh ticket with the same login code are dropped, the
 * rest are kept but marked rebooked, and each pass stores a server time and a local time with the
 * tickets.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSDataAccessException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSLoginException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixComparisonException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixException;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixDataToSynchronize;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.onboard.data.tickets.CHolderMatrix;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.utils.CSysUtils;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.exceptions.CWSNetworkException;
import com.sylelix.epodroznik.onboard.webService.exceptions.CWSUnknownException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class CAbstractTicketSyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Extras keys under which the scheduler puts the go date and connection id into the periodic
     * sync bundle; the course subclass reads them back from the extras.
     */
    public static final String GO_DATE_IN_MILLIS = "ticketSync.goDateInMillis";
    public static final String CONNECTION_ID = "ticketSync.connectionId";

    public CAbstractTicketSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    public CAbstractTicketSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
    }

    /**
     * Performs synchronization - reading user tickets data from Web Service
     * and updating the holder matrix cache.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Without a network connection the pass ends at once and the cache stays as it was.
        if (CSysUtils.isNetworkConnectionAvailable(getContext())) {

            CHolderMatrixCache cache = getHolderMatrixCache();
            // A null provider means the subclass lacks what it needs, for example the course
            // subclass without a connection id or go date, and the pass is skipped.
            ISyncDataProvider syncDataProvider = getSyncDataProvider(account, extras);
            if (syncDataProvider != null) {
                try {
                    if (cache.isEmpty(getContext())) {
                        performFullSync(cache, syncDataProvider);
                    } else {
                        performPartialSync(cache, syncDataProvider);
                    }
                } catch (PWSLoginException e) {
                    Log.e(getClass().getSimpleName(), "Error Synchronizing tickets...", e);
                } catch (CWSNetworkException e) {
                    Log.e(getClass().getSimpleName(), "Error Synchronizing tickets...", e);
                } catch (PWSTiHoldersMatrixException e) {
                    Log.e(getClass().getSimpleName(), "Error Synchronizing tickets...", e);
                } catch (PWSDataAccessException e) {
                    Log.e(getClass().getSimpleName(), "Error Synchronizing tickets...", e);
                } catch (PWSTiHoldersMatrixComparisonException e) {
                    Log.e(getClass().getSimpleName(), "Error Synchronizing tickets...", e);
                } catch (CWSUnknownException e) {
                    Log.e(getClass().getSimpleName(), "Error Synchronizing tickets...", e);
                }
            }
        }
    }

    protected abstract ISyncDataProvider getSyncDataProvider(Account account, Bundle extras);

    protected abstract CHolderMatrixCache getHolderMatrixCache();

    /**
     * Replaces the cached matrix with the full ticket list; the stored server time falls back to
     * local time when the response or its server time is null, so a later partial sync has a time
     * to send.
     */
    private void performFullSync(CHolderMatrixCache cache, ISyncDataProvider syncDataProvider) throws PWSLoginException, PWSTiHoldersMatrixException, PWSDataAccessException {
        // full synchronization
        PWSTiHoldersMatrixResponse ticketData = syncDataProvider.getFull();
        List<CTicket> tickets = CWebServiceUtils.convertHoldersMatrixResponse(ticketData);
        CHolderMatrix holderMatrix = new CHolderMatrix();
        holderMatrix.setTickets(tickets);
        // Without a response or a server time the local time is stored, as in the partial sync.
        long localTime = Calendar.getInstance().getTimeInMillis();
        cache.saveHoldersMatrix(holderMatrix, ticketData != null && ticketData.getSynchronizationServerTime() != null ? ticketData.getSynchronizationServerTime() : localTime, localTime, getContext());
    }

    /**
     * Example: a checksum error gives id 5 and the server names id 7, so both rows are fetched and
     * removed; if only a ticket matching row 5's login code comes back, row 7 is written back
     * marked rebooked. The server time defaults to the local clock when the server sends none.
     */
    private void performPartialSync(CHolderMatrixCache cache, ISyncDataProvider syncDataProvider) throws PWSLoginException, PWSDataAccessException, PWSTiHoldersMatrixComparisonException, PWSTiHoldersMatrixException {
        // partial synchronization
        long serverSyncTime = System.currentTimeMillis();

        // get comparison data of the locally stored tickets
        CTicketSynchronizationData cachedData = cache.getTicketsDataToCompare(getContext());

        PWSTiHoldersMatrixDataToSynchronize ticketDataToSynchronize =
                syncDataProvider.getDataToSynchronize(cachedData.getDataToCompare(), cache.getLastSynchronizationServerTime(getContext()));

        // Locally corrupted rows are refetched even when the server reports no change for them.
        List<Long> ticketIdsToSynchronize = new ArrayList<Long>();
        if (cachedData.getTicketWithChecksumErrorIds() != null) {
            ticketIdsToSynchronize.addAll(cachedData.getTicketWithChecksumErrorIds());
        }
        if (ticketDataToSynchronize != null) {
            ticketIdsToSynchronize.addAll(ticketDataToSynchronize.getTicketIdsToSynchronize());
            if (ticketDataToSynchronize.getSynchronizationServerTime() != null) {
                serverSyncTime = ticketDataToSynchronize.getSynchronizationServerTime();
            }
        }
        // With nothing to refetch, the cache and its timestamps are left as they were.
        if (!ticketIdsToSynchronize.isEmpty()) {

            // Rows are removed only after the download, so if getPartial throws they stay in the
            // cache and are compared again by the next sync.
            List<CTicket> updatedTickets = CWebServiceUtils.convertHoldersMatrix(syncDataProvider.getPartial(ticketIdsToSynchronize));

            // The removed rows come back as the stale tickets that are matched against the
            // download below.
            Collection<CTicket> toSynch = cache.removeHoldersMatrixRows(ticketIdsToSynchronize, getContext());

            // Order matters: matching first drops stale tickets that have a fresh replacement, so
            // only the unmatched ones are flagged rebooked.
            actualizeStaleTickets(toSynch, updatedTickets);
            markStaleAsRebooked(toSynch);

            // Fresh tickets and the flagged stale ones are written back together with the new
            // server time and the current local time.
            List<CTicket> toUpd = new ArrayList<>();
            toUpd.addAll(updatedTickets);
            toUpd.addAll(toSynch);

            cache.updateHoldersMatrix(toUpd, serverSyncTime, Calendar.getInstance().getTimeInMillis(), getContext());
        }
    }

    /**
     * Flags each non-null ticket left after matching as rebooked, meaning no fresh copy came back
     * for its login code.
     */
    private void markStaleAsRebooked(Collection<CTicket> toSynch) {
        for (CTicket ticket : toSynch) {
            if (ticket != null) {
                ticket.setRebooked(true);
            }
        }
    }

    /**
     * Removes in place each stale ticket whose login code equals that of a fresh ticket; null
     * fresh tickets are skipped, and a null collection leaves toSynch as it is.
     */
    private void actualizeStaleTickets(Collection<CTicket> toSynch, Collection<CTicket> updatedTickets) {
        if (updatedTickets != null && toSynch != null) {
            for (Iterator<CTicket> it = toSynch.iterator(); it.hasNext(); ) {
                CTicket staleTicket = it.next();
                for (CTicket freshTicket : updatedTickets) {
                    if (freshTicket != null && staleTicket.getTicketLoginCode().equals(freshTicket.getTicketLoginCode())) {
                        it.remove();
                    }
                }
            }
        }
    }
}
