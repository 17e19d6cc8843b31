// Stand-in for the firm's ERP web API (which can't be had): answers the app's calls from the plain data files in stubs/erp/data.
package hh.bouw.erp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class ErpServer {
	private static final Pattern LIKE = Pattern.compile("([a-z_]+)%20like%20%27(?:%25|%)(.*?)(?:%25|%)%27");
	private static final Pattern LEAF = Pattern.compile("<(\\w+)>(<!\\[CDATA\\[.*?\\]\\]>|[^<]*)</\\1>", Pattern.DOTALL);
	private static final String[] DAYS = { "", "Maandag", "Dinsdag", "Woensdag", "Donderdag", "Vrijdag", "Zaterdag", "Zondag" };
	private static final Map<String, String> CONTACTSOORT = Map.of("17", "1", "1", "1", "6", "4", "5", "4", "4", "4", "20", "5");
	private static final String[] INZET = { "id", "ordernr", "ordersoort", "ordernrdisplay", "datumvanaf", "datumtotmet", "weeknr",
			"ploegid", "ploegnummer", "ploegnaam", "werknemerid", "werknemeroms", "inzetsoort", "inzetgroep", "inzettype",
			"inzetstatus", "status", "opmerkingweek", "opmerkingdag", "vertrektijd", "ploeggesplitst", "aantaluren", "mutatiedatum" };
	private static final Object LOCK = new Object();
	private static HttpServer server;
	private static Db db;

	/** Serves a fresh copy of dataDir on a free loopback port; returns the base URL to put in bouw.server. */
	public static synchronized String start(String dataDir) throws IOException {
		stop();
		System.setProperty("java.awt.headless", "true");
		Path src = Paths.get(dataDir), work = Files.createTempDirectory("erp");
		try (Stream<Path> files = Files.walk(src)) {
			for (Path p : (Iterable<Path>) files::iterator)
				if (Files.isRegularFile(p)) {
					Path to = work.resolve(src.relativize(p).toString());
					Files.createDirectories(to.getParent());
					Files.copy(p, to);
				}
		}
		db = new Db(work);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", ErpServer::serve);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Stops the server and removes the working copy. */
	public static synchronized void stop() throws IOException {
		if (server == null)
			return;
		server.stop(0);
		server = null;
		try (Stream<Path> files = Files.walk(db.dir)) {
			for (Path p : files.sorted(java.util.Comparator.reverseOrder()).toList())
				Files.delete(p);
		}
	}

	/** The working copy of the data (tables, files/, outbox/), while the server runs. */
	public static Path dir() {
		return db.dir;
	}

	/** Changes a setting, e.g. nogtegebruikenbouwapp (the lowest version the app may run). */
	public static void set(String key, String value) throws IOException {
		db.put("settings", "sleutel", new LinkedHashMap<>(Map.of("sleutel", key, "waarde", value)), false);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? args[0] : "stubs/erp/data") + " serves " + dir());
	}

	private record Reply(int code, String type, byte[] data) {
		Reply(int code, String type, String text) {
			this(code, type, text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Compact XML below a root "top", in the form the app's reader takes: no line breaks between tags, lower-case names. */
	static final class X {
		final StringBuilder b = new StringBuilder("<top>");

		X o(String n) {
			b.append('<').append(n).append('>');
			return this;
		}

		X c(String n) {
			b.append("</").append(n).append('>');
			return this;
		}

		X e(String n, String v) {
			if (v != null && !v.isEmpty())
				o(n).b.append(v.replace("&", "&amp;").replace("<", "&amp;lt;").replace(">", "&amp;gt;").replace("\r", "")).append("</").append(n).append('>');
			return this;
		}

		X all(Map<String, String> r, Iterable<String> cols) {
			for (String k : cols)
				e(k, r.get(k));
			return this;
		}

		X rec(String n, Map<String, String> r, Iterable<String> cols) {
			return o(n).all(r, cols).c(n);
		}

		X rec(String n, Map<String, String> r, String... cols) {
			return rec(n, r, Arrays.asList(cols));
		}

		@Override
		public String toString() {
			return b + "</top>";
		}
	}

	private static void serve(HttpExchange ex) throws IOException {
		Reply r;
		synchronized (LOCK) {
			try {
				Object o = route(ex);
				r = o instanceof Reply ? (Reply) o : new Reply(200, "text/xml; charset=utf-8", o.toString());
			} catch (Exception e) {
				r = new Reply(500, "text/plain", String.valueOf(e));
			}
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		ex.sendResponseHeaders(r.code, r.data.length == 0 ? -1 : r.data.length);
		if (r.data.length > 0)
			try (OutputStream o = ex.getResponseBody()) {
				o.write(r.data);
			}
		ex.close();
	}

	/** /api/&lt;prefix&gt;/&lt;resource&gt;/&lt;action&gt;: the prefix names no resource; open/, download/ and upload are special. */
	private static Object route(HttpExchange ex) throws Exception {
		URI uri = ex.getRequestURI();
		List<String> seg = new ArrayList<>(Arrays.asList(dec(uri.getRawPath(), false).split("/")));
		seg.removeIf(String::isEmpty);
		if (!seg.isEmpty() && seg.get(0).equals("api"))
			seg.remove(0);
		while (seg.size() < 3)
			seg.add("");
		String raw = uri.getRawQuery() == null ? "" : uri.getRawQuery();
		Map<String, String> q = new HashMap<>();
		for (String p : raw.split("&")) {
			int i = p.indexOf('=');
			q.put(dec(i < 0 ? p : p.substring(0, i), true).toLowerCase(), i < 0 ? "" : dec(p.substring(i + 1), true));
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String first = seg.get(0).toLowerCase(), route = (seg.get(1) + "/" + seg.get(2)).toLowerCase();
		if (first.equals("open"))
			return open(route, seg.get(2));
		Map<String, String> user = login(ex.getRequestHeaders().getFirst("Authorization"));
		if (user == null) {
			ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"erp\"");
			return new Reply(401, "text/plain", "Aanmelden vereist");
		}
		if (first.equals("download"))
			return download(seg.get(1), seg.get(seg.size() - 1), q);
		if (first.equals("upload"))
			return upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
		// a posted form carries one unnamed field: "=" + the URL-encoded text
		String text = dec(new String(body, StandardCharsets.UTF_8).replaceFirst("^[^=<{]*=", ""), true);
		String nr = q.getOrDefault("xordernr", "");
		X x = new X();
		switch (route) {
		case "rechten/":
			return x.rec("cwerknemer", user, "werknemerid", "ploegid");
		case "order/retrieve": {
			Map<String, String> o = db.find("orders", "ordernr", nr);
			return o == null ? x : x.rec("corder", o, props(q, o.keySet().toArray(new String[0])));
		}
		case "orders/retrieve":
			return search(raw, q);
		case "order/save": {
			Map<String, String> f = fields(text), o = db.find("orders", "ordernr", nr.isEmpty() ? f.getOrDefault("ordernr", "") : nr);
			if (o != null) {
				f.keySet().retainAll(o.keySet());
				f.keySet().removeAll(List.of("ordernr", "id"));
				o.putAll(f);
				db.put("orders", "ordernr", o, false);
			}
			return o == null ? new Reply(404, "text/plain", "Onbekende order") : x.o("corder").e("ordernr", o.get("ordernr")).c("corder");
		}
		case "orderbestanden/getbetonbyordernr":
			return files(q, "beton", "corderbestand");
		case "orderbestanden/retrieveplantekeningenenberekeningen":
			return files(q, "berekening", "corderbestand");
		case "orderbestanden/retrievebyordernr":
			return files(q, "order", "corderbestand");
		case "orderbestanden/gettekeningenbyordernr":
			return files(q, "tekening", "corderbestand");
		case "orderbestanden/getfotosbyordernr":
			return files(q, "foto", "corderbestand");
		case "calcoffertebestanden/retrievebyordernr":
			return files(q, "offerte", "ccalcoffertebestand");
		case "ftpbestanden/retrievebyordernr":
			return files(q, "ftp", "cftpbestand");
		case "orderbestand/deletebynaam": {
			String naam = base(q.getOrDefault("xnaam", ""));
			List<Map<String, String>> rows = db.rows("files");
			int n = rows.size();
			// a photo of the server's list carries no order number: its name alone is sent
			rows.removeIf(r -> (nr.isEmpty() || r.get("ordernr").equals(nr)) && r.get("soort").equals("foto") && base(r.get("bestandsnaam")).equals(naam));
			db.save("files", rows);
			Files.deleteIfExists(blob("orderbestanden", naam));
			return x.o("corderbestand").e("id", String.valueOf(n - rows.size())).c("corderbestand");
		}
		case "relationhandler/vulmetproject":
			return spec(nr, q.getOrDefault("xinclspec", "J").equals("J"));
		case "orderdeelsysteemposnrs/retrievebalken":
			for (Map<String, String> r : db.where("balken", "ordernr", nr))
				if (q.getOrDefault("xdeelsysteem", "").isEmpty() || q.get("xdeelsysteem").equals(r.get("deelsysteem")))
					x.rec("cbalk", r, props(q, "posnr", "aangelasteposnummers"));
			return x;
		case "order/retrievemetinzet":
			return deployments(nr);
		case "transporten/retrievevoorplanning":
			for (Map<String, String> r : db.where("transport", "ordernr", nr))
				x.rec("ctransport", r, props(q, r.keySet().toArray(new String[0])));
			return x;
		case "calcvkbmmws/retrievebyvkbid": {
			Map<String, String> o = db.find("orders", "id", q.getOrDefault("xvkbid", ""));
			for (Map<String, String> r : o == null ? List.<Map<String, String>>of() : db.where("meerwerk", "ordernr", o.get("ordernr"))) {
				r.put("gebruikeroms", userName("id", r.get("mutatiegebruikerid")));
				x.rec("ccalcvkbmmw", r, "offid", "nummer", "omschrijving", "datum", "prijs", "nacalc", "mutatiegebruikerid",
						"mutatiedatum", "gebruikeroms", "plantermijnenoms");
			}
			return x;
		}
		case "bestellingen/retrievebyordernr":
			for (Map<String, String> r : db.where("bestellingen", "ordernr", nr)) {
				if (q.getOrDefault("xonderaanneming", "").equals("N") && r.get("onderaanneming").equals("J"))
					continue;
				List<String> cols = props(q, r.keySet().toArray(new String[0]));
				cols.remove("bestandenxml");
				x.o("cbestelling");
				cols.forEach(k -> x.e(k, r.get(k)));
				if (!r.get("bestanden").isEmpty()) {
					x.o("bestandenxml").o("cbestelbestanden");
					for (String f : r.get("bestanden").split(";"))
						x.o("cbestelbestand").e("bestandsnaam", f).c("cbestelbestand");
					x.c("cbestelbestanden").c("bestandenxml");
				}
				x.c("cbestelling");
			}
			return x;
		case "ploegen/retrievemontageploegen":
			for (Map<String, String> p : db.rows("ploegen"))
				if (p.get("ploegtypeid").equals(q.getOrDefault("xploegtypeid", p.get("ploegtypeid")))
						&& !(q.getOrDefault("xactueel", "").equals("J") && p.get("actueel").equals("N"))) {
					p.put("omschrijvingmetnr", p.get("nummer") + " " + p.get("omschrijving"));
					x.rec("cploeg", p, "id", "nummer", "omschrijving", "omschrijvingmetnr", "opmerking", "ploegtypeid", "actueel");
				}
			return x;
		case "orderpersoneelinzetten/retrieve":
		case "orderpersoneelinzetten/retrievebywerknemer":
			for (Map<String, String> r : db.rows("inzetten")) {
				String d = r.get("datumvanaf"), crew = q.getOrDefault("xtekenaar", ""), w = q.getOrDefault("xwerknemerid", "");
				boolean byPerson = route.endsWith("werknemer");
				if (r.get("status").equals("3") || d.compareTo(q.getOrDefault("xvanaf", "")) < 0 || d.compareTo(q.getOrDefault("xtotmet", "99999999")) > 0
						|| (byPerson ? !r.get("werknemerid").equals(w) || !r.get("inzetsoort").equals(q.getOrDefault("xinzetsoort", "4"))
								: !r.get("inzetgroep").equals(q.getOrDefault("xgroep", "4")) || !(crew.isEmpty() || crew.equals(r.get("ploegid")))))
					continue;
				Map<String, String> p = db.find("ploegen", "id", r.get("ploegid"));
				r.put("ploegnaam", p == null ? "" : p.get("omschrijving"));
				r.put("ploegnummer", p == null ? "" : p.get("nummer"));
				r.put("werknemeroms", userName("werknemerid", r.get("werknemerid")));
				r.put("ordernrdisplay", r.get("ordernr"));
				LocalDate day = LocalDate.parse(d, Db.JAN);
				r.put("weeknr", String.format("%d%02d", day.get(IsoFields.WEEK_BASED_YEAR), day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
				x.rec("corderpersoneelinzet", r, INZET);
			}
			return x;
		case "orderpersoneelinzet/retrievemetploegleden": {
			Map<String, String> r = db.find("inzetten", "id", q.getOrDefault("xid", ""));
			if (r != null) {
				x.o("corderpersoneelinzet").e("id", r.get("id")).e("ordernr", r.get("ordernr")).o("ccolprop");
				members(x, r, false);
				x.c("ccolprop").c("corderpersoneelinzet");
			}
			return x;
		}
		case "orderpersoneelinzet/savemetploegleden":
		case "orderpersoneelinzet/save": {
			Map<String, String> f = fields(text), rec = pick(f, "id", "status", "ordernr", "ordersoort", "werknemerid", "inzetsoort",
					"inzettype", "datumvanaf", "datumtotmet", "opmerkingdag", "opmerkingweek", "inzetstatus", "ploegid", "aantaluren",
					"vertrektijd", "ploeggesplitst");
			if (route.endsWith("leden")) {
				// a crew deployment: its members are the werknemerids inside ccolprop
				rec.remove("werknemerid");
				List<String> named = new ArrayList<>();
				Matcher m = Pattern.compile("<werknemerid>([^<]*)</werknemerid>").matcher(text);
				while (m.find())
					named.add(m.group(1).trim());
				rec.put("leden", String.join(";", named));
				if (rec.getOrDefault("id", "").isEmpty())
					rec.putAll(Map.of("inzetsoort", "2", "inzetgroep", "4"));
			}
			rec.put("mutatiedatum", now());
			rec = db.put("inzetten", "id", rec, "3".equals(rec.get("status")));
			return x.o("corderpersoneelinzet").e("id", rec.get("id")).e("status", rec.get("status")).c("corderpersoneelinzet");
		}
		case "ordercontacten/retrievebyordernrandsoort":
			return reports(nr, q.getOrDefault("xcontacttypesoort", ""));
		case "ordercontact/saveorder": {
			Map<String, String> f = fields(text), rec = pick(f, "id", "idguid", "ordernr", "contacttype", "oplevertype", "opmerkingen",
					"behandeldopmerkingen", "creatiegebruikerid", "behandeldgebruikerid", "datumcontact", "datumafgehandeld",
					"datumafgehandeldmonteur", "status");
			rec.put("contactsoort", CONTACTSOORT.getOrDefault(rec.get("contacttype"), "1"));
			rec.replaceAll((k, v) -> k.startsWith("datum") && v.length() == 14 ? v + ":00" : v);
			List<String> names = new ArrayList<>();
			Matcher m = Pattern.compile("<bestandsnaam>([^<]*)</bestandsnaam>").matcher(f.getOrDefault("bestandenlargefotoxml", ""));
			while (m.find())
				names.add(m.group(1).trim());
			rec.put("bestanden", String.join(";", names));
			Map<String, String> old = db.find("contacten", "idguid", rec.getOrDefault("idguid", ""));
			if (old != null)
				rec.put("id", old.get("id"));
			rec = db.put("contacten", "id", rec, false);
			return x.o("cordercontact").e("id", rec.get("id")).e("idguid", rec.get("idguid")).c("cordercontact");
		}
		case "systeemmeldingen/retrievebyontvangerid":
			for (Map<String, String> r : db.rows("meldingen"))
				if (r.get("ontvanger").equals(q.getOrDefault("xontvangerid", "").isEmpty() ? r.get("ontvanger") : q.get("xontvangerid"))
						&& r.get("gelezen").equals(q.getOrDefault("xgelezen", "").isEmpty() ? r.get("gelezen") : q.get("xgelezen")))
					x.rec("csysteemmelding", r, "id", "ontvanger", "zender", "datum", "melding", "gelezen", "status");
			return x;
		case "systeemmelding/save": {
			Map<String, String> rec = pick(fields(text), "id", "ontvanger", "zender", "datum", "melding", "gelezen", "status");
			if ("3".equals(rec.get("status")))
				rec.put("gelezen", "G"); // a deleted message stays, marked G, until it is put back
			rec = db.put("meldingen", "id", rec, false);
			return x.o("csysteemmelding").e("id", rec.get("id")).e("gelezen", rec.get("gelezen")).c("csysteemmelding");
		}
		case "gebruikers/retrieve":
			for (Map<String, String> u : db.rows("users"))
				if (!(q.getOrDefault("xactueel", "").equals("J") && u.get("actueel").equals("N")))
					x.rec("cgebruiker", u, "id", "omschrijving", "mobiel", "werknemerid", "servicenaam", "wachtwoord", "servicedeviceid");
			return x;
		case "gebruiker/save": {
			Map<String, String> rec = pick(fields(text), "id", "servicenaam", "servicedeviceid");
			if (db.find("users", "id", rec.getOrDefault("id", "")) == null)
				return new Reply(404, "text/plain", "Onbekende gebruiker");
			db.put("users", "id", rec, false);
			return x.o("cgebruiker").e("id", rec.get("id")).c("cgebruiker");
		}
		case "email/versturen": {
			// kept in the outbox: no mail leaves the machine
			Map<String, String> f = fields(text);
			Path out = db.dir.resolve("outbox").resolve(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS")) + ".txt");
			Files.createDirectories(out.getParent());
			Files.writeString(out, "Van: " + f.getOrDefault("afzender", "") + " <" + f.getOrDefault("afzenderemail", "") + ">\nAan: "
					+ f.getOrDefault("recipientto", "") + "\nBcc: " + f.getOrDefault("recipientbcc", "") + "\nOnderwerp: "
					+ f.getOrDefault("subject", "") + "\n\n" + f.getOrDefault("body", "") + "\n", StandardCharsets.UTF_8);
			return x.o("cemail").e("status", "verzonden").e("bestand", out.getFileName().toString()).c("cemail");
		}
		case "enquetetypes/retrievevrijgegevenwkb": {
			Map<String, String> o = db.find("orders", "ordernr", nr);
			if (o != null && o.get("wetkwaliteitsborging").equals("J"))
				for (Map<String, String> t : db.where("enquetetypes", "wkb", "J")) {
					t.put("enquetestatus", String.valueOf(surveyStatus(nr, t.get("id"))));
					x.rec("cenquetetype", t, props(q, "id", "omschrijvingkort", "enquetestatus"));
				}
			return x;
		}
		case "enquetevragen/retrieve":
			return survey(q.getOrDefault("xenquetetype", ""), null);
		case "enquetes/retrieveenquete":
			return survey(q.getOrDefault("xenquetesubtypeid", ""), q.getOrDefault("xtopdomeinwaarde", ""));
		case "enquetes/verwerkenenquete": {
			Matcher m = Pattern.compile("<cenqueteantwoord>(.*?)</cenqueteantwoord>", Pattern.DOTALL).matcher(text);
			int n = 0;
			for (; m.find(); n++)
				db.put("antwoorden", "antwoordid", pick(fields(m.group(1)), "antwoordid", "vraagantwoord"), false);
			return x.o("cenquete").e("id", fields(text).get("id")).e("aantal", String.valueOf(n)).c("cenquete");
		}
		case "enquetebestand/deletebynaam": {
			String naam = base(q.getOrDefault("xnaam", ""));
			Map<String, String> a = db.find("antwoorden", "antwoordid", q.getOrDefault("xantwoordid", ""));
			if (a != null) {
				List<String> fotos = new ArrayList<>(Arrays.asList(a.get("fotosdownload").split(";")));
				fotos.remove(naam);
				a.put("fotosdownload", String.join(";", fotos));
				db.put("antwoorden", "antwoordid", a, false);
			}
			Files.deleteIfExists(blob("enquetebestanden", naam));
			return x.o("cenquetebestand").e("naam", naam).c("cenquetebestand");
		}
		case "werknemertijd/saveinklokken": {
			Matcher m = Pattern.compile("\"werknemerid\"\\s*:\\s*\"([^\"]*)\"").matcher(text);
			String w = m.find() ? m.group(1) : user.getOrDefault("werknemerid", ""), t = q.getOrDefault("xkloktijdstip", now());
			List<Map<String, String>> rows = db.rows("klok");
			rows.add(new LinkedHashMap<>(Map.of("werknemerid", w, "tijdstip", t.substring(0, Math.min(14, t.length())), "verlof", "")));
			db.save("klok", rows);
			return x.o("cwerknemertijd").e("werknemerid", w).e("tijdstip", t).c("cwerknemertijd");
		}
		case "werknemertijden/haaltijdenvoorklok":
			return clock(q.getOrDefault("xwerknemerid", ""), YearMonth.of((int) num(q.get("xjaar")), (int) num(q.get("xmaand"))));
		default:
			return new Reply(404, "text/plain", "Onbekend: " + route);
		}
	}

	private static Object open(String route, String action) throws IOException {
		if (route.equals("apk/versies"))
			return new Reply(200, "application/json", "{\n  \"vrijgegevenbouwapp\": \"" + setting("vrijgegevenbouwapp")
					+ "\",\n  \"nogtegebruikenbouwapp\": \"" + setting("nogtegebruikenbouwapp") + "\"\n}\n");
		if (route.equals("apk/harbouw.apk"))
			return new Reply(200, "application/vnd.android.package-archive", Files.readAllBytes(db.dir.resolve("apk/harbouw.apk")));
		if (!route.startsWith("gebruiker/"))
			return new Reply(404, "text/plain", "Onbekend: " + route);
		// a device is known when its id is in a user's list of device ids
		Map<String, String> u = new HashMap<>(Map.of("servicenaam", "registreerandroidid"));
		for (Map<String, String> r : db.rows("users"))
			if (!r.get("actueel").equals("N") && Arrays.stream(r.get("servicedeviceid").split(";")).anyMatch(d -> d.trim().equalsIgnoreCase(action)))
				u = r;
		StringBuilder json = new StringBuilder("{\"cgebruiker\":{");
		for (String[] k : new String[][] { { "naam", "servicenaam" }, { "wachtwoord", "wachtwoord" }, { "omschrijving", "omschrijving" },
				{ "email", "email" }, { "id", "id" } })
			json.append(json.charAt(json.length() - 1) == '{' ? "" : ",").append('"').append(k[0]).append("\":\"")
					.append(u.getOrDefault(k[1], "").replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		return new Reply(200, "application/json", json.append("}}").toString());
	}

	private static Map<String, String> login(String header) throws IOException {
		if (header == null || !header.startsWith("Basic "))
			return null;
		String up = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
		for (Map<String, String> u : db.rows("users"))
			if (up.equals(u.get("servicenaam") + ":" + u.get("wachtwoord")) && !u.get("actueel").equals("N"))
				return u;
		return up.equals(setting("serviceaccount")) ? new HashMap<>() : null;
	}

	private static String setting(String key) throws IOException {
		Map<String, String> s = db.find("settings", "sleutel", key);
		return s == null ? "" : s.get("waarde");
	}

	/** The order search: "where mnt_adres like '%x%' and mnt_plaats like '%y%'", read from the raw query. */
	private static X search(String raw, Map<String, String> q) throws IOException {
		Map<String, String> cond = new HashMap<>();
		Matcher m = LIKE.matcher(raw);
		while (m.find())
			cond.put(m.group(1).toLowerCase().replace("mnt_", "montage"), dec(m.group(2), true).replace("''", "'").toLowerCase());
		X x = new X();
		for (Map<String, String> o : db.rows("orders"))
			if (!cond.isEmpty() && cond.entrySet().stream().allMatch(c -> o.getOrDefault(c.getKey(), "").toLowerCase()
					.matches("(?s).*" + String.join(".*", Arrays.stream(c.getValue().split("%", -1)).map(Pattern::quote).toList()) + ".*")))
				x.rec("corder", o, props(q, "ordernr", "montageadres", "montagenaam", "montageplaats"));
		return x;
	}

	private static X files(Map<String, String> q, String soort, String elem) throws IOException {
		X x = new X();
		List<Map<String, String>> rows = db.rows("files");
		for (int i = 0; i < rows.size(); i++) {
			Map<String, String> r = rows.get(i);
			if (!r.get("ordernr").equals(q.getOrDefault("xordernr", "")) || !r.get("soort").equals(soort))
				continue;
			r.put("id", String.valueOf(i + 1));
			r.put("ordersoort", "-");
			r.put("mutatiedatum", r.get("bestandsdatum"));
			r.put("bestandsgrootte", String.valueOf(blob(family(soort), r.get("bestandsnaam")).toFile().length()));
			x.rec(elem, r, props(q, "bestandsnaam", "bestandsdatum"));
		}
		return x;
	}

	/** The specification tree of an order: fase &gt; map &gt; deel &gt; artikel &gt; specificatie / bestand. */
	private static X spec(String nr, boolean withSpecs) throws IOException {
		List<String> levels = List.of("fase", "map", "deel", "artikel", "specificatie", "bestand");
		X x = new X().o("cproject");
		Deque<String> open = new ArrayDeque<>();
		for (Map<String, String> r : db.where("spec", "ordernr", nr)) {
			String s = r.remove("soort");
			r.remove("ordernr");
			if (s.equals("specificatie") && !withSpecs)
				continue;
			while (!open.isEmpty() && Math.min(levels.indexOf(open.peek()), 4) >= Math.min(levels.indexOf(s), 4))
				x.c(open.pop());
			open.push(s);
			x.o(s).all(r, r.keySet());
		}
		while (!open.isEmpty())
			x.c(open.pop());
		return x.c("cproject");
	}

	/** Material per phase, machines and crews of an order. */
	private static X deployments(String nr) throws IOException {
		X x = new X().o("corder").e("ordernr", nr).o("corderfasen");
		Map<String, List<Map<String, String>>> phases = new LinkedHashMap<>();
		for (Map<String, String> r : db.where("materiaal", "ordernr", nr))
			phases.computeIfAbsent(r.get("fasenr"), k -> new ArrayList<>()).add(r);
		for (Map.Entry<String, List<Map<String, String>>> p : phases.entrySet()) {
			x.o("corderfase").e("fasenr", p.getKey());
			for (Map<String, String> r : p.getValue()) {
				if (r.get("week").isEmpty() && !r.get("datumvanaf").isEmpty()) {
					LocalDate d = LocalDate.parse(r.get("datumvanaf"), Db.JAN);
					r.put("week", String.format("%d%02d", d.get(IsoFields.WEEK_BASED_YEAR), d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
				}
				String extra = r.remove("eigenschappen");
				r.keySet().removeAll(List.of("ordernr", "fasenr"));
				x.o("cordermateriaalinzet").all(r, r.keySet());
				for (String e : extra.isEmpty() ? new String[0] : extra.split(";"))
					x.o("cproperty").e("omschrijving", e.split("=", 2)[0]).e("waarde", e.split("=", 2)[1]).c("cproperty");
				x.c("cordermateriaalinzet");
			}
			x.c("corderfase");
		}
		x.c("corderfasen").o("cordermachineinzetten");
		for (Map<String, String> r : db.where("machines", "ordernr", nr))
			x.rec("cordermachineinzet", r, "datumvanaf", "datumtotmet", "machineid", "machineoms", "opmerking");
		x.c("cordermachineinzetten").o("corderpersoneelinzetten");
		for (Map<String, String> r : db.where("inzetten", "ordernr", nr)) {
			Map<String, String> p = db.find("ploegen", "id", r.get("ploegid"));
			if (p == null || r.get("status").equals("3"))
				continue;
			x.o("corderpersoneelinzet").e("id", r.get("id")).e("datumvanaf", r.get("datumvanaf")).e("datumtotmet", r.get("datumtotmet"))
					.e("ploegnaam", p.get("omschrijving")).e("ploegtype", p.get("ploegtypeid"));
			members(x, r, true);
			x.o("cproperty").e("omschrijving", "Vertrektijd").e("waarde", r.get("vertrektijd")).c("cproperty").c("corderpersoneelinzet");
		}
		return x.c("corderpersoneelinzetten").c("corder");
	}

	/** The crew's people and those named in the deployment; present (J) when named, or all of the crew when none is named. */
	private static void members(X x, Map<String, String> inzet, boolean presentOnly) throws IOException {
		String leden = inzet.getOrDefault("leden", "");
		List<String> named = Arrays.asList(leden.split(";"));
		for (Map<String, String> u : db.rows("users")) {
			String w = u.get("werknemerid");
			boolean crew = !w.isEmpty() && u.get("ploegid").equals(inzet.get("ploegid")), in = !w.isEmpty() && named.contains(w);
			boolean present = in || (crew && leden.isEmpty());
			if ((crew || in) && !u.get("actueel").equals("N") && (present || !presentOnly))
				x.o("cproperty").e("werknemerid", w).e("omschrijving", u.get("omschrijving")).e("werknemertelefoon", u.get("mobiel"))
						.e("waarde", present ? "J" : "N").c("cproperty");
		}
	}

	private static X reports(String nr, String soort) throws IOException {
		X x = new X();
		for (Map<String, String> r : db.where("contacten", "ordernr", nr)) {
			if (!r.get("contactsoort").equals(soort) || r.get("status").equals("3"))
				continue;
			r.put("creatiegebruikeroms", userName("id", r.get("creatiegebruikerid")));
			r.put("behandeldgebruikeroms", userName("id", r.get("behandeldgebruikerid")));
			x.o("cordercontact").all(r, List.of("id", "idguid", "contacttype", "contactsoort", "oplevertype", "opmerkingen", "behandeldopmerkingen",
					"creatiegebruikerid", "creatiegebruikeroms", "datumcontact", "datumafgehandeld", "datumafgehandeldmonteur",
					"behandeldgebruikerid", "behandeldgebruikeroms"));
			if (!r.get("bestanden").isEmpty()) {
				x.o("bestandenlargefotoxml").o("corderbestanden");
				int i = 0;
				for (String f : r.get("bestanden").split(";")) {
					byte[] thumb = image(blob("orderbestanden", f), 100, "jpg");
					x.o("corderbestand").e("bestandsnaam", f).e("bestandsid", r.get("id") + "-" + ++i)
							.e("foto", thumb == null ? "" : Base64.getEncoder().encodeToString(thumb)).c("corderbestand");
				}
				x.c("corderbestanden").c("bestandenlargefotoxml");
			}
			x.c("cordercontact");
		}
		return x;
	}

	/** The questions of a questionnaire; for an order also an answer per question (its id: order * 1000 + question). */
	private static X survey(String type, String nr) throws IOException {
		List<Map<String, String>> vragen = db.where("vragen", "enquetetype", type);
		vragen.sort((a, b) -> Long.compare(num(a.get("volgorde")), num(b.get("volgorde"))));
		X x = new X().o("cenquete").e("id", type).o("cenquetevragen");
		for (Map<String, String> v : vragen)
			x.rec("cenquetevraag", v, "id", "omschrijving", "antwoordtype", "volgorde", "domein", "status", "helptekst", "verplicht",
					"extraopmerking", "extrafotos", "code");
		x.c("cenquetevragen");
		if (nr != null && !nr.isEmpty()) {
			x.o("cenqueteantwoorden");
			for (Map<String, String> v : vragen) {
				String id = String.valueOf(num(nr) * 1000 + num(v.get("id")));
				Map<String, String> a = db.find("antwoorden", "antwoordid", id);
				x.o("cenqueteantwoord").e("enquetevraagid", v.get("id")).e("antwoordid", id);
				if (a != null)
					x.e("vraagantwoord", a.get("vraagantwoord")).e("fotosdownload", a.get("fotosdownload")).e("fotosplattegrond", a.get("fotosplattegrond"));
				x.c("cenqueteantwoord");
			}
			x.c("cenqueteantwoorden");
		}
		return x.c("cenquete");
	}

	/** 0 nothing answered, 1 partly, 2 every question answered (markers and headings aside). */
	private static int surveyStatus(String nr, String type) throws IOException {
		int asked = 0, answered = 0;
		for (Map<String, String> v : db.where("vragen", "enquetetype", type))
			if (!v.get("omschrijving").startsWith("#") && !v.get("antwoordtype").equals("9")) {
				asked++;
				Map<String, String> a = db.find("antwoorden", "antwoordid", String.valueOf(num(nr) * 1000 + num(v.get("id"))));
				if (a != null && !a.get("vraagantwoord").isEmpty())
					answered++;
			}
		return answered == 0 ? 0 : answered < asked ? 1 : 2;
	}

	/** A day per date of the month, computed from the clock stamps (in and out in turn) and leave. */
	private static X clock(String w, YearMonth month) throws IOException {
		List<Map<String, String>> rows = db.where("klok", "werknemerid", w);
		X x = new X();
		int totalWorked = 0, totalOver = 0;
		for (int d = 1; d <= month.lengthOfMonth(); d++) {
			LocalDate day = month.atDay(d);
			String jan = day.format(Db.JAN), leave = "";
			List<Integer> t = new ArrayList<>();
			for (Map<String, String> r : rows)
				if (r.get("tijdstip").startsWith(jan)) {
					if (r.get("tijdstip").length() >= 14)
						t.add((int) (num(r.get("tijdstip").substring(9, 11)) * 60 + num(r.get("tijdstip").substring(12, 14))));
					if (!r.get("verlof").isEmpty())
						leave = r.get("verlof");
				}
			t.sort(null);
			StringBuilder times = new StringBuilder();
			int clocked = 0, between = 0;
			for (int i = 0; i < t.size(); i += 2) {
				times.append(i > 0 ? ";" : "").append(clockTime(t.get(i))).append('-').append(i + 1 < t.size() ? clockTime(t.get(i + 1)) : "");
				clocked += i + 1 < t.size() ? t.get(i + 1) - t.get(i) : 0;
				between += i > 0 ? t.get(i) - t.get(i - 1) : 0;
			}
			int lunch = clocked > 330 && between < 30 ? 30 - between : 0, worked = clocked - lunch;
			int norm = day.getDayOfWeek().getValue() > 5 ? 0 : 480 - (int) (num(leave.split(":")[0]) * 60);
			int over = t.isEmpty() ? 0 : worked - norm;
			totalWorked += worked;
			totalOver += over;
			x.o("cwerknemertijd").e("datumdag", DAYS[day.getDayOfWeek().getValue()]).e("datum", jan).e("allekloktijden", times.toString())
					.e("urengekloktoms", hm(clocked)).e("urengewerktoms", hm(worked)).e("urenoverwerkmin", hm(over))
					.e("urencorrlunchmin", hm(lunch)).e("urencorrtussentijdsinuitklokkenmin", hm(between)).e("urensnipperoms", leave)
					.e("aanwezigoms", t.isEmpty() ? "Nee" : "Ja").c("cwerknemertijd");
		}
		return x.o("ctotalen").e("totaalgeklokt", hm(totalWorked)).e("totaaloverwerk", hm(totalOver)).c("ctotalen");
	}

	private static Object download(String family, String name, Map<String, String> q) throws IOException {
		String base = base(name);
		if (family.equals("ftp") && db.rows("files").stream().noneMatch(r -> r.get("soort").equals("ftp") && base(r.get("bestandsnaam")).equals(base)
				&& r.get("username").equals(q.get("user")) && r.get("password").equals(q.get("pwd")) && r.get("bestandsmap").equals(q.get("map"))))
			return new Reply(403, "text/plain", "Geen toegang tot " + base);
		Path f = blob(family, base);
		if (!Files.isRegularFile(f))
			return new Reply(404, "text/plain", "Niet gevonden: " + base);
		String ext = base.substring(base.lastIndexOf('.') + 1).toLowerCase();
		byte[] data = q.containsKey("maximagesize") ? image(f, (int) num(q.get("maximagesize")), ext) : null;
		return new Reply(200, Map.of("pdf", "application/pdf", "jpg", "image/jpeg", "png", "image/png", "html", "text/html")
				.getOrDefault(ext, "application/octet-stream"), data != null ? data : Files.readAllBytes(f));
	}

	/** The image at most max pixels wide and high; null when the file is no image. */
	private static byte[] image(Path f, int max, String ext) throws IOException {
		BufferedImage in = Files.isRegularFile(f) ? ImageIO.read(f.toFile()) : null;
		if (in == null || max <= 0)
			return null;
		double s = Math.min(1.0, (double) max / Math.max(in.getWidth(), in.getHeight()));
		BufferedImage out = new BufferedImage(Math.max(1, (int) (in.getWidth() * s)), Math.max(1, (int) (in.getHeight() * s)), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		g.drawImage(in, 0, 0, out.getWidth(), out.getHeight(), null);
		g.dispose();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(out, ext.equals("png") ? "png" : "jpg", o);
		return o.toByteArray();
	}

	/** A multipart upload: fields archief, key, functie, overschrijven, then the files. */
	private static Object upload(String type, byte[] body) throws IOException {
		if (type == null || !type.contains("boundary="))
			return new Reply(400, "text/plain", "Geen multipart");
		String all = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, String> f = new HashMap<>();
		List<String[]> files = new ArrayList<>();
		for (String part : all.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9).trim()))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0)
				continue;
			String head = part.substring(0, h), data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (file.find())
				files.add(new String[] { file.group(1), data });
			else if (name.find())
				f.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		String archief = f.getOrDefault("archief", "orderbestanden"), key = f.getOrDefault("key", ""), functie = f.getOrDefault("functie", "");
		List<String> stored = new ArrayList<>();
		for (String[] file : files) {
			String name = base(file[0]);
			for (int i = 1; Files.exists(blob(archief, name)) && f.getOrDefault("overschrijven", "J").equals("N"); i++)
				name = base(file[0]).replaceFirst("(\\.[^.]*)?$", "_" + i + "$1");
			Files.createDirectories(blob(archief, name).getParent());
			Files.write(blob(archief, name), file[1].getBytes(StandardCharsets.ISO_8859_1));
			stored.add(name);
			if (archief.equals("orderbestanden")) {
				// an order photo (functie 14) or another order file
				boolean photo = functie.equals("14");
				String path = photo ? "\\\\fileserver.example\\fotos\\" + key.substring(0, Math.min(2, key.length())) + "001\\" + key + "\\"
						: "\\\\hard-fs\\documenten\\planning\\everyone_read\\archief\\" + key + "\\";
				List<Map<String, String>> rows = db.rows("files");
				String n = name;
				rows.removeIf(r -> r.get("ordernr").equals(key) && base(r.get("bestandsnaam")).equals(n));
				rows.add(new LinkedHashMap<>(Map.of("ordernr", key, "soort", photo ? "foto" : "order", "bestandsnaam", path + name,
						"bestandsdatum", now(), "bestandsstatus", "0")));
				db.save("files", rows);
			} else if (archief.equals("enquetebestanden")) {
				// a photo of an answer (104) or its floor plan (105)
				Map<String, String> a = db.find("antwoorden", "antwoordid", key);
				a = a != null ? a : new LinkedHashMap<>(Map.of("antwoordid", key, "vraagantwoord", "", "fotosdownload", ""));
				if (functie.equals("105"))
					a.put("fotosplattegrond", name);
				else if (!Arrays.asList(a.get("fotosdownload").split(";")).contains(name))
					a.put("fotosdownload", (a.get("fotosdownload").isEmpty() ? "" : a.get("fotosdownload") + ";") + name);
				db.put("antwoorden", "antwoordid", a, false);
			}
		}
		return new Reply(200, "application/json", "{\"topuploadedfiles\":\"" + String.join(";", stored) + "\"}");
	}

	// ---------------------------------------------------------------- small helpers

	private static String userName(String col, String value) throws IOException {
		Map<String, String> u = value == null || value.isEmpty() ? null : db.find("users", col, value);
		return u == null ? "" : u.get("omschrijving");
	}

	/** The props the caller asks for (lower case, once each), or the given defaults. */
	private static List<String> props(Map<String, String> q, String... defaults) {
		List<String> l = new ArrayList<>();
		for (String s : q.getOrDefault("props", "").isBlank() ? defaults : q.get("props").toLowerCase().split(","))
			if (!s.isBlank() && !l.contains(s.trim()))
				l.add(s.trim());
		return l;
	}

	/** The first text of each element of a posted XML text (names in lower case; CDATA unwrapped). */
	static Map<String, String> fields(String xml) {
		Map<String, String> m = new LinkedHashMap<>();
		Matcher t = LEAF.matcher(xml);
		while (t.find()) {
			String v = t.group(2);
			v = v.startsWith("<![CDATA[") ? v.substring(9, v.length() - 3).replace("]]]]><![CDATA[>", "]]>")
					: v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
			m.putIfAbsent(t.group(1).toLowerCase(), v.trim());
		}
		return m;
	}

	private static Map<String, String> pick(Map<String, String> m, String... keys) {
		Map<String, String> r = new LinkedHashMap<>();
		for (String k : keys)
			if (m.containsKey(k))
				r.put(k, m.get(k));
		return r;
	}

	/** Percent-decoding that leaves a '%' which starts no escape as it is. */
	static String dec(String s, boolean plusIsSpace) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else
				b.writeBytes(String.valueOf(c == '+' && plusIsSpace ? ' ' : c).getBytes(StandardCharsets.UTF_8));
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String hm(int minutes) {
		return (minutes < 0 ? "-" : "") + Math.abs(minutes) / 60 + ":" + String.format("%02d", Math.abs(minutes) % 60);
	}

	private static String clockTime(int minutes) {
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss"));
	}

	/** The file name after the last \, / or |. */
	private static String base(String name) {
		return name.substring(Math.max(name.lastIndexOf('|'), Math.max(name.lastIndexOf('\\'), name.lastIndexOf('/'))) + 1);
	}

	private static String family(String soort) {
		return soort.equals("offerte") ? "calcoffertebestanden" : soort.equals("ftp") ? "ftp" : "orderbestanden";
	}

	private static Path blob(String family, String name) {
		return db.dir.resolve("files").resolve(base(family)).resolve(base(name));
	}
}
