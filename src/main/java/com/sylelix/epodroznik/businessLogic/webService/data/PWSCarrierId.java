package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

/**
 * Serializable type that declares no fields or methods at all.
 */
public class PWSCarrierId implements Serializable {
}
