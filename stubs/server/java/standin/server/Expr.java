/*
 * Server stand-in (stubs/server): a small working replacement of the app's business server.
 * Expr: evaluates a field expression such as "qty*rate" or "{qty} * {rate} - discount" over the
 * current field values (numbers, field names, + - * /, parentheses; a non-number counts as 0).
 */
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;

final class Expr {

	private final String s;
	private final Map<String, String> values;
	private int pos;

	private Expr(String s, Map<String, String> values) {
		this.s = s;
		this.values = values;
	}

	static double eval(String expr, Map<String, String> values) {
		Expr e = new Expr(expr.replace("{", "").replace("}", ""), values);
		double v = e.sum();
		e.skip();
		if (e.pos < e.s.length()) throw new IllegalArgumentException("Cannot read expression " + expr);
		return v;
	}

	static String format(double v, String decimals) {
		int d;
		try {
			d = Integer.parseInt(decimals.trim());
		} catch (NumberFormatException e) {
			d = 0;
		}
		if (d <= 0 && v == Math.rint(v)) return String.valueOf((long) v);
		return new BigDecimal(v).setScale(Math.max(d, 0), RoundingMode.HALF_UP).toPlainString();
	}

	private void skip() {
		while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
	}

	private double sum() {
		double v = product();
		while (true) {
			skip();
			if (pos < s.length() && s.charAt(pos) == '+') {
				pos++;
				v += product();
			} else if (pos < s.length() && s.charAt(pos) == '-') {
				pos++;
				v -= product();
			} else return v;
		}
	}

	private double product() {
		double v = unary();
		while (true) {
			skip();
			if (pos < s.length() && s.charAt(pos) == '*') {
				pos++;
				v *= unary();
			} else if (pos < s.length() && s.charAt(pos) == '/') {
				pos++;
				double d = unary();
				v = d == 0 ? 0 : v / d;
			} else return v;
		}
	}

	private double unary() {
		skip();
		if (pos < s.length() && s.charAt(pos) == '-') {
			pos++;
			return -unary();
		}
		if (pos < s.length() && s.charAt(pos) == '(') {
			pos++;
			double v = sum();
			skip();
			if (pos < s.length() && s.charAt(pos) == ')') pos++;
			return v;
		}
		int start = pos;
		if (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
			while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
			return Double.parseDouble(s.substring(start, pos));
		}
		while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_')) pos++;
		if (start == pos) throw new IllegalArgumentException("Cannot read expression at " + pos + ": " + s);
		String v = values.get(s.substring(start, pos).toLowerCase(Locale.ROOT));
		try {
			return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.replace(",", "").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
