/*
 * Builds Maple statements as text from Java strings and collections, runs them in one OpenMaple
 * Engine shared by every instance, and returns Maple's printed answer. Where the interface asks
 * for Java values, the answer is parsed into lists, maps, booleans or integers. Every statement
 * passes through eval, which rewrites Unicode relations, creates the engine on first use and
 * memoizes answers by statement text in a static cache. call, join, set and list put the text
 * together; items and split take Maple lists, sets and sequences apart again. restart and
 * clearCache empty that shared cache, while params and flatAngles are per-instance values kept for
 * callers.
 */
package edu.pelvivex.auto.reasoning.core.maple;

import com.google.common.base.Optional;
import com.maplesoft.externalcall.MapleException;
import com.maplesoft.openmaple.Engine;
import com.maplesoft.openmaple.EngineCallBacksDefault;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.model.Function;
import edu.pelvivex.auto.reasoning.model.Range;
import edu.pelvivex.auto.reasoning.model.Variable;
import edu.pelvivex.auto.reasoning.utils.ExpressionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import javax.annotation.Nullable;

/**
 * CASCore on Maple through OpenMaple: each method builds the Maple statement its name says and
 * evaluates it in the one Engine that all instances share. Maple's failure gives "".
 */
public class MapleComputationCore implements CASCore {

	/**
	 * Null until the first eval creates it, so restart does nothing before then. Being static, all
	 * instances and threads drive one Maple session, always under the class monitor: eval is
	 * static synchronized, and clearCache and restart lock the same class object.
	 */
	private static Engine engine;
	/**
	 * Keyed by the statement after the relation rewrite and without its terminating semicolon,
	 * valued by Maple's printed answer; guarded by the class monitor like the engine.
	 */
	private static final Map<String, String> cache = new HashMap<>();

	/**
	 * setParams stores the caller's list itself, and getParams hands that same list back.
	 */
	private List<String> params = new ArrayList<>();
	/**
	 * Insertion order is kept and duplicates are dropped; setFlatAngles replaces the whole set.
	 */
	private Set<String> flatAngles = new LinkedHashSet<>();

	/**
	 * static synchronized, so statements run one at a time through the shared engine and cache.
	 */
	private static synchronized String eval(String statement) {
		// Maple reads only ASCII relations, so "x≤1" is sent as "x<=1" and "a≠b" as "a<>b". The
		// rewritten text is the cache key, so "x≤1" and "x<=1" share one entry.
		String maple = statement.replace("≤", "<=").replace("≥", ">=").replace("≠", "<>");
		// A cached answer returns without touching Maple.
		if (cache.containsKey(maple)) return cache.get(maple);
		try {
			// Created lazily with the argument "java" and the default callbacks. If construction
			// throws a MapleException, engine stays null and the next eval tries again.
			if (engine == null) engine = new Engine(new String[]{"java"}, new EngineCallBacksDefault(), null, null);
			// The semicolon terminator is added here, so callers never write one; the answer is
			// Maple's printed form via toString.
			String result = engine.evaluate(maple + ";").toString();
			// Only reached after evaluate succeeded, so failures are never cached.
			cache.put(maple, result);
			return result;
		} catch (MapleException e) {
			// Because nothing is stored on this path, the same statement is sent to Maple again
			// the next time it is asked for.
			return "";
		}
	}

	/** name(arg, ...), a collection standing for its items and null for nothing. */
	private static String call(String name, Object... args) {
		// For example, call("solve", "{x+1=0}", "{x}") sends solve({x+1=0},{x}). A null argument
		// vanishes, so call("limit", f, "x=0", null) becomes limit(f,x=0).
		return eval(name + "(" + join(args) + ")");
	}

	private static String join(Object... args) {
		// Flattens only one level: join("a", [b, c], null) gives "a,b,c". Items are neither quoted
		// nor bracketed, so any Maple syntax in them passes through unchanged.
		StringJoiner joined = new StringJoiner(",");
		for (Object arg : args) {
			// A Collection argument contributes each of its items through String.valueOf, so a
			// null item inside it prints as "null". A null argument on its own adds nothing.
			if (arg instanceof Collection) for (Object item : (Collection<?>) arg) joined.add(String.valueOf(item));
			else if (arg != null) joined.add(String.valueOf(arg));
		}
		return joined.toString();
	}

	/**
	 * An empty collection gives "{}". list below does the same with square brackets, e.g.
	 * ["a","b"] gives "[a,b]".
	 */
	private static String set(Collection<?> items) { return "{" + join(items) + "}"; }

	private static String list(Collection<?> items) { return "[" + join(items) + "]"; }

	private static String assuming(String statement, @Nullable Collection<String> assumptions) {
		// With null or no assumptions the statement is unchanged. Otherwise "is(x>0)" with ["x>1"]
		// becomes "is(x>0) assuming x>1".
		return assumptions == null || assumptions.isEmpty() ? statement : statement + " assuming " + join(assumptions);
	}

	private static Optional<Boolean> bool(String answer) {
		// Only the exact words true and false are present. Maple's FAIL, the empty answer of a
		// failed eval, or any other text is absent.
		return answer.equals("true") || answer.equals("false") ? Optional.of(Boolean.valueOf(answer)) : Optional.<Boolean>absent();
	}

	/** The items of a Maple list, set or sequence. */
	private static List<String> items(String answer) {
		// The outer pair is stripped only when what lies inside still pairs up. "[1,2]" loses its
		// brackets. "[a]+[b]" also matches the pattern, but its inside "a]+[b" makes split return
		// null, so it is left whole.
		if (answer.matches("[\\[{].*[\\]}]") && split(answer.substring(1, answer.length() - 1)) != null) answer = answer.substring(1, answer.length() - 1);
		// A bare sequence is split as it is: "{x = 1}, {x = 2}" matches the pattern, but its
		// inside does not pair, so it yields the two sets "{x = 1}" and "{x = 2}".
		List<String> items = split(answer);
		// Unpaired brackets or a blank answer give an empty list rather than [""]. For "[]", the
		// brackets are stripped, leaving "", which is blank.
		return items == null || answer.trim().isEmpty() ? new ArrayList<String>() : items;
	}

	/** Splits at the commas outside brackets; null when the brackets do not pair. */
	private static List<String> split(String s) {
		// One depth counter covers all three bracket kinds, and commas split only at depth 0, so
		// f(a,b) and [1,2] stay inside a single item.
		List<String> items = new ArrayList<>();
		int depth = 0, start = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ("([{".indexOf(c) >= 0) depth++;
			else if (")]}".indexOf(c) >= 0 && --depth < 0) return null;
			else if (c == ',' && depth == 0) {
				// Each item is trimmed, so "x = 1, y = 2" yields "x = 1" and "y = 2".
				items.add(s.substring(start, i).trim());
				start = i + 1;
			}
		}
		// The last piece is always added, so text without top-level commas gives one item, and ""
		// gives [""].
		items.add(s.substring(start).trim());
		// Brackets left open at the end also give null.
		return depth == 0 ? items : null;
	}

	/**
	 * The first and last characters, whatever they are, become angle brackets, so "(1,2,3)" turns
	 * into the Maple Vector <1,2,3>. The point must have at least two characters.
	 */
	private static String vector(String point) { return "<" + point.substring(1, point.length() - 1) + ">"; }

	private static String matrix(String[][] rows) {
		List<String> lists = new ArrayList<>();
		// Each row becomes a Maple list: {{"1","2"},{"3","4"}} gives Matrix([[1,2],[3,4]]).
		for (String[] row : rows) lists.add(list(Arrays.asList(row)));
		return "Matrix(" + list(lists) + ")";
	}

	private static boolean hasInequality(List<String> relations) {
		// Any <, >, ≤, ≥ or ≠ counts, including the ASCII forms <=, >= and <>.
		for (String relation : relations) if (relation.matches(".*[<>≤≥≠].*")) return true;
		return false;
	}

	/**
	 * Leaves the subtraction to Maple: "x=y+1" becomes lhs(x=y+1)-rhs(x=y+1), which Maple
	 * evaluates to x-y-1.
	 */
	private static String standard(String equation) { return "lhs(" + equation + ")-rhs(" + equation + ")"; }

	@Override public void setParams(List<String> params) { this.params = params; }

	@Override public List<String> getParams() { return params; }

	/**
	 * Parses Maple text, so "{A, B, A}" gives the ordered set {A, B}.
	 */
	@Override public void setFlatAngles(String angles) { flatAngles = new LinkedHashSet<>(items(angles)); }

	@Override public Set<String> getFlatAngles() { return flatAngles; }

	@Override public void clearCache() {
		// Uses the monitor that eval holds, so the cache is never cleared in the middle of a
		// statement.
		synchronized (MapleComputationCore.class) {
			cache.clear();
		}
	}

	/**
	 * solve's answer is split with items: "{x = 1}, {x = 2}" gives two sets, while a single "{x =
	 * 1, y = 2}" is unwrapped into its two equations.
	 */
	@Override public List<String> simpleSolveWordProblem(List<String> equations, List<String> variables) { return items(solve(equations, variables)); }

	@Override public String solve(List<String> equations, List<String> variables) {
		// If any relation is an inequality, the whole system goes to SolveTools:-SemiAlgebraic
		// with no extra expressions; otherwise plain solve is used.
		return hasInequality(equations) ? semiAlgebraic(equations, Collections.<String>emptyList(), variables) : solveWithoutSemiAlgebraic(equations, variables);
	}

	@Override public String solveWithoutSemiAlgebraic(List<String> equations, List<String> vars) { return call("solve", set(equations), set(vars)); }

	@Override public String substituteNotTrans(List<String> eqs, String expr) { return call("subs", set(eqs), expr); }

	@Override public String semiAlgebraic(List<String> eqns, List<String> expr, List<String> vars) {
		// The equations and extra expressions are merged into one Maple set, and the variables go
		// in as an ordered list.
		return call("SolveTools:-SemiAlgebraic", "{" + join(eqns, expr) + "}", list(vars));
	}

	@Override public String simplifiedSemiAlgebraic(List<String> equations, List<String> relations, List<String> isRelation) {
		// SemiAlgebraic's answer is simplified in the same statement, so only one round trip is
		// made.
		return call("simplify", "SolveTools:-SemiAlgebraic({" + join(equations, relations) + "}," + list(isRelation) + ")");
	}

	/**
	 * Each side is parenthesised so that operators at their top level cannot regroup across the
	 * "=", and no assumptions are used.
	 */
	@Override public Optional<Boolean> isIdentical(String expr1, String expr2) { return is(null, "(" + expr1 + ")=(" + expr2 + ")"); }

	/**
	 * Absent when Maple answers FAIL or the evaluation fails.
	 */
	@Override public Optional<Boolean> is(List<String> cons, String expr) { return bool(eval(assuming("is(" + expr + ")", cons))); }

	@Override public String computeGroebnerBasis(List<String> polynomials) {
		// The term order is graded over every name in the polynomials, taken in the order of
		// Maple's indets set, e.g. [x^2-y, x*y-1] uses tdeg(x,y).
		return call("Groebner:-Basis", list(polynomials), "tdeg(op(indets(" + list(polynomials) + ",name)))");
	}

	@Override public String reducePolynomialWithGroebnerBasis(String poly, String polySet) {
		// polySet must already be Maple list or set text; the ordering is built from the names it
		// contains.
		return call("Groebner:-NormalForm", poly, polySet, "tdeg(op(indets(" + polySet + ",name)))");
	}

	@Override public String reducePolynomialWithGroebnerBasisWithParam(String poly, String polyList, String param) {
		// param is placed verbatim inside tdeg(...), so it must be a comma-separated sequence of
		// variables.
		return call("Groebner:-NormalForm", poly, polyList, "tdeg(" + param + ")");
	}

	@Override public String eliminate(List<String> eqns, Set<String> var) { return call("eliminate", set(eqns), set(var)); }

	@Override public String getNumerator(String expr) { return call("numer", expr); }

	@Override public String getDenominator(String expr) { return call("denom", expr); }

	/**
	 * Every string becomes one argument of a single expand call, so only the first is the
	 * expression being expanded.
	 */
	@Override public String expand(String... exps) { return call("expand", (Object[]) exps); }

	/**
	 * The strings are joined into one expand call, and the result is collected in the variables,
	 * in list order.
	 */
	@Override public String expand(List<Variable> variables, String... exp) { return call("collect", "expand(" + join((Object[]) exp) + ")", list(variables)); }

	@Override public String combine(String expr, String... others) { return call("combine", expr, Arrays.asList(others)); }

	@Override public String CombineOfSolveTools(String exps1, String exps2) { return call("SolveTools:-SemiAlgebraic", set(Arrays.asList(exps1, exps2))); }

	@Override public String CombineOfSolveTools(List<Variable> variables, String exps1, String exps2) {
		return call("SolveTools:-SemiAlgebraic", set(Arrays.asList(exps1, exps2)), list(variables));
	}

	@Override public String factorize(String expr) { return call("factor", expr); }

	/**
	 * The trailing factor option makes collect factor each coefficient of the factored expression.
	 */
	@Override public String factorize(List<Variable> variables, String expr) { return call("collect", "factor(" + expr + ")", list(variables), "factor"); }

	@Override public String collect(String expr, List<String> variables) { return call("collect", expr, list(variables)); }

	@Override public String simplify(String expr, List<String> assumptions) { return eval(assuming("simplify(" + expr + ")", assumptions)); }

	/**
	 * expr is a sequence: each term is simplified on its own, and the result is returned as a
	 * sequence again.
	 */
	@Override public String seqSimplify(String expr, List<String> assumptions) { return eval(assuming("op(map(simplify,[" + expr + "]))", assumptions)); }

	/**
	 * foldl applies lcm pairwise from the left, so lcm(lcm(4,6),10) gives 60, returned as a
	 * one-item list.
	 */
	@Override public List<String> getLeastCommonMultiple(List<String> nums) { return items(call("foldl", "lcm", nums)); }

	@Override public List<String> getGreatestCommonDivisor(List<String> nums) { return items(gcd(nums)); }

	/**
	 * igcd works on integers, whereas gcd below folds Maple's polynomial gcd over the list.
	 */
	@Override public String getGcd(List<String> param) { return call("igcd", param); }

	@Override public String gcd(List<String> param) { return call("foldl", "gcd", param); }

	/**
	 * add(t, t in [...]) totals the list, which gives 0 for an empty list.
	 */
	@Override public String sum(List<String> param) { return call("add", "t", "t in " + list(param)); }

	@Override public String sum(String expr, String variable, String lower, String upper) { return call("sum", expr, variable + "=" + lower + ".." + upper); }

	/**
	 * The lower bound defaults to 1.
	 */
	@Override public String sum(String expr, String variable, String upper) { return sum(expr, variable, "1", upper); }

	/**
	 * add sums explicit terms one by one over the range, where sum above may also find a closed
	 * form.
	 */
	@Override public String sumNotIgnore(String expr, String variable, String lower, String upper) { return call("add", expr, variable + "=" + lower + ".." + upper); }

	@Override public String product(String expr, String variable, String lower, String upper) { return call("product", expr, variable + "=" + lower + ".." + upper); }

	/**
	 * The order is reversed: subtract("2","5") sends (5)-(2) and returns 3. The parentheses keep
	 * compound operands whole.
	 */
	@Override public String subtract(String subtrahend, String minuend) { return eval("(" + minuend + ")-(" + subtrahend + ")"); }

	/**
	 * mul over an empty list gives 1.
	 */
	@Override public String multiply(List<String> param) { return call("mul", "t", "t in " + list(param)); }

	/**
	 * The order is reversed here too: divide("2","6") sends (6)/(2) and returns 3.
	 */
	@Override public String divide(String divisor, String dividend) { return eval("(" + dividend + ")/(" + divisor + ")"); }

	/**
	 * eval substitutes and then evaluates, unlike the subs used by substituteNotTrans and
	 * rawSubstitute.
	 */
	@Override public String substitute(List<String> eqs, String expr) { return call("eval", expr, set(eqs)); }

	@Override public String substituteExact(List<String> eqs, String expr) { return call("simplify", "eval(" + expr + "," + set(eqs) + ")"); }

	/**
	 * Expanding first lets coeff see a polynomial, e.g. coefficient 2 of x in (x+1)^2 gives 2.
	 */
	@Override public String getCoefficient(String expr, String variable, String power) { return call("coeff", "expand(" + expr + ")", variable, power); }

	@Override public String getSimplifyCoefficient(String expr, String variable, String power) {
		return call("simplify", "coeff(expand(" + expr + ")," + variable + "," + power + ")");
	}

	/**
	 * coeffs returns a bare sequence; the brackets let items unwrap it, e.g. "3*x^2+1" gives its
	 * coefficients 3 and 1, in Maple's order.
	 */
	@Override public List<String> getAllCoeffs(String expr) { return items("[" + call("coeffs", "expand(" + expr + ")") + "]"); }

	@Override public String resultant(String poly1, String poly2, String variable) { return call("resultant", poly1, poly2, variable); }

	/**
	 * digits is passed as the third argument of convert(..., float).
	 */
	@Override public String convert2Float(String expr, int digits) { return call("convert", expr, "float", digits); }

	@Override public String convert2Piecewise(String conditions, String costructorSegments) { return call("convert", conditions, "piecewise", costructorSegments); }

	@Override public String convert2Heaviside(String expr) { return call("convert", expr, "Heaviside"); }

	@Override public String squarterSumOfExpress(String express, List<String> variables) {
		// Sums the squares of the coefficients with respect to the variables: 3*x+4*y gives 9+16 =
		// 25.
		return call("add", "c^2", "c in [coeffs(expand(" + express + ")," + set(variables) + ")]");
	}

	/**
	 * Differentiates first, then substitutes variable=point, e.g. x^2 at 3 gives 6.
	 */
	@Override public String diffOfFun(String function, String variable, String point) { return call("eval", "diff(" + function + "," + variable + ")", variable + "=" + point); }

	/**
	 * Each variable is a separate argument, so diff differentiates in each of them in turn.
	 */
	@Override public String diff(String expr, List<String> variables) { return call("diff", expr, variables); }

	@Override public List<String> indets(String expr, String atomicTypes, boolean maxPeredicate) {
		// With maxPeredicate true, the flat option of indets is used.
		return items(call(maxPeredicate ? "indets[flat]" : "indets", expr, atomicTypes));
	}

	/**
	 * op's answer is a sequence; bracketing it lets items split it into the operands.
	 */
	@Override public List<String> op(String expr) { return items("[" + call("op", expr) + "]"); }

	@Override public String evala(String expr) { return call("evala", expr); }

	@Override public String degree(String expr, String variable) { return call("degree", expr, variable); }

	@Override public String ldegree(String expr, String variable) { return call("ldegree", expr, variable); }

	@Override public String isolate(String expr, String variable) { return call("isolate", expr, variable); }

	/**
	 * The constraints are spliced in as separate arguments, not wrapped in a set.
	 */
	@Override public String maximize(String goal, Collection<String> constraints) { return call("maximize", goal, constraints); }

	@Override public String minimize(String goal, Collection<String> constraints) { return call("minimize", goal, constraints); }

	/**
	 * Raw Maple text; like every statement, its answer is cached.
	 */
	@Override public String invokeCmd(String cmd) { return eval(cmd); }

	@Override public List<String> getConicInfor(String param, List<String> variables) { return items("[" + call("coeffs", "expand(" + param + ")", list(variables)) + "]"); }

	@Override public String solveDeterminant(List<List<String>> param) {
		List<String> rows = new ArrayList<>();
		// Each inner list becomes one row of the Maple Matrix.
		for (List<String> row : param) rows.add(list(row));
		return call("LinearAlgebra:-Determinant", "Matrix(" + list(rows) + ")");
	}

	@Override public String restrictExpand(String param) { return call("normal", param, "expanded"); }

	@Override public String SimpleSolve(List<String> exps, List<String> vars) { return solveWithoutSemiAlgebraic(exps, vars); }

	@Override public String rawCoefficient(String expr, String variable, String power) { return call("coeff", expr, variable, power); }

	/**
	 * Each constraint is solved on its own, and all results come back as one sequence under the
	 * assumed relations.
	 */
	@Override public String seqSolve(List<String> cons, List<String> relations) { return eval(assuming("seq(solve(c),c in " + list(cons) + ")", relations)); }

	/**
	 * The equations are passed as separate arguments, which subs applies one after another.
	 */
	@Override public String rawSubstitute(List<String> eqs, String expr) { return call("subs", eqs, expr); }

	@Override public String SimpleSolveWithAssume(List<String> equations, List<String> variables, List<String> assumptions) {
		return eval(assuming("solve(" + set(equations) + "," + set(variables) + ")", assumptions));
	}

	/**
	 * The AllSolutions option is passed to solve, and its sequence of answers is split into items.
	 */
	@Override public List<String> fullSolve(List<String> eqns) { return items("[" + call("solve", set(eqns), "AllSolutions") + "]"); }

	@Override public String fullSolveInequal(List<String> expr) { return call("SolveTools:-SemiAlgebraic", set(expr)); }

	@Override public String rawIs(String expr, List<String> assumptions) { return eval(assuming("is(" + expr + ")", assumptions)); }

	@Override public String simplifyByRadnormal(String expr) { return call("radnormal", expr); }

	@Override public String evalf(String expr, int digits) { return call("evalf", expr, digits); }

	@Override public String LPSolve(String goal, List<String> constraints, boolean maximize) {
		// The boolean prints as true or false, giving maximize=true or maximize=false.
		return call("Optimization:-LPSolve", goal, set(constraints), "maximize=" + maximize);
	}

	@Override public String NLPSolve(String goal, List<String> constraints, boolean maximize) {
		return call("Optimization:-NLPSolve", goal, set(constraints), "maximize=" + maximize);
	}

	@Override public String NLPSolve(String goal, List<String> constraints, boolean maximize, List<String> variables) {
		// Each variable starts at 1: the regex rewrites every comma-free run, so "x,y" becomes
		// x=1,y=1.
		return call("Optimization:-NLPSolve", goal, set(constraints), "maximize=" + maximize, "initialpoint={" + join(variables).replaceAll("([^,]+)", "$1=1") + "}");
	}

	/**
	 * Delegates unchanged; NLPSolveNew2 below does the same.
	 */
	@Override public String NLPSolveNew(String goal, List<String> constraints, boolean maximize) { return NLPSolve(goal, constraints, maximize); }

	@Override public String NLPSolveNew2(String goal, List<String> constraints, boolean maximize) { return NLPSolve(goal, constraints, maximize); }

	@Override public String identify(String expr) { return call("identify", expr); }

	@Override public String convert2Fraction(String expr) { return call("convert", expr, "fraction"); }

	/**
	 * selectremove returns the parts with and without the functions, so the list has two entries.
	 */
	@Override public List<String> selectRemove(String expr, List<Function> functions) { return items("[" + call("selectremove", "has", expr, set(functions)) + "]"); }

	@Override public String completeSquareByMaple(String expr, List<String> variables) { return call("Student:-Precalculus:-CompleteSquare", expr, list(variables)); }

	@Override public String completeSquare(String expr) { return call("Student:-Precalculus:-CompleteSquare", expr); }

	@Override public String integrate(String expr, List<String> variables) { return call("int", expr, list(variables)); }

	@Override public String complex_Re(String expr) { return call("Re", expr); }

	@Override public String complex_Im(String expr) { return call("Im", expr); }

	/**
	 * The only assumption is that variable is real.
	 */
	@Override public String complex_Im(String expr, String variable) { return eval(assuming("Im(" + expr + ")", Collections.singletonList(variable + "::real"))); }

	/**
	 * True only when Maple proves func >= 0; false, FAIL or a failed eval all give false.
	 */
	@Override public boolean isSos(String func) { return is(null, func + ">=0").or(false); }

	@Override public Optional<Boolean> isInequalityCanProved(String inequality, List<String> cons) { return is(cons, inequality); }

	/** A direction given as true is from the right, false from the left. */
	@Override public String limit(String funcEq, String key, boolean... fromRight) {
		// No direction sends a null argument, which join drops, giving limit(f,x=a); otherwise
		// right or left is added.
		return call("limit", funcEq, key, fromRight.length == 0 ? null : fromRight[0] ? "right" : "left");
	}

	@Override public String absolute(String expr) { return call("abs", expr); }

	/**
	 * Delegates to binomial.
	 */
	@Override public String combination(String param, String param1) { return binomial(param, param1); }

	@Override public String polynomialSystem(List<String> variables, List<String> equations, List<String> inequalities) {
		return call("SolveTools:-PolynomialSystem", set(equations), set(variables), set(inequalities));
	}

	@Override public boolean type(String expr, ExpressionUtils.Express_type type, List<String> param) {
		// With a null param, type(e,T) is sent; otherwise type(e,T(a,b)). The type is written in
		// its string form, and FAIL or "" parse as false.
		return Boolean.parseBoolean(call("type", expr, param == null ? type : type + "(" + join(param) + ")"));
	}

	/**
	 * An equation is tested through its lhs-rhs, so "x^2=1" is checked as x^2-1.
	 */
	@Override public boolean typeEq(String expr, ExpressionUtils.Express_type type, List<String> param) { return type(standard(expr), type, param); }

	/**
	 * Null when Maple cannot decide.
	 */
	@Override public Boolean isPositiveNum(String expr) { return is(null, expr + ">0").orNull(); }

	@Override public Integer signum(String expr, String variables) {
		// variables is Maple text listing assumptions, split by items; a null value means nothing
		// is assumed.
		String sign = eval(assuming("signum(" + expr + ")", variables == null ? null : items(variables)));
		// Only an integer answer such as -1, 0 or 1 is kept; a symbolic signum gives null.
		return sign.matches("-?\\d+") ? Integer.valueOf(sign) : null;
	}

	/**
	 * The variables are ordered by the set's iteration order.
	 */
	@Override public String computeGroebnerBasisWithParam(List<String> polynomials, Set<String> variables) { return call("Groebner:-Basis", list(polynomials), "tdeg(" + join(variables) + ")"); }

	@Override public String borderPolynomial(List<String> equations, List<String> inequations, List<String> variables, int parameterCount) {
		// The variables form the polynomial ring, and parameterCount is passed on unchanged.
		return call("RegularChains:-ParametricSystemTools:-BorderPolynomial", list(equations), list(inequations), parameterCount, "RegularChains:-PolynomialRing(" + list(variables) + ")");
	}

	@Override public String length(String expr) { return call("length", expr); }

	@Override public String sqrt(String expr) { return call("sqrt", expr); }

	@Override public String rsolve(List<String> equations, String sequence) { return call("rsolve", set(equations), sequence); }

	@Override public String isolve(List<String> equations, List<String> variables) { return call("isolve", set(equations), set(variables)); }

	@Override public String round(String expr) { return call("round", expr); }

	@Override public String simpleSubstitue(List<String> eqs, String expr) { return substitute(eqs, expr); }

	@Override public Optional<Boolean> coulditbe(List<String> assumptions, String expr) { return bool(eval(assuming("coulditbe(" + expr + ")", assumptions))); }

	@Override public String SimpleSubstitute(List<String> eqs, String expr) { return substitute(eqs, expr); }

	/** Each square-free factor with its multiplicity, from Maple's [c, [[f, m], ...]]. */
	@Override public Map<String, Integer> sqrfree(String expr, List<String> variables) {
		Map<String, Integer> factors = new LinkedHashMap<>();
		List<String> answer = items(call("sqrfree", expr, list(variables)));
		// Maple's [c, [[f, m], ...]] splits into two items, and the second is split again into
		// pairs. For (x-1)^2*(x+2) this gives x+2 mapped to 1 and x-1 mapped to 2, in Maple's
		// order. With fewer than two items the map stays empty.
		for (String factor : answer.size() < 2 ? Collections.<String>emptyList() : items(answer.get(1))) {
			List<String> pair = items(factor);
			// Pairs of any other size are skipped.
			if (pair.size() == 2) factors.put(pair.get(0), Integer.valueOf(pair.get(1)));
		}
		return factors;
	}

	@Override public void restart() {
		try {
			// The class monitor keeps the restart and the cache clearing together, so no answer
			// from before the restart is served after it.
			synchronized (MapleComputationCore.class) {
				// Before the first eval there is no engine to restart.
				if (engine != null) engine.restart();
				cache.clear();
			}
		} catch (MapleException e) {
			// The checked MapleException is rethrown unchecked with its cause kept.
			throw new IllegalStateException("Maple could not restart", e);
		}
	}

	@Override public String plot(String expr, String range) { return call("plot", expr, range); }

	@Override public String ceil(String expr) { return call("ceil", expr); }

	@Override public String floor(String expr) { return call("floor", expr); }

	@Override public String binomial(String param, String param1) { return call("binomial", param, param1); }

	@Override public String fsolve(List<String> equations, List<String> variables) { return call("fsolve", set(equations), set(variables)); }

	@Override public String convert2Parfrac(String param, String param1) { return call("convert", param, "parfrac", param1); }

	@Override public String normal(String param) { return call("normal", param); }

	/** The area of the triangle of three points [x, y, z]. */
	@Override public String get3dArea(String param) {
		// param holds three point lists, e.g. [0,0,0],[1,0,0],[0,1,0]: |(1,0,0)×(0,1,0)|/2 = 1/2.
		return eval("(proc(a,b,c) LinearAlgebra:-Norm(LinearAlgebra:-CrossProduct(Vector(b-a),Vector(c-a)),2)/2 end proc)(" + param + ")");
	}

	/** The volume of the tetrahedron of four points [x, y, z]. */
	@Override public String get3dVolume(String param) {
		// A sixth of the absolute determinant of the edge vectors, so the unit corner tetrahedron
		// gives 1/6.
		return eval("(proc(a,b,c,d) abs(LinearAlgebra:-Determinant(Matrix([b-a,c-a,d-a])))/6 end proc)(" + param + ")");
	}

	/** The line through two points [x, y, z], as <x,y,z> = a + t*(b-a). */
	@Override public String get3dLineEquation(String param) { return eval("(proc(a,b) <x,y,z>=Vector(a)+t*Vector(b-a) end proc)(" + param + ")"); }

	/** The plane through three points [x, y, z]. */
	@Override public String get3dPlaneEquation(String param) {
		// The normal is (b-a)×(c-a), and the plane is normal·(p-a)=0. For (0,0,0),(1,0,0),(0,1,0)
		// the normal is (0,0,1), giving z=0.
		return eval("(proc(a,b,c) expand(LinearAlgebra:-DotProduct(LinearAlgebra:-CrossProduct(Vector(b-a),Vector(c-a)),<x,y,z>-Vector(a)))=0 end proc)(" + param + ")");
	}

	@Override public String simplifyByRationalize(String expr) { return call("rationalize", expr); }

	/**
	 * The symbolic option lets simplify ignore branch conditions, and normal then tidies the
	 * result.
	 */
	@Override public String simplifyByCancelInverse(String expr) { return call("normal", "simplify(" + expr + ",symbolic)"); }

	/**
	 * With trig false, this is plain normal.
	 */
	@Override public String simplifyByNormal(String expr, boolean trig) { return trig ? call("normal", "simplify(" + expr + ",trig)") : normal(expr); }

	@Override public List<String> extrema(String expr, List<String> constraints, List<String> variables) { return items(call("extrema", expr, set(constraints), set(variables))); }

	/** Solves for eles so that left = right for every value of the other variables. */
	@Override public String identity(String left, String right, List<String> eles) {
		// The identity holds in every name except eles. For a*x+b = 2*x+3 with eles [a,b], that is
		// x, giving {a=2, b=3}.
		return call("solve", "identity(" + left + "=" + right + ",op(indets(" + left + "-(" + right + "),name) minus " + set(eles) + "))", set(eles));
	}

	@Override public List<String> getRationalCoefficients(String expr, List<String> variables) {
		// Only coefficients of rational type are kept.
		return items(call("select", "type", "[coeffs(expand(" + expr + ")," + set(variables) + ")]", "rational"));
	}

	/** x1 and x2 name vectors in vectors, or are vectors themselves. */
	@Override public String dotProduct(Map<String, String> vectors, String x1, String x2) {
		// Names are looked up in the map first; anything else is used as vector text.
		return getDotProduct(vectors.containsKey(x1) ? vectors.get(x1) : x1, vectors.containsKey(x2) ? vectors.get(x2) : x2);
	}

	/**
	 * Solves _y=exp for var and then renames _y to var: 2*x+1 gives x/2-1/2.
	 */
	@Override public String finverse(String exp, String var) { return call("eval", "solve(_y=" + exp + "," + var + ")", "_y=" + var); }

	/**
	 * Polynomial division in the first name of second's indets.
	 */
	@Override public String getQuotient(String first, String second) { return call("quo", first, second, "op(1,indets(" + second + ",name))"); }

	@Override public String mod(String param, Map<String, String> param1) {
		List<String> values = new ArrayList<>();
		// Each entry becomes key=value, in the map's iteration order.
		for (Map.Entry<String, String> value : param1.entrySet()) values.add(value.getKey() + "=" + value.getValue());
		return call("eval", param, set(values));
	}

	@Override public String getPrimpart(String poly, String variable) { return call("primpart", poly, variable); }

	@Override public String evalaWithoutPower(String expr) { return call("evala", "combine(" + expr + ",power)"); }

	@Override public String evalWithoutPower(String expr) { return call("eval", "combine(" + expr + ",power)"); }

	@Override public String solveExplicit(List<String> equations, List<String> variables, boolean explicit) {
		// A false explicit sends a null, so the option disappears.
		return call("solve", set(equations), set(variables), explicit ? "explicit" : null);
	}

	@Override public String simplify(String expr, List<String> assumptions, List<Variable> variables) {
		// The simplified result is collected in the variables before the assumptions are applied.
		return eval(assuming("collect(simplify(" + expr + ")," + list(variables) + ")", assumptions));
	}

	/** goals are the objective, constraint its constraint. */
	@Override public List<String> lagrangeMultipliers(String constraint, List<String> goals, List<String> variables) {
		// The goals are spread as separate arguments, while the single constraint is wrapped in a
		// list.
		return items(call("Student:-MultivariateCalculus:-LagrangeMultipliers", goals, "[" + constraint + "]", list(variables)));
	}

	/**
	 * The range is inserted in its string form, and fsolve's sequence is split into items.
	 */
	@Override public List<String> roots(String expr, Range range) { return items("[" + call("fsolve", expr, range) + "]"); }

	@Override public String simplifyBySymbolic(String expr) { return call("simplify", expr, "symbolic"); }

	@Override public String factors(String expr) { return call("factors", expr); }

	/**
	 * The answer is parsed as an int, so a non-integer answer, "" included, throws
	 * NumberFormatException.
	 */
	@Override public int getRank(String[][] rows) { return Integer.parseInt(call("LinearAlgebra:-Rank", matrix(rows))); }

	/**
	 * Rows are built by matrix, so each inner array becomes one row.
	 */
	@Override public String GaussianElimination(String[][] rows) { return call("LinearAlgebra:-GaussianElimination", matrix(rows)); }

	@Override public String Getvalue(String expr) { return call("value", expr); }

	@Override public String getMax(String first, String second) { return call("max", first, second); }

	@Override public String getMin(String first, String second) { return call("min", first, second); }

	/** Vectors written (a, b, ...). */
	@Override public String getDotProduct(String vector1, String vector2) { return call("LinearAlgebra:-DotProduct", vector(vector1), vector(vector2)); }

	@Override public String simpRaw(String expr, @Nullable String assumptions, @Nullable String options) {
		// join drops null arguments, so with both null, items("") is empty and no assuming is
		// added. Otherwise the text is split at top-level commas into the assumptions.
		return eval(assuming("simplify(" + expr + ")", items(join(assumptions, options))));
	}

	/** Equations among the assumptions are substituted at once; the other relations and the options are assumed. */
	@Override public String simp(String expr, @Nullable List<String> assumptions, String... options) {
		List<String> equations = new ArrayList<>(), relations = new ArrayList<>();
		// A null list is treated as empty.
		for (String assumption : assumptions == null ? Collections.<String>emptyList() : assumptions) {
			(ExpressionUtils.isEquation(assumption) ? equations : relations).add(assumption);
		}
		// For "x+y" with ["x=1","y>0"]: simplify(eval(x+y,{x=1})) assuming y>0.
		String substituted = equations.isEmpty() ? expr : "eval(" + expr + "," + set(equations) + ")";
		// Relations and options are joined back into comma text, which simpRaw splits again.
		return simpRaw(substituted, relations.isEmpty() ? null : join(relations), options.length == 0 ? null : join((Object[]) options));
	}

	@Override public String simp(String expr, @Nullable List<String> assumptions, Map<String, ExpressionUtils.Express_type> types) {
		List<String> options = new ArrayList<>();
		// Each entry becomes key::value, a Maple type assumption on that name.
		for (Map.Entry<String, ExpressionUtils.Express_type> type : types.entrySet()) options.add(type.getKey() + "::" + type.getValue());
		return simp(expr, assumptions, options.toArray(new String[0]));
	}

	/**
	 * Two expressions are the same when their difference is 0; two equations when one's lhs-rhs is
	 * a nonzero constant times the other's. An expression and an equation are not.
	 */
	@Override public boolean judge(String first, String second) {
		// An operand counts as an equation whenever it has an "=" anywhere, as in <= or >=.
		if (first.contains("=") != second.contains("=")) return false;
		// Expressions go through isIdentical, and an undecided answer counts as different.
		if (!first.contains("=")) return isIdentical(first, second).or(false);
		// For x+y=1 and 2*x+2*y=2, the ratio is (x+y-1)/(2*x+2*y-2), which simplifies to 1/2.
		String ratio = call("simplify", "(" + standard(first) + ")/(" + standard(second) + ")");
		// A failed or zero ratio is rejected before Maple's constant type test decides.
		return !ratio.isEmpty() && !ratio.equals("0") && call("type", ratio, "constant").equals("true");
	}

	/**
	 * The sets are passed to a single `union` call, then simplified with variables as assumptions.
	 */
	@Override public String SetSimp(List<String> sets, List<String> variables) { return eval(assuming("simplify(`union`(" + join(sets) + "))", variables)); }

	@Override public boolean judgeType(String expr) { return call("type", expr, "equation").equals("true"); }

	@Override public String finverse(String exp) { return finverse(exp, "x"); }

	@Override public String getUnion(String first, String second) { return eval(first + " union " + second); }

	/**
	 * (0,0) and (3,4) give sqrt(9+16) = 5.
	 */
	@Override public String getDistance(String first, String second) { return call("sqrt", "add(t^2,t in " + vector(first) + "-" + vector(second) + ")"); }

	/**
	 * Cosine of the angle between the two vectors.
	 */
	@Override public String getCosOfVectorAngle(String vector1, String vector2) { return call("cos", "LinearAlgebra:-VectorAngle(" + vector(vector1) + "," + vector(vector2) + ")"); }

	@Override public String getArcCos(String expr) { return call("arccos", expr); }

	@Override public String getIntersection(String first, String second) { return eval(first + " intersect " + second); }

	/**
	 * The text is split with items, so "[a, b]" sets params to a and b.
	 */
	@Override public void loadParameter(String param) { setParams(items(param)); }

	@Override public String getSolve(String expr) { return call("solve", expr); }

	/** The midpoint of two points written (a, b, ...), as a float when asFloat. */
	@Override public String getMiddlePoint(String point1, String point2, boolean asFloat) {
		String middle = "(" + vector(point1) + "+" + vector(point2) + ")/2";
		// (1,2) and (3,4) give <2,3>; asFloat applies evalf to the result.
		return asFloat ? call("evalf", middle) : eval(middle);
	}

	/**
	 * Moves everything to the left side: "x=y" becomes x-y=0.
	 */
	@Override public String shiftItem(String expr) { return eval(standard(expr) + "=0"); }

	/** The common difference of the sequence whose n-th term is first. */
	@Override public String dName(String first) { return call("simplify", "eval(" + first + ",n=n+1)-(" + first + ")"); }

	/** The common ratio of the sequence whose n-th term is first. */
	@Override public String qName(String first) { return call("simplify", "eval(" + first + ",n=n+1)/(" + first + ")"); }

	@Override public String getVectorbyCoordinate(String end, String start) { return eval(vector(end) + "-" + vector(start)); }

	/** With describeCalc, the points where the extrema are reached follow them. */
	@Override public String getExtremaWithIneqs(String expr, List<String> constraints, List<String> variables, boolean describeCalc) {
		// With describeCalc, the quoted name p receives the extremal points from extrema. Building
		// [extrema(...),p] in one statement returns the values and their points together.
		return describeCalc ? eval("[extrema(" + join(expr, set(constraints), set(variables)) + ",'p'),p]") : call("extrema", expr, set(constraints), set(variables));
	}

	/**
	 * point is equation text such as x=1,y=2, which is wrapped in braces for eval.
	 */
	@Override public String pointOnEquation(String point, String equation) { return call("simplify", "eval(" + equation + ",{" + point + "})"); }

	@Override public String getEquality(String lhs, String rhs) { return eval(lhs + "=" + rhs); }

	@Override public String getMaxValue(String first, String second) { return getMax(first, second); }

	/**
	 * The first operand of expr.
	 */
	@Override public String firstItem(String expr) { return call("op", 1, expr); }

	/** The tangent of the curve at point, such as x=1. */
	@Override public String tangentEquation(String curve, String point) { return call("Student:-Calculus1:-Tangent", curve, point); }
}
