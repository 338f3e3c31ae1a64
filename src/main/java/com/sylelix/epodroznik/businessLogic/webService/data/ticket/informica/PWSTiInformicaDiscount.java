/*
 * Empty serializable class in the ticket discount data package, with no fields.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import java.io.Serializable;

public class PWSTiInformicaDiscount implements Serializable {
}
