/*
 * Finds the maximum or minimum of an expression under constraints with the shared CAS core, and
 * returns it as an inequality such as "expr≤value". The raw solver text is split into an extremum
 * and a point. Constraints are then checked at that point, and an infinite coordinate or a failed
 * strict constraint makes the bound strict. If identification yields nothing, a float parse of the
 * raw result is tried instead.
 */
package edu.pelvivex.auto.reasoning.utils.normalizer;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;
import edu.pelvivex.auto.reasoning.factory.SolutionFactory;
import edu.pelvivex.auto.reasoning.utils.ExprTools;
import edu.pelvivex.auto.reasoning.utils.ExpressionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NLPSolve {

    /**
     * One core instance from the factory is shared by every static method here.
     */
    private static CASCore core = CASCoreFactory.getCore();

    /**
     * 
     * @param expr 目标函数
     * @param cons 约束条件
     * @param isMax 是否求最大值
     * @return 不等式形式的最值结果,无法求得时返回 null
     */
    public static String NLPSolve(String expr, List<String> cons, boolean isMax){
        String res = core.NLPSolveNew2(expr, cons, isMax);
        // A result without a comma carries no usable extremum, so it counts as unsolved.
        if(res.isEmpty() || !res.contains(",")) return null;
        String key = isMax ? "≤" : "≥";
        List<String> ids = SolutionFactory.nlpSolveResAll2Identify(res, expr);
        if(ids != null){
            // Element 0 of ids is the extremum and the rest are the point's coordinates.
            List<String> point = new ArrayList<>(ids.size()-1);
            for(int i = 1; i < ids.size(); i++) point.add(ids.get(i).replace("∞", "infinity"));
            // A coordinate at infinity means the value is only approached, never reached.
            boolean isBoundary = point.toString().contains("infinity");
            for(String con : cons){//检验
                if(con.contains("=") || con.contains("≤") || con.contains("≥")){
                    // An equality or non-strict constraint failing at the point invalidates the
                    // whole result.
                    if(!core.is(null, core.simp(con, point)).or(true)) return null;
                } else {
                    // A strict constraint failing at the point puts it on the boundary, so the
                    // bound is not attained.
                    if(!isBoundary && !core.is(null, core.simp(con, point)).or(true)) isBoundary = true;
                }
            }
            // For example, "≥" becomes ">".
            if(isBoundary) key = getStrict(key);
            String id = ids.get(0);
            if(id != null){
                // A linear function with no constraints is unbounded, so an infinite extremum is
                // reported as no answer.
                if(id.contains("∞") && cons.isEmpty() && isLinear(expr, null)) return null;//没有约束条件,线性函数
                return expr + key + id;
            }
        }
        // This fallback runs when identification gave no list or no extremum.
        Float f = SolutionFactory.nlpSolveRes2Float(res);
        if(f != null && !f.isInfinite() && f != 0){
            String identify = ExprTools.identify(f.toString());
            if(!ExprTools.containsContinuousNumber(identify, 4)) return expr + key + identify;//过滤4个及以上连续数字
        }
        return null;
    }

    /**
     * Maps "≤" to "<" and "≥" to ">", and returns any other keyword unchanged.
     */
    public static String getStrict(String keyword){
        switch (keyword){
            case "≤":
                return "<";
            case "≥":
                return ">";
        }
        return keyword;
    }

    public static boolean isLinear(String expr, List<String> vars){
        String varString = null;
        if(vars != null && !vars.isEmpty()) {
            varString = vars.toString();
            if (!core.type(expr, ExpressionUtils.Express_type.POLYNOM, Arrays.asList("anything", varString))) return false;//多元多项式
        } else if(!core.type(expr, ExpressionUtils.Express_type.POLYNOM, null)) return false;//多项式
        // With no variables given, varString stays null and the degree is taken over the whole
        // expression.
        return core.degree(expr, varString).equals("1");
    }

    public static void main(String[] args) {
        System.err.println(NLPSolve("(2*x^2+1)/x", Arrays.asList("x>0", "x<=1"), true));
    }

}
