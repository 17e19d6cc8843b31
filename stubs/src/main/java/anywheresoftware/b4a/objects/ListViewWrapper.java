// Stand-in for the B4A runtime's ListViewWrapper: a ListView of one-line and two-lines-and-bitmap
// rows with ItemClick and ItemLongClick events (position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {
	@Override
	protected SimpleListView createView(BA ba) {
		return new SimpleListView(BA.context());
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final SimpleListView v = getObject();
		if (eventName.length() == 0)
			return;
		if (ba.subExists(eventName + "_itemclick"))
			v.setOnItemClickListener((p, row, pos, id) -> ba.raiseEvent(v, eventName + "_itemclick", pos, v.items.get(pos).value));
		if (ba.subExists(eventName + "_itemlongclick"))
			v.setOnItemLongClickListener((p, row, pos, id) -> {
				ba.raiseEvent(v, eventName + "_itemlongclick", pos, v.items.get(pos).value);
				return true;
			});
	}

	/**
	 * Only the forms that take a return value exist here. B4A's ListView also has AddSingleLine,
	 * AddTwoLines, AddTwoLines2 and AddTwoLinesAndBitmap.
	 */
	public void AddSingleLine2(CharSequence text, Object value) {
		getObject().add(getObject().singleLine, text, null, null, value);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		getObject().add(getObject().twoLinesAndBitmap, text1, text2, bitmap, value);
	}

	public void Clear() {
		getObject().items.clear();
		getObject().adapter.notifyDataSetChanged();
	}

	/**
	 * Only the TwoLinesAndBitmap layout is exposed here. B4A's ListView also has SingleLineLayout
	 * and TwoLinesLayout properties and a two-lines row kind, which this stub lacks.
	 */
	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return getObject().twoLinesAndBitmap;
	}

	/**
	 * The look of one kind of row: its height and the views each row copies (place, size, colours,
	 * text size, gravity).
	 */
	public static class TwoLinesAndBitmapLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
		public ImageViewWrapper ImageView = new ImageViewWrapper();
		private int itemHeight;

		TwoLinesAndBitmapLayout(Context c, boolean twoLines) {
			float d = c.getResources().getDisplayMetrics().density;
			Label.setObject(new TextView(c));
			SecondLabel.setObject(new TextView(c));
			ImageView.setObject(new ImageView(c));
			ImageView.getObject().setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			int m = ViewGroup.LayoutParams.MATCH_PARENT;
			if (twoLines) {
				itemHeight = (int) (60 * d);
				place(ImageView.getObject(), 5 * d, 5 * d, 50 * d, 50 * d);
				place(Label.getObject(), 60 * d, 5 * d, m, 30 * d);
				place(SecondLabel.getObject(), 60 * d, 35 * d, m, 20 * d);
			} else {
				itemHeight = (int) (50 * d);
				place(Label.getObject(), 5 * d, 0, m, 50 * d);
				place(SecondLabel.getObject(), 0, 0, 0, 0);
				place(ImageView.getObject(), 0, 0, 0, 0);
				ImageView.getObject().setVisibility(View.GONE);
				SecondLabel.getObject().setVisibility(View.GONE);
			}
			Label.getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			Label.getObject().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			SecondLabel.getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			SecondLabel.getObject().setTextColor(Color.GRAY);
			SecondLabel.getObject().setGravity(Gravity.LEFT | Gravity.TOP);
		}

		private static void place(View v, float x, float y, float w, float h) {
			v.setLayoutParams(new AbsoluteLayout.LayoutParams((int) w, (int) h, (int) x, (int) y));
		}

		/** A copy of a place (the copy constructor keeps only the size). */
		private static AbsoluteLayout.LayoutParams place(AbsoluteLayout.LayoutParams p) {
			return new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y);
		}

		public void setItemHeight(int h) {
			itemHeight = h;
		}

		View makeRow(Context c, Item it) {
			BALayout row = new BALayout(c);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			row.addView(copy(c, Label.getObject(), it.text1));
			row.addView(copy(c, SecondLabel.getObject(), it.text2));
			ImageView iv = new ImageView(c);
			ImageView p = ImageView.getObject();
			iv.setScaleType(p.getScaleType());
			iv.setVisibility(p.getVisibility());
			iv.setLayoutParams(place((AbsoluteLayout.LayoutParams) p.getLayoutParams()));
			iv.setImageBitmap(it.bitmap);
			row.addView(iv);
			return row;
		}

		private static TextView copy(Context c, TextView p, CharSequence text) {
			TextView t = new TextView(c);
			t.setLayoutParams(place((AbsoluteLayout.LayoutParams) p.getLayoutParams()));
			t.setTextColor(p.getTextColors());
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.getTextSize());
			t.setGravity(p.getGravity());
			t.setTypeface(p.getTypeface());
			t.setMaxLines(p.getMaxLines());
			if (p.getMaxLines() == 1)
				t.setSingleLine(true);
			t.setEllipsize(p.getEllipsize());
			t.setPadding(p.getPaddingLeft(), p.getPaddingTop(), p.getPaddingRight(), p.getPaddingBottom());
			t.setVisibility(p.getVisibility());
			t.setText(text);
			return t;
		}
	}

	static class Item {
		TwoLinesAndBitmapLayout layout;
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	/** The ListView that keeps the rows (the wrapped object). */
	public static class SimpleListView extends ListView {
		final ArrayList<Item> items = new ArrayList<>();
		final TwoLinesAndBitmapLayout singleLine, twoLinesAndBitmap;
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position).value;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Item it = items.get(position);
				return it.layout.makeRow(getContext(), it);
			}
		};

		public SimpleListView(Context c) {
			this(c, null);
		}

		public SimpleListView(Context c, AttributeSet attrs) {
			super(c, attrs);
			singleLine = new TwoLinesAndBitmapLayout(c, false);
			twoLinesAndBitmap = new TwoLinesAndBitmapLayout(c, true);
			setAdapter(adapter);
		}

		void add(TwoLinesAndBitmapLayout layout, CharSequence t1, CharSequence t2, Bitmap b, Object value) {
			Item it = new Item();
			it.layout = layout;
			it.text1 = t1;
			it.text2 = t2;
			it.bitmap = b;
			it.value = value;
			items.add(it);
			adapter.notifyDataSetChanged();
		}
	}
}
