package com.sylelix.epodroznik.navigation;

/**
 * Keeps listeners of type T that are notified of events.
 */
public interface IListenerRegistry<T> {

    /**
     * Nothing here sets a rule for adding a listener twice or removing one that was never added.
     */
    void addListener(T listener);

    void removeListener(T listener);
}
