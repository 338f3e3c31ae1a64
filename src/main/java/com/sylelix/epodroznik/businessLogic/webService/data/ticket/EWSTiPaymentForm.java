package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

/**
 * Form in which a ticket was paid for.
 */
public enum EWSTiPaymentForm {
    /** Przelew PrzelewyP24 */
    P24,
    /** Płatność portfelem elektronicznym */
    EP_PREPAID,
    /** Płatność nieokreślona */
    UNKNOWN,
    /**
     * A separate constant from P24, so a check for P24 does not match it.
     */
    P24_v3
}
