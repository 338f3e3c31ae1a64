package com.sylelix.epodroznik.businessLogic.webService.data.suggestions;

/**
 * Declares no constants; any variable of this type can only hold null.
 */
public enum EWSSuggestionsRequestType {
}
