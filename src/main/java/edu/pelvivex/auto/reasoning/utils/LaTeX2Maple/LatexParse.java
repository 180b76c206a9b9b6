/*
 * Converts simple LaTeX into Maple text with string replacement and one regex, without parsing.
 */
package edu.pelvivex.auto.reasoning.utils.LaTeX2Maple;

public class LatexParse
{

    /**
     * LaTeX without commands into Maple: braces become parentheses and implied products explicit,
     * so 2a^{2}b becomes 2*a^(2)*b.
     */
    public static String getLaTeX2Maple(String latex)
    {
        // Spaces go first so that the lookarounds see the real neighbours. x2y becomes x2*y, and
        // (a)(b) becomes (a)*(b).
        return latex.replace(" ", "").replace('{', '(').replace('}', ')')
                .replaceAll("(?<=[0-9A-Za-z)])(?=[A-Za-z])|(?<=[0-9)])(?=\\()", "*");
    }
}
