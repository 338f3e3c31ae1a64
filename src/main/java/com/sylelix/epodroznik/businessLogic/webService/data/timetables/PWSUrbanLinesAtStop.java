package com.sylelix.epodroznik.businessLogic.webService.data.timetables;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

/**
 * Pakiet reprezentujący informacje o kierunkach linii miejskich obsługiwanych przez dany przystanek.
 */
public class PWSUrbanLinesAtStop {

    /**
     * Null until set. Callers must handle a missing list, not only an empty one.
     */
    private PListImpl<PWSUrbanLineDirection> lineDirections;

    public PListImpl<PWSUrbanLineDirection> getLineDirections() {
        return lineDirections;
    }

    public void setLineDirections(PListImpl<PWSUrbanLineDirection> lineDirections) {
        this.lineDirections = lineDirections;
    }
}
