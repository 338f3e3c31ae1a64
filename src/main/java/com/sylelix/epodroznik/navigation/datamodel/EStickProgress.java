package com.sylelix.epodroznik.navigation.datamodel;

/**
 * How far the traveller is along a stick. Parcels store the ordinal.
 */
public enum EStickProgress {
    /**
     * Parcels store the ordinal, so reordering constants changes what stored values mean; append
     * new ones at the end.
     */
    None,
    Started,
    Finished
}
