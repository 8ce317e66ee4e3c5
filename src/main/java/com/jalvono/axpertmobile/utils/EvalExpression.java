package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.jalvono.axpertmobile.model.Fieldlistmodel;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates the "expression" of dependent form fields on the device.
 * <p>
 * An expression may hold numbers, field references written {fieldname}, the operators
 * + - * / with unary minus, and parentheses, e.g. "({qty}*{rate})-{discount}". A referenced
 * field's current value is used; an empty value counts as 0. Anything else (a function such
 * as total(...) or date(), an unknown field, a non-numeric value, division by zero) cannot be
 * evaluated here, and the caller then asks the server.
 */
public class EvalExpression {

    private static final String TAG = "EvalExpression";
    private static final Pattern FIELD_REFERENCE = Pattern.compile("\\{([^{}]*)\\}");

    /**
     * Evaluates the expression of every field named in dependentFieldNames, in that order, and
     * writes each result into its field, so a later expression sees the results of earlier ones.
     *
     * @param allFieldNames       names of all fields of the form
     * @param fields              the form's fields
     * @param cursorField         the field whose change triggered this (for the log)
     * @param dependentFieldNames the fields whose expressions are to be evaluated
     * @return true when every dependent expression was evaluated and written; false when any
     * could not be, or there was none
     */
    public static boolean isExpressionEvaluated(ArrayList<String> allFieldNames, ArrayList<Fieldlistmodel> fields,
                                                String cursorField, ArrayList<String> dependentFieldNames,
                                                Context context) {
        if (fields == null || dependentFieldNames == null || dependentFieldNames.isEmpty()) {
            return false;
        }
        for (String dependentName : dependentFieldNames) {
            Fieldlistmodel dependent = findField(fields, dependentName);
            if (dependent == null) {
                return false;
            }
            String expression = dependent.getExpression();
            if (expression == null || expression.trim().length() == 0) {
                return false;
            }
            BigDecimal value = evaluate(expression, allFieldNames, fields);
            if (value == null) {
                Log.d(TAG, "Not evaluated locally (" + cursorField + " -> " + dependentName + "): " + expression);
                return false;
            }
            // Numeric fields get their declared number of decimals.
            String decimals = "n".equalsIgnoreCase(dependent.getDataType()) ? dependent.getFld_decimal() : null;
            dependent.setData(format(value, decimals), context);
        }
        return true;
    }

    /**
     * The value of expression with the fields' current values, or null if it cannot be
     * evaluated.
     */
    static BigDecimal evaluate(String expression, ArrayList<String> allFieldNames, ArrayList<Fieldlistmodel> fields) {
        StringBuffer substituted = new StringBuffer();
        Matcher matcher = FIELD_REFERENCE.matcher(expression);
        while (matcher.find()) {
            String name = matcher.group(1).trim();
            if (!containsIgnoreCase(allFieldNames, name)) {
                return null;
            }
            Fieldlistmodel field = findField(fields, name);
            if (field == null) {
                return null;
            }
            BigDecimal number = numericValue(field);
            if (number == null) {
                return null;
            }
            // Parenthesised so that a negative value stays one operand, e.g. 5-(-2).
            matcher.appendReplacement(substituted, Matcher.quoteReplacement("(" + number.toPlainString() + ")"));
        }
        matcher.appendTail(substituted);
        try {
            return new Parser(substituted.toString()).parse();
        } catch (ArithmeticException | IllegalArgumentException e) {
            return null;
        }
    }

    private static BigDecimal numericValue(Fieldlistmodel field) {
        String text;
        try {
            Object data;
            if (field.obj instanceof TextView) {
                data = ((TextView) field.obj).getText().toString();
            } else {
                data = field.getData();
            }
            text = data == null ? "" : data.toString().trim();
        } catch (RuntimeException e) {
            return null;
        }
        if (text.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(BigDecimal value, String decimals) {
        if (decimals != null) {
            try {
                int places = Integer.parseInt(decimals.trim());
                if (places >= 0) {
                    return value.setScale(places, RoundingMode.HALF_UP).toPlainString();
                }
            } catch (NumberFormatException ignored) {
                // With no usable decimal count, the value is formatted as below.
            }
        }
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    private static Fieldlistmodel findField(ArrayList<Fieldlistmodel> fields, String name) {
        for (Fieldlistmodel field : fields) {
            if (field.getFldName() != null && field.getFldName().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    private static boolean containsIgnoreCase(ArrayList<String> names, String name) {
        if (names == null) {
            return false;
        }
        for (String candidate : names) {
            if (candidate != null && candidate.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recursive-descent parser for numbers, + - * /, unary minus and parentheses.
     * Any other character makes it throw IllegalArgumentException.
     */
    private static class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        BigDecimal parse() {
            BigDecimal value = expression();
            skipSpaces();
            if (pos != text.length()) {
                throw new IllegalArgumentException("Unexpected '" + text.charAt(pos) + "' at " + pos);
            }
            return value;
        }

        private BigDecimal expression() {
            BigDecimal value = term();
            while (true) {
                if (accept('+')) {
                    value = value.add(term());
                } else if (accept('-')) {
                    value = value.subtract(term());
                } else {
                    return value;
                }
            }
        }

        private BigDecimal term() {
            BigDecimal value = factor();
            while (true) {
                if (accept('*')) {
                    value = value.multiply(factor());
                } else if (accept('/')) {
                    // Throws ArithmeticException on division by zero.
                    value = value.divide(factor(), MathContext.DECIMAL64);
                } else {
                    return value;
                }
            }
        }

        private BigDecimal factor() {
            if (accept('+')) {
                return factor();
            }
            if (accept('-')) {
                return factor().negate();
            }
            if (accept('(')) {
                BigDecimal value = expression();
                if (!accept(')')) {
                    throw new IllegalArgumentException("Missing ')' at " + pos);
                }
                return value;
            }
            return number();
        }

        private BigDecimal number() {
            skipSpaces();
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Number expected at " + pos);
            }
            // A malformed number such as "1.2.3" throws NumberFormatException.
            return new BigDecimal(text.substring(start, pos));
        }

        private boolean accept(char c) {
            skipSpaces();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }
}
