/*
 * Converts loosely typed values to int, String, Double, Float and Long. Each method returns the
 * caller's default for null, blank or unparsable input. The methods are static, so they work
 * without the singleton instance.
 */
package com.milevex.juyan.utils;

public class TypeConverUtils {
    private static TypeConverUtils instance;

    public static TypeConverUtils getInstance() {
        if (instance == null) {
            synchronized (TypeConverUtils.class) {
                if (instance == null) {
                    instance = new TypeConverUtils();
                }
            }
        }
        return instance;
    }

    public static final int convertToInt(final Object o, final int def) {
        // Tries an integer parse first, then a double truncated toward zero. For example, "3.9"
        // gives 3 and "-2.5" gives -2, while " 5 " fails the integer parse but gives 5 through the
        // double parse. Out-of-range values such as "3000000000" clamp to Integer.MAX_VALUE.
        if (o == null || "".equals(o.toString().trim())) {
            return def;
        }
        try {
            return Integer.valueOf(o.toString());
        } catch (Exception e) {
            try {
                return Double.valueOf(o.toString()).intValue();
            } catch (Exception ex) {
                return def;
            }
        }
    }

    /**
     * Whitespace-only text such as "  " returns def; any other value is returned untrimmed.
     */
    public static final String convertToString(final Object o, final String def) {
        if (o == null || "".equals(o.toString().trim())) {
            return def;
        }
        return String.valueOf(o);
    }

    public static final Double convertToDouble(final Object o, final Double def) {
        // The exact texts "0" and "0.0" also return def, so a caller with a non-zero default gets
        // that default for zero, while "0.00" parses to 0.0.
        if (o == null || "".equals(o.toString().trim())||"0.0".equals(o.toString().trim())||"0".equals(o.toString().trim())) {
            return def;
        }
        try {
            return Double.valueOf(o.toString());
        } catch (Exception e) {
            try {
                return new Double(o.toString());
            } catch (Exception ex) {
                return def;
            }
        }
    }


    //float
    public static final Float convertToFloat(final Object o, final Float def) {
        // Only the exact text "0.00f" is treated as zero here; "0" and "0.0" parse to 0.0f.
        if (o == null || "".equals(o.toString().trim())||"0.00f".equals(o.toString().trim())) {
            return def;
        }
        try {
            return Float.valueOf(o.toString());
        } catch (Exception e) {
            try {
                return new Float(o.toString());
            } catch (Exception ex) {
                return def;
            }
        }
    }


    //Long
    public static final Long convertToLong(final Object o, final Long def) {
        // Decimals such as "2.5" and values outside the long range both fail to parse and return
        // def.
        if (o == null || "".equals(o.toString().trim())) {
            return def;
        }
        try {
            return Long.valueOf(o.toString());
        } catch (Exception e) {
            try {
                return Long.valueOf(o.toString());
            } catch (Exception ex) {
                return def;
            }
        }
    }
}
