/*
 * Server stand-in (stubs/server): a small working replacement of the app's business server.
 * Forms: tstruct methods over the metadata tables axm_tstructs / axm_dcs / axm_fields and the
 * record tables they name: getstructure, doformload, loaddata, autogetsearchresult, getdependents,
 * savedata (records and grid rows, new record ids) and wfaction (workflow state in axm_wfstate).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Forms {

	private static final String[] FIELD_KEYS = {"sno", "sname", "dcname", "fgname", "fld_details", "fld_name", "fld_caption",
			"fld_type", "data_type", "hidden", "readonly", "fldsql", "srcfld", "expression", "data_width", "allowempty",
			"fld_decimal", "password_char", "setcarry", "modeofentry", "fld_value", "depflds", "parentflds"};
	private static final String[] DC_KEYS = {"dcname", "dc_caption", "asgrid", "allowchange", "addrow", "deleterow", "multiselect"};

	private final Api api;
	private final Db db;

	Forms(Api api) {
		this.api = api;
		this.db = api.db;
	}

	// ---------------------------------------------------------------- metadata

	private Map<String, String> tstruct(String name) throws SQLException {
		return db.first("select * from axm_tstructs where lower(tstruct) = lower(:p1)", name);
	}

	private List<Map<String, String>> fields(String sname) throws SQLException {
		return db.query("select * from axm_fields where lower(sname) = lower(:p1) order by cast(ordno as integer)", sname).rows;
	}

	private List<Map<String, String>> dcs(String sname) throws SQLException {
		return db.query("select * from axm_dcs where lower(sname) = lower(:p1) order by dcname", sname).rows;
	}

	private Set<String> gridDcs(String sname) throws SQLException {
		Set<String> out = new HashSet<>();
		for (Map<String, String> d : dcs(sname)) if ("T".equalsIgnoreCase(d.get("asgrid"))) out.add(d.get("dcname").toLowerCase(Locale.ROOT));
		return out;
	}

	static String gridTable(String table, String dcname) {
		return table + "_" + dcname.toLowerCase(Locale.ROOT);
	}

	private static String transid(JsonObject f) {
		return Api.str(f, "transid", "name", "tstruct", "stransid");
	}

	// ---------------------------------------------------------------- getstructure

	JsonObject getStructure(JsonObject f) throws SQLException {
		String name = Api.str(f, "name", "transid", "tstruct");
		if (tstruct(name) == null) return Api.error("Structure " + name + " not found");
		JsonArray rows = new JsonArray();
		for (Map<String, String> d : dcs(name)) {
			JsonObject o = new JsonObject();
			for (String k : DC_KEYS) o.addProperty(k, d.getOrDefault(k, ""));
			rows.add(o);
		}
		for (Map<String, String> fl : fields(name)) {
			JsonObject o = new JsonObject();
			for (String k : FIELD_KEYS) o.addProperty(k, fl.getOrDefault(k, ""));
			rows.add(o);
		}
		JsonObject inner = new JsonObject();
		inner.add("row", rows);
		return Api.resultEntry(inner);
	}

	// ---------------------------------------------------------------- doformload / loaddata

	JsonObject doFormLoad(Api.Session s, JsonObject f) throws SQLException {
		String name = transid(f);
		if (tstruct(name) == null) return Api.error("Structure " + name + " not found");
		String rid = Api.str(f, "recordid");
		if (!rid.isEmpty() && !rid.equals("0")) return loadData(s, f);
		Map<String, String> values = new LinkedHashMap<>();
		values.put("username", s.username);
		List<Map<String, String>> flds = fields(name);
		for (Map<String, String> fl : flds) values.put(key(fl), defaultValue(fl, s));
		JsonArray rows = new JsonArray();
		for (Map<String, String> fl : flds) addFieldRows(rows, fl, values.get(key(fl)), values, "0");
		JsonObject entry = new JsonObject();
		entry.add("result", rows);
		return entry;
	}

	JsonObject loadData(Api.Session s, JsonObject f) throws SQLException {
		String name = transid(f);
		Map<String, String> ts = tstruct(name);
		if (ts == null) return Api.error("Structure " + name + " not found");
		String rid = Api.str(f, "recordid", "recid");
		String table = ts.get("tablename");
		Map<String, String> rec = db.first("select * from " + table + " where recordid = :p1", rid);
		if (rec == null) return Api.error("Record " + rid + " not found");
		Set<String> grids = gridDcs(name);
		List<Map<String, String>> flds = fields(name);
		Map<String, String> values = new LinkedHashMap<>(rec);
		values.put("username", s.username);
		JsonArray rows = new JsonArray();
		for (Map<String, String> fl : flds) {
			if (grids.contains(fl.get("dcname").toLowerCase(Locale.ROOT))) continue;
			addFieldRows(rows, fl, rec.containsKey(key(fl)) ? rec.get(key(fl)) : defaultValue(fl, s), values, "0");
		}
		for (String dc : grids) {
			List<Map<String, String>> grows = db.query("select * from " + gridTable(table, dc) + " where recordid = :p1 order by rowno", rid).rows;
			for (Map<String, String> gr : grows) {
				for (Map<String, String> fl : flds) {
					if (!fl.get("dcname").equalsIgnoreCase(dc)) continue;
					JsonObject o = row(fl.get("fld_name"), gr.getOrDefault(key(fl), ""), "f", "0");
					o.addProperty("dcname", dc);
					o.addProperty("rowno", gr.get("rowno"));
					rows.add(o);
				}
			}
		}
		JsonObject entry = new JsonObject();
		JsonObject wf = wfNode(s, name, rid);
		if (wf != null) {
			JsonArray a = new JsonArray();
			a.add(wf);
			entry.add("wfnode", a);
		}
		entry.add("result", rows);
		return entry;
	}

	private static String key(Map<String, String> fl) {
		return fl.get("fld_name").toLowerCase(Locale.ROOT);
	}

	private String defaultValue(Map<String, String> fl, Api.Session s) {
		String v = fl.getOrDefault("fld_value", "");
		String e = fl.getOrDefault("expression", "");
		if (e.equalsIgnoreCase("date()") || v.equalsIgnoreCase("date()")) return Api.now("dd/MM/yyyy");
		if (v.equalsIgnoreCase(":username")) return s.username;
		return v;
	}

	private static JsonObject row(String n, String v, String t, String r) {
		JsonObject o = new JsonObject();
		o.addProperty("n", n);
		o.addProperty("v", v);
		o.addProperty("t", t);
		o.addProperty("r", r);
		return o;
	}

	/** The field's row, followed by its drop-down values ("dv") for list types with SQL. */
	private void addFieldRows(JsonArray rows, Map<String, String> fl, String value, Map<String, String> values, String r) throws SQLException {
		rows.add(row(fl.get("fld_name"), value == null ? "" : value, "f", r));
		if (!isListType(fl) || fl.getOrDefault("fldsql", "").isEmpty()) return;
		for (String v : listValues(fl, values)) rows.add(row("", v, "dv", r));
	}

	private static boolean isListType(Map<String, String> fl) {
		String t = fl.getOrDefault("data_type", "").toLowerCase(Locale.ROOT);
		return t.equals("ss") || t.equals("cl") || t.equals("rg");
	}

	/** First column of the field's SQL, run with the current values as parameters. */
	private List<String> listValues(Map<String, String> fl, Map<String, String> values) throws SQLException {
		List<String> out = new ArrayList<>();
		Db.Rows rs = db.query(fl.get("fldsql"), values);
		for (Map<String, String> r : rs.rows) out.add(r.values().iterator().next());
		return out;
	}

	// ---------------------------------------------------------------- autogetsearchresult

	JsonObject searchResult(JsonObject f) throws SQLException {
		String name = transid(f);
		String field = Api.str(f, "field", "fldname", "fld_name");
		String sql = Api.str(f, "sqltext", "sql");
		if (sql.isEmpty()) {
			Map<String, String> fl = db.first("select fldsql from axm_fields where lower(sname) = lower(:p1) and lower(fld_name) = lower(:p2)", name, field);
			if (fl != null) sql = fl.get("fldsql");
		}
		if (sql.isEmpty()) return Api.error("Field " + field + " has no search SQL");
		Map<String, String> params = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : Api.paramMap(Api.get(f, "params")).entrySet()) {
			String v = e.getValue();
			int t = v.lastIndexOf('~');
			params.put(e.getKey(), t >= 0 ? v.substring(0, t) : v);
		}
		String search = Api.str(f, "value", "searchvalue").trim().toLowerCase(Locale.ROOT);
		Db.Rows rs;
		try {
			rs = db.query(sql, params);
		} catch (SQLException e) {
			return Api.error(e.getMessage());
		}
		List<String> other = rs.columns.size() > 1 ? rs.columns.subList(1, rs.columns.size()) : new ArrayList<>();
		JsonArray data = new JsonArray();
		for (Map<String, String> r : rs.rows) {
			String first = r.get(rs.columns.get(0));
			if (!search.isEmpty() && !first.toLowerCase(Locale.ROOT).contains(search)) continue;
			JsonObject item = new JsonObject();
			item.addProperty("i", first);
			item.addProperty("v", first);
			List<String> d = new ArrayList<>();
			for (String c : other) d.add(r.get(c));
			item.addProperty("d", String.join("^", d));
			data.add(item);
		}
		JsonArray pick = new JsonArray();
		pick.add(single("rcount", String.valueOf(data.size())));
		pick.add(single("fname", field));
		pick.add(single("dfname", String.join("^", other)));
		JsonObject d = new JsonObject();
		d.add("data", data);
		pick.add(d);
		JsonObject entry = new JsonObject();
		entry.add("pickdata", pick);
		return entry;
	}

	private static JsonObject single(String k, String v) {
		JsonObject o = new JsonObject();
		o.addProperty(k, v);
		return o;
	}

	// ---------------------------------------------------------------- getdependents

	/** Recomputes the fields that depend on the changed one (depflds), then theirs in turn. */
	JsonObject dependents(JsonObject f) throws SQLException {
		String name = transid(f);
		String changed = Api.str(f, "field", "fldname");
		Map<String, Map<String, String>> byName = new LinkedHashMap<>();
		for (Map<String, String> fl : fields(name)) byName.put(key(fl), fl);
		Map<String, String> values = new LinkedHashMap<>();
		for (Map.Entry<String, JsonElement> e : f.entrySet()) {
			JsonElement v = e.getValue();
			if (v.isJsonObject() && v.getAsJsonObject().has("text")) values.put(e.getKey().toLowerCase(Locale.ROOT), v.getAsJsonObject().get("text").getAsString());
			else if (v.isJsonPrimitive() && byName.containsKey(e.getKey().toLowerCase(Locale.ROOT))) values.put(e.getKey().toLowerCase(Locale.ROOT), v.getAsString());
		}
		JsonArray rows = new JsonArray();
		List<String> queue = new ArrayList<>();
		Set<String> done = new HashSet<>();
		queue.add(changed.toLowerCase(Locale.ROOT));
		done.add(changed.toLowerCase(Locale.ROOT));
		while (!queue.isEmpty()) {
			Map<String, String> src = byName.get(queue.remove(0));
			if (src == null) continue;
			for (String dep : src.getOrDefault("depflds", "").split(",")) {
				dep = dep.trim();
				if (dep.length() < 2) continue;
				String dn = dep.substring(1).toLowerCase(Locale.ROOT);
				Map<String, String> d = byName.get(dn);
				if (d == null || !done.add(dn)) continue;
				String expr = d.getOrDefault("expression", "");
				if (!expr.isEmpty() && !expr.toLowerCase(Locale.ROOT).startsWith("total") && !expr.equalsIgnoreCase("date()")) {
					String v = Expr.format(Expr.eval(expr, values), d.getOrDefault("fld_decimal", "0"));
					values.put(dn, v);
					rows.add(row(d.get("fld_name"), v, "f", "0"));
				} else if (!d.getOrDefault("fldsql", "").isEmpty()) {
					List<String> list;
					try {
						list = listValues(d, values);
					} catch (SQLException e) {
						list = new ArrayList<>();
					}
					String v = list.isEmpty() ? "" : list.get(0);
					String dt = d.getOrDefault("data_type", "");
					if (dt.equalsIgnoreCase("s")) v = list.size() == 1 ? v : "";
					values.put(dn, v);
					rows.add(row(d.get("fld_name"), v, "f", "0"));
					if (isListType(d)) for (String x : list) rows.add(row("", x, "dv", "0"));
				} else {
					continue;
				}
				queue.add(dn);
			}
		}
		JsonObject entry = new JsonObject();
		entry.add("result", rows);
		return entry;
	}

	// ---------------------------------------------------------------- savedata

	JsonObject saveData(Api.Session s, JsonObject f) throws SQLException {
		String name = transid(f);
		Map<String, String> ts = tstruct(name);
		if (ts == null) return Api.error("Structure " + name + " not found");
		String table = ts.get("tablename");
		String rid = Api.str(f, "recordid");
		if (rid.isEmpty()) rid = "0";
		Set<String> grids = gridDcs(name);
		List<Map<String, String>> flds = fields(name);

		// Each dc number maps to its rows of columns.
		Map<String, List<Map<String, String>>> dcRows = new LinkedHashMap<>();
		JsonElement recdata = Api.get(f, "recdata");
		List<JsonElement> entries = new ArrayList<>();
		if (recdata != null && recdata.isJsonArray()) for (JsonElement e : recdata.getAsJsonArray()) entries.add(e);
		else if (recdata != null && recdata.isJsonObject()) entries.add(recdata);
		for (JsonElement e : entries) {
			if (!e.isJsonObject()) continue;
			for (Map.Entry<String, JsonElement> dc : e.getAsJsonObject().entrySet()) {
				String dcno = dc.getKey().toLowerCase(Locale.ROOT).replace("axp_recid", "");
				List<Map<String, String>> list = dcRows.computeIfAbsent("dc" + dcno, k -> new ArrayList<>());
				List<JsonElement> rws = new ArrayList<>();
				if (dc.getValue().isJsonArray()) for (JsonElement x : dc.getValue().getAsJsonArray()) rws.add(x);
				else rws.add(dc.getValue());
				for (JsonElement x : rws) {
					if (!x.isJsonObject()) continue;
					JsonObject xo = x.getAsJsonObject();
					Map<String, String> cols = Api.paramMap(xo.has("columns") ? xo.get("columns") : xo);
					cols.put("rowno", Api.str(xo, "rowno"));
					list.add(cols);
				}
			}
		}
		Map<String, String> header = new LinkedHashMap<>();
		for (Map.Entry<String, List<Map<String, String>>> e : dcRows.entrySet()) {
			if (!grids.contains(e.getKey()) && !e.getValue().isEmpty()) header.putAll(e.getValue().get(0));
		}
		header.remove("rowno");
		// Required fields must not be left empty.
		for (Map<String, String> fl : flds) {
			if (!"F".equalsIgnoreCase(fl.getOrDefault("allowempty", "T")) || "T".equalsIgnoreCase(fl.getOrDefault("hidden", "F"))) continue;
			String dc = fl.get("dcname").toLowerCase(Locale.ROOT);
			String caption = fl.get("fld_caption").replace("*", "").trim();
			if (grids.contains(dc)) {
				for (Map<String, String> gr : dcRows.getOrDefault(dc, new ArrayList<>())) {
					if (gr.getOrDefault(key(fl), "").trim().isEmpty()) return Api.error(caption + " cannot be left empty (row " + gr.get("rowno") + ")");
				}
			} else if (header.getOrDefault(key(fl), "").trim().isEmpty()) {
				return Api.error(caption + " cannot be left empty");
			}
		}
		List<String> mainCols = db.tableColumns(table);
		if (mainCols.isEmpty()) return Api.error("Table " + table + " does not exist");
		final String[] idHolder = {rid};
		final boolean isNew = rid.equals("0");
		if (!isNew && db.first("select recordid from " + table + " where recordid = :p1", rid) == null)
			return Api.error("Record " + rid + " not found");
		final String ts2 = Api.now("dd/MM/yyyy HH:mm:ss");
		db.inTransaction(() -> {
			Map<String, String> vals = new LinkedHashMap<>();
			for (Map.Entry<String, String> e : header.entrySet()) if (mainCols.contains(e.getKey()) && !e.getKey().equals("recordid")) vals.put(e.getKey(), e.getValue());
			if (mainCols.contains("modifiedon")) vals.put("modifiedon", ts2);
			if (mainCols.contains("createdby") && isNew) vals.put("createdby", s.username);
			if (isNew) {
				idHolder[0] = db.value("select coalesce(max(recordid), 1000000000) + 1 from " + table);
				vals.put("recordid", idHolder[0]);
				db.update("insert into " + table + " (" + String.join(", ", vals.keySet()) + ") values (" + placeholders(vals) + ")", vals);
			} else if (!vals.isEmpty()) {
				StringBuilder set = new StringBuilder();
				for (String c : vals.keySet()) set.append(set.length() == 0 ? "" : ", ").append(c).append(" = :").append(c);
				vals.put("recordid", idHolder[0]);
				db.update("update " + table + " set " + set + " where recordid = :recordid", vals);
			}
			for (String dc : grids) {
				// A save that sends no rows for a grid DC keeps the record's stored lines, as the app loads none into its grid.
				if (dcRows.getOrDefault(dc, new ArrayList<>()).isEmpty()) continue;
				String gt = gridTable(table, dc);
				List<String> gcols = db.tableColumns(gt);
				db.update("delete from " + gt + " where recordid = :p1", idHolder[0]);
				int n = 0;
				for (Map<String, String> gr : dcRows.get(dc)) {
					n++;
					Map<String, String> gv = new LinkedHashMap<>();
					for (Map.Entry<String, String> e : gr.entrySet()) if (gcols.contains(e.getKey()) && !e.getKey().equals("recordid") && !e.getKey().equals("rowno")) gv.put(e.getKey(), e.getValue());
					gv.put("recordid", idHolder[0]);
					// The row number is stored as the app sends it (numbered in order when it sends none).
					gv.put("rowno", gr.get("rowno").isEmpty() ? String.format("%03d", n) : gr.get("rowno"));
					db.update("insert into " + gt + " (" + String.join(", ", gv.keySet()) + ") values (" + placeholders(gv) + ")", gv);
				}
			}
			String afiles = Api.str(f, "afiles");
			for (String a : afiles.split(",")) {
				if (a.trim().isEmpty()) continue;
				db.update("insert into axm_attachments (transid, recordid, filename, attachedon) values (:p1, :p2, :p3, :p4)", name, idHolder[0], a.trim(), ts2);
			}
			if (isNew && db.first("select lno from axm_workflow where lower(transid) = lower(:p1)", name) != null) {
				db.update("insert into axm_wfstate (transid, recordid, lno, elno, status, appstatus, modifiedon) values (:p1, :p2, '1', '1', 'Pending', '', :p3)",
						name.toLowerCase(Locale.ROOT), idHolder[0], ts2);
			}
		});
		JsonObject msg = new JsonObject();
		msg.addProperty("msg", isNew ? "Saved" : "Updated");
		msg.addProperty("recordid", idHolder[0]);
		JsonArray arr = new JsonArray();
		arr.add(msg);
		JsonObject entry = new JsonObject();
		entry.add("message", arr);
		return entry;
	}

	private static String placeholders(Map<String, String> vals) {
		StringBuilder sb = new StringBuilder();
		for (String c : vals.keySet()) sb.append(sb.length() == 0 ? ":" : ", :").append(c);
		return sb.toString();
	}

	// ---------------------------------------------------------------- workflow

	/** The record's workflow node as the user sees it, or null without workflow. */
	private JsonObject wfNode(Api.Session s, String transid, String rid) throws SQLException {
		Map<String, String> st = db.first("select * from axm_wfstate where transid = lower(:p1) and recordid = :p2", transid, rid);
		if (st == null) return null;
		boolean pending = "Pending".equalsIgnoreCase(st.get("status")) || "Returned".equalsIgnoreCase(st.get("status"));
		boolean mine = pending && isApprover(s, transid, st.get("lno"));
		JsonObject o = new JsonObject();
		int lno = Integer.parseInt(st.get("lno"));
		o.addProperty("btn", mine ? (lno > 1 ? "artv" : "arv") : "");
		o.addProperty("status", st.get("status"));
		o.addProperty("appstatus", st.get("appstatus"));
		o.addProperty("lno", st.get("lno"));
		o.addProperty("elno", st.get("elno"));
		o.addProperty("allowedit", pending ? "TRUE" : "FALSE");
		o.addProperty("allowcancel", "FALSE");
		o.addProperty("readonlyform", pending ? "FALSE" : "TRUE");
		return o;
	}

	private boolean isApprover(Api.Session s, String transid, String lno) throws SQLException {
		Map<String, String> lv = db.first("select approver from axm_workflow where lower(transid) = lower(:p1) and lno = :p2", transid, lno);
		if (lv == null) return false;
		String a = lv.get("approver");
		return a.equalsIgnoreCase("all") || a.equalsIgnoreCase(s.username);
	}

	JsonObject wfAction(Api.Session s, JsonObject f) throws SQLException {
		String name = transid(f);
		String rid = Api.str(f, "recordid");
		String act = Api.str(f, "actname", "action").toLowerCase(Locale.ROOT);
		String comments = Api.str(f, "comments");
		Map<String, String> st = db.first("select * from axm_wfstate where transid = lower(:p1) and recordid = :p2", name, rid);
		if (st == null) return Api.error("Record " + rid + " has no workflow");
		String status = st.get("status");
		if (!"Pending".equalsIgnoreCase(status) && !"Returned".equalsIgnoreCase(status))
			return Api.error("Workflow of record " + rid + " is already " + status);
		String lnoAsked = Api.str(f, "lno");
		if (!lnoAsked.isEmpty() && !lnoAsked.equals(st.get("lno")))
			return Api.error("Record " + rid + " is at level " + st.get("lno") + ", not " + lnoAsked);
		if (!isApprover(s, name, st.get("lno"))) return Api.error("User " + s.username + " may not act at level " + st.get("lno"));
		int lno = Integer.parseInt(st.get("lno"));
		int levels = Integer.parseInt(db.value("select max(cast(lno as integer)) from axm_workflow where lower(transid) = lower(:p1)", name));
		String newStatus, appStatus;
		int newLno = lno;
		switch (act) {
			case "approve":
				if (lno < levels) {
					newLno = lno + 1;
					newStatus = "Pending";
					appStatus = "Approved at level " + lno;
				} else {
					newStatus = "Approved";
					appStatus = "Approved";
				}
				break;
			case "reject":
				newStatus = "Rejected";
				appStatus = "Rejected at level " + lno;
				break;
			case "return":
				newLno = Math.max(1, lno - 1);
				newStatus = "Returned";
				appStatus = "Returned from level " + lno;
				break;
			case "review":
				newStatus = status;
				appStatus = "Reviewed at level " + lno;
				break;
			default:
				return Api.error("Unknown workflow action " + act);
		}
		String ts = Api.now("dd/MM/yyyy HH:mm:ss");
		final int nl = newLno;
		db.inTransaction(() -> {
			db.update("update axm_wfstate set lno = :p1, elno = :p1, status = :p2, appstatus = :p3, modifiedon = :p4 where transid = lower(:p5) and recordid = :p6",
					String.valueOf(nl), newStatus, appStatus, ts, name, rid);
			db.update("insert into axm_wfhistory (transid, recordid, lno, actname, comments, username, actedon) values (lower(:p1), :p2, :p3, :p4, :p5, :p6, :p7)",
					name, rid, String.valueOf(lno), act, comments, s.username, ts);
		});
		JsonObject inner = new JsonObject();
		inner.addProperty("status", "success");
		inner.addProperty("msg", appStatus);
		return Api.resultEntry(inner);
	}
}
