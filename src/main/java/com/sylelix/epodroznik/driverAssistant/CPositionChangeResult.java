/*
 * Result of one position update: the required speed, the delay and a recommended action. The
 * driver assistant engine compares the delay against its minute counter and the speed against a
 * km/h threshold.
 */
package com.sylelix.epodroznik.driverAssistant;

public class CPositionChangeResult {
    private int requiredSpeed;
    private int delay;
    /**
     * Null until set; the two int fields default to 0.
     */
    private ERequiredDriveAction requiredAction;

    public int getRequiredSpeed() {
        return requiredSpeed;
    }

    public void setRequiredSpeed(int requiredSpeed) {
        this.requiredSpeed = requiredSpeed;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public ERequiredDriveAction getRequiredAction() {
        return requiredAction;
    }

    public void setRequiredAction(ERequiredDriveAction requiredAction) {
        this.requiredAction = requiredAction;
    }
}
