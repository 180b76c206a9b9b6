/*
 * Keeps one solution's text with every space removed, so "x = 2" is stored and returned as "x=2".
 */
package edu.pelvivex.auto.reasoning.model;

/**
 * One solution, such as x=2 or x>3.
 */
public class Solution
{

    private final String mathExpression;

    public Solution(String mathExpression)
    {
        this.mathExpression = mathExpression.replace(" ", "");
    }

    public String getMathExpression()
    {
        return mathExpression;
    }
}
