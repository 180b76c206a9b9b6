/*
 * Holds one variable and two bounds kept as unchecked text. toString prints a variable x with
 * bounds 0 and 2 as x=0..2.
 */
package edu.pelvivex.auto.reasoning.model;

/**
 * The interval lower..upper of one variable, printed as Maple's x=lower..upper.
 */
public class Range
{

    private final Variable variable;
    private final String lower;
    private final String upper;

    public Range(Variable variable, String lower, String upper)
    {
        this.variable = variable;
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public String toString()
    {
        return variable + "=" + lower + ".." + upper;
    }
}
