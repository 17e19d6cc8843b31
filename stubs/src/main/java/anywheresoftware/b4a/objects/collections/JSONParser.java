// Stand-in for the B4A JSON library's parser (anywheresoftware.b4a.objects.collections.JSONParser).
// Objects become Maps (java.util.Map, keys in text order), arrays java.util.List.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Only NextObject is given; the B4A JSONParser also has NextArray and NextValue for text whose top
 * value is not an object.
 */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** The text's top object. */
	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject(convert(new JSONObject(new JSONTokener(text))));
		return m;
	}

	private static Object convert(Object v) throws JSONException {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(o.get(k)));
			}
			return m;
		}
		if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			ArrayList<Object> l = new ArrayList<>();
			for (int i = 0; i < a.length(); i++)
				l.add(convert(a.get(i)));
			return l;
		}
		return v == JSONObject.NULL ? null : v;
	}
}
