/*
 * Holds one expression and an optional variable. solve asks the core's simpleSolveWordProblem for
 * that variable, or for every name the core finds when the variable is null, and wraps each
 * returned text as a Solution.
 */
package edu.pelvivex.auto.reasoning.utils.solver;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;
import edu.pelvivex.auto.reasoning.model.Solution;
import edu.pelvivex.auto.reasoning.model.SolutionSet;

import java.util.Collections;
import java.util.List;

/**
 * Solves one equation or inequality with the CAS.
 */
public class Solver
{

    private final String expr;
    private final String variable;

    Solver(String expr, String variable)
    {
        this.expr = expr;
        this.variable = variable;
    }

    public SolutionSet solve()
    {
        CASCore core = CASCoreFactory.getCore();
        List<String> variables = variable == null ? core.indets(expr, "name", false) : Collections.singletonList(variable);
        SolutionSet solutions = new SolutionSet();
        // Each solution comes as a set or list of its equations or inequalities.
        for (String solution : core.simpleSolveWordProblem(Collections.singletonList(expr), variables)) {
            // Strips one outer pair of brackets, so {x=2} becomes x=2. {x=1, y=2} keeps its comma
            // as one Solution, and Solution then removes the space.
            solutions.add(new Solution(solution.replaceAll("^[\\[{](.*)[\\]}]$", "$1")));
        }
        return solutions;
    }
}
