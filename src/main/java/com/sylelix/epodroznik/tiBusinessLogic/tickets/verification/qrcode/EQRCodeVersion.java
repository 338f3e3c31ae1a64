package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode;

/**
 * Declaration order defines the comparisons: UNKNOWN < V1 < V2. New versions must be added at the
 * end to keep existing comparisons valid.
 */
public enum EQRCodeVersion {
    
    UNKNOWN, V1, V2;

    /**
     * Returns true if this version is greater than or equal to the given one,
     * or if the given one is null.
     */
    public boolean geNullable(final EQRCodeVersion ver){
        if(ver == null){
            return true;
        }
        if(ordinal() < ver.ordinal()){
            return false;
        }
        return true;
    }
    
    
    /**
     * Returns true if this version is less than or equal to the given one,
     * or if the given one is null.
     */
    public boolean leNullable(final EQRCodeVersion ver){
        if(ver == null){
            return true;
        }
        if(ordinal() > ver.ordinal()){
            return false;
        }
        return true;
    }
    
}
