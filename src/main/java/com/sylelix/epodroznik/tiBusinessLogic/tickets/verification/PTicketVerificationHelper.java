/*
 * Builds the parts of a ticket verification code from holder and trip data: a holder document
 * part, a day count since 1 September 2006 and a four-character course mark. For holders
 * identified by name, getHolderIdDocValueFromName yields three letters and prepareIdDocValuePart
 * turns them into decimal character codes. getNameCodeFromRawIddocValue reads such codes back into
 * letters. All methods are static and keep no state.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import com.sylelix.common.util.NStringUtilBase;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PTicketVerificationHelper {

    private static final String WARSAW_TIMEZONE_NAME = "Europe/Warsaw";
    private static final int SELLING_START_YEAR = 2006;
    private static final int SELLING_START_MONTH = Calendar.SEPTEMBER;
    private static final int SELLING_START_DAY = 1;

    /**
     * Walks the value backwards from its last character. For NAME it prepends each character's
     * decimal code until the result reaches six characters, so "KOW" gives "757987", with no
     * padding when the value is shorter. For other types it keeps up to six digits and left-pads
     * with zeros, so "AB1234" gives "001234". A null argument throws NullPointerException.
     */
    public static String prepareIdDocValuePart(final EPTiDocType ticketHolderDocType, final String ticketHolderIdDocValue) {

		String filledDocField = "";
    	
    	int curPos = ticketHolderIdDocValue.length() - 1;
    	if (ticketHolderDocType.equals(EPTiDocType.NAME)){
    		// znaki zapisywane jako ich kody liczbowe
    		while (curPos >= 0 && filledDocField.length() < PTicketVerificationConstants.VER_CODE_ID_LENGTH){
    			char curChar = ticketHolderIdDocValue.charAt(curPos);
    			filledDocField = (int) curChar + filledDocField;
    			curPos--;
    		}
    	}else{
    		while (curPos >= 0 && filledDocField.length() < PTicketVerificationConstants.VER_CODE_ID_LENGTH){
    			char curChar = ticketHolderIdDocValue.charAt(curPos);
    			if (Character.isDigit(curChar))
    				filledDocField = curChar + filledDocField;
    			curPos--;
    		}
    		while (filledDocField.length() < PTicketVerificationConstants.VER_CODE_ID_LENGTH){
    			filledDocField = '0' + filledDocField;
    		}
    	}
    	return filledDocField;
    }
    
    /**
     * Joins up to three leading characters of each name, keeps the last three, replaces Polish
     * letters and upper-cases the result. For example, "Jan" and "Kowalski" give "JanKow", then
     * "KOW".
     */
    public static String getHolderIdDocValueFromName(final String name, final String surname){
    	String idVal = (name.length() > 3) ? name.substring(0, 3) : name;
    	String surVal = (surname.length() > 3) ? surname.substring(0, 3) : surname;
    	String holderIdDocValue =  idVal + surVal;
    	holderIdDocValue = (holderIdDocValue.length() > 3) ?  holderIdDocValue.substring(holderIdDocValue.length() - 3) : holderIdDocValue;   
    	holderIdDocValue = NStringUtilBase.substitutePolishLettersWithNormal(holderIdDocValue);
    	return holderIdDocValue.toUpperCase();
    }
    
    /**
     * Reads at most six characters as two-digit decimal codes, so "757987" gives "KOW", and an odd
     * leftover digit is read alone. Null gives an empty string, and a non-digit makes parseInt
     * throw NumberFormatException.
     */
    public static String getNameCodeFromRawIddocValue(final String value){
    	String retValue = "";
    	if (null != value){
			final int length = Math.min(value.length(), PTicketVerificationConstants.VER_CODE_ID_LENGTH);
			int currPos = 0;
			while (currPos < length){
				String charCode = "" + value.charAt(currPos);
				if (++currPos < length)
					charCode += value.charAt(currPos);
				retValue = retValue + (char)Integer.parseInt(charCode);
				currPos++;
			}
    	}
    	return retValue;
    }
    
	/**
	 * Counts whole days from 1 September 2006 at the go date's time of day up to the go date. With
	 * a Warsaw default zone, 3 September 2006 10:00 gives "2". An earlier date returns null.
	 */
	public static String getDateToVerifyAsString(final Date ticketGoDate) {
		Date tmpDate = new Date(ticketGoDate.getTime());
		Calendar calendar = prepareFirstOfSept2006(tmpDate);
		final long timeDiff = tmpDate.getTime() - calendar.getTimeInMillis();
		if (timeDiff < 0)
			return null;
		else
			return String.valueOf(Math.abs((int)(timeDiff / (24*60*60*1000))));
	}

	/**
	 * Uses the Warsaw zone when the JVM lists it, otherwise the default zone. Calling clear()
	 * zeroes every field, milliseconds included, before set() copies the hour, minute and second,
	 * which the Date getters read in the default zone.
	 */
	private static Calendar prepareFirstOfSept2006(final Date dateWithHourOnly){
        TimeZone calendarTimeZone = TimeZone.getDefault();
        String[] tzIds = TimeZone.getAvailableIDs();
        
        for (int i = 0; i < tzIds.length; ++i){
        	if (WARSAW_TIMEZONE_NAME.equals(tzIds[i])){
        		calendarTimeZone = TimeZone.getTimeZone(tzIds[i]);
        	}       	
        }
        Calendar calendar = Calendar.getInstance(calendarTimeZone);
        calendar.clear();
        calendar.set(SELLING_START_YEAR, SELLING_START_MONTH, SELLING_START_DAY, dateWithHourOnly.getHours(), dateWithHourOnly.getMinutes(), dateWithHourOnly.getSeconds());
        return calendar;
    }
	
	/**
	 * Keeps the last four characters of a longer value or left-pads a shorter one with zeros, so
	 * "12345" gives "2345" and "7" gives "0007".
	 */
	public static String prepareCourseMark(final String value) {
		String retValue = value;
		final int length = value.length();
		if (length > PTicketVerificationConstants.VER_CODE_COURSE_MARK_LENGTH) 
			retValue = retValue.substring(length - PTicketVerificationConstants.VER_CODE_COURSE_MARK_LENGTH, length);
		else {
    		while (retValue.length() < PTicketVerificationConstants.VER_CODE_COURSE_MARK_LENGTH){
    			retValue = '0' + retValue;
    		}
		}
		return retValue;
	}

}
