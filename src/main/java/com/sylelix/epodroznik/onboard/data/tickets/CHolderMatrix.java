package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Tickets keyed by ticket id; a later ticket with the same id replaces an earlier one.
 */
public class CHolderMatrix implements Parcelable, Serializable {

    private Map<Long, CTicket> ticketMap = new HashMap<>();

    public static final Creator<CHolderMatrix> CREATOR = new Creator<CHolderMatrix>() {
        @Override
        public CHolderMatrix createFromParcel(Parcel in) {
            final List<CTicket> list = new ArrayList<>();
            // A parcel holding two tickets with the same id keeps only the last one after
            // setTickets.
            in.readTypedList(list, CTicket.CREATOR);
            final CHolderMatrix holderMatrix = new CHolderMatrix();
            holderMatrix.setTickets(list);
            return holderMatrix;
        }

        @Override
        public CHolderMatrix[] newArray(int size) {
            return new CHolderMatrix[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // HashMap iteration order is unspecified, so the ticket order written to the parcel is not
        // stable.
        dest.writeTypedList(new LinkedList<CTicket>(this.ticketMap.values()));
    }

    public void setTickets(List<CTicket> tickets) {
        // Replaces the whole content; passing null leaves the matrix empty. Null elements in the
        // list are not skipped.
        ticketMap.clear();
        if (tickets != null) {
            for (CTicket ticket : tickets) {
                ticketMap.put(ticket.getTicketId(), ticket);
            }
        }
    }

    /**
     * Update holder matrix. For each ticket, search a ticket in holders matrix with same IDs. If any ticket is found, then replace it. Otherwise,
     * add 'ticket' ticket to holders matrix. Null tickets are skipped.
     */
    public void updateHoldersMatrix(List<CTicket> ticketList) {
        // A null list throws NullPointerException.
        for (CTicket ticket : ticketList) {
            if (ticket != null) {
                ticketMap.put(ticket.getTicketId(), ticket);
            }
        }
    }

    /**
     * Delete particular tickets from holders matrix.
     *
     * @param ticketIdForDeleteList list of ticket IDs for delete
     * @return list of deleted tickets
     */
    public Collection<CTicket> removeHoldersMatrixRows(Collection<Long> ticketIdForDeleteList) {
        Collection<CTicket> retList = new ArrayList<>();
        if (ticketIdForDeleteList != null) {
            for (Long ticketIdForDelete : ticketIdForDeleteList) {
                if (ticketIdForDelete != null) {
                    // Ids that are not present are ignored, so the returned collection can be
                    // shorter than the input.
                    CTicket ticket = this.ticketMap.remove(ticketIdForDelete);
                    if (ticket != null) {
                        retList.add(ticket);
                    }
                }
            }
        }
        return retList;
    }

    /*
    Getters
     */

    public Map<Long, CTicket> getHoldersMatrixAsMap() {
        // Returns the live map; changes made by callers alter this matrix.
        return ticketMap;
    }

    public Collection<CTicket> getHoldersMatrixCollection() {
        // A live view of the map; removing from it removes tickets.
        return ticketMap.values();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
