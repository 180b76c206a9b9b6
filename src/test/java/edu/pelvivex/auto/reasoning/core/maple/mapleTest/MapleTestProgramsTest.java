/*
 * Checks three more core commands against the CAS. Results are compared with spaces removed, and
 * either term order is allowed where the CAS may print terms differently.
 */
package edu.pelvivex.auto.reasoning.core.maple.mapleTest;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;
import edu.pelvivex.auto.reasoning.utils.ExpressionUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MapleTestProgramsTest
{

    private final CASCore core = CASCoreFactory.getCore();

    @Test
    public void dotProduct()
    {
        String product = core.getDotProduct("(1,-2)", "(a,3)").replace(" ", "");
        assertTrue(product, product.equals("a-6") || product.equals("-6+a"));
    }

    @Test
    public void union()
    {
        assertEquals("{a,b,c}", core.getUnion("{a,b}", "{b,c}").replace(" ", ""));
    }

    @Test
    public void simplificationUnderEquationsAndTypes()
    {
        // Substitutes the listed equations, so n becomes 3 and c[n] becomes c[3]. The pattern
        // accepts the sum in either order, with or without parentheses.
        String substituted = core.simp("c[n]=c[1]+(n-1)*d", Arrays.asList("c[n]=c[3]", "n=3")).replace(" ", "");
        assertTrue(substituted, substituted.matches("c\\[3\\]=\\(?(c\\[1\\]\\+2\\*d|2\\*d\\+c\\[1\\])\\)?"));
        String typed = core.simp("abs(y)+k", Collections.singletonList("y>0"), Collections.singletonMap("k", ExpressionUtils.Express_type.INTEGER));
        // Typing k as integer through the map must give the same text as writing k::integer by
        // hand, and with y>0 assumed, abs(y) must simplify away.
        assertEquals(typed, core.simp("abs(y)+k", Collections.singletonList("y>0"), "k::integer"));
        assertFalse(typed, typed.contains("abs"));
    }
}
