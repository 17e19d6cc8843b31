// Stand-in for the B4A SQL library (anywheresoftware.b4a.sql.SQL) on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	/** Opens dir/fileName; creates it when create is true and it does not exist. */
	public void Initialize(String dir, String fileName, boolean create) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE | (create ? SQLiteDatabase.CREATE_IF_NECESSARY : 0)));
	}

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public Cursor ExecQuery(String query) {
		return getObject().rawQuery(query, null);
	}

	/** Closes the database; IsInitialized is false again until the next Initialize. */
	public void Close() {
		if (IsInitialized())
			getObject().close();
		setObject(null);
	}

	/** The rows of a query: NextRow moves to the next one, GetString reads a column by name. */
	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public boolean NextRow() {
			return getObject().moveToNext();
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}
	}
}
