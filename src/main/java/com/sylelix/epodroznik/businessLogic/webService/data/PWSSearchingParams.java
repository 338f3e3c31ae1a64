/*
 * Mutable holder for a connection search request, with stop and city ids for both ends, departure
 * date and time, an arrival-mode flag, change limits, carrier filters and a filter code. It has no
 * logic of its own. Each field is read and written only through its getter/setter pair, so callers
 * can fill it in any order before handing it to the search. Unset object fields stay null and
 * unset int and boolean fields stay 0 and false, except sellingTickets, which starts as FALSE.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.util.Date;

/**
 * Param wyszukiwania połączeń komunikacyjnych (zawiera parametry wyszukiwania,
 * obiekty wymagane do wyszukiwania oraz dodatkowe informacje o miejscowości
 * początkowej i docelowej )
 *
 */
public class PWSSearchingParams {

	private Long fromStopId; // id przystanku skąd
	private Long toStopId; // id przystanku gdzie
	/**
	 * Date and time are kept in two separate Date fields and nothing here merges them, so a caller
	 * must set both when the search needs a full moment.
	 */
	private Date date; // data wyjazdu
	private Date time; // czas wyjazdu
	private int offset; // offset przy wyszukiwaniu
	private boolean radioArrival; // czy szukmy wg czasu przyjazdu
	private int maximalNumberOfChanges;
	/**
	 * The deprecated fields still have working accessors, so values set on them are stored and
	 * returned as usual; the annotation only produces compile-time warnings for callers.
	 */
	@Deprecated
	private EOptimizationMode optimizationMode;
	/**
	 * This field holds only the minimum change time, in minutes; the maximum is kept in the
	 * separate deprecated field below.
	 */
	private int minimalTimeForChangeInMinutes; // min i max czas przesiadki w min.
	@Deprecated
	private int maximalTimeForChangeInMinutes;
	@Deprecated
	private boolean changeOfStopPossible;
	private Long fromCityId;
	private Long toCityId;
	private ECarrierTypes carrierType;
	/**
	 * There is no default list, so getCarrierIds returns null until setCarrierIds is called. The
	 * getter hands back the stored list itself, so changes a caller makes to it are seen by this
	 * object.
	 */
	private PListImpl<Long> carrierIds;
	/**
	 * This is a boxed Boolean that starts as FALSE, so a fresh object reports false.
	 * setSellingTickets(null) is still accepted, and getSellingTickets then returns null, so a
	 * caller that unboxes it must handle that case.
	 */
	private Boolean sellingTickets = Boolean.FALSE;
	private String filterCode;

	public Long getFromStopId() {
		return fromStopId;
	}

	public void setFromStopId(Long fromStopId) {
		this.fromStopId = fromStopId;
	}

	public Long getToStopId() {
		return toStopId;
	}

	public void setToStopId(Long toStopId) {
		this.toStopId = toStopId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public boolean isRadioArrival() {
		return radioArrival;
	}

	public void setRadioArrival(boolean radioArrival) {
		this.radioArrival = radioArrival;
	}

	public int getMaximalNumberOfChanges() {
		return maximalNumberOfChanges;
	}

	public void setMaximalNumberOfChanges(int maximalNumberOfChanges) {
		this.maximalNumberOfChanges = maximalNumberOfChanges;
	}

	public EOptimizationMode getOptimizationMode() {
		return optimizationMode;
	}

	public void setOptimizationMode(EOptimizationMode optimizationMode) {
		this.optimizationMode = optimizationMode;
	}

	public int getMinimalTimeForChangeInMinutes() {
		return minimalTimeForChangeInMinutes;
	}

	public void setMinimalTimeForChangeInMinutes(int minimalTimeForChangeInMinutes) {
		this.minimalTimeForChangeInMinutes = minimalTimeForChangeInMinutes;
	}

	@Deprecated
	public int getMaximalTimeForChangeInMinutes() {
		return maximalTimeForChangeInMinutes;
	}

	@Deprecated
	public void setMaximalTimeForChangeInMinutes(int maximalTimeForChangeInMinutes) {
		this.maximalTimeForChangeInMinutes = maximalTimeForChangeInMinutes;
	}

	@Deprecated
	public boolean isChangeOfStopPossible() {
		return changeOfStopPossible;
	}

	@Deprecated
	public void setChangeOfStopPossible(boolean changeOfStopPossible) {
		this.changeOfStopPossible = changeOfStopPossible;
	}

	public Long getFromCityId() {
		return fromCityId;
	}

	public void setFromCityId(Long fromCityId) {
		this.fromCityId = fromCityId;
	}

	public Long getToCityId() {
		return toCityId;
	}

	public void setToCityId(Long toCityId) {
		this.toCityId = toCityId;
	}

	public ECarrierTypes getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(ECarrierTypes carrierType) {
		this.carrierType = carrierType;
	}

	public PListImpl<Long> getCarrierIds() {
		return carrierIds;
	}

	public void setCarrierIds(PListImpl<Long> carrierIds) {
		this.carrierIds = carrierIds;
	}

	public Boolean getSellingTickets() {
		return sellingTickets;
	}

	public void setSellingTickets(Boolean sellingTickets) {
		this.sellingTickets = sellingTickets;
	}

	public String getFilterCode() {
		return filterCode;
	}

	public void setFilterCode(String filterCode) {
		this.filterCode = filterCode;
	}
}
