/*
 * Declares the operations a computer-algebra back end offers to the reasoning code, with
 * expressions, equations, assumptions and results all passed as text rather than as parsed
 * objects. Most methods take all their inputs as arguments and return a string that the caller has
 * to read again. A few (parameters, flat angles, the cache and restart) act on state inside the
 * implementing instance, so their effect carries into later calls. Yes/no questions come back as
 * Optional<Boolean>, Boolean or boolean, and the caller must handle each kind differently.
 */
package edu.pelvivex.auto.reasoning.core;

import com.google.common.base.Optional;

import edu.pelvivex.auto.reasoning.model.Function;
import edu.pelvivex.auto.reasoning.model.Range;
import edu.pelvivex.auto.reasoning.model.Variable;
import edu.pelvivex.auto.reasoning.utils.ExpressionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public interface CASCore {

	/**
	 * With getParams this forms a setter/getter pair, so the list lives on the implementing
	 * instance rather than being an input to any single computation.
	 */
	void setParams(List<String> params);

	List<String> getParams();

	/**
	 * Angles arrive as one string but getFlatAngles returns a Set, so the implementation splits
	 * the text and repeated entries collapse; the pair is not a plain round trip.
	 */
	void setFlatAngles(final String angles);

	Set<String> getFlatAngles();

	/**
	 * Takes and returns nothing, so its only effect is on state kept inside the implementation;
	 * restart below has the same shape.
	 */
	void clearCache();

	List<String> simpleSolveWordProblem(final List<String> equations, final List<String> variables);

	String solve(final List<String> equations, final List<String> variables);

	String solveWithoutSemiAlgebraic(List<String> equations, List<String> vars);

	String substituteNotTrans(final List<String> eqs, final String expr);

	String semiAlgebraic(List<String> eqns, List<String> expr, List<String> vars);

	String simplifiedSemiAlgebraic(final List<String> equations, final List<String> relations,
	                               final List<String> isRelation);

	/**
	 * An absent Optional is a third outcome besides true and false; callers must check isPresent
	 * first, because Guava's get throws on an absent value.
	 */
	Optional<Boolean> isIdentical(final String expr1, final String expr2);

	Optional<Boolean> is(final List<String> cons, final String expr);

	String computeGroebnerBasis(final List<String> polynomials);

	String reducePolynomialWithGroebnerBasis(final String poly, final String polySet);

	String reducePolynomialWithGroebnerBasisWithParam(final String poly, final String polyList, final String param);

	String eliminate(final List<String> eqns, final Set<String> var);

	String getNumerator(final String expr);

	String getDenominator(final String expr);

	/**
	 * The varargs form also accepts zero expressions; the overload below puts a list of Variable
	 * objects ahead of the expressions.
	 */
	String expand(final String... exps);

	String expand(final List<Variable> variables, final String... exp);

	String combine(final String expr, final String... others);

	String CombineOfSolveTools(final String exps1, final String exps2);

	String CombineOfSolveTools(final List<Variable> variables, final String exps1, final String exps2);

	String factorize(final String expr);

	String factorize(List<Variable> variables, final String expr);

	String collect(final String expr, final List<String> variables);

	String simplify(final String expr, final List<String> assumptions);

	String seqSimplify(final String expr, final List<String> assumptions);

	List<String> getLeastCommonMultiple(final List<String> nums);

	List<String> getGreatestCommonDivisor(final List<String> nums);

	String getGcd(final List<String> param);

	String gcd(final List<String> param);

	String sum(final List<String> param);

	String sum(final String expr, final String variable, final String lower,
	           final String upper);

	String sum(final String expr, final String variable, final String upper);

	String sumNotIgnore(final String expr, final String variable,
	                    final String lower, final String upper);

	String product(final String expr, final String variable,
	               final String lower, final String upper);

	String subtract(final String subtrahend, final String minuend);

	String multiply(final List<String> param);

	String divide(final String divisor, final String dividend);

	String substitute(final List<String> eqs, final String expr);

	String substituteExact(final List<String> eqs, final String expr);

	String getCoefficient(final String expr, final String variable, final String power);

	String getSimplifyCoefficient(final String expr, final String variable, final String power);

	List<String> getAllCoeffs(final String expr);

	String resultant(final String poly1, final String poly2, final String variable);

	/**
	 * Precision is an int count passed alongside the expression; evalf further down takes the same
	 * pair.
	 */
	String convert2Float(final String expr, final int digits);

	String convert2Piecewise(final String conditions, final String costructorSegments);

	String convert2Heaviside(final String expr);

	String squarterSumOfExpress(final String express, final List<String> variables);

	String diffOfFun(final String function, final String variable, final String point);

	String diff(final String expr, List<String> variables);

	List<String> indets(final String expr, final String atomicTypes,
	                    final boolean maxPeredicate);

	List<String> op(final String expr);

	String evala(final String expr);

	String degree(final String expr, final String variable);

	String ldegree(final String expr, final String variable);

	String isolate(final String expr, final String variable);

	String maximize(final String goal, final Collection<String> constraints);

	String minimize(final String goal, final Collection<String> constraints);

	String invokeCmd(final String cmd);

	List<String> getConicInfor(final String param, final List<String> variables);

	String solveDeterminant(List<List<String>> param);

	String restrictExpand(final String param);

	String SimpleSolve(List<String> exps, List<String> vars);

	String rawCoefficient(String expr, String variable, String power);

	String seqSolve(List<String> cons, List<String> relations);

	String rawSubstitute(List<String> eqs, String expr);

	String SimpleSolveWithAssume(List<String> equations, List<String> variables, List<String> assumptions);

	List<String> fullSolve(final List<String> eqns);

	String fullSolveInequal(final List<String> expr);

	String rawIs(final String expr, final List<String> assumptions);

	String simplifyByRadnormal(final String expr);

	String evalf(final String expr, final int digits);

	/**
	 * The boolean chooses between maximizing and minimizing one goal over the same constraints;
	 * NLPSolve below adds an overload with an explicit variable list.
	 */
	String LPSolve(String goal, List<String> constraints, boolean maximize);

	String NLPSolve(String goal, List<String> constraints, boolean maximize);

	String NLPSolve(String goal, List<String> constraints, boolean maximize, List<String> variables);

	String NLPSolveNew(String goal, List<String> constraints, boolean maximize);

	String NLPSolveNew2(String goal, List<String> constraints, boolean maximize);

	String identify(String expr);

	String convert2Fraction(final String expr);

	List<String> selectRemove(String expr, List<Function> functions);

	String completeSquareByMaple(String expr, List<String> variables);

	String completeSquare(String expr);

	String integrate(String expr, List<String> variables);

	String complex_Re(String expr);

	String complex_Im(String expr);

	String complex_Im(String expr, String variable);

	/**
	 * Unlike every other member, this declares the checked ClassNotFoundException, so each caller
	 * has to catch or rethrow it.
	 */
	boolean isSos(String func) throws ClassNotFoundException;

	Optional<Boolean> isInequalityCanProved(String inequality, List<String> cons) ;
	/**
	 * The trailing boolean varargs lets a caller pass no direction flag at all, or several;
	 * nothing in the signature limits the count.
	 */
	String limit(String funcEq, String key,boolean... fromRight);

	String absolute(String expr);
	String combination(String param, String param1);

	String polynomialSystem(List<String> variables, List<String> equations, List<String> inequalities);

	/**
	 * Returns a primitive boolean, while isPositiveNum and signum below return boxed types that
	 * can be null, so unboxing their results directly can throw NullPointerException.
	 */
	boolean type(String expr,  ExpressionUtils.Express_type type,List<String> param);

	boolean typeEq(String expr,  ExpressionUtils.Express_type type,List<String> param);

	Boolean isPositiveNum(String expr);

	Integer signum(String expr,String variables);

	String computeGroebnerBasisWithParam(List<String> polynomials, Set<String> variables);

	String borderPolynomial(List<String> equations, List<String> inequations, List<String> variables,int parameterCount);

	String length(String expr);
	String sqrt(String expr);

	String rsolve(List<String> equations, String sequence);

	String isolve(List<String> equations, List<String> variables);

	String round(String expr);

	String simpleSubstitue(List<String> eqs, String expr);

	/**
	 * Like is and isIdentical, an absent Optional must be handled apart from a present false.
	 */
	Optional<Boolean> coulditbe(List<String> assumptions, String expr);

	String SimpleSubstitute(List<String> eqs, String expr);

	/**
	 * Maps each textual factor to an Integer; as a Map it holds each factor key only once.
	 */
	Map<String, Integer> sqrfree(String expr, List<String> variables);


	void restart();
	String plot(String expr, String range);

	String ceil(String expr);

	String floor(String expr);

	String binomial(String param, String param1);

	String fsolve(List<String> equations, List<String> variables);
	String convert2Parfrac(String param, String param1);
	String normal(String param);

	String get3dArea(String param);

	String get3dVolume(String param);

	String get3dLineEquation(String param);

	String get3dPlaneEquation(String param);

	String simplifyByRationalize(String expr);

	String simplifyByCancelInverse(String expr);

	String simplifyByNormal(String expr ,boolean trig);

	List<String> extrema(String expr, List<String> constraints, List<String> variables);

	String identity(String left, String right, List<String> eles);

	List<String> getRationalCoefficients(String expr, List<String> variables);

	String dotProduct(Map<String, String> vectors, String x1, String x2);

	String finverse(String exp, String var);

	String getQuotient(String first, String second);

	String mod(String param, Map<String ,String> param1);

	String getPrimpart(String poly, String variable);

	String evalaWithoutPower(String expr);
	String evalWithoutPower(String expr);

	String solveExplicit(List<String> equations, List<String> variables,boolean explicit);

	String simplify(String expr, List<String> assumptions, List<Variable> variables);

	List<String> lagrangeMultipliers(String constraint, List<String> goals, List<String> variables);

	List<String> roots(String expr, Range range);

	String simplifyBySymbolic(String expr);

	String factors(String expr);

	/**
	 * getRank and GaussianElimination take the matrix as rows of strings, one array per row; the
	 * rank comes back as an int, the eliminated form as one string.
	 */
	int getRank(String[][] rows);
	String GaussianElimination(String[][] rows);

	String Getvalue(String expr);

	String getMax(String first, String second);


	String getMin(String first, String second);

	String getDotProduct(String vector1, String vector2);

	/**
	 * Assumptions and options may be null here; the simp overloads below take assumptions as a
	 * list, followed by either varargs options or a map from names to expression types.
	 */
	String simpRaw(String expr, @Nullable String assumptions, @Nullable String options);

	String simp(String expr, @Nullable List<String> assumptions, String... options);

	String simp(String expr, @Nullable List<String> assumptions, Map<String, ExpressionUtils.Express_type> types);

	/**
	 * ServerThread counts a line as matching an answer when this returns true for the pair, or
	 * when the two strings are equal.
	 */
	boolean judge(String first, String second);

	String SetSimp(List<String> sets, List<String> variables);

	boolean judgeType(String expr);

	String finverse(String exp);

	String getUnion(String first, String second);

	String getDistance(String first, String second);

	String getCosOfVectorAngle(String vector1, String vector2);

	String getArcCos(String expr);

	String getIntersection(String first, String second);

	void loadParameter(String param);

	String getSolve(String expr);

	String getMiddlePoint(String point1, String point2,boolean asFloat);

	String shiftItem(String expr);

	String dName(String first);

	String qName(String first);

	String getVectorbyCoordinate(String end ,String start);

	String getExtremaWithIneqs(String expr, List<String> constraints, List<String> variables, boolean describeCalc);

	String pointOnEquation(String point, String equation);

	String getEquality(String lhs, String rhs);

	String getMaxValue(String first, String second);

	String firstItem(String expr);

	String tangentEquation(String curve, String point);
}
