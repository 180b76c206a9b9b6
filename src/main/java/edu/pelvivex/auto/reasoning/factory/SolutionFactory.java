/*
 * Turns the printed results of Maple's Optimization:-NLPSolve into Java values. The result is
 * either the optimum and each point coordinate passed through ExprTools.identify, or just the
 * optimum as a Float. Both methods strip spaces first and return null when the text has no such
 * shape.
 */
package edu.pelvivex.auto.reasoning.factory;

import edu.pelvivex.auto.reasoning.utils.ExprTools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SolutionFactory
{

    /**
     * Maple's NLPSolve result [value, [x = ..., y = ...]].
     */
    private static final Pattern NLP_RESULT = Pattern.compile("\\[([^,\\[\\]]+),\\[(.*)\\]\\]");

    /**
     * The value and then each coordinate of the point as x=..., identified in closed form
     * (infinity written ∞; an unidentified value null, an unidentified coordinate as given); null where res has no such shape.
     */
    public static List<String> nlpSolveResAll2Identify(String res, String expr)
    {
        // Stripping spaces makes "[1.5, [x = 2.]]" become "[1.5,[x=2.]]". Group 1 is then the
        // value and group 2 the equations inside the inner brackets.
        Matcher result = NLP_RESULT.matcher(res.replace(" ", ""));
        if (!result.matches()) return null;
        List<String> ids = new ArrayList<>();
        ids.add(identify(result.group(1)));
        // The coordinates are split at commas and each one at "=", keeping the left side as the
        // name.
        for (String coordinate : result.group(2).split(",")) {
            String[] sides = coordinate.split("=");
            String id = identify(sides[1]);
            ids.add(sides[0] + "=" + (id == null ? sides[1] : id));
        }
        return ids;
    }

    private static String identify(String number)
    {
        String id = ExprTools.identify(number);
        // An empty identification becomes null; otherwise infinity is shown as ∞.
        return id.isEmpty() ? null : id.replace("infinity", "∞");
    }

    /**
     * The value of res, null where it has none.
     */
    public static Float nlpSolveRes2Float(String res)
    {
        // Takes the first run without commas or brackets, after an optional "[": "[-3.5,[x=1]]"
        // gives -3.5.
        Matcher value = Pattern.compile("^\\[?([^,\\[\\]]+)").matcher(res.replace(" ", ""));
        try {
            // Maple's Float(-infinity) becomes "-Infinity", which Float.valueOf reads as negative
            // infinity.
            return value.find() ? Float.valueOf(value.group(1).replaceAll("Float\\((-?)infinity\\)", "$1Infinity")) : null;
        } catch (NumberFormatException e) {
            // Any other non-numeric text gives null instead of throwing.
            return null;
        }
    }
}
