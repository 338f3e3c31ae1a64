/*
 * Pairs an order direction with the ordered list of sticks that travel in that direction, as a
 * serializable bean.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import com.sylelix.epodroznik.businessLogic.webService.data.ticket.EWSOrderForTicketDirection;

import java.io.Serializable;
import java.util.List;

public class PWSTiInformicaDirection implements Serializable {

	private static final long serialVersionUID = -8844140767705194019L;

	private EWSOrderForTicketDirection direction;
	/**
	 * A plain java.util.List rather than PListImpl, stored by reference, so later changes through
	 * the setter's argument show up here.
	 */
	private List<PWSTiInformicaStick> sticks;

	public EWSOrderForTicketDirection getDirection() {
		return direction;
	}

	public void setDirection(EWSOrderForTicketDirection direction) {
		this.direction = direction;
	}

	public List<PWSTiInformicaStick> getSticks() {
		return sticks;
	}

	public void setSticks(List<PWSTiInformicaStick> sticks) {
		this.sticks = sticks;
	}

}
