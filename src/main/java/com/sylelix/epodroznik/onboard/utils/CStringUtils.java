/*
 * Reduces text to plain letters by removing diacritics. toAscii first replaces letters that have
 * no decomposed form, such as Ł or ß, from a fixed table. It then applies canonical decomposition
 * and strips every combining mark, so ą becomes a. A second table maps only Polish letters to
 * their base letters and is read by substitutePolishLetters.
 */
package com.sylelix.epodroznik.onboard.utils;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CStringUtils {
    /**
     * Matches runs of the combining marks that NFD splits off base letters.
     */
    private static final Pattern NORMALIZE_REGEXP = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]+");
    private static final Map<Character, Character> polishLettersMap = new HashMap<Character, Character>();
    /**
     * Holds letters that NFD cannot split, each mapped to one or two ASCII letters; ß becomes ss
     * and Þ becomes TH.
     */
    private static final Map<Character, String> nondiacritics = new HashMap<Character, String>();
	public static final String EMPTY_STRING = "";
    
    static {
        polishLettersMap.put('ą', 'a');
        polishLettersMap.put('ę', 'e');
        polishLettersMap.put('ó', 'o');
        polishLettersMap.put('ś', 's');
        polishLettersMap.put('ł', 'l');
        polishLettersMap.put('ż', 'z');
        polishLettersMap.put('ź', 'z');
        polishLettersMap.put('ć', 'c');
        polishLettersMap.put('ń', 'n');
        polishLettersMap.put('Ą', 'A');
        polishLettersMap.put('Ę', 'E');
        polishLettersMap.put('Ó', 'O');
        polishLettersMap.put('Ś', 'S');
        polishLettersMap.put('Ł', 'L');
        polishLettersMap.put('Ż', 'Z');
        polishLettersMap.put('Ź', 'Z');
        polishLettersMap.put('Ć', 'C');
        polishLettersMap.put('Ń', 'N');
        
        nondiacritics.put('Ł', "L");
        nondiacritics.put('ł', "l");
        nondiacritics.put('ß', "ss");
        nondiacritics.put('æ', "ae");
        nondiacritics.put('Æ', "AE");
        nondiacritics.put('ø', "o");
        nondiacritics.put('Ø', "O");
        nondiacritics.put('©', "c");
        nondiacritics.put('Ð', "D");
        nondiacritics.put('ð', "d");
        nondiacritics.put('Đ', "D");
        nondiacritics.put('đ', "d");
        nondiacritics.put('Ɖ', "D");
        nondiacritics.put('ɖ', "d");
        nondiacritics.put('Þ', "TH");
        nondiacritics.put('þ', "th");
    }
    
	public static String toAscii(String string) {
        // A null string is not accepted, because the conversion starts with toCharArray.
        return toAsciiGingerbread(string);
    }
    
    /**
     * Non-letters and A–Z or a–z pass through unchanged; every other letter is looked up in
     * polishLettersMap, so such letters must be in it. For example, Łódź gives Lodz.
     */
    private static String substitutePolishLetters(String string) {
        StringBuilder normalized = new StringBuilder();
        for (char c : string.toCharArray()) {
            char n = c;
            if (Character.isLetter(c)) {
                if (!isNormalLetter(c)) {
                    n = polishLettersMap.get(c);
                }
                normalized.append(n);
            } else {
                normalized.append(c);
            }
        }
        String result = normalized.toString();
        return result != null ? result : EMPTY_STRING; 
    }
    
    /**
     * Table substitution must come first: NFD leaves Ł or ß whole, and the mark stripping would
     * not touch them. For example, Żółw gives Zolw (ł from the table, Ż and ó by stripping), and
     * Ærø gives AEro.
     */
    private static String toAsciiGingerbread(String string) {
        StringBuffer sb = new StringBuffer();
        for (char c : string.toCharArray()) {
            String n = nondiacritics.get(c);
            if (n != null) {
                sb.append(n);
            } else {
                sb.append(c);
            }
        }
        String result = NORMALIZE_REGEXP.matcher(Normalizer.normalize(sb, Normalizer.Form.NFD)).replaceAll(EMPTY_STRING);
        return result != null ? result : EMPTY_STRING; 
    }
    
    /**
     * Takes an int, so a char argument widens to its code value.
     */
    private static boolean isNormalLetter(int c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
}
