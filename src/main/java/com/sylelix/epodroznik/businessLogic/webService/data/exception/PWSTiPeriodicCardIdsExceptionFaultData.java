package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import java.io.Serializable;

/**
 * Serializable fault-data class that is empty in this form.
 */
public class PWSTiPeriodicCardIdsExceptionFaultData implements Serializable {
}
