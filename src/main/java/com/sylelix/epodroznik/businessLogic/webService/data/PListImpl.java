/*
 * ArrayList subclass that the web-service data classes use for their lists; the second constructor
 * copies the elements of another collection.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.util.ArrayList;
import java.util.Collection;

public class PListImpl<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	public PListImpl() {
	}

	public PListImpl(Collection<? extends E> c) {
		super(c);
	}
}
