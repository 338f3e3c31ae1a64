/*
 * Formats a money amount held in fractional units as a two-decimal number followed by the currency
 * code.
 */
package com.sylelix.epodroznik.onboard.utils;

import android.content.Context;

import com.sylelix.epodroznik.onboard.data.tickets.CMoney;

public class CPriceUtils {
	public static String priceToString(Context context, CMoney money) {
		// The value is divided by 100, so 1250 becomes 12.50 followed by the code; the default
		// locale decides the decimal separator.
		return String.format("%.2f " + currencyToString(context, money.getISO4217CurrencyCode()), ((float) money.getFractionalUnitValue()) / 100);
	}

	private static String currencyToString(Context context, String iso4217CurrencyCode) {
		return iso4217CurrencyCode;
	}
}
