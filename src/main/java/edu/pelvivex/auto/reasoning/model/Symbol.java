/*
 * Wraps an expression's trimmed text and hands each algebraic step to the CAS core that
 * CASCoreFactory returns, parsing the text that comes back into a new Symbol. Equality and hashing
 * compare text only, so x+1 and 1+x differ, while isZero asks the CAS.
 */
package edu.pelvivex.auto.reasoning.model;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An expression by its Maple text; the algebra on it is done by the CAS.
 */
public class Symbol
{

    private final String text;

    private Symbol(String text)
    {
        this.text = text.trim();
    }

    public static Symbol parse(String text)
    {
        return new Symbol(text);
    }

    public static Symbol getZero()
    {
        return new Symbol("0");
    }

    private static CASCore core()
    {
        return CASCoreFactory.getCore();
    }

    public Symbol minus(Symbol other)
    {
        return parse(core().subtract(other.text, text));
    }

    public Symbol numerator()
    {
        return parse(core().getNumerator(text));
    }

    public Symbol simplify()
    {
        return parse(core().simplify(text, Collections.<String>emptyList()));
    }

    public Symbol degree()
    {
        Variable variable = getDefaultVariable();
        // An expression without names sends null as the variable.
        return parse(core().degree(text, variable == null ? null : variable.getName()));
    }

    public boolean isZero()
    {
        // Compares the simplified text with "0" exactly, so zero is recognised only in the form
        // the CAS prints it.
        return simplify().text.equals("0");
    }

    public boolean isEmpty()
    {
        return text.isEmpty();
    }

    public boolean isJustVariable()
    {
        // Checked by regex without the CAS: x1 and _a pass, while 2x and x+1 fail.
        return text.matches("[A-Za-z_]\\w*");
    }

    public List<String> getVariables()
    {
        return core().indets(text, "name", false);
    }

    public List<Variable> getVariableObjs()
    {
        List<Variable> variables = new ArrayList<>();
        for (String name : getVariables()) variables.add(new Variable(name));
        return variables;
    }

    /**
     * The variable the expression is in; x when it is among several.
     */
    public Variable getDefaultVariable()
    {
        List<String> names = getVariables();
        if (names.isEmpty()) return null;
        // Otherwise the first name in the core's order, which need not be alphabetical; null when
        // there are no names, as for 3+4.
        return new Variable(names.contains("x") ? "x" : names.get(0));
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Symbol && text.equals(((Symbol) o).text);
    }

    @Override
    public int hashCode()
    {
        return text.hashCode();
    }

    @Override
    public String toString()
    {
        return text;
    }
}
