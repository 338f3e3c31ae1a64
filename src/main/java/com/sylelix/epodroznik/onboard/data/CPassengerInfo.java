package com.sylelix.epodroznik.onboard.data;

/**
 * A passenger of the test data: name, surname and place number.
 */
public class CPassengerInfo {
    private String name;
    private String surname;
    private int placeNumber;

    /**
     * The fields are set only here, and this class never changes them.
     */
    public CPassengerInfo(String name, String surname, int placeNumber) {
        this.name = name;
        this.surname = surname;
        this.placeNumber = placeNumber;
    }
}
