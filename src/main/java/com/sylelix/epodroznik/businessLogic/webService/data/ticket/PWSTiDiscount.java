/*
 * Serializable discount record. It holds a code, name and description, a default flag, a percent
 * flag, a discount value, a value after discount, two round bounds, a rounding type sent by name
 * and a travel group id. Every field is a wrapper or a reference type, so any of them may be null,
 * and unboxing a null Boolean or Float throws a NullPointerException. No method computes or checks
 * anything; each setter stores the value it is given.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

/**
 * roundType names an EPriceRounding.
 */
public class PWSTiDiscount implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String description;
	/**
	 * Boolean wrappers: three states, true, false or not set.
	 */
	private Boolean defaultDis;
	private Boolean percent;
	/**
	 * Float holds about seven significant decimal digits, so amounts stored here can differ
	 * slightly from decimal input.
	 */
	private Float discountValue;
	private Float valueAfterDiscount;
	/**
	 * Nullable Float bounds carried with roundType; this class does not apply them.
	 */
	private Float t5grRoundBound;
	private Float t10grRoundBound;
	/**
	 * A PWSEnumParam whose name string has to be looked up to get the enum constant.
	 */
	private PWSEnumParam roundType;
	/**
	 * Nullable Long id; no lookup is made here.
	 */
	private Long travelGroupId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getDefaultDis() {
		return defaultDis;
	}

	public void setDefaultDis(Boolean defaultDis) {
		this.defaultDis = defaultDis;
	}

	public Boolean getPercent() {
		return percent;
	}

	public void setPercent(Boolean percent) {
		this.percent = percent;
	}

	public Float getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(Float discountValue) {
		this.discountValue = discountValue;
	}

	public Float getValueAfterDiscount() {
		return valueAfterDiscount;
	}

	public void setValueAfterDiscount(Float valueAfterDiscount) {
		this.valueAfterDiscount = valueAfterDiscount;
	}

	public Float getT5grRoundBound() {
		return t5grRoundBound;
	}

	public void setT5grRoundBound(Float t5grRoundBound) {
		this.t5grRoundBound = t5grRoundBound;
	}

	public Float getT10grRoundBound() {
		return t10grRoundBound;
	}

	public void setT10grRoundBound(Float t10grRoundBound) {
		this.t10grRoundBound = t10grRoundBound;
	}

	public PWSEnumParam getRoundType() {
		return roundType;
	}

	public void setRoundType(PWSEnumParam roundType) {
		this.roundType = roundType;
	}

	public Long getTravelGroupId() {
		return travelGroupId;
	}

	public void setTravelGroupId(Long travelGroupId) {
		this.travelGroupId = travelGroupId;
	}
}
