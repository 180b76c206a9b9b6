/*
 * Models a single comparison, made of a left side, an operator and a right side, such as 2*x<y.
 * Most queries work on the standard form lhs minus rhs, including variables, degree, truth checks
 * and the default variable. Solving and fit checks instead pass the text form lhs, operator, rhs
 * to a solver or an asserter. Degree and truth checks go through the CAS core from CASCoreFactory.
 * Text input is split at exactly one operator.
 */
package edu.pelvivex.auto.reasoning.model;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;
import edu.pelvivex.auto.reasoning.utils.Asserter;
import edu.pelvivex.auto.reasoning.utils.RegexConstant;
import edu.pelvivex.auto.reasoning.utils.solver.SolverFactory;

import java.util.List;
import java.util.regex.Matcher;

public class DualComparison
{

    private Symbol lhs;
    private Symbol rhs;
    private CompareOperator opt;

    /**
     * This is set once in the constructor from the standard form; setLhs and setRhs do not
     * recompute it.
     */
    private Variable defaultVariable;

    public DualComparison(String lhs, String rhs, String opt)
    {
        this(Symbol.parse(lhs), Symbol.parse(rhs), CompareOperator.parse(opt));
    }

    public DualComparison(Symbol lhs, Symbol rhs, CompareOperator opt)
    {
        this.lhs = lhs;
        this.rhs = rhs;
        this.opt = opt;
        this.defaultVariable = getStandardLhs().getDefaultVariable();
    }

    /**
     * The given expression is compared against zero, so getStandardLhs returns it unchanged.
     */
    public DualComparison(Symbol standardLhs, CompareOperator opt)
    {
        this(standardLhs, Symbol.getZero(), opt);
    }

    public DualComparison(Symbol standardLhs)
    {
        this(standardLhs, Symbol.getZero(), CompareOperator.EQUAL);
    }

    public void setLhs(Symbol lhs)
    {
        this.lhs = lhs;
    }

    public Symbol getLhs()
    {
        return lhs;
    }

    /**
     * When rhs prints as 0, lhs is returned as is; otherwise a difference is built, for example
     * 2*x>y gives 2*x-y.
     */
    public Symbol getStandardLhs()
    {
        return rhs.toString().equals("0") ? lhs : lhs.minus(rhs);
    }

    public void setRhs(Symbol rhs)
    {
        this.rhs = rhs;
    }

    public Symbol getRhs()
    {
        return rhs;
    }

    public boolean isEquation()
    {
        return opt.equals(CompareOperator.EQUAL);
    }

    public boolean isApprox()
    {
        return opt.equals(CompareOperator.APPROX);
    }

    public boolean isNotEqual()
    {
        return opt.equals(CompareOperator.NOT_EQUAL);
    }

    /**
     * Every operator other than APPROX and EQUAL counts here, NOT_EQUAL included.
     */
    public boolean isInequality()
    {
        return !opt.equals(CompareOperator.APPROX) && !opt.equals(CompareOperator.EQUAL);
    }

    public SolutionSet solve()
    {
        return SolverFactory.build(toString()).solve();
    }

    public SolutionSet solveWithDefaultVar()
    {
        return SolverFactory.build(toString(), getDefaultVariable().getName()).solve();
    }

    /**
     * True for forms like x=3, where the left side is a lone variable under equality.
     */
    public boolean isSolution()
    {
        return lhs.isJustVariable() && isEquation();
    }

    public List<Variable> getAllVariables()
    {
        return getStandardLhs().getVariableObjs();
    }

    public List<String> getStrVariables()
    {
        return getStandardLhs().getVariables();
    }

    public Symbol degree(String term)
    {

        // The CAS receives the standard form lhs - rhs as a single expression. For example,
        // x^2=3 becomes x^2-3, which has degree 2 in x.
        return Symbol.parse(CASCoreFactory.getCore().degree(getStandardLhs().toString(), term));
    }

    public Symbol degree()
    {
        // Only the numerator of the standard form is used; an empty degree is reported as zero.
        Symbol power = getStandardLhs().numerator().degree();
        return power.isEmpty() ? Symbol.getZero() : power.simplify();
    }

    public boolean isClassicQuadraticEquation()
    {
        // Three conditions must all hold: the default variable is named x, the comparison is an
        // equation, and its degree minus 2 simplifies to zero.
        if (defaultVariable == null || !defaultVariable.getName().equals("x")) return false;
        if (!isEquation()) return false;
        if (!degree().minus(Symbol.parse("2")).isZero()) return false;
        return true;
    }

    public boolean isLhsLiteralEqualsRhs()
    {
        return lhs.toString().equals(rhs.toString());
    }

    public Variable getDefaultVariable()
    {
        return defaultVariable;
    }

    public CompareOperator getOpt()
    {
        return opt;
    }

    public String getOptStr()
    {
        return opt.toString();
    }

    public boolean isSameKind(DualComparison dualComparison)
    {
        return opt.equals(dualComparison.getOpt());
    }

    public boolean isAlwaysTrue()
    {
        // The CAS is asked whether the simplified standard form equals 0; an absent answer is
        // treated as false.
        Optional<Boolean> result = CASCoreFactory.getCore().is(null, getStandardLhs().simplify().toString() + "=0");
        return result.isPresent() && result.get();
    }

    public boolean isSolutionFit(Solution solution)
    {
        Optional<Boolean> result = Asserter.builder(solution.getMathExpression(), toString()).is();
        return result.isPresent() && result.get();
    }

    public boolean isSolutionsFit(SolutionSet solutions)
    {
        // An empty solution set passes, because no solution can fail.
        for (Solution solution : solutions.getSolutions()) {
            if (!isSolutionFit(solution)) {
                return false;
            }
        }
        return true;
    }

    public String getOriginalForm()
    {
        return lhs.toString() + opt + rhs;
    }

    public DualComparison exchangeSides()
    {
        // The sides are swapped and the operator goes through changeDirection.
        return new DualComparison(rhs, lhs, opt.changeDirection());
    }

    /**
     * The sides stay in place and only the operator goes through reverse.
     */
    public DualComparison revers()
    {
        return new DualComparison(lhs, rhs, opt.reverse());
    }

    @Override
    public String toString()
    {
        return lhs + opt.toString() + rhs;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof DualComparison)) return false;

        DualComparison that = (DualComparison) o;

        // Because && binds tighter than ||, this matches either the same sides with the same
        // operator, or swapped sides where this operator equals the other's changeDirection.
        return opt == that.opt
                        && lhs.equals(that.lhs)
                        && rhs.equals(that.rhs)
                        || opt == that.opt.changeDirection()
                        && lhs.equals(that.rhs)
                        && rhs.equals(that.lhs);
    }

    @Override
    public int hashCode()
    {
        // Symmetric in the sides and in the operator's direction, as equals is.
        int result = lhs != null ? lhs.hashCode() : 0;
        result = result + (rhs != null ? rhs.hashCode() : 0);
        result = 31 * result + (opt != null ? opt.hashCode() + opt.changeDirection().hashCode() : 0);
        return result;
    }

    public static DualComparison parse(String expr)
    {
        // Spaces are removed first, so x + 1 = 2 is handled as x+1=2.
        String str = expr.replace(" ", "");
        Matcher optMatcher = RegexConstant.OPT_PATTERN.matcher(str);
        Preconditions.checkArgument(optMatcher.find(), "invalid dual comparison expression " + str);
        String opt = optMatcher.group();
        // The text before the first operator match becomes lhs and the text after it becomes rhs,
        // so x+1=2 gives x+1, =, 2.
        String lhs = str.substring(0, optMatcher.start());
        String rhs = str.substring(optMatcher.end(), str.length());
        // This search continues after the first match, so a chained form such as 1<x<3 is
        // rejected.
        if (optMatcher.find()) {
            throw new IllegalArgumentException("only support dual comparison. but found : " + str);
        }
        return new DualComparison(lhs, rhs, opt);
    }

    public static boolean check(String expr)
    {
        // Only the presence of an operator is tested, so true here does not mean parse will accept
        // the text.
        return RegexConstant.OPT_PATTERN.matcher(expr.replace(" ", "")).find();
    }

}
