/*
 * Describes one stick of a direction: the bus course and its dates, plus the from and to stops,
 * each given by sequence number and name. It has the same course and stop fields as
 * PWSTiInformicaOrderForTicket. In place of that class's seat orders, login code and price, it
 * carries only a two-way stick price.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiBusCourse;

import java.io.Serializable;
import java.util.Date;

public class PWSTiInformicaStick implements Serializable {

	private static final long serialVersionUID = 5613464570901670631L;
	
	private Date goDate;
	private Date connectionDate;
	private PWSTiBusCourse connection;
	private Long fromSequenceNumber;
	private String fromStopName;
	private Long toSequenceNumber;
	private String toStopName;
	/**
	 * A nullable Long like the ticket price, so callers must check for null before doing
	 * arithmetic on it.
	 */
	private Long twoWayStickPrice;

	public Date getGoDate() {
		return goDate;
	}

	public void setGoDate(Date goDate) {
		this.goDate = goDate;
	}

	public Date getConnectionDate() {
		return connectionDate;
	}

	public void setConnectionDate(Date connectionDate) {
		this.connectionDate = connectionDate;
	}

	public PWSTiBusCourse getConnection() {
		return connection;
	}

	public void setConnection(PWSTiBusCourse connection) {
		this.connection = connection;
	}

	public Long getFromSequenceNumber() {
		return fromSequenceNumber;
	}

	public void setFromSequenceNumber(Long fromSequenceNumber) {
		this.fromSequenceNumber = fromSequenceNumber;
	}

	public String getFromStopName() {
		return fromStopName;
	}

	public void setFromStopName(String fromStopName) {
		this.fromStopName = fromStopName;
	}

	public Long getToSequenceNumber() {
		return toSequenceNumber;
	}

	public void setToSequenceNumber(Long toSequenceNumber) {
		this.toSequenceNumber = toSequenceNumber;
	}

	public String getToStopName() {
		return toStopName;
	}

	public void setToStopName(String toStopName) {
		this.toStopName = toStopName;
	}

	public Long getTwoWayStickPrice() {
		return twoWayStickPrice;
	}

	public void setTwoWayStickPrice(Long twoWayStickPrice) {
		this.twoWayStickPrice = twoWayStickPrice;
	}

}
