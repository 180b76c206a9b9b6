/*
 * Tests how DualComparison parses into a left side, an operator and a right side, its operations
 * on sides and operators, and its solving and solution checks through the CAS. The solutions
 * helper flattens solve's result into expression texts.
 */
package edu.pelvivex.auto.reasoning.model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DualComparisonTest
{

    private static List<String> solutions(DualComparison comparison)
    {
        List<String> solutions = new ArrayList<>();
        for (Solution solution : comparison.solve().getSolutions()) solutions.add(solution.getMathExpression());
        return solutions;
    }

    @Test
    public void parsesAndSolvesAnEquation()
    {
        DualComparison comparison = DualComparison.parse("x^2 - 4 = 0");
        // The spaces inside a side are expected to be gone.
        assertEquals("x^2-4", comparison.getLhs().toString());
        assertEquals("0", comparison.getRhs().toString());
        assertEquals(CompareOperator.EQUAL, comparison.getOpt());
        List<String> solutions = solutions(comparison);
        assertEquals(2, solutions.size());
        assertTrue(solutions.contains("x=2") && solutions.contains("x=-2"));
        assertTrue(comparison.isSolutionsFit(comparison.solve()));
    }

    @Test
    public void turnsOperatorsAndSides()
    {
        assertEquals(CompareOperator.LESS_EQUAL, CompareOperator.parse("<="));
        assertEquals(CompareOperator.NOT_EQUAL, CompareOperator.parse("!="));
        // changeDirection gives the sign seen with the sides swapped (≤ becomes ≥ and = stays),
        // while reverse negates it (≥ becomes < and = becomes ≠).
        assertEquals(CompareOperator.GREATER_EQUAL, CompareOperator.LESS_EQUAL.changeDirection());
        assertEquals(CompareOperator.EQUAL, CompareOperator.EQUAL.changeDirection());
        assertEquals(CompareOperator.LESS, CompareOperator.GREATER_EQUAL.reverse());
        assertEquals(CompareOperator.NOT_EQUAL, CompareOperator.EQUAL.reverse());
        DualComparison comparison = DualComparison.parse("x<1");
        // exchangeSides swaps both the sides and the sign, while revers only negates the sign.
        assertEquals("1>x", comparison.exchangeSides().toString());
        assertEquals("x≥1", comparison.revers().toString());
        // x<1 and 1>x must be equal and have equal hashes, so equality ignores which way round the
        // relation is written.
        assertEquals(comparison, DualComparison.parse("1>x"));
        assertEquals(comparison.hashCode(), DualComparison.parse("1>x").hashCode());
        assertEquals(CompareOperator.LESS_EQUAL, DualComparison.parse("a<=b").getOpt());
    }

    @Test
    public void rejectsChainedOrMissingOperators()
    {
        // Two signs or no sign must both throw, while check reports a missing sign as false.
        for (String expr : new String[]{"1<x<2", "x+1"}) {
            try {
                DualComparison.parse(expr);
                fail(expr);
            } catch (IllegalArgumentException expected) {
            }
        }
        assertFalse(DualComparison.check("x+1"));
    }

    @Test
    public void checksSolutionsOfEquationsAndInequalities()
    {
        // x=3 gives 9, not 4.
        assertFalse(DualComparison.parse("x^2=4").isSolutionFit(new Solution("x=3")));
        DualComparison inequality = DualComparison.parse("2*x-6>0");
        List<String> solutions = solutions(inequality);
        assertEquals(1, solutions.size());
        // Either printed orientation of the solution is accepted.
        assertTrue(solutions.get(0), solutions.get(0).equals("x>3") || solutions.get(0).equals("3<x"));
        assertTrue(inequality.isSolutionsFit(inequality.solve()));
        // Under x<3, 2*x-6 is negative.
        assertFalse(inequality.isSolutionFit(new Solution("x<3")));
    }

    @Test
    public void measuresDegreeQuadraticsAndIdentities()
    {
        assertEquals("2", DualComparison.parse("x^2=3").degree("x").toString());
        // The expected 0 shows that the degree is taken after the x^2 terms of both sides cancel,
        // leaving only 1.
        assertEquals("0", DualComparison.parse("x^2+1=x^2").degree("x").toString());
        assertTrue(DualComparison.parse("x^2-5*x+6=0").isClassicQuadraticEquation());
        assertFalse(DualComparison.parse("x^3=1").isClassicQuadraticEquation());
        // A quadratic in y alone is also expected to be rejected.
        assertFalse(DualComparison.parse("y^2=1").isClassicQuadraticEquation());
        assertTrue(DualComparison.parse("(x+1)^2=x^2+2*x+1").isAlwaysTrue());
        assertFalse(DualComparison.parse("x^2=1").isAlwaysTrue());
    }
}
