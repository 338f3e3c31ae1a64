/*
 * Matches only single-ride tickets, that is, tickets whose reusable flag is false.
 */
package com.sylelix.epodroznik.onboard.tickets.filter;

import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.utils.collections.IPredicate;

public class SingleRideTicketFilter implements IPredicate<CTicket>
{
    @Override
    public boolean test(CTicket object)
    {
        return !object.getReusable();
    }
}
