// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings with an ItemClick event
// (position, value) raised when the user picks an item.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	@Override
	protected B4ASpinner createView(BA ba) {
		return new B4ASpinner(BA.context());
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().ba = ba;
		getObject().eventName = eventName;
	}

	/**
	 * Unlike B4A's Spinner, this stub has no AddAll, RemoveAt, IndexOf or Prompt, and its colours
	 * can be set but not read.
	 */
	public void Add(String item) {
		getObject().items.add(item);
		getObject().adapter.notifyDataSetChanged();
	}

	public void Clear() {
		getObject().items.clear();
		getObject().adapter.notifyDataSetChanged();
	}

	public Object GetItem(int index) {
		return getObject().items.get(index);
	}

	public int getSize() {
		return getObject().items.size();
	}

	public int getSelectedIndex() {
		return getObject().items.isEmpty() ? -1 : getObject().getSelectedItemPosition();
	}

	/** Selects from code: raises no ItemClick. */
	public void setSelectedIndex(int index) {
		B4ASpinner s = getObject();
		s.fromCode = true;
		try {
			s.setSelection(index);
		} finally {
			s.fromCode = false;
		}
	}

	public float getTextSize() {
		return getObject().textSize;
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setTextColor(int color) {
		getObject().textColor = color;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		getObject().dropdownTextColor = color;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().dropdownBackgroundColor = color;
		getObject().adapter.notifyDataSetChanged();
	}

	/** The Spinner (the wrapped object): keeps its items, colours and event name. */
	public static class B4ASpinner extends Spinner {
		final ArrayList<String> items = new ArrayList<>();
		BA ba;
		String eventName = "";
		boolean fromCode;
		float textSize = 16;
		int textColor = Color.BLACK, dropdownTextColor = Color.BLACK, dropdownBackgroundColor = Color.WHITE;

		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(position, textColor, 0);
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return row(position, dropdownTextColor, dropdownBackgroundColor);
			}
		};

		public B4ASpinner(Context c) {
			this(c, null);
		}

		public B4ASpinner(Context c, AttributeSet attrs) {
			super(c, attrs);
			setAdapter(adapter);
		}

		private View row(int position, int color, int background) {
			TextView t = new TextView(getContext());
			int pad = (int) (8 * getResources().getDisplayMetrics().density);
			// the shown item keeps to the spinner's height, however low the spinner is
			t.setPadding(pad, background != 0 ? pad : 0, pad, background != 0 ? pad : 0);
			t.setGravity(android.view.Gravity.CENTER_VERTICAL);
			t.setSingleLine(true);
			t.setText(items.get(position));
			t.setTextColor(color);
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			if (background != 0)
				t.setBackgroundColor(background);
			return t;
		}

		/** Every pick of the user (dropdown or dialog) lands here; picks from code set fromCode. */
		@Override
		public void setSelection(int position) {
			super.setSelection(position);
			if (!fromCode && ba != null && eventName.length() > 0 && position >= 0 && position < items.size())
				ba.raiseEvent(this, eventName + "_itemclick", position, items.get(position));
		}
	}
}
