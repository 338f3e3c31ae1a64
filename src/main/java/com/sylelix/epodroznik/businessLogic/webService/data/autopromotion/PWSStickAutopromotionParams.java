package com.sylelix.epodroznik.businessLogic.webService.data.autopromotion;

import java.io.Serializable;

/**
 * Has no fields, so all instances serialize alike.
 */
public class PWSStickAutopromotionParams implements Serializable {
}
