/*
 * Numeric helpers: a text-based float rounding, a DecimalFormat-based Double rounding, a
 * cent-exact discount, a null-tolerant comparison at matching precision, random values and
 * BigDecimal-backed float addition. The float round walks the value's decimal text and hands
 * carrying to addOne; equalsNullableRound builds on precision and round(Double, int).
 */
package com.sylelix.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NMathUtil
{
    
    /**
     * Rounds input number
     * 
     * 
     * @param val value to round
     * @param places precision digits after decimal point
     * @return rounded value
     */
    public static float round(float val, int places)
    {
        // The sign is stripped and reapplied at the end, so rounding is half away from zero:
        // -2.345 becomes -2.35.
        boolean neg = false;

        if (val < 0)
        {
            neg = true;
            val = -val;
        }

        // For two places, magnitudes below 0.005 give 0 and those in [0.005, 0.015) give 0.01,
        // both returning before the sign is reapplied.
        if (val < 0.005 && places == 2)
        {
            return 0.00f;
        }

        if (val >= 0.005 && val < 0.015 && places == 2)
        {
            return 0.01f;
        }

        String numStr = String.valueOf(val);
        // The scan below needs plain digits, so exponent forms such as "1.0E7" are written out.
        if (numStr.indexOf('E') >= 0)
        {
            numStr = new BigDecimal(numStr).toPlainString();
        }

        // digitsAfterDot counts down the kept decimals; once it reaches zero the current character
        // is the deciding digit.
        int digitsAfterDot = places;
        boolean beforeCounting = false;
        int firstDigitAfterComa = 0;

        int i = 0;
        int truncExt = numStr.length();

        // For 2.345 at 2 places the dot at index 1 starts counting, indexes 2 and 3 are kept and
        // index 4 holds 5, so addOne turns "2.34" into "2.35" and truncExt 4 cuts there; with too
        // few decimals the loop ends without break and the value comes back unchanged.
        for (i = 0; i < numStr.length(); i++)
        {
            if (beforeCounting)
            {
                if (digitsAfterDot == 0)
                {
                    firstDigitAfterComa = Integer.parseInt(new String(new char[] { numStr.charAt(i)}));

                    if (firstDigitAfterComa > 4)
                    {
                        numStr = addOne(numStr, i - 1, places);
                    }
                    truncExt = i;

                    if (places == 0)
                    {
                        // With zero places index i-1 is the dot itself, so it is cut too: 2.6
                        // gives "3".
                        truncExt = i - 1;
                    }

                    break;
                }
                digitsAfterDot--;
            }

            if (numStr.charAt(i) == '.')
            {
                beforeCounting = true;
            }
        }

        return Float.parseFloat((neg ? "-" : "") + numStr.substring(0, truncExt));
    }

    public static float calculateDiscount(float grossPrice, float discount)
    {
        if (grossPrice < 0.0f)
        {
            throw new IllegalArgumentException("Gross price " + grossPrice + " cannot be negative");
        }
        if (discount < 0.0f || discount > 100.0f)
        {
            throw new IllegalArgumentException("Invalid discount: " + discount);
        }
        // Price is taken in cents and discount in thousandths of a percent to keep everything
        // integral; for 19.99 at 15%, 1999 × 85000 = 169,915,000, giving 1699 cents with remainder
        // 15,000, under half, so 16.99.
        long roundedGrossPrice = Math.round(grossPrice * 100.0f);
        long roundedDiscount = Math.round(discount * 1000.0f);
        long ev = (100000 - roundedDiscount) * roundedGrossPrice;
        long  m = ev % 100000;
        long d = ev / 100000;
        if (m >= 50000)
        {
            d++;
        }
        return Float.parseFloat(d / 100 + "." + (d % 100 < 10 ? "0" : "") + d % 100);
    }

    private static String addOne(String numStr, int indOfDelim, int places)
    {
        String head = numStr.substring(0, indOfDelim + 1);
        String nines = "";
        // Digits up to and including the last kept one, without the dot; Integer.parseInt below
        // drops their leading zeros, which the loop after it puts back.
        String tail = head.replace(".", "");

        int i = 0;

        while (i < tail.length() && tail.charAt(i) == '0')
        {
            i++;
        }

        if (i != 0)
        {
            while (i < tail.length() && tail.charAt(i) == '9')
            {
                i++;
            }
        }
        // Marks a carry that adds a digit after leading zeros: for 0.095 at 2 places "009" becomes
        // "10", re-adding zeros gives "0010", and dropping one gives "010", so the result is
        // "0.10".
        boolean exceed = i == tail.length();

        tail = "" + (Integer.parseInt(tail) + 1);

        i = 0;
        while (i < numStr.length() - 1
                && (numStr.charAt(i) == '0' || numStr.charAt(i) == '.'))
        {
            if (numStr.charAt(i) == '0')
            {
                tail = "0" + tail;
            }
            i++;
        }

        if (exceed)
        {
            tail = tail.substring(1);
        }

        return tail.substring(0, tail.length() - places)
                + (places > 0 ? "." + tail.substring(tail.length() - places)
                        : nines);
    }

    public static Double round(Double val, int precision) throws IllegalArgumentException
    {
        if (val == null || precision < 0)
        {
            throw new IllegalArgumentException(NMathUtil.class.getName() + ".round(Double, int)");
        }
        if (Double.isNaN(val))
        {
            return val;
        }
        String pat = ".";
        for (int i=0; i<precision; i++)
        {
            pat += "0";
        }
        DecimalFormatSymbols s = new DecimalFormatSymbols();
        // Forcing '.' keeps the formatted text parseable by Double under any default locale.
        s.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat(pat, s);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return new Double(df.format(val));
    }

    
    public static boolean equalsNullableRound(Double v1, Double v2)
    {
        if(v1 == null && v2 == null)
        {
            return true;
        }
        if ((v1 == null && v2 != null) || v1 != null && v2 == null)
        {
            return false;
        }
        // Counts decimals in toString; the more precise value is rounded HALF_UP to the other's
        // count before comparing, so 1.25 and 1.3 are equal.
        int l1 = precision(v1.toString());
        int l2 = precision(v2.toString());
        if (l1>l2)
        {
            return v2.equals(round(v1, l2));
        }
        if (l2>l1)
        {
            return v1.equals(round(v2, l1));
        }
        return v1.equals(v2);
    }

    private static int precision(String val)
    {
        if (val == null || val.trim().equals("")) return 0;
        // Negative values and exponent forms such as "1.0E-5" fail this pattern and count as 0
        // decimals.
        if (!val.matches("[0-9]*[.][0-9]*")) return 0;
        String[] par = val.split("[.]");
        if (par.length != 2) return 0;
        return par[1].length();
    }

    /**
     * Returns random integer with range from <code>min</code> to
     * <code>max</code>
     * 
     * 
     * @param min min value in range(including)
     * @param max max value in range(including)
     * @return result integer
     */
    public static long randomInteger(long min, long max)
    {
        // Flooring a value in [0, max-min+1) lands on an integer 0..max-min, and adding min shifts
        // it into the inclusive range.
        return Double.valueOf(
                Math.floor(Math.random() * (max - min + 1)) + min).longValue();
    }

    /**
     * Returns random double between 0.0 and 1.0
     * 
     * 
     * @param precision digits precision after decimal point
     * @return random double
     */
    public static double random(int precision)
    {
        if (precision < 1)
        {
            throw new IllegalArgumentException(
                    "Precision must be greater than 0!");
        }
        // Precision 2 gives pow10 100, an integer 0..99 and results 0.00 to 0.99, never 1.0.
        long pow10 = new Double(Math.pow(10, precision)).longValue();
        double rInt = new Double(randomInteger(0, pow10 - 1));
        return rInt / pow10;
    }
    
    public static float add(float a, float b)
    {
        return add(2, a, b);
    }
    
    public static float add(int scale, float a, float b)
    {
        BigDecimal bda = floatToBigDecimal(a, scale);
        BigDecimal bdb = floatToBigDecimal(b, scale);
        return bda.add(bdb).floatValue();
    }
    
    /**
     * Float type trappings workaround.
     * 
     * @param f
     *            float to be converted
     * @param scale
     *            desired scale - precision after comma
     * @return a BigDecimal object representing given float value
     */
    public static BigDecimal floatToBigDecimal(float f, int scale)
    {
        // BigDecimal.valueOf widens the float to double and uses its decimal text, so 0.1f becomes
        // 0.10000000149011612, which HALF_UP at scale 2 turns into 0.10.
        return BigDecimal.valueOf(f).setScale(scale, RoundingMode.HALF_UP);
    }
}
