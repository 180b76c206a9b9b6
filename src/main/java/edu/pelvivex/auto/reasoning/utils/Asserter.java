/*
 * Pairs one solution with one comparison. builder only constructs, and is makes the single CAS
 * request, choosing between substituting and assuming by whether the first sign in the solution is
 * =.
 */
package edu.pelvivex.auto.reasoning.utils;

import com.google.common.base.Optional;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;

import java.util.Collections;
import java.util.List;

/**
 * Asks the CAS whether a comparison holds at a solution.
 */
public class Asserter
{

    private final String solution;
    private final String comparison;

    private Asserter(String solution, String comparison)
    {
        this.solution = solution;
        this.comparison = comparison;
    }

    public static Asserter builder(String solution, String comparison)
    {
        return new Asserter(solution, comparison);
    }

    /**
     * An equation such as x=2 is substituted; an inequality such as x>3 is assumed. Absent when the
     * CAS cannot decide.
     */
    public Optional<Boolean> is()
    {
        CASCore core = CASCoreFactory.getCore();
        List<String> solutions = Collections.singletonList(solution);
        // isEquation reads only the first sign, so x<=3 counts as an inequality. For x=2 the
        // comparison is simplified under x=2, and the result is then tested with no assumptions.
        if (ExpressionUtils.isEquation(solution)) return core.is(null, core.simp(comparison, solutions));
        return core.is(solutions, comparison);
    }
}
