package com.sylelix.epodroznik.businessLogic.webService.data.exception;

/**
 * Checked exception declaring nothing beyond the inherited Exception behaviour.
 */
public class PWSNoSuchCarrierException extends Exception {
}
