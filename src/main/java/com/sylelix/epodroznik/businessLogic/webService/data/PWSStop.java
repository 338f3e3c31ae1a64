/*
 * Serializable stop record: an identifier, a name, coordinates, the city it belongs to and a depot
 * flag. Every field except depot is a wrapper or a string, so a field the server leaves out stays
 * null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSStop implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	/**
	 * Nullable Double, unlike PWSGeoLocation's primitives, so unboxing it when no coordinate was
	 * sent throws a NullPointerException.
	 */
	private Double latitude;
	private Double longitude;
	private Long cityId;
	private String cityName;
	/**
	 * Primitive flag, so a stop with no depot value reads as false.
	 */
	private boolean depot;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public boolean isDepot() {
		return depot;
	}

	public void setDepot(boolean depot) {
		this.depot = depot;
	}
}
