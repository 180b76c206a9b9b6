/*
 * Collects solutions in the order they are added and keeps duplicates. getSolutions returns the
 * live list, so changing it changes the set.
 */
package edu.pelvivex.auto.reasoning.model;

import java.util.ArrayList;
import java.util.List;

public class SolutionSet
{

    private final List<Solution> solutions = new ArrayList<>();

    public void add(Solution solution)
    {
        solutions.add(solution);
    }

    public List<Solution> getSolutions()
    {
        return solutions;
    }
}
