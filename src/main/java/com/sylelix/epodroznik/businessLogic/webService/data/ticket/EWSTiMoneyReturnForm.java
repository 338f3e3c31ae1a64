package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

/**
 * Form in which money for a ticket is returned.
 */
public enum EWSTiMoneyReturnForm {
    /** zwrot na konto bankowe zgłoszone w zgłoszeniu żądania */
    BANK_ACCOUNT,
    /** zwrot przy użyciu konta elektronicznego portfela */
    MONEYBOX,
    /** zwrot przy użyciu systemu płatności */
    PAYMENT_SYSTEM,
    /** zwrot przy użyciu kasy poza EP */
    RETURN_CASH_OUTSIDE_EP
}
