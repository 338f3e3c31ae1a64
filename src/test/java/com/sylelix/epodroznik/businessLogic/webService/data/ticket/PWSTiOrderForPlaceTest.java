/*
 * Checks that clone() of an order for a place still carries the discount entitlement and its
 * document identifier.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PWSTiOrderForPlaceTest {

    @Test
    public void aClonedPlaceKeepsItsDiscountEntitlement() {
        PWSTiDiscountEntitlement entitlement = new PWSTiDiscountEntitlement();
        entitlement.setEntitlingDocumentIdentifier("LEG-123");
        PWSTiOrderForPlace place = new PWSTiOrderForPlace();
        place.setDiscountEntitlement(entitlement);
        assertEquals("LEG-123", place.clone().getDiscountEntitlement().getEntitlingDocumentIdentifier());
    }
}
