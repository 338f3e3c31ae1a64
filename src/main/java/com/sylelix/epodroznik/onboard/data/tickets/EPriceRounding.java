/*
 * Price rounding modes are picked by numeric code in valueOf(int) and applied by eval to price
 * times a correction coefficient. The round modes go to the nearest 0.05 or 0.10, the cutdown
 * modes floor to those steps, and BOUNDED_ROUNDING picks its step from the size of the price.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import com.sylelix.common.util.NMathUtil;

public enum EPriceRounding {
	NO_ROUNDING, T5GR_ROUNDING, T10GR_ROUNDING, T5GR_CUTDOWN, T10GR_CUTDOWN, 
	BOUNDED_ROUNDING;

	/**
	 * With coefficient 1, price 3.37 gives T5GR_ROUNDING 67.4 → 67 → 3.35 and T10GR_ROUNDING 33.7
	 * → 34 → 3.40, while price 3.39 gives T5GR_CUTDOWN 67.8 → floor 67 → 3.35.
	 */
	public float eval(float price, float repairCoefficient, float... roundingParams) {
		switch (this) {
			case NO_ROUNDING:
				return NMathUtil.round(price * repairCoefficient, 2);
			case T5GR_ROUNDING:
				return NMathUtil.round(Math
					.round(price * repairCoefficient * 20) / 20f, 2);
			case T10GR_ROUNDING:
				return NMathUtil.round(Math
					.round(price * repairCoefficient * 10) / 10f, 2);
			case T5GR_CUTDOWN:
				return NMathUtil
					.round((float) (Math.floor(NMathUtil.round(
						(price * repairCoefficient * 20), 2))) / 20f, 2);
			case T10GR_CUTDOWN:
				return NMathUtil
					.round((float) (Math.floor(NMathUtil.round(
						(price * repairCoefficient * 10), 2))) / 10f, 2);
			case BOUNDED_ROUNDING:
				// Zaokrąglenie
				float precision = 20;
				float fRoundVal = 20;
				// At least two rounding params are needed, low bound first and high bound second.
				// With bounds 5 and 50, 3.37 rounds to the nearest 0.05 (3.35), 12.34 to the
				// nearest 0.1 (12.3) and 73.6 to a whole 74.
				float lowBound = roundingParams[0];
				float highBound = roundingParams[1];
				float roundVal = NMathUtil.round(price * repairCoefficient, 2);
				if (roundVal <= lowBound) { // ułamek
					roundVal = Math.round(roundVal * precision) / fRoundVal;
				} else if (roundVal > highBound) { // całkowity
					roundVal = Math.round(roundVal);
				} else { // dziesiąte
					precision = 10;
					fRoundVal = 10;
					roundVal = Math.round(roundVal * precision) / fRoundVal;
				}
				roundVal = NMathUtil.round(roundVal, 2);
				return roundVal;
		}
		throw new IllegalStateException(
			"Evaluation not defined for rounding type: " + name());
	}

	/**
	 * Codes 0 to 5 follow declaration order, and any other code throws.
	 */
	public static EPriceRounding valueOf(int typeCode) {
		switch (typeCode) {
			case 0:
				return NO_ROUNDING;
			case 1:
				return T5GR_ROUNDING;
			case 2:
				return T10GR_ROUNDING;
			case 3:
				return T5GR_CUTDOWN;
			case 4:
				return T10GR_CUTDOWN;
			case 5:
				return BOUNDED_ROUNDING;
		}
		throw new IllegalArgumentException("Unknown price rounding type code: "
			+ typeCode);
	}
}
