/*
 * Checks NLPSolve's conversion of a minimum over bounds into a lower bound, and isLinear.
 */
package edu.pelvivex.auto.reasoning.utils.normalizer;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NLPSolveTest
{

    @Test
    public void turnsTheMinimumIntoABound()
    {
        // On 1/2≤x≤3 the minimum of x+1/x is 2, reached at x=1, so the bound is ≥.
        assertEquals("x+1/x≥2", NLPSolve.NLPSolve("x+1/x", Arrays.asList("x>=1/2", "x<=3"), false));
    }

    @Test
    public void strictUnsolvedAndLinearCases()
    {
        // With x>2 the lower bound 5/2 at x=2 is never reached, so the bound is strict.
        assertEquals("x+1/x>5/2", NLPSolve.NLPSolve("x+1/x", Arrays.asList("x>2", "x<=3"), false));
        // No x satisfies both bounds.
        assertNull(NLPSolve.NLPSolve("x+1/x", Arrays.asList("x>=2", "x<=1"), false));
        assertNull(NLPSolve.NLPSolve("2*x+1", Collections.<String>emptyList(), true));
        assertTrue(NLPSolve.isLinear("2*x+3*y", null));
        assertFalse(NLPSolve.isLinear("x*y+1", null));
        assertFalse(NLPSolve.isLinear("x^2+y", Collections.singletonList("x")));
    }
}
