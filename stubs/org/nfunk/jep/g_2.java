/*
 * Stand-in for the JEP expression parser as the app's code names it (g_2). c() turns on the
 * standard functions, b() the constants pi and e, b(name, value) adds a variable, d(text)
 * parses an expression and q() evaluates it. Expressions take numbers, variables, + - * / %
 * and ^ (power), comparisons (< <= > >= == !=), && || !, parentheses and function calls.
 * A syntax error, an unknown name or a call before parsing throws IllegalArgumentException.
 */
package org.nfunk.jep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g_2 {

    private interface Node {
        double eval();
    }

    private final Map<String, Double> variables = new HashMap<>();
    private boolean standardFunctions;
    private Node tree;

    // parser state
    private String text;
    private int pos;

    /** Turns on the standard functions (sin, cos, tan, asin, acos, atan, atan2, sqrt, abs, ln,
     *  log, exp, pow, min, max, round, floor, ceil, mod, if). */
    public void c() {
        standardFunctions = true;
    }

    /** Adds the constants pi and e. */
    public void b() {
        variables.put("pi", Math.PI);
        variables.put("e", Math.E);
    }

    public void b(String name, double value) {
        variables.put(name, value);
    }

    public void d(String expression) {
        tree = null;
        if (expression == null) {
            throw new IllegalArgumentException("no expression");
        }
        text = expression;
        pos = 0;
        Node node = parseOr();
        skipSpaces();
        if (pos != text.length()) {
            throw error("unexpected '" + text.charAt(pos) + "'");
        }
        tree = node;
    }

    public double q() {
        if (tree == null) {
            throw new IllegalArgumentException("no expression parsed");
        }
        return tree.eval();
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " at " + pos + " in \"" + text + "\"");
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private boolean take(String token) {
        skipSpaces();
        if (text.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    private static double truth(boolean b) {
        return b ? 1.0 : 0.0;
    }

    private Node parseOr() {
        Node left = parseAnd();
        while (take("||")) {
            final Node a = left;
            final Node b = parseAnd();
            left = () -> truth(a.eval() != 0 || b.eval() != 0);
        }
        return left;
    }

    private Node parseAnd() {
        Node left = parseComparison();
        while (take("&&")) {
            final Node a = left;
            final Node b = parseComparison();
            left = () -> truth(a.eval() != 0 && b.eval() != 0);
        }
        return left;
    }

    private Node parseComparison() {
        Node left = parseSum();
        while (true) {
            final Node a = left;
            if (take("<=")) {
                final Node b = parseSum();
                left = () -> truth(a.eval() <= b.eval());
            } else if (take(">=")) {
                final Node b = parseSum();
                left = () -> truth(a.eval() >= b.eval());
            } else if (take("==")) {
                final Node b = parseSum();
                left = () -> truth(a.eval() == b.eval());
            } else if (take("!=")) {
                final Node b = parseSum();
                left = () -> truth(a.eval() != b.eval());
            } else if (take("<")) {
                final Node b = parseSum();
                left = () -> truth(a.eval() < b.eval());
            } else if (take(">")) {
                final Node b = parseSum();
                left = () -> truth(a.eval() > b.eval());
            } else {
                return left;
            }
        }
    }

    private Node parseSum() {
        Node left = parseProduct();
        while (true) {
            final Node a = left;
            if (take("+")) {
                final Node b = parseProduct();
                left = () -> a.eval() + b.eval();
            } else if (take("-")) {
                final Node b = parseProduct();
                left = () -> a.eval() - b.eval();
            } else {
                return left;
            }
        }
    }

    private Node parseProduct() {
        Node left = parseUnary();
        while (true) {
            final Node a = left;
            if (take("*")) {
                final Node b = parseUnary();
                left = () -> a.eval() * b.eval();
            } else if (take("/")) {
                final Node b = parseUnary();
                left = () -> a.eval() / b.eval();
            } else if (take("%")) {
                final Node b = parseUnary();
                left = () -> a.eval() % b.eval();
            } else {
                return left;
            }
        }
    }

    private Node parseUnary() {
        if (take("-")) {
            final Node a = parseUnary();
            return () -> -a.eval();
        }
        if (take("+")) {
            return parseUnary();
        }
        if (!text.startsWith("!=", skipAndPos()) && take("!")) {
            final Node a = parseUnary();
            return () -> truth(a.eval() == 0);
        }
        return parsePower();
    }

    private int skipAndPos() {
        skipSpaces();
        return pos;
    }

    private Node parsePower() {
        final Node base = parsePrimary();
        if (take("^")) {
            final Node exponent = parseUnary();
            return () -> Math.pow(base.eval(), exponent.eval());
        }
        return base;
    }

    private Node parsePrimary() {
        skipSpaces();
        if (pos >= text.length()) {
            throw error("expression ends too early");
        }
        char c = text.charAt(pos);
        if (c == '(') {
            pos++;
            Node inner = parseOr();
            if (!take(")")) {
                throw error("missing ')'");
            }
            return inner;
        }
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
                int mark = pos;
                pos++;
                if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                    pos++;
                }
                if (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                    while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                        pos++;
                    }
                } else {
                    pos = mark;
                }
            }
            final double value;
            try {
                value = Double.parseDouble(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw error("bad number");
            }
            return () -> value;
        }
        if (Character.isLetter(c) || c == '_') {
            int start = pos;
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
                pos++;
            }
            final String name = text.substring(start, pos);
            if (take("(")) {
                List<Node> args = new ArrayList<>();
                if (!take(")")) {
                    do {
                        args.add(parseOr());
                    } while (take(","));
                    if (!take(")")) {
                        throw error("missing ')' after the arguments of " + name);
                    }
                }
                return function(name, args);
            }
            return () -> {
                Double value = variables.get(name);
                if (value == null) {
                    throw new IllegalArgumentException("unknown variable " + name);
                }
                return value;
            };
        }
        throw error("unexpected '" + c + "'");
    }

    private Node function(String name, List<Node> args) {
        if (!standardFunctions) {
            throw error("unknown function " + name);
        }
        final Node[] a = args.toArray(new Node[0]);
        switch (name + "/" + a.length) {
            case "sin/1": return () -> Math.sin(a[0].eval());
            case "cos/1": return () -> Math.cos(a[0].eval());
            case "tan/1": return () -> Math.tan(a[0].eval());
            case "asin/1": return () -> Math.asin(a[0].eval());
            case "acos/1": return () -> Math.acos(a[0].eval());
            case "atan/1": return () -> Math.atan(a[0].eval());
            case "atan2/2": return () -> Math.atan2(a[0].eval(), a[1].eval());
            case "sqrt/1": return () -> Math.sqrt(a[0].eval());
            case "abs/1": return () -> Math.abs(a[0].eval());
            case "ln/1": return () -> Math.log(a[0].eval());
            case "log/1": return () -> Math.log10(a[0].eval());
            case "exp/1": return () -> Math.exp(a[0].eval());
            case "pow/2": return () -> Math.pow(a[0].eval(), a[1].eval());
            case "min/2": return () -> Math.min(a[0].eval(), a[1].eval());
            case "max/2": return () -> Math.max(a[0].eval(), a[1].eval());
            case "round/1": return () -> (double) Math.round(a[0].eval());
            case "floor/1": return () -> Math.floor(a[0].eval());
            case "ceil/1": return () -> Math.ceil(a[0].eval());
            case "mod/2": return () -> a[0].eval() % a[1].eval();
            case "if/3": return () -> a[0].eval() != 0 ? a[1].eval() : a[2].eval();
            default:
                throw error("unknown function " + name + " with " + a.length + " arguments");
        }
    }
}
