package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

/**
 * Serializable class with no declared data.
 */
public class PWSTiSimpleTicketInfo implements Serializable {
}
