/*
 * One shared pattern. find gives the leftmost sign, so x<=3 yields <= and 1<x=2 yields <.
 */
package edu.pelvivex.auto.reasoning.utils;

import java.util.regex.Pattern;

public class RegexConstant
{
    /**
     * One comparison sign; the two-character signs come first so that <= is not read as <.
     */
    public static final Pattern OPT_PATTERN = Pattern.compile("<=|>=|<>|!=|[≤≥≠≈=<>]");
}
