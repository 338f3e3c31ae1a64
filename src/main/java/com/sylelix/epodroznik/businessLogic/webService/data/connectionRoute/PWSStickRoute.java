/*
 * Serializable description of one stick of a connection route: how it travels, the carrier and
 * line, the captions of its two ends and flags for what is not known about its locations and
 * route. Its stops are a list of PWSRoutePoint, and its geometry is a list of strings that this
 * class stores without parsing. Every setter keeps the given reference and every list getter
 * returns the stored list itself, so callers share the data. The three boolean flags are
 * primitives and read as false when unset.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

/**
 * One stick of a connection route; transportType names an ETransportType.
 */
public class PWSStickRoute implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Carried as a PWSEnumParam wrapper holding a name string, so turning it into ETransportType
	 * needs a lookup by name that fails on an unknown name.
	 */
	private PWSEnumParam transportType;
	/**
	 * Free text strings that may be null; nothing here checks their values.
	 */
	private String carrName;
	private String line;
	private String connectionIcoName;
	private String sourceCaption;
	private String targetCaption;
	private String connectionTypeShortName;
	/**
	 * Primitive flags for a source location, target location or route that is not known; each
	 * defaults to false.
	 */
	private boolean isSourceLocUnknown;
	private boolean isTargetLocUnknown;
	private boolean isRouteUnknown;
	/**
	 * Points along this stick; each may itself hold child points.
	 */
	private PListImpl<PWSRoutePoint> stops;
	/**
	 * Raw geometry strings in list order; no format is parsed or checked here.
	 */
	private PListImpl<String> routeGeometry;

	public PWSEnumParam getTransportType() {
		return transportType;
	}

	public void setTransportType(PWSEnumParam transportType) {
		this.transportType = transportType;
	}

	public String getCarrName() {
		return carrName;
	}

	public void setCarrName(String carrName) {
		this.carrName = carrName;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getConnectionIcoName() {
		return connectionIcoName;
	}

	public void setConnectionIcoName(String connectionIcoName) {
		this.connectionIcoName = connectionIcoName;
	}

	public String getSourceCaption() {
		return sourceCaption;
	}

	public void setSourceCaption(String sourceCaption) {
		this.sourceCaption = sourceCaption;
	}

	public String getTargetCaption() {
		return targetCaption;
	}

	public void setTargetCaption(String targetCaption) {
		this.targetCaption = targetCaption;
	}

	public String getConnectionTypeShortName() {
		return connectionTypeShortName;
	}

	public void setConnectionTypeShortName(String connectionTypeShortName) {
		this.connectionTypeShortName = connectionTypeShortName;
	}

	/**
	 * Named with a getIs prefix to match the field name, so bean tools see the property as
	 * isSourceLocUnknown.
	 */
	public boolean getIsSourceLocUnknown() {
		return isSourceLocUnknown;
	}

	public void setIsSourceLocUnknown(boolean isSourceLocUnknown) {
		this.isSourceLocUnknown = isSourceLocUnknown;
	}

	public boolean getIsTargetLocUnknown() {
		return isTargetLocUnknown;
	}

	public void setIsTargetLocUnknown(boolean isTargetLocUnknown) {
		this.isTargetLocUnknown = isTargetLocUnknown;
	}

	public boolean getIsRouteUnknown() {
		return isRouteUnknown;
	}

	public void setIsRouteUnknown(boolean isRouteUnknown) {
		this.isRouteUnknown = isRouteUnknown;
	}

	/**
	 * Returns the live list, so edits to it change this stick.
	 */
	public PListImpl<PWSRoutePoint> getStops() {
		return stops;
	}

	public void setStops(PListImpl<PWSRoutePoint> stops) {
		this.stops = stops;
	}

	public PListImpl<String> getRouteGeometry() {
		return routeGeometry;
	}

	public void setRouteGeometry(PListImpl<String> routeGeometry) {
		this.routeGeometry = routeGeometry;
	}
}
