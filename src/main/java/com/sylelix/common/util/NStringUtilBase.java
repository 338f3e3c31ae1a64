package com.sylelix.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * String utilities.
 */
public class NStringUtilBase
{
    private static final Map<Character,Character> polishLettersMap = new HashMap<Character, Character>();
    
    static
    {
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
    }

    /**
     * Substitutes all Polish letters with english counterpart.
     * 
     * For example: ó->o, Ó->O, ą->a, ś->s
     * 
     * @param input input string
     * @return string where all Polish letters with accent symbols were
     *         substituted with their english counterparts
     */
    public static String substitutePolishLettersWithNormal(String input)
    {
        StringBuilder outputBuffer = new StringBuilder();

        for (char inputChar : input.toCharArray())
        {
            // Letters with no entry in the map stay unchanged, so only the Polish letters listed
            // are replaced. A null input throws.
            if (Character.isLetter(inputChar))
            {
                if (!isNormalLetter(inputChar))
                {
                    inputChar = polishLettersMap.getOrDefault(inputChar, inputChar);
                }
                
                outputBuffer.append(inputChar);
            }
            // Let other symbols, digits etc.
            else
            {
                outputBuffer.append(inputChar);
            }
        }

        return outputBuffer.toString();
    }
    
    /**
     * Check whether given character is normal english one.
     * 
     * @param c character to check
     * @return <tt>true</tt> if given character is normal english one.
     */
    public static boolean isNormalLetter(int c)
    {
        // Takes an int, so a char widens to its code; only ASCII letters count.
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
}
