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

	void setParams(List<String> params);

	List<String> getParams();

	void setFlatAngles(final String angles);

	Set<String> getFlatAngles();

	void clearCache();

	List<String> simpleSolveWordProblem(final List<String> equations, final List<String> variables);

	String solve(final List<String> equations, final List<String> variables);

	String solveWithoutSemiAlgebraic(List<String> equations, List<String> vars);

	String substituteNotTrans(final List<String> eqs, final String expr);

	String semiAlgebraic(List<String> eqns, List<String> expr, List<String> vars);

	String simplifiedSemiAlgebraic(final List<String> equations, final List<String> relations,
	                               final List<String> isRelation);

	Optional<Boolean> isIdentical(final String expr1, final String expr2);

	Optional<Boolean> is(final List<String> cons, final String expr);

	String computeGroebnerBasis(final List<String> polynomials);

	String reducePolynomialWithGroebnerBasis(final String poly, final String polySet);

	String reducePolynomialWithGroebnerBasisWithParam(final String poly, final String polyList, final String param);

	String eliminate(final List<String> eqns, final Set<String> var);

	String getNumerator(final String expr);

	String getDenominator(final String expr);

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

	String rawCoefficient(String param, String variable, String expStr);

	String seqSolve(List<String> cons, List<String> relations);

	String rawSubstitute(List<String> param, String relations);

	String SimpleSolveWithAssume(List<String> expr1, List<String> variables, List<String> expr2);

	List<String> fullSolve(final List<String> eqns);

	String fullSolveInequal(final List<String> expr);

	String rawIs(final String header, final List<String> identifiers);

	String simplifyByRadnormal(final String expr);

	String evalf(final String expr, final int digits);

	String LPSolve(String minOrMax, List<String> linear_objective, boolean multivariate);

	String NLPSolve(String minOrMax, List<String> targetExpr, boolean multivariate);

	String NLPSolve(String minOrMax, List<String> targetExpr, boolean multivariate, List<String> unknowVar);

	String NLPSolveNew(String minOrMax, List<String> targetExpr, boolean multivariate);

	String NLPSolveNew2(String minOrMax, List<String> targetExpr, boolean multivariate);

	String identify(String expr);

	String convert2Fraction(final String expr);

	List<String> selectRemove(String expr, List<Function> functions);

	String completeSquareByMaple(String expr, List<String> variables);

	String completeSquare(String expr);

	String integrate(String expr, List<String> variables);

	String complex_Re(String expr);

	String complex_Im(String expr);

	String complex_Im(String expr, String variable);

	boolean isSos(String func) throws ClassNotFoundException;

	Optional<Boolean> isInequalityCanProved(String s, List<String> cons) ;
	String limit(String funcEq, String key,boolean... expr1);

	String absolute(String decResult);
	String combination(String param, String param1);

	String polynomialSystem(List<String> lables, List<String> list1, List<String> list2);

	boolean type(String decResult,  ExpressionUtils.Express_type type,List<String> param);

	boolean typeEq(String decResult,  ExpressionUtils.Express_type type,List<String> param);

	Boolean isPositiveNum(String total);

	Integer signum(String total,String variables);

	String computeGroebnerBasisWithParam(List<String> list, Set<String> ecs);

	String borderPolynomial(List<String> list, List<String> strings, List<String> list1,int ewq);

	String length(String functionRightShort);
	String sqrt(String functionRightShort);

	String rsolve(List<String> strings, String S);

	String isolve(List<String> strings, List<String> strings1);

	String round(String m);

	String simpleSubstitue(List<String> strings, String generate);

	Optional<Boolean> coulditbe(List<String> strings, String s);

	String SimpleSubstitute(List<String> strings, String strings2);

	Map<String, Integer> sqrfree(String strings2, List<String> strings1);


	void restart();
	String plot(String s, String range);

	String ceil(String axis);

	String floor(String axis);

	String binomial(String param, String param1);

	String fsolve(List<String> s, List<String> hashSet2);
	String convert2Parfrac(String param, String param1);
	String normal(String param);

	String get3dArea(String param);

	String get3dVolume(String param);

	String get3dLineEquation(String param);

	String get3dPlaneEquation(String param);

	String simplifyByRationalize(String score);

	String simplifyByCancelInverse(String score);

	String simplifyByNormal(String score ,boolean trigTrue);

	List<String> extrema(String param, List<String> strings, List<String> strings1);

	String identity(String left, String right, List<String> eles);

	List<String> getRationalCoefficients(String rightString, List<String> tpyNumber);

	String dotProduct(Map<String, String> param2, String x1, String x2);

	String finverse(String exp, String var);

	String getQuotient(String first, String second);

	String mod(String param, Map<String ,String> param1);

	String getPrimpart(String coefficient, String functionX);

	String evalaWithoutPower(String simplifyWhole);
	String evalWithoutPower(String simplifyWhole);

	String solveExplicit(List<String> s, List<String> hashSet2,boolean compareEql);

	String simplify(String tmp, List<String> param, List<Variable> variables);

	List<String> lagrangeMultipliers(String signleEquation, List<String> goals, List<String> variables);

	List<String> roots(String transYx, Range rande);

	String simplifyBySymbolic(String sqrt);

	String factors(String fun);

	int getRank(String[][] equationsFloat);
	String GaussianElimination(String[][] equationsFloat);

	String Getvalue(String contradictionString);

	String getMax(String integer, String solve);


	String getMin(String integer, String s);

	String getDotProduct(String vector1, String vector2);

	String simpRaw(String expr, @Nullable String assumptions, @Nullable String options);

	String simp(String expr, @Nullable List<String> assumptions, String... options);

	String simp(String expr, @Nullable List<String> assumptions, Map<String, ExpressionUtils.Express_type> types);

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

	String getSolve(String contradictionString);

	String getMiddlePoint(String numeric, String point,boolean gauss);

	String shiftItem(String expr);

	String dName(String first);

	String qName(String first);

	String getVectorbyCoordinate(String sequence ,String point0_font);

	String getExtremaWithIneqs(String s, List<String> s1, List<String> s2, boolean describeCalc);

	String pointOnEquation(String upAxis, String first2);

	String getEquality(String z, String y);

	String getMaxValue(String three, String sqrt3);

	String firstItem(String g2);

	String tangentEquation(String s, String f);
}
