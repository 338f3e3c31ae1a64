package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

/**
 * Empty enum: no constant exists, so only null fits this type.
 */
public enum EWSTravelingEntityType {
}
