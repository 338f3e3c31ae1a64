/*
 * Empty serializable class for cart optimization data, with no fields or behaviour.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.cartOptimization;

import java.io.Serializable;

public class PWSCartDiscount implements Serializable {
}
