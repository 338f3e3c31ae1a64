/*
 * Moves scanned ticket numbers between the local cache and the server: it uploads tickets scanned
 * on this device and downloads tickets scanned elsewhere. One shared instance is used by both the
 * sending service and the sync adapter. Uploads and downloads hold separate locks, so two uploads
 * never overlap and two downloads never overlap, but an upload may run at the same time as a
 * download. Both use the same numbers holder from the scanned-tickets cache.
 */
package com.sylelix.epodroznik.onboard.tickets.scanning;

import android.util.Log;

import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketsDataShort;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.storage.CScannedTicketsCache;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketsNumbersHolder;

import java.util.Collection;

public class CScannedTicketsSynchronizer
{
    /**
     * Lock objects are private, so outside code cannot block these sections by synchronizing on
     * the instance.
     */
    private final Object sendSynchKey = new Object();
    private final Object getSynchKey = new Object();

    /**
     * Holder-class idiom: the instance is created on first getInstance call, and JVM class
     * initialization makes that creation thread-safe without explicit locking.
     */
    private static class CScannedTicketSenderInstanceHolder
    {
        public static final CScannedTicketsSynchronizer instance = new CScannedTicketsSynchronizer();
    }

    public static CScannedTicketsSynchronizer getInstance()
    {
        return CScannedTicketSenderInstanceHolder.instance;
    }

    public void sendScannedTicketData(String appInstanceIdentifier, CUserData userData, String loggedControllerLogin)
    {
        synchronized (sendSynchKey)
        {
            PScannedTicketsNumbersHolder scannedTicketsNumbersHolder = CScannedTicketsCache.getInstance().getScannedTicketsNumbersHolder();
            // A snapshot is taken so that the exact set sent to the server is also the set passed
            // to the update below, even if new scans are added meanwhile.
            Collection<PScannedTicketData> locallyScannedTicketNumbers = scannedTicketsNumbersHolder.getLocallyScannedTicketNumbersCopy();

            try
            {
                CWebServiceClient.getService().saveScannedTicketData(
                        CWebServiceUtils.convertScannedTickets(locallyScannedTicketNumbers, appInstanceIdentifier, loggedControllerLogin),
                        CWebServiceUtils.convertUserData(userData));
                // Runs only after the web-service call returns without throwing; on failure the
                // holder is not updated.
                scannedTicketsNumbersHolder.updateLocalToGlobalScannedTicketNumbers(locallyScannedTicketNumbers);
            }
            catch (Exception e)
            {
                Log.e(getClass().getSimpleName(), "Error while sending scanned tickets data", e);
            }
        }
    }

    /**
     * Asks the server for tickets scanned since the holder's last synchronization server time, so
     * each request fetches only newer data.
     */
    public void synchronizeGlobalScannedTicketData(String appInstanceIdentifier, CUserData userData)
    {
        synchronized (getSynchKey)
        {
            try
            {
                PScannedTicketsNumbersHolder scannedTicketsNumbersHolder = CScannedTicketsCache.getInstance().getScannedTicketsNumbersHolder();
                PWSTiScannedTicketsDataShort ticketDataShort = CWebServiceClient.getService().getShortScannedTicketData(
                        CWebServiceUtils.convertShortScannedTicketDataParams(appInstanceIdentifier, scannedTicketsNumbersHolder.getLastSynchronizationServerTime()),
                        CWebServiceUtils.convertUserData(userData));

                // The holder and its sync time are updated only when the response carries a server
                // time, so an empty or partial reply leaves the previous time in place for the
                // next request.
                if(ticketDataShort != null && ticketDataShort.getSynchronizationServerTime() != null)
                    scannedTicketsNumbersHolder.updateWithGlobalScannedTicketNumbers(CWebServiceUtils.convertShortScannedTicketsData(ticketDataShort), ticketDataShort.getSynchronizationServerTime());
            }
            catch (Exception e)
            {
                Log.e(getClass().getSimpleName(), "Error while getting global scanned tickets data", e);
            }
        }
    }
}
