/*
 * Pairs each comparison sign with the sign it becomes when the sides are swapped and when it is
 * negated. parse reads a sign and also accepts the ASCII forms <=, >=, <> and !=. changeDirection
 * and reverse look their result up through parse again, so every swapped and negated sign must
 * itself be the sign of a constant. APPROX maps to itself both ways.
 */
package edu.pelvivex.auto.reasoning.model;

/**
 * The sign of a comparison, with the sign it turns into when the sides are swapped and when the
 * comparison is negated.
 */
public enum CompareOperator
{
    EQUAL("=", "=", "≠"),
    NOT_EQUAL("≠", "≠", "="),
    APPROX("≈", "≈", "≈"),
    LESS("<", ">", "≥"),
    GREATER(">", "<", "≤"),
    LESS_EQUAL("≤", "≥", ">"),
    GREATER_EQUAL("≥", "≤", "<");

    private final String sign;
    private final String swapped;
    private final String negated;

    CompareOperator(String sign, String swapped, String negated)
    {
        this.sign = sign;
        this.swapped = swapped;
        this.negated = negated;
    }

    public static CompareOperator parse(String opt)
    {
        // The ASCII forms are rewritten first, and <> and != both become ≠. Any other text throws,
        // including a sign with spaces around it such as " <".
        String sign = opt.replace("<=", "≤").replace(">=", "≥").replace("<>", "≠").replace("!=", "≠");
        for (CompareOperator operator : values()) {
            if (operator.sign.equals(sign)) return operator;
        }
        throw new IllegalArgumentException("unknown compare operator " + opt);
    }

    public CompareOperator changeDirection()
    {
        return parse(swapped);
    }

    public CompareOperator reverse()
    {
        return parse(negated);
    }

    @Override
    public String toString()
    {
        return sign;
    }
}
