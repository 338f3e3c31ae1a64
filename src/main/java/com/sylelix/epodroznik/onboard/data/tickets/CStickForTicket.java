package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * Klasa opisująca podsumowanie kuponu.
 * W kuponie istnieje czasem więcej niż jeden stick,
 * tu opisany jest pierwszy stick, bedący zarazem ostatnim.
 * 
 */
public class CStickForTicket implements Parcelable, Serializable {

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing the order or type of
	 * any field on one side only shifts every field after it.
	 */
	public static final Parcelable.Creator<CStickForTicket> CREATOR = new Parcelable.Creator<CStickForTicket>() {
		public CStickForTicket createFromParcel(Parcel in) {
			CStickForTicket ticket = new CStickForTicket();
			
			// Stop ids are written as plain longs and are never null; a ticket built without them
			// arrives as 0.
			ticket.setFromStopInTimeId(in.readLong());
			ticket.setFromStopName(in.readString());
			ticket.setToStopIntimeId(in.readLong());
			ticket.setToStopName(in.readString());
			// Dates and sequence numbers go through readValue because they may be null; readLong
			// would not allow that.
			ticket.setGoDate((Date) in.readValue(Date.class.getClassLoader()));
			ticket.setConnectionDate((Date) in.readValue(Date.class.getClassLoader()));
			// Null here means the sequence number is absent, and the ticket comparators then fall
			// back to the stop ids.
			ticket.setFromSequenceNumber((Long) in.readValue(Long.class.getClassLoader()));
			ticket.setToSequenceNumber((Long) in.readValue(Long.class.getClassLoader()));
			
			return ticket;
		}

		public CStickForTicket[] newArray(int size) {
			return new CStickForTicket[size];
		}
	};
	
	/**
	 * Id przystanku odjazdu z rozkladu jazdy.
	 */
	private long fromStopInTimeId;
	
	/**
	 * Nazwa przystanku od którego naliczana jest opłata.
	 */
	private String fromStopName;
	
	/**
	 * Id przystanku docelowego naliczonego w sticku,
	 * odpowiadającego rekordowi w rozkladzie jazdy.
	 */
	private long toStopIntimeId;
	
	/**
	 * Nazwa ostatniego przystanku docelowego naliczonego w sticku
	 * (przystanku docelowego, do którego naliczana jest opłata.).
	 */
	private String toStopName;
	
	/**
	 * Data wyjazdu z pierwszego przystanku (Od).
	 */
	private Date goDate;
	
	/**
	 * Data przyjazdu na ostatni docelowy przystanek naliczony w sticku
	 * (Do).
	 */
	private Date connectionDate;
	
	/**
	 * Sequence number odjazdu, jesli istnieje.
	 */
	private Long fromSequenceNumber;
	
	/**
	 * Sequence number przyjazdu, jesli istnieje.
	 */
	private Long toSequenceNumber;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must stay in step with CREATOR.createFromParcel: four primitive or String fields first, then
	 * four nullable values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(fromStopInTimeId);
		dest.writeString(fromStopName);
		dest.writeLong(toStopIntimeId);
		dest.writeString(toStopName);
		// writeValue records the value's type with it, so a null date or Long survives the round
		// trip as null.
		dest.writeValue(goDate);
		dest.writeValue(connectionDate);
		dest.writeValue(fromSequenceNumber);
		dest.writeValue(toSequenceNumber);
	}
	
	// getters and setters

	public long getFromStopInTimeId() {
		return fromStopInTimeId;
	}

	public void setFromStopInTimeId(long fromStopInTimeId) {
		this.fromStopInTimeId = fromStopInTimeId;
	}
	
	public String getFromStopName() {
		return fromStopName;
	}

	public void setFromStopName(String fromStopName) {
		this.fromStopName = fromStopName;
	}

	public Long getFromSequenceNumber() {
		return fromSequenceNumber;
	}
	
	public void setFromSequenceNumber(Long fromSequenceNumber) {
		this.fromSequenceNumber = fromSequenceNumber;
	}

	public Long getToSequenceNumber() {
		return toSequenceNumber;
	}
	
	public void setToSequenceNumber(Long toSequenceNumber) {
		this.toSequenceNumber = toSequenceNumber;
	}

	public long getToStopInTimeId() {
		return toStopIntimeId;
	}

	public void setToStopIntimeId(long toStopIntimeId) {
		this.toStopIntimeId = toStopIntimeId;
	}

	public String getToStopName() {
		return toStopName;
	}

	public void setToStopName(String toStopName) {
		this.toStopName = toStopName;
	}

	public Date getGoDate() {
		return goDate;
	}

	public void setGoDate(Date goTime) {
		this.goDate = goTime;
	}

	public Date getConnectionDate() {
		return connectionDate;
	}

	public void setConnectionDate(Date arriveTime) {
		this.connectionDate = arriveTime;
	}
}
