// Data layer of the ERP stand-in: each table is a tab-separated text file with a header line, read on every request.
package hh.bouw.erp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Db {
	static final DateTimeFormatter JAN = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final Pattern RELATIVE = Pattern.compile("@(-?\\d+)(.*)");
	final Path dir;

	Db(Path dir) {
		this.dir = dir;
	}

	/** The rows of a table. In the file "~" is a line break and "@n" the date n days after this week's Monday. */
	List<Map<String, String>> rows(String table) throws IOException {
		Path f = dir.resolve(table + ".tsv");
		List<Map<String, String>> rows = new ArrayList<>();
		if (!Files.exists(f))
			return rows;
		List<String> lines = Files.readAllLines(f, StandardCharsets.UTF_8);
		String[] head = lines.get(0).split("\t");
		for (String line : lines.subList(1, lines.size())) {
			if (line.isBlank())
				continue;
			String[] v = line.split("\t", -1);
			Map<String, String> r = new LinkedHashMap<>();
			for (int i = 0; i < head.length; i++) {
				String s = i < v.length ? v[i] : "";
				Matcher m = RELATIVE.matcher(s);
				if (m.matches())
					s = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(Integer.parseInt(m.group(1))).format(JAN) + m.group(2);
				r.put(head[i], s.replace('~', '\n'));
			}
			rows.add(r);
		}
		return rows;
	}

	List<Map<String, String>> where(String table, String col, String value) throws IOException {
		List<Map<String, String>> rows = rows(table);
		rows.removeIf(r -> !value.equals(r.get(col)));
		return rows;
	}

	Map<String, String> find(String table, String col, String value) throws IOException {
		List<Map<String, String>> rows = where(table, col, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	void save(String table, List<Map<String, String>> rows) throws IOException {
		Path f = dir.resolve(table + ".tsv");
		LinkedHashSet<String> cols = new LinkedHashSet<>();
		if (Files.exists(f))
			cols.addAll(Arrays.asList(Files.readAllLines(f, StandardCharsets.UTF_8).get(0).split("\t")));
		rows.forEach(r -> cols.addAll(r.keySet()));
		StringBuilder sb = new StringBuilder(String.join("\t", cols)).append('\n');
		for (Map<String, String> r : rows) {
			List<String> v = new ArrayList<>();
			for (String c : cols)
				v.add(r.getOrDefault(c, "").replace("\r", "").replace('\n', '~').replace('\t', ' '));
			sb.append(String.join("\t", v)).append('\n');
		}
		Files.writeString(f, sb, StandardCharsets.UTF_8);
	}

	/**
	 * Stores rec: the row with the same key is updated (or dropped when remove), else rec is added, with the next
	 * number as key when its key is empty. Returns the stored row.
	 */
	Map<String, String> put(String table, String key, Map<String, String> rec, boolean remove) throws IOException {
		List<Map<String, String>> rows = rows(table);
		String id = rec.getOrDefault(key, "");
		Map<String, String> row = id.isEmpty() ? null
				: rows.stream().filter(r -> id.equals(r.get(key))).findFirst().orElse(null);
		if (remove)
			rows.remove(row);
		else if (row != null)
			row.putAll(rec);
		else {
			if (id.isEmpty())
				rec.put(key, String.valueOf(rows.stream().mapToLong(r -> ErpServer.num(r.get(key))).max().orElse(0) + 1));
			rows.add(row = rec);
		}
		save(table, rows);
		return row == null ? rec : row;
	}
}
