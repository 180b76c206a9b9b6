/*
 * Builds Solvers, whose constructor is package-private; with a null variable, solve uses every
 * name in the expression.
 */
package edu.pelvivex.auto.reasoning.utils.solver;

public class SolverFactory
{

    /**
     * Solves for every variable of the expression.
     */
    public static Solver build(String expr)
    {
        return new Solver(expr, null);
    }

    public static Solver build(String expr, String variable)
    {
        return new Solver(expr, variable);
    }
}
