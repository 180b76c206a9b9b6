/*
 * Holds only a function's name, which toString returns unchanged; equality is object identity.
 */
package edu.pelvivex.auto.reasoning.model;

/**
 * A function by its name, such as sin or ln.
 */
public class Function
{

    private final String name;

    public Function(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
