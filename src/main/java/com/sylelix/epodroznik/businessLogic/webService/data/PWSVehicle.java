/*
 * Serializable holder for one vehicle's registration number, which is null until setVehicleNumber
 * is called.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSVehicle implements Serializable {

	/**
	 * Numer rejestracyjny pojazdu
	 */
	String vehicleNumber;

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}
}
