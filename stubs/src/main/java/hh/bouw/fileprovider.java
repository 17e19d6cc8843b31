// Stand-in for the FileProvider class module of starter._provider: content URIs for the files of a shared folder.
package hh.bouw;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Other apps reach the files of _sharedfolder (files/shared) through content://hh.bouw.provider/NAME,
 * served by the nested Provider (manifest: provider hh.bouw.fileprovider$Provider, authority
 * hh.bouw.provider, grantUriPermissions true).
 */
public class fileprovider extends B4AClass.ImplB4AClass {
	public static final String AUTHORITY = "hh.bouw.provider";
	public String _sharedfolder = "";

	public String _initialize(BA _ba) {
		ba = new BA(_ba, this, null, "hh.bouw.fileprovider");
		File dir = sharedDir(BA.context());
		dir.mkdirs();
		_sharedfolder = dir.getAbsolutePath();
		return "";
	}

	/** The content URI of a file of the shared folder. */
	public Object _getfileuri(String fileName) {
		return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(fileName).build();
	}

	/** The content URI of a file; a file of another folder is first copied into the shared folder. */
	public Object _createfileprovideruri(String dir, String fileName) throws IOException {
		File src = new File(dir, fileName), dst = new File(_sharedfolder, fileName);
		if (!src.getCanonicalPath().equals(dst.getCanonicalPath()))
			Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return _getfileuri(fileName);
	}

	static File sharedDir(Context c) {
		return new File(c.getFilesDir(), "shared");
	}

	/** Serves the files of the shared folder, by name, for reading and writing. */
	public static class Provider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		private File file(Uri uri) {
			return new File(sharedDir(getContext()), new File(uri.getLastPathSegment()).getName());
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public String getType(Uri uri) {
			String name = file(uri).getName();
			String t = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(BA.cul));
			return t != null ? t : "application/octet-stream";
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			File f = file(uri);
			// Both columns come back whatever the projection asks for, unlike androidx
			// FileProvider, which returns only the requested columns.
			MatrixCursor c = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
			c.addRow(new Object[] { f.getName(), f.length() });
			return c;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// In this stub an insert gives null, unlike androidx FileProvider, which throws
			// UnsupportedOperationException.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// In this stub nothing is deleted and the result is 0, unlike androidx FileProvider,
			// which deletes the file and returns 1 when that works.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
