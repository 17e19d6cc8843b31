// Stand-in for the service module of the B4X HTTP library: sends each job's request on a background thread (to the server the system property bouw.server names, when set) and raises "jobdone" on the main Looper.
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class httputils2service {
	/** Jobs sent and not yet done. */
	public static final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();

	/** Sends the job after the current event, so settings made right after the call still apply. */
	static void _submitjob(httpjob job) {
		running.incrementAndGet();
		BA.handler().post(() -> BA.runAsync(() -> {
			execute(job);
			BA.handler().post(() -> {
				BA target = job.target instanceof B4AClass ? ((B4AClass) job.target).getBA() : null;
				try {
					(target != null ? target : job.ba).raiseEvent(job, "jobdone", job);
				} finally {
					running.decrementAndGet();
				}
			});
		}));
	}

	private static void execute(httpjob job) {
		httpjob._request r = job.request;
		try {
			String url = address(r.url), auth = null;
			int code;
			while (true) {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setRequestMethod(r.method);
				c.setConnectTimeout(r.timeout);
				c.setReadTimeout(r.timeout);
				if (auth != null)
					c.setRequestProperty("Authorization", auth);
				if (r.body != null) {
					c.setDoOutput(true);
					if (r.contentType != null)
						c.setRequestProperty("Content-Type", r.contentType);
					try (OutputStream o = c.getOutputStream()) {
						o.write(r.body);
					}
				}
				code = c.getResponseCode();
				try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
					job.response = in == null ? new byte[0] : in.readAllBytes();
				}
				String challenge = String.valueOf(c.getHeaderField("WWW-Authenticate")).toLowerCase();
				c.disconnect();
				// credentials go out only in answer to a challenge
				if (code != 401 || auth != null || !challenge.startsWith("basic") || job._username == null
						|| job._username.isEmpty() || job._password == null || job._password.isEmpty())
					break;
				// Only a Basic challenge is answered here, so a Digest challenge leaves the job
				// failed with 401, unlike the B4X HTTP library, which answers Digest challenges
				// too.
				auth = "Basic " + Base64.getEncoder()
						.encodeToString((job._username + ":" + job._password).getBytes(StandardCharsets.UTF_8));
			}
			job._success = code >= 200 && code < 300;
			job._errormessage = job._success ? "" : "HTTP " + code + " " + new String(job.response, StandardCharsets.UTF_8);
		} catch (Exception e) {
			job._success = false;
			job._errormessage = e.toString();
		}
	}

	/** The URL with bouw.server in place of its scheme and host, and characters a URL may not hold percent-encoded. */
	static String address(String url) {
		String server = System.getProperty("bouw.server");
		if (server != null && !server.isEmpty()) {
			int s = url.indexOf("://"), p = s < 0 ? -1 : url.indexOf('/', s + 3);
			url = server.replaceAll("/+$", "") + (p < 0 ? "" : url.substring(p));
		}
		byte[] b = url.getBytes(StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			int ch = b[i] & 0xff;
			boolean escape = ch == '%' ? !(i + 2 < b.length && hex(b[i + 1]) && hex(b[i + 2]))
					: ch <= ' ' || ch >= 0x7f || "\"<>\\^`{|}".indexOf(ch) >= 0;
			sb.append(escape ? String.format("%%%02X", ch) : String.valueOf((char) ch));
		}
		return sb.toString();
	}

	private static boolean hex(byte c) {
		return Character.digit(c, 16) >= 0;
	}
}
