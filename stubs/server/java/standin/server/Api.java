/*
 * Server stand-in (stubs/server): a small working replacement of the app's business server.
 * Api: dispatch of the _parameters methods, sessions, login, menus and icons, getchoices (runs the
 * SQL it carries), file uploads, device registration, notification answers and the master-table
 * sync calls. Forms and Reports hold the tstruct and iview methods.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Api {

	static final String DEFAULT_SEED = "1983";

	/** The user behind a valid session. */
	static final class Session {
		final String id, username, project;

		Session(String id, String username, String project) {
			this.id = id;
			this.username = username;
			this.project = project;
		}
	}

	final Db db;
	final File filesDir;
	final File staticDir;
	private final Forms forms;
	private final Reports reports;
	private final SecureRandom random = new SecureRandom();

	Api(Db db, File filesDir, File staticDir) {
		this.db = db;
		this.filesDir = filesDir;
		this.staticDir = staticDir;
		this.forms = new Forms(this);
		this.reports = new Reports(this);
	}

	/** Answers the result entries of one method call. */
	List<JsonElement> call(String method, JsonObject f) {
		String m = method.trim().toLowerCase(Locale.ROOT);
		try {
			if (m.equals("login")) return one(login(f));
			// Device registration may go to the notify url, which need not know the session: the
			// device is known by imei and project.
			if (m.equals("setmobileuser")) return one(setMobileUser(session(f), f));
			Session s = session(f);
			if (s == null) return one(error("Session expired"));
			switch (m) {
				case "getmenuicons": return one(menuIcons(f));
				case "getchoices": return one(getChoices(f));
				case "getmobilemenu": return one(mobileMenu(s));
				case "uploadfile": return one(uploadFile(s, f));
				case "gettablestructure": return one(tableStructure(f));
				case "gettablesdata": return one(tablesData(f));
				case "getstructure": return one(forms.getStructure(f));
				case "doformload": return one(forms.doFormLoad(s, f));
				case "loaddata": return one(forms.loadData(s, f));
				case "autogetsearchresult": return one(forms.searchResult(f));
				case "getdependents": return one(forms.dependents(f));
				case "savedata": return one(forms.saveData(s, f));
				case "wfaction": return one(forms.wfAction(s, f));
				case "getiviewparams": return one(reports.iviewParams(f));
				case "getiview": return one(reports.iview(f));
				case "getlview": return one(reports.lview(f));
				default: return one(error("Unknown method " + method));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return one(error(String.valueOf(e.getMessage())));
		}
	}

	private static List<JsonElement> one(JsonElement e) {
		return Collections.singletonList(e);
	}

	// ---------------------------------------------------------------- helpers

	static JsonObject error(String msg) {
		JsonObject e = new JsonObject();
		e.addProperty("msg", msg);
		e.addProperty("status", "failed");
		e.addProperty("save", "false");
		JsonObject o = new JsonObject();
		o.add("error", e);
		return o;
	}

	/** {"result":{...}} entry. */
	static JsonObject resultEntry(JsonObject inner) {
		JsonObject o = new JsonObject();
		o.add("result", inner);
		return o;
	}

	static JsonObject rowsEntry(List<Map<String, String>> rows) {
		JsonObject inner = new JsonObject();
		inner.add("row", toArray(rows));
		return resultEntry(inner);
	}

	static JsonObject statusEntry(String status) {
		JsonObject inner = new JsonObject();
		inner.addProperty("status", status);
		return resultEntry(inner);
	}

	static JsonArray toArray(List<Map<String, String>> rows) {
		JsonArray a = new JsonArray();
		for (Map<String, String> r : rows) a.add(toObject(r));
		return a;
	}

	static JsonObject toObject(Map<String, String> r) {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, String> e : r.entrySet()) o.addProperty(e.getKey(), e.getValue());
		return o;
	}

	/** The first present field among names, as text ("" when none). */
	static String str(JsonObject f, String... names) {
		for (String n : names) {
			for (Map.Entry<String, JsonElement> e : f.entrySet()) {
				if (!e.getKey().equalsIgnoreCase(n)) continue;
				JsonElement v = e.getValue();
				if (v == null || v.isJsonNull()) return "";
				if (v.isJsonPrimitive()) return v.getAsString();
				return v.toString();
			}
		}
		return "";
	}

	static JsonElement get(JsonObject f, String... names) {
		for (String n : names) {
			for (Map.Entry<String, JsonElement> e : f.entrySet()) {
				if (e.getKey().equalsIgnoreCase(n)) return e.getValue();
			}
		}
		return null;
	}

	/** A params value given as an object, or as JSON text of an object; empty map otherwise. */
	static Map<String, String> paramMap(JsonElement p) {
		Map<String, String> out = new LinkedHashMap<>();
		if (p == null || p.isJsonNull()) return out;
		if (p.isJsonPrimitive()) {
			String t = p.getAsString().trim();
			if (!t.startsWith("{")) return out;
			try {
				p = JsonParser.parseString(t);
			} catch (RuntimeException e) {
				return out;
			}
		}
		if (p.isJsonObject()) {
			for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().entrySet()) {
				JsonElement v = e.getValue();
				String s;
				if (v.isJsonNull()) s = "";
				else if (v.isJsonPrimitive()) s = v.getAsString();
				else if (v.isJsonObject() && v.getAsJsonObject().has("text")) s = v.getAsJsonObject().get("text").getAsString();
				else s = v.toString();
				out.put(e.getKey().toLowerCase(Locale.ROOT), s);
			}
		}
		return out;
	}

	static String md5(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] d = md.digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
	}

	Session session(JsonObject f) throws SQLException {
		String id = str(f, "s", "sessionid", "s_id");
		if (id.isEmpty()) return null;
		Map<String, String> r = db.first("select sessionid, username, project from axm_sessions where sessionid = :p1", id);
		if (r == null) return null;
		db.update("update axm_sessions set lastused = :p1 where sessionid = :p2", now("yyyy-MM-dd HH:mm:ss"), id);
		return new Session(r.get("sessionid"), r.get("username"), r.get("project"));
	}

	// ---------------------------------------------------------------- login and menus

	private JsonObject login(JsonObject f) throws SQLException {
		String project = str(f, "axpapp", "project", "projectname");
		String user = str(f, "username", "user", "uname").trim();
		String pwd = str(f, "password", "pwd").trim();
		String seed = str(f, "seed");
		if (seed.isEmpty()) seed = DEFAULT_SEED;
		if (db.first("select name from axm_projects where lower(name) = lower(:p1)", project) == null)
			return error("Project " + project + " is not available on this server");
		Map<String, String> u = user(user, project);
		if (u == null || !md5(seed + u.get("pwdhash")).equalsIgnoreCase(pwd))
			return error("Invalid user name or password");
		if ("T".equalsIgnoreCase(u.get("inactive"))) return error("User " + user + " is not active");
		String sid = "S" + new BigInteger(64, random).toString(16) + Long.toHexString(System.currentTimeMillis());
		String ts = now("yyyy-MM-dd HH:mm:ss");
		db.update("insert into axm_sessions (sessionid, username, project, createdon, lastused) values (:p1, :p2, :p3, :p4, :p4)",
				sid, u.get("username"), project, ts);
		JsonObject r = new JsonObject();
		r.addProperty("status", "Login successful");
		r.addProperty("sessionid", sid);
		r.addProperty("ugroup", u.get("ugroup"));
		r.addProperty("uroles", u.get("uroles"));
		r.addProperty("username", u.get("username"));
		r.addProperty("reportingto", u.get("reportingto"));
		r.addProperty("usergroup", u.get("usergroup"));
		r.addProperty("email", u.get("email"));
		r.addProperty("dbtype", "sqlite");
		JsonObject menu = new JsonObject();
		menu.add("row", toArray(menuRows(u.get("uroles"))));
		r.add("axmmenu", menu);
		return resultEntry(r);
	}

	/** The user of a project, whatever the case of either name; null if there is none. */
	Map<String, String> user(String name, String project) throws SQLException {
		return db.first("select * from axm_users where lower(username) = lower(:p1) and lower(project) = lower(:p2)", name, project);
	}

	/** Menu rows the roles may see (axm_menu.roles empty = everyone), in page order. */
	List<Map<String, String>> menuRows(String roles) throws SQLException {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : db.query("select * from axm_menu order by cast(pageorder as integer), axmpagehdrid").rows) {
			String need = r.remove("roles");
			r.remove("icon");
			if (need != null && !need.isEmpty() && roles != null && !roles.isEmpty()) {
				boolean ok = false;
				for (String n : need.split(",")) for (String h : roles.split(",")) if (n.trim().equalsIgnoreCase(h.trim())) ok = true;
				if (!ok) continue;
			}
			out.add(r);
		}
		return out;
	}

	/** The session user's menu, as the login answers it. */
	private JsonObject mobileMenu(Session s) throws SQLException {
		JsonObject inner = new JsonObject();
		JsonObject menu = new JsonObject();
		menu.add("row", toArray(menuRows(user(s.username, s.project).get("uroles"))));
		inner.add("axmmenu", menu);
		return resultEntry(inner);
	}

	/** Icons of the asked menu entries (all entries when none are named), from the static folder. */
	private JsonObject menuIcons(JsonObject f) throws SQLException, IOException {
		List<String> ids = new ArrayList<>();
		collectRecIds(f, ids);
		JsonObject inner = new JsonObject();
		List<Map<String, String>> rows = db.query("select axmpagehdrid, icon from axm_menu where icon <> ''").rows;
		for (Map<String, String> r : rows) {
			String id = r.get("axmpagehdrid");
			if (!ids.isEmpty() && !ids.contains(id)) continue;
			File icon = new File(staticDir, r.get("icon"));
			if (!icon.isFile()) continue;
			JsonObject v = new JsonObject();
			v.addProperty("filename", icon.getName());
			v.addProperty("image", Base64.getEncoder().encodeToString(Files.readAllBytes(icon.toPath())));
			inner.addProperty(id, v.toString());
		}
		return resultEntry(inner);
	}

	private static void collectRecIds(JsonElement e, List<String> ids) {
		if (e == null || e.isJsonNull()) return;
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) collectRecIds(x, ids);
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
				if (x.getKey().equalsIgnoreCase("recid") && x.getValue().isJsonPrimitive()) ids.add(x.getValue().getAsString());
				else if (!x.getValue().isJsonPrimitive()) collectRecIds(x.getValue(), ids);
			}
		} else if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
			try {
				collectRecIds(JsonParser.parseString(e.getAsString()), ids);
			} catch (RuntimeException ignored) {
			}
		}
	}

	private JsonObject setMobileUser(Session s, JsonObject f) throws SQLException {
		String imei = str(f, "imei", "deviceid", "device_id", "mobileimei");
		String regId = str(f, "regid", "firebaseid", "fcmid", "token", "firebase_regid");
		String user = s != null ? s.username : str(f, "username", "user");
		String project = s != null ? s.project : str(f, "axpapp", "project", "projectname");
		if (imei.isEmpty()) return error("No device id given");
		if (db.first("select name from axm_projects where lower(name) = lower(:p1)", project) == null)
			return error("Project " + project + " is not available on this server");
		db.update("delete from axm_mobileusers where lower(project) = lower(:p1) and imei = :p2", project, imei);
		db.update("insert into axm_mobileusers (username, project, imei, regid, updatedon) values (:p1, :p2, :p3, :p4, :p5)",
				user, project, imei, regId, now("yyyy-MM-dd HH:mm:ss"));
		return statusEntry("success");
	}

	// ---------------------------------------------------------------- getchoices

	/** Runs the SQL the app sends; queries answer rows, other statements (and direct "true") status. */
	private JsonObject getChoices(JsonObject f) throws SQLException {
		String sql = str(f, "sql", "sqltext").replace(" ^^equalto ", "=").replace("^^equalto", "=").trim();
		if (sql.endsWith(";")) sql = sql.substring(0, sql.length() - 1);
		if (sql.isEmpty()) return error("No SQL given");
		boolean direct = "true".equalsIgnoreCase(str(f, "direct", "directdbcall", "directcall"));
		Map<String, String> params = paramMap(get(f, "params"));
		try {
			if (!direct && Db.isQuery(sql)) {
				List<Map<String, String>> rows = db.query(sql, params).rows;
				// The POS change feed answers "nothing new" with a remark in place of rows; the other readers need the array.
				if (rows.isEmpty() && sql.toLowerCase(Locale.ROOT).contains("from axpos_updates")) {
					JsonObject inner = new JsonObject();
					inner.addProperty("row", "No new data");
					return resultEntry(inner);
				}
				return rowsEntry(rows);
			}
			List<String> parts = Db.splitScript(sql);
			if (parts.size() == 1 && Db.isQuery(parts.get(0))) {
				Db.Rows rows = db.query(parts.get(0), params);
				JsonObject inner = new JsonObject();
				inner.addProperty("status", "success");
				inner.add("row", toArray(rows.rows));
				return resultEntry(inner);
			}
			if (parts.size() == 1) db.update(parts.get(0), params);
			else db.execScript(sql);
			return statusEntry("success");
		} catch (SQLException e) {
			return error(e.getMessage());
		}
	}

	// ---------------------------------------------------------------- files

	private JsonObject uploadFile(Session s, JsonObject f) throws SQLException, IOException {
		String name = new File(str(f, "filename", "fname", "name")).getName();
		String data = str(f, "filedata", "data", "file").replaceAll("\\s", "");
		String target = str(f, "targetpath", "path");
		if (name.isEmpty()) return error("No file name given");
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			return error("File data is not base64");
		}
		String sub = target.replace('\\', '/').replaceAll("\\.\\.", "").replaceAll("^/+", "");
		File dir = sub.isEmpty() ? new File(filesDir, s.project) : new File(filesDir, s.project + "/" + sub);
		dir.mkdirs();
		File out = new File(dir, name);
		Files.write(out.toPath(), bytes);
		db.update("insert into axm_files (filename, targetpath, storedas, size, username, uploadedon) values (:p1, :p2, :p3, :p4, :p5, :p6)",
				name, target, out.getPath(), String.valueOf(bytes.length), s.username, now("yyyy-MM-dd HH:mm:ss"));
		return statusEntry("success");
	}

	// ---------------------------------------------------------------- notification answers

	JsonObject notifyResponse(JsonObject f) {
		JsonObject out = new JsonObject();
		try {
			if (f == null) throw new IllegalArgumentException("Body is not a JSON object");
			String notifyId = str(f, "notify_id");
			JsonObject resp = f.has("response") && f.get("response").isJsonObject() ? f.getAsJsonObject("response") : f;
			String act = str(resp, "actname");
			if (notifyId.isEmpty() || act.isEmpty()) throw new IllegalArgumentException("notify_id and actname are required");
			if (user(str(f, "user_id"), str(f, "project_id")) == null)
				throw new IllegalArgumentException("Unknown user " + str(f, "user_id") + " in project " + str(f, "project_id"));
			if (db.first("select * from axm_notifyresponse where notify_id = :p1 and lower(project_id) = lower(:p2)", notifyId, str(f, "project_id")) != null)
				throw new IllegalArgumentException("Notification " + notifyId + " is already answered");
			db.update("insert into axm_notifyresponse (notify_id, user_id, project_id, actname, comments, s_id, receivedon) values (:p1, :p2, :p3, :p4, :p5, :p6, :p7)",
					notifyId, str(f, "user_id"), str(f, "project_id"), act, str(resp, "comments"), str(f, "s_id"), now("yyyy-MM-dd HH:mm:ss"));
			out.addProperty("statusCode", "200");
			out.addProperty("status", "success");
			out.addProperty("errMsg", "");
		} catch (Exception e) {
			out.addProperty("statusCode", "400");
			out.addProperty("status", "false");
			out.addProperty("errMsg", String.valueOf(e.getMessage()));
		}
		return out;
	}

	// ---------------------------------------------------------------- master tables (older sync)

	/** Table structures from axm_mastertables; column types from the tables themselves. */
	private JsonObject tableStructure(JsonObject f) throws SQLException {
		JsonArray list = new JsonArray();
		for (Map<String, String> t : db.query("select * from axm_mastertables").rows) {
			JsonObject o = new JsonObject();
			o.addProperty("tstructid", t.get("tstructid"));
			o.addProperty("istactive", t.get("istactive"));
			o.addProperty("tablenme", t.get("tablename"));
			o.addProperty("sqlmodifiedon", t.get("sqlmodifiedon"));
			o.addProperty("fillsql", t.get("fillsql"));
			JsonObject st = new JsonObject();
			for (Map<String, String> c : db.query("pragma table_info(" + t.get("tablename").replaceAll("[^A-Za-z0-9_]", "") + ")", new LinkedHashMap<>()).rows) {
				String type = c.get("type").toLowerCase(Locale.ROOT);
				String name = c.get("name").toUpperCase(Locale.ROOT);
				st.addProperty(name, name.equals("MODIFIEDON") ? "datetime"
						: type.contains("int") || type.contains("real") || type.contains("num") ? "float" : "text");
			}
			o.add("structure", st);
			list.add(o);
		}
		JsonObject e = new JsonObject();
		e.add("tablestructures", list);
		return e;
	}

	/** Runs each asked table's fill SQL; values as strings, keys upper case. */
	private JsonObject tablesData(JsonObject f) throws SQLException {
		JsonArray out = new JsonArray();
		JsonElement tables = get(f, "tables");
		if (tables != null && tables.isJsonArray()) {
			for (JsonElement te : tables.getAsJsonArray()) {
				if (!te.isJsonObject()) continue;
				JsonObject t = te.getAsJsonObject();
				String name = str(t, "tablename");
				Map<String, String> def = db.first("select fillsql from axm_mastertables where lower(tablename) = lower(:p1)", name);
				if (def == null) continue;
				JsonArray data = new JsonArray();
				for (Map<String, String> r : db.query(def.get("fillsql"), new LinkedHashMap<>()).rows) {
					JsonObject o = new JsonObject();
					for (Map.Entry<String, String> c : r.entrySet()) o.addProperty(c.getKey().toUpperCase(Locale.ROOT), c.getValue());
					data.add(o);
				}
				JsonObject o = new JsonObject();
				o.addProperty("tablename", name);
				o.add("tabledata", data);
				out.add(o);
			}
		}
		JsonObject e = new JsonObject();
		e.add("tablesdata", out);
		return e;
	}
}
