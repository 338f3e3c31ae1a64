/*
 * Empty serializable class in the timetable web-service data package, with no fields.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.timetables;

import java.io.Serializable;

public class PWSUrbanLineDirection implements Serializable {
}
