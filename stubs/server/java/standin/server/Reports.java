/*
 * Server stand-in (stubs/server): a small working replacement of the app's business server.
 * Reports: getiviewparams (from axm_iviewparams), getiview (runs the iview's SQL over the stored
 * records with the given parameters; columns from axm_iviewcols) and getlview (a tstruct's stored
 * records with their record ids, paged).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Reports {

	private static final String[] SKIP_KEYS = {"axpapp", "s", "seed", "trace", "iname", "name", "iviewname", "transid",
			"params", "pageno", "pagesize", "username", "password", "sqlpagination", "getrowcount", "caption", "charttype"};

	private final Db db;

	Reports(Api api) {
		this.db = api.db;
	}

	private static String iname(JsonObject f) {
		return Api.str(f, "iname", "iviewname", "name", "transid");
	}

	private Map<String, String> iview(String name) throws SQLException {
		return db.first("select * from axm_iviews where lower(iname) = lower(:p1)", name);
	}

	private List<Map<String, String>> params(String name) throws SQLException {
		return db.query("select * from axm_iviewparams where lower(iname) = lower(:p1) order by cast(ordno as integer)", name).rows;
	}

	private static String defaultValue(String v) {
		if (v == null) return "";
		if (v.equalsIgnoreCase("date()")) return Api.now("dd/MM/yyyy");
		if (v.equalsIgnoreCase("monthstart()")) return "01" + Api.now("/MM/yyyy");
		if (v.equalsIgnoreCase("yearstart()")) return "01/01" + Api.now("/yyyy");
		return v;
	}

	// ---------------------------------------------------------------- getiviewparams

	JsonObject iviewParams(JsonObject f) throws SQLException {
		String name = iname(f);
		Map<String, String> iv = iview(name);
		if (iv == null) return Api.error("Report " + name + " not found");
		List<Map<String, String>> ps = params(name);
		JsonObject inner = new JsonObject();
		JsonObject root = new JsonObject();
		root.addProperty("name", iv.get("iname"));
		root.addProperty("showparams", ps.isEmpty() ? "false" : "true");
		root.addProperty("caption", iv.get("caption"));
		inner.add("root", root);
		for (Map<String, String> p : ps) {
			JsonObject o = new JsonObject();
			o.addProperty("a0", p.get("pname"));
			o.addProperty("a2", p.get("caption"));
			o.addProperty("a4", p.get("ptype"));
			o.addProperty("a9", p.getOrDefault("hidden", "F"));
			o.addProperty("a6", "");
			o.addProperty("a10", "");
			o.addProperty("a21", "F");
			o.addProperty("a5", p.getOrDefault("pdec", "0"));
			o.addProperty("a12", "");
			o.addProperty("a14", "");
			o.addProperty("a56", "");
			o.addProperty("a13", "");
			JsonObject a15 = new JsonObject();
			a15.addProperty("s", p.getOrDefault("psql", ""));
			o.add("a15", a15);
			JsonObject attr = new JsonObject();
			attr.addProperty("ord", p.get("ordno"));
			attr.addProperty("value", defaultValue(p.get("defvalue")));
			o.add("attr", attr);
			JsonArray response = new JsonArray();
			if (!p.getOrDefault("psql", "").isEmpty()) {
				for (Map<String, String> r : db.query(p.get("psql"), new LinkedHashMap<>()).rows) response.add(r.values().iterator().next());
			}
			o.add("response", response);
			inner.add(p.get("caption"), o);
		}
		return Api.resultEntry(inner);
	}

	// ---------------------------------------------------------------- getiview

	JsonObject iview(JsonObject f) throws SQLException {
		String name = iname(f);
		Map<String, String> iv = iview(name);
		if (iv == null) return Api.error("Report " + name + " not found");
		Map<String, String> values = new LinkedHashMap<>();
		for (Map<String, String> p : params(name)) values.put(p.get("pname").toLowerCase(Locale.ROOT), defaultValue(p.get("defvalue")));
		// Parameter values come from the "params" object, or from loose fields named after the parameters.
		for (Map.Entry<String, JsonElement> e : f.entrySet()) {
			boolean skip = false;
			for (String k : SKIP_KEYS) if (k.equalsIgnoreCase(e.getKey())) skip = true;
			if (!skip && e.getValue().isJsonPrimitive()) values.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsString());
		}
		for (Map.Entry<String, String> e : Api.paramMap(Api.get(f, "params")).entrySet()) if (!e.getValue().isEmpty()) values.put(e.getKey(), e.getValue());
		Db.Rows rs;
		try {
			rs = db.query(iv.get("sqltext"), values);
		} catch (SQLException e) {
			return Api.error(e.getMessage());
		}
		Map<String, Map<String, String>> defs = new LinkedHashMap<>();
		for (Map<String, String> c : db.query("select * from axm_iviewcols where lower(iname) = lower(:p1) order by cast(ordno as integer)", name).rows)
			defs.put(c.get("colname").toLowerCase(Locale.ROOT), c);
		int pageSize = intOf(Api.str(f, "pagesize"), 0);
		int pageNo = Math.max(1, intOf(Api.str(f, "pageno"), 1));
		List<Map<String, String>> all = rs.rows;
		List<Map<String, String>> page = pageOf(all, pageNo, pageSize);

		JsonObject head = new JsonObject();
		head.addProperty("rowno", "");
		head.addProperty("totalrows", String.valueOf(all.size()));
		head.addProperty("datarows", String.valueOf(page.size()));
		head.addProperty("reccount", String.valueOf(all.size()));
		for (String c : rs.columns) {
			Map<String, String> d = defs.get(c);
			JsonObject col = new JsonObject();
			col.addProperty(c, d != null ? d.get("caption") : c);
			col.addProperty("width", d != null ? d.get("width") : "100");
			col.addProperty("dec", d != null ? d.get("dec") : "0");
			col.addProperty("align", d != null ? d.get("align") : "Left");
			col.addProperty("type", d != null ? d.get("ctype") : "c");
			col.addProperty("hide", d != null ? d.get("hide") : "false");
			col.addProperty("hlink", d != null ? d.get("hlink") : "");
			col.addProperty("pop", d != null ? d.get("pop") : "");
			col.addProperty("hltype", d != null ? d.get("hltype") : "");
			col.addProperty("map", d != null ? d.get("map") : "");
			head.add(c, col);
		}
		JsonArray rows = new JsonArray();
		int n = (pageNo - 1) * (pageSize > 0 ? pageSize : 0);
		for (Map<String, String> r : page) {
			JsonObject o = new JsonObject();
			o.addProperty("rowno", String.valueOf(++n));
			for (String c : rs.columns) {
				Map<String, String> d = defs.get(c);
				String v = r.get(c);
				if (d != null && "n".equalsIgnoreCase(d.get("ctype")) && !v.isEmpty()) {
					try {
						v = Expr.format(Double.parseDouble(v), d.get("dec"));
					} catch (NumberFormatException ignored) {
					}
				}
				o.addProperty(c, v);
			}
			rows.add(o);
		}
		JsonObject entry = new JsonObject();
		entry.add("headrow", head);
		entry.add("row", rows);
		return entry;
	}

	// ---------------------------------------------------------------- getlview

	JsonObject lview(JsonObject f) throws SQLException {
		String name = Api.str(f, "transid", "name", "tstruct", "iname");
		Map<String, String> ts = db.first("select * from axm_tstructs where lower(tstruct) = lower(:p1)", name);
		if (ts == null) return Api.error("Structure " + name + " not found");
		List<Map<String, String>> cols = new ArrayList<>();
		List<String> tableCols = db.tableColumns(ts.get("tablename"));
		for (Map<String, String> fl : db.query("select f.* from axm_fields f join axm_dcs d on lower(d.sname) = lower(f.sname) and d.dcname = f.dcname"
				+ " where lower(f.sname) = lower(:p1) and d.asgrid <> 'T' and f.data_type <> 'i' order by cast(f.ordno as integer)", name).rows) {
			if (tableCols.contains(fl.get("fld_name").toLowerCase(Locale.ROOT))) cols.add(fl);
		}
		int total = Integer.parseInt(db.value("select count(*) from " + ts.get("tablename")));
		int pageSize = intOf(Api.str(f, "pagesize"), 0);
		int pageNo = Math.max(1, intOf(Api.str(f, "pageno"), 1));
		String limit = pageSize > 0 ? " limit " + pageSize + " offset " + ((pageNo - 1) * pageSize) : "";
		List<Map<String, String>> recs = db.query("select * from " + ts.get("tablename") + " order by recordid desc" + limit, new LinkedHashMap<>()).rows;
		JsonObject head = new JsonObject();
		head.addProperty("totalrows", String.valueOf(total));
		head.addProperty("datarows", String.valueOf(recs.size()));
		head.addProperty("pagesize", String.valueOf(pageSize > 0 ? pageSize : total));
		for (Map<String, String> fl : cols) {
			String c = fl.get("fld_name").toLowerCase(Locale.ROOT);
			JsonObject col = new JsonObject();
			col.addProperty(c, fl.get("fld_caption").replace("*", "").trim());
			col.addProperty("width", "120");
			col.addProperty("dec", fl.getOrDefault("fld_decimal", "0"));
			col.addProperty("align", "n".equalsIgnoreCase(fl.get("data_type")) ? "Right" : "Left");
			col.addProperty("type", fl.get("data_type"));
			col.addProperty("hide", "T".equalsIgnoreCase(fl.get("hidden")) ? "true" : "false");
			head.add(c, col);
		}
		// The list keys its row maps by the header's columns, and finds a card's row by its rowno.
		JsonObject rowno = new JsonObject();
		rowno.addProperty("rowno", "Row No");
		rowno.addProperty("hide", "false");
		head.add("rowno", rowno);
		JsonArray rows = new JsonArray();
		int n = (pageNo - 1) * (pageSize > 0 ? pageSize : 0);
		for (Map<String, String> r : recs) {
			JsonObject o = new JsonObject();
			o.addProperty("rowno", String.valueOf(++n));
			o.addProperty("recordid", r.get("recordid"));
			for (Map<String, String> fl : cols) {
				String c = fl.get("fld_name").toLowerCase(Locale.ROOT);
				o.addProperty(c, r.getOrDefault(c, ""));
			}
			rows.add(o);
		}
		JsonObject entry = new JsonObject();
		entry.add("headrow", head);
		entry.add("row", rows);
		return entry;
	}

	private static int intOf(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static List<Map<String, String>> pageOf(List<Map<String, String>> all, int pageNo, int pageSize) {
		if (pageSize <= 0) return all;
		int from = Math.min(all.size(), (pageNo - 1) * pageSize);
		return all.subList(from, Math.min(all.size(), from + pageSize));
	}
}
