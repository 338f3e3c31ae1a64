/*
 * Maps each sending type to a one-letter character code and back again.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.util.Arrays;
import java.util.List;

public enum EWSTiSendingType {

    SMS('S'), EMAIL('E'), PAPER('P'), ANDROID('A'), NO_SENDING('N');

    private char c;
    private EWSTiSendingType(char c) {
    	this.c = c;
    }
    
    /**
     * Overloads the built-in String valueOf by scanning values() for the constant whose code
     * equals c, so 'E' gives EMAIL; returns null when nothing matches, and c must not be null.
     */
    public static EWSTiSendingType valueOf(Character c) {
        for (EWSTiSendingType st : EWSTiSendingType.values()){
        	if(c.equals(st.c)){
        		return st;
        	}
        }
        return null;
    }
    
    
    public Character charValue(){
    	return c;
    }
    
    public List<EWSTiSendingType> getAllEnumValues() {
		return Arrays.asList(EWSTiSendingType.values());
	}
    
    
    public List<EWSTiSendingType> getMessagingChannels() {
		return Arrays.asList(EWSTiSendingType.SMS, EWSTiSendingType.EMAIL);
	}
	
}
