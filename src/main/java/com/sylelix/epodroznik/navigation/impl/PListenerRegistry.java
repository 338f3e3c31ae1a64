/*
 * Keeps a duplicate-free list of listeners behind one lock, and gives subclasses a snapshot copy
 * so they can notify listeners while others add or remove them.
 */
package com.sylelix.epodroznik.navigation.impl;

import com.sylelix.epodroznik.navigation.IListenerRegistry;

import java.util.ArrayList;

public class PListenerRegistry<T> implements IListenerRegistry<T> {

	private ArrayList<T> listeners;
	private Object locker = new Object();

	public PListenerRegistry() {
		listeners = new ArrayList<T>();
	}

	/**
	 * Builds a new copy on each call, so a loop over it never sees later adds or removes.
	 */
	protected ArrayList<T> getListeners() {
		synchronized (locker) {
			ArrayList<T> copy = new ArrayList<T>();
			copy.addAll(listeners);
			return copy;
		}
	}

	@Override
	public void addListener(T listener) {
		synchronized (locker) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	@Override
	public void removeListener(T listener) {
		synchronized (locker) {
			listeners.remove(listener);
		}
	}
}
