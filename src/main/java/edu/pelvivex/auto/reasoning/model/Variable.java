/*
 * Holds one name, which getName and toString both return. There is no equals, so two Variables
 * with the same name are not equal.
 */
package edu.pelvivex.auto.reasoning.model;

/**
 * One unknown of an expression, by its name.
 */
public class Variable
{

    private final String name;

    public Variable(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
