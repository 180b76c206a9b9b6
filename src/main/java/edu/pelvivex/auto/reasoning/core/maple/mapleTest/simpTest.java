/*
 * Runs manual checks of the shared CAS core's simp method and prints each result. The first call
 * passes an equation plus a list of side equations. The other two pass an expression with the
 * assumption x>0, declaring n as an integer in two different ways.
 */
package edu.pelvivex.auto.reasoning.core.maple.mapleTest;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;
import edu.pelvivex.auto.reasoning.utils.ExpressionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class simpTest
{
    private static CASCore core = CASCoreFactory.getCore();

    //CAS会化简
    public static void main(String[] args)
    {
        String expression = "a[m]=a[1]*q^(m-1)";
        // The side conditions are plain equation strings, and m=2 is listed twice.
        ArrayList<String> list = new ArrayList<>();
        list.add("a[m]=b[2]");
        list.add("m=2");
        list.add("a[1]=b[1]");
        list.add("m=2");

        String result = core.simp(expression, list);
        System.out.println(result);
        // The integer type for n is given here as a map from variable name to an ExpressionUtils
        // type.
        System.out.println(core.simp("abs(x)-e^((ln(5)+I*Pi)*n)", Collections.singletonList("x>0"), new HashMap<String, ExpressionUtils.Express_type>() {{
            put("n", ExpressionUtils.Express_type.INTEGER);
        }}));
        // This is the same expression and assumption, with the type passed as the string
        // n::integer.
        System.out.println(core.simp("abs(x)-e^((ln(5)+I*Pi)*n)", Collections.singletonList("x>0"), "n::integer"));
    }
}
