// Stand-in for the XUI Views B4XSearchTemplate: a search field over a list of items, shown by b4xdialog.
package hh.bouw;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The list shows the items that contain the search text (case ignored). Tapping an item sets
 * _selecteditem and closes the dialog with the positive result.
 */
public class b4xsearchtemplate extends B4AClass.ImplB4AClass {
	public String _selecteditem = "";
	private final java.util.ArrayList<String> items = new java.util.ArrayList<>();
	private BALayout panel;
	private EditText search;
	private LinearLayout rows;
	private b4xdialog dialog;

	public String _initialize(BA _ba) {
		ba = new BA(_ba, this, null, "hh.bouw.b4xsearchtemplate");
		Context c = BA.context();
		panel = new BALayout(c);
		search = new EditText(c);
		search.setSingleLine(true);
		search.setTextColor(0xFFFFFFFF);
		search.setHint("Zoeken");
		search.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				fill();
			}
		});
		ScrollView sv = new ScrollView(c);
		rows = new LinearLayout(c);
		rows.setOrientation(LinearLayout.VERTICAL);
		sv.addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		panel.addView(search);
		panel.addView(sv);
		_resize(Common.DipToCurrent(300), Common.DipToCurrent(300));
		return "";
	}

	public void _setitems(List list) {
		items.clear();
		for (int i = 0; i < list.getSize(); i++)
			items.add(BA.ObjectToString(list.Get(i)));
		fill();
	}

	public void _resize(int width, int height) {
		int fh = Common.DipToCurrent(50);
		panel.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		ViewWrapper.addViewTo(panel, search, 0, 0, width, fh);
		ViewWrapper.addViewTo(panel, (View) rows.getParent(), 0, fh, width, Math.max(0, height - fh));
	}

	View _getpanel(b4xdialog dialog) {
		return panel;
	}

	void _show(b4xdialog dialog) {
		this.dialog = dialog;
		_selecteditem = "";
		search.setText("");
	}

	/**
	 * Every item that contains the text is listed, with no limit and no highlight of the match,
	 * unlike B4XSearchTemplate, which caps the list at MaxNumberOfItemsToShow and highlights the
	 * matching text.
	 */
	private void fill() {
		rows.removeAllViews();
		String filter = search.getText().toString().toLowerCase(BA.cul);
		for (final String item : items) {
			if (!item.toLowerCase(BA.cul).contains(filter))
				continue;
			TextView t = new TextView(rows.getContext());
			t.setText(item);
			t.setTextColor(0xFFFFFFFF);
			t.setTextSize(16);
			t.setGravity(Gravity.CENTER_VERTICAL);
			t.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0);
			t.setOnClickListener(v -> {
				_selecteditem = item;
				if (dialog != null)
					dialog._close(b4xdialog.POSITIVE);
			});
			rows.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					Common.DipToCurrent(40)));
		}
	}
}
