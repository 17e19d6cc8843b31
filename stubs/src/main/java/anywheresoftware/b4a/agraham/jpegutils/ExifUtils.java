// Stand-in for the JpegUtils library's ExifUtils (anywheresoftware.b4a.agraham.jpegutils.ExifUtils),
// on android.media.ExifInterface. An absent tag reads as ""; writing "" removes a tag.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {
	private ExifInterface exif;

	public void Initialize(String dir, String fileName) throws IOException {
		exif = new ExifInterface(new java.io.File(dir, fileName).getPath());
	}

	public String getAttribute(String tag) {
		String v = exif.getAttribute(tag);
		return v == null ? "" : v;
	}

	public void setAttribute(String tag, String value) {
		exif.setAttribute(tag, value == null || value.length() == 0 ? null : value);
	}

	/** Writes the tags back into the file. */
	public void saveAttributes() throws IOException {
		exif.saveAttributes();
	}
}
