/*
 * Sends identify to the CAS core. containsContinuousNumber looks by regex for a run of n or more
 * digits: a12b3 gives true for n=2 and false for n=3.
 */
package edu.pelvivex.auto.reasoning.utils;

import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;

import java.util.regex.Pattern;

public class ExprTools
{

    /**
     * The number in closed form, as Maple's identify finds it.
     */
    public static String identify(String number)
    {
        return CASCoreFactory.getCore().identify(number);
    }

    public static boolean containsContinuousNumber(String s, int n)
    {
        return Pattern.compile("\\d{" + n + ",}").matcher(s).find();
    }
}
