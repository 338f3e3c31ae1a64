/*
 * Serializable point on a connection route. It carries the identifiers of its city, stop,
 * stop-in-time and connection, a type and caption, a set of boolean flags, departure and arrival
 * times, two geolocations and a list of child points of the same type. Because children holds
 * further PWSRoutePoint objects, points can form a tree of any depth. The ids and dates are object
 * types that stay null when not set, while the flags and resultIndex are primitives that default
 * to false and 0. Each setter stores the given reference.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSGeoLocation;

import java.io.Serializable;
import java.util.Date;

public class PWSRoutePoint implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Wrapper Long identifiers, any of which may be null when the point is not tied to that
	 * record.
	 */
	private Long cityId;
	private Long stopId;
	private Long stopInTimeId;
	private Long connectionId;
	/**
	 * Free text, not the ETransportType enum; nothing here checks its value.
	 */
	private String type;
	private String caption;
	/**
	 * Primitive flags; the accessors keep the field names and use a getIs prefix instead of the
	 * usual is prefix, so code that finds properties by getter name sees them as isCityTypeStop
	 * and so on.
	 */
	private boolean isCityTypeStop;
	private boolean isStickBegin;
	private boolean isStickEnd;
	private boolean isLocationUnknown;
	private boolean isDepot;
	private boolean isBigCity;
	private boolean isVeryBigCity;
	/**
	 * Departure and arrival, kept as two separate mutable Dates.
	 */
	private Date time;
	private Date arrivalTime;
	/**
	 * Primitive int, so an unset index reads as 0, which is also a valid first index.
	 */
	private int resultIndex;
	/**
	 * Two separate locations are kept; nothing in this class derives one from the other.
	 */
	private PWSGeoLocation location;
	private PWSGeoLocation originalLocation;
	/**
	 * Nested points of the same type, so code that walks it must recurse and handle null at every
	 * level.
	 */
	private PListImpl<PWSRoutePoint> children;

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public Long getStopId() {
		return stopId;
	}

	public void setStopId(Long stopId) {
		this.stopId = stopId;
	}

	public Long getStopInTimeId() {
		return stopInTimeId;
	}

	public void setStopInTimeId(Long stopInTimeId) {
		this.stopInTimeId = stopInTimeId;
	}

	public Long getConnectionId() {
		return connectionId;
	}

	public void setConnectionId(Long connectionId) {
		this.connectionId = connectionId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * The getIs prefix pairs with setIs, so property names come out as isCityTypeStop and similar
	 * rather than cityTypeStop.
	 */
	public boolean getIsCityTypeStop() {
		return isCityTypeStop;
	}

	public void setIsCityTypeStop(boolean isCityTypeStop) {
		this.isCityTypeStop = isCityTypeStop;
	}

	public boolean getIsStickBegin() {
		return isStickBegin;
	}

	public void setIsStickBegin(boolean isStickBegin) {
		this.isStickBegin = isStickBegin;
	}

	public boolean getIsStickEnd() {
		return isStickEnd;
	}

	public void setIsStickEnd(boolean isStickEnd) {
		this.isStickEnd = isStickEnd;
	}

	public boolean getIsLocationUnknown() {
		return isLocationUnknown;
	}

	public void setIsLocationUnknown(boolean isLocationUnknown) {
		this.isLocationUnknown = isLocationUnknown;
	}

	public boolean getIsDepot() {
		return isDepot;
	}

	public void setIsDepot(boolean isDepot) {
		this.isDepot = isDepot;
	}

	public boolean getIsBigCity() {
		return isBigCity;
	}

	public void setIsBigCity(boolean isBigCity) {
		this.isBigCity = isBigCity;
	}

	public boolean getIsVeryBigCity() {
		return isVeryBigCity;
	}

	public void setIsVeryBigCity(boolean isVeryBigCity) {
		this.isVeryBigCity = isVeryBigCity;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Date getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(Date arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public int getResultIndex() {
		return resultIndex;
	}

	public void setResultIndex(int resultIndex) {
		this.resultIndex = resultIndex;
	}

	public PWSGeoLocation getLocation() {
		return location;
	}

	public void setLocation(PWSGeoLocation location) {
		this.location = location;
	}

	public PWSGeoLocation getOriginalLocation() {
		return originalLocation;
	}

	public void setOriginalLocation(PWSGeoLocation originalLocation) {
		this.originalLocation = originalLocation;
	}

	/**
	 * Returns the live list, so changes to it also change this point.
	 */
	public PListImpl<PWSRoutePoint> getChildren() {
		return children;
	}

	public void setChildren(PListImpl<PWSRoutePoint> children) {
		this.children = children;
	}
}
