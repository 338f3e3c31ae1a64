package com.sylelix.epodroznik.businessLogic.webService.data;

public class PWSVehicle{

	/**
	 * Numer rejestracyjny pojazdu
	 */
	String vehicleNumber;

	/**
	 * Null until set; there is no constructor argument.
	 */
	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}
}
