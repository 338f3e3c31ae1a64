package com.sylelix.epodroznik.navigation;

import com.sylelix.epodroznik.navigation.datamodel.PConnectionRoute;
import com.sylelix.epodroznik.navigation.impl.engine.INavigationDataHolder;

/**
 * Detects stops and sticks of a connection route while it is travelled.
 */
public interface IRouteDetector extends IListenerRegistry<IRouteDetectorListener> {

    /**
     * @return false when the detector is already running or an argument is null
     */
    boolean start(PConnectionRoute connectionRoute, INavigationDataHolder dataHolder);

    /**
     * Pairs with start, which refuses to begin again while the detector is running.
     */
    void stop();
}
