package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

/**
 * Without fields, every instance serializes to the same content.
 */
public class PWSReservedPlaceResult implements Serializable {
}
