/*
 * Speed recommendation for the driver: slower, unchanged or faster.
 */
package com.sylelix.epodroznik.driverAssistant;

public enum ERequiredDriveAction {
    DRIVE_SLOWER,
    DRIVE_AT_CURRENT_SPEED,
    DRIVE_FASTER,
}
