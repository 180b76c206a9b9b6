/*
 * String helpers for relations. EqualitySplit pairs the neighbouring sides of an = chain.
 * isEquation tests the first comparison sign that RegexConstant.OPT_PATTERN finds. Express_type
 * names the Maple types that are passed to the core.
 */
package edu.pelvivex.auto.reasoning.utils;

import java.util.regex.Matcher;

public class ExpressionUtils
{

    /**
     * Maple types, each printed as Maple's name for it.
     */
    public enum Express_type
    {
        POLYNOM, INTEGER;

        @Override
        public String toString()
        {
            return name().toLowerCase();
        }
    }

    /**
     * Splits a chain such as e=c/a=5/4 into the equations of each neighbouring pair.
     */
    public static String[] EqualitySplit(String chain)
    {
        String[] sides = chain.split("=");
        // A single side gives an empty array, and split drops trailing empty parts, so both "a"
        // and "a=" give no equations.
        String[] equations = new String[sides.length - 1];
        for (int i = 0; i < equations.length; i++) equations[i] = sides[i] + "=" + sides[i + 1];
        return equations;
    }

    /**
     * Whether the relation's sign is =, not <=, >= or another.
     */
    public static boolean isEquation(String relation)
    {
        Matcher sign = RegexConstant.OPT_PATTERN.matcher(relation);
        return sign.find() && sign.group().equals("=");
    }
}
