package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

/**
 * Serializable class with no fields of its own.
 */
public class PWSTiPriceIdsForDiscountValidation implements Serializable {
}
