// Stand-in for the HTTP job class of the B4X HTTP library, written from the app's calls: one request per job, sent by httputils2service, which raises "jobdone" with the job as sender.
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class httpjob extends B4AClass.ImplB4AClass {
	public String _username = "";
	public String _password = "";
	public boolean _success;
	public String _errormessage = "";
	Object target;
	final _request request = new _request();
	byte[] response = new byte[0];

	/** A file part of a multipart post. */
	public static class _multipartfiledata {
		public String Dir;
		public String FileName;
		public String KeyName;
		public String ContentType;

		public void Initialize() {
			Dir = FileName = KeyName = ContentType = "";
		}
	}

	/** The job's request; the caller may change it until it is sent, on the next turn of the main Looper. */
	public static class _request {
		String method = "GET", url = "", contentType;
		byte[] body;
		int timeout = 30000;

		public void setTimeout(int ms) {
			timeout = ms;
		}

		public void SetContentType(String type) {
			contentType = type;
		}
	}

	/**
	 * The name is dropped in this stub, unlike HttpJob, which keeps it in JobName.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this.target = target;
		return "";
	}

	public String _download(String url) {
		return send("GET", url, null, null);
	}

	public String _poststring(String url, String text) {
		return send("POST", url, text.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
	}

	/** Text fields first (in the map's order), then the files. */
	public String _postmultipart(String url, Map fields, List files) throws Exception {
		String b = "----bouw" + java.util.UUID.randomUUID().toString().replace("-", ""), eol = "\r\n";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (fields != null && fields.IsInitialized())
			for (java.util.Map.Entry<Object, Object> e : fields.getObject().entrySet())
				out.write(("--" + b + eol + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + eol + eol
						+ BA.ObjectToString(e.getValue()) + eol).getBytes(StandardCharsets.UTF_8));
		if (files != null && files.IsInitialized())
			for (int i = 0; i < files.getSize(); i++) {
				_multipartfiledata fd = (_multipartfiledata) files.Get(i);
				out.write(("--" + b + eol + "Content-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
						+ fd.FileName + "\"" + eol + "Content-Type: " + fd.ContentType + eol + eol).getBytes(StandardCharsets.UTF_8));
				out.write(Files.readAllBytes(new java.io.File(fd.Dir, fd.FileName).toPath()));
				out.write(eol.getBytes(StandardCharsets.UTF_8));
			}
		out.write(("--" + b + "--" + eol).getBytes(StandardCharsets.UTF_8));
		return send("POST", url, out.toByteArray(), "multipart/form-data; boundary=" + b);
	}

	public _request _getrequest() {
		return request;
	}

	public String _getstring() {
		return new String(response, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.InitializeFromBytesArray(response, 0, response.length);
		return in;
	}

	public String _release() {
		response = new byte[0];
		return "";
	}

	private String send(String method, String url, byte[] body, String contentType) {
		request.method = method;
		request.url = url;
		request.body = body;
		request.contentType = contentType;
		httputils2service._submitjob(this);
		return "";
	}
}
