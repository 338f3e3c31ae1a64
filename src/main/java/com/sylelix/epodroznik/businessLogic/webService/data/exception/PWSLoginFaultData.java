package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import java.io.Serializable;

/**
 * Serializable fault type declaring no data members.
 */
public class PWSLoginFaultData implements Serializable {
}
