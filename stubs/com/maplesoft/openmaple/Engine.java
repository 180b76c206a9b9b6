// Stand-in for OpenMaple's Engine: Maple is not on these machines, so each statement is handed to
// giac (the `giac` command of Debian's package xcas) in Maple mode, one giac process a statement,
// and nothing is kept between statements. The few Maple commands of the jobs that giac computes in
// its own way get one rule each in toGiac / toMaple. A giac error, crash or silence is a MapleException.
package com.maplesoft.openmaple;

import com.maplesoft.externalcall.MapleException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Engine {
    private static final Pattern CALL = Pattern.compile("([A-Za-z_][\\w:-]*)\\((.*)\\)", Pattern.DOTALL);

    /**
     * Ignores its arguments and starts nothing, whereas OpenMaple's constructor starts the Maple
     * kernel and registers the callbacks.
     */
    public Engine(String[] args, EngineCallBacks cb, Object userData, Object res) throws MapleException {
    }

    public Algebraic evaluate(String statement) throws MapleException {
        String body = statement.trim().replaceAll("[;:]+$", "");
        String input = "maple_mode(1):;" + toGiac(body) + ";";
        List<String> items = split(run(input));
        int skip = input.length() - input.replace(";", "").length() - 1;
        if (items == null || items.size() <= skip) throw new MapleException("no answer to " + statement);
        return new Algebraic(toMaple(body, String.join(",", items.subList(skip, items.size()))));
    }

    /**
     * Does nothing in this stub, whereas OpenMaple's restart clears the kernel's session,
     * including assigned names and assumptions.
     */
    public void restart() throws MapleException {
    }

    private static String toGiac(String body) {
        int at = body.indexOf(" assuming ");
        if (at >= 0) {
            StringBuilder assume = new StringBuilder();
            for (String a : split(body.substring(at + 10))) assume.append("assume(").append(a.replace("::", ",")).append("):;");
            return assume + toGiac(body.substring(0, at));
        }
        Matcher call = CALL.matcher(body);
        List<String> args = call.matches() ? split(call.group(2)) : null;
        if (args != null) switch (call.group(1)) {
            case "is":
                return "evalb(simplify(" + call.group(2) + "))";
            case "type":
                String expr = args.get(0), type = args.get(1);
                if (type.equals("constant")) return "evalb(lname(" + expr + ")=[])";
                if (!type.startsWith("polynom")) return body;
                String vars = type.equals("polynom") ? "lname(" + expr + ")" : split(type.substring(8, type.length() - 1)).get(1);
                return "min(true,op(map(v->is_polynomial(" + expr + ",v)," + vars + ")))";
            case "indets":
                return args.size() == 2 && args.get(1).equals("name") ? "lname(" + args.get(0) + ")" : body;
            case "degree":
                return args.size() == 1 ? "total_degree(" + args.get(0) + ",lname(" + args.get(0) + "))" : body;
            case "identify":
                return "epsilon:=0.0000001:;sign(exact(" + args.get(0) + "))*sqrt(exact((" + args.get(0) + ")^2))";
            case "Optimization:-NLPSolve":
                return "nlpsolve(" + call.group(2).replaceAll("([<>])(?!=)", "$1=") + ")";
            case "LinearAlgebra:-DotProduct":
                return "dotprod(" + call.group(2).replace('<', '[').replace('>', ']') + ")";
            case "SolveTools:-SemiAlgebraic":
                return "solve(" + call.group(2) + ")";
        }
        // giac has no packages: Pkg:-Cmd is giac's Cmd
        return body.replaceAll("\\w+:-", "");
    }

    private static String toMaple(String body, String out) {
        if (body.startsWith("is(")) return out.equals("true") || out.equals("false") ? out : "FAIL";
        if (body.startsWith("Optimization:-NLPSolve(")) return out.replaceFirst("^list", "").replace(",", ", ").replace("=", " = ");
        // giac writes a solved inequality as x=(x>3), Maple as the inequality alone
        return body.contains("solve(") || body.startsWith("SolveTools") ? out.replaceAll("\\w+=\\(([^()]*[<>][^()]*)\\)", "$1") : out;
    }

    private static String run(String input) throws MapleException {
        try {
            File out = File.createTempFile("giac", ".out");
            try {
                Process giac = new ProcessBuilder("giac", input).directory(out.getParentFile()).redirectOutput(out).redirectError(new File("/dev/null")).start();
                if (!giac.waitFor(60, TimeUnit.SECONDS)) giac.destroyForcibly();
                String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).trim();
                if (giac.isAlive() || giac.exitValue() != 0 || text.isEmpty() || text.contains("Error:")) throw new MapleException("giac failed on " + input + ": " + text);
                return text;
            } finally {
                out.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MapleException("giac could not run: " + e);
        }
    }

    // splits at the commas outside brackets and quotes; null when the brackets do not pair
    private static List<String> split(String s) {
        List<String> items = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') quoted = !quoted;
            else if (!quoted && "([{".indexOf(c) >= 0) depth++;
            else if (!quoted && ")]}".indexOf(c) >= 0 && --depth < 0) return null;
            else if (!quoted && depth == 0 && c == ',') {
                items.add(s.substring(start, i).trim());
                start = i + 1;
            }
        }
        items.add(s.substring(start).trim());
        return depth == 0 ? items : null;
    }
}
