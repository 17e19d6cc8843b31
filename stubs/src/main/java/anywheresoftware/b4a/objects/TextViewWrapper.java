// Stand-in for the B4A runtime's TextViewWrapper: text members shared by Label, Button and EditText.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return String.valueOf(getObject().getText());
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	/**
	 * TextColor and Gravity can only be set here, while B4A's text views also read them back.
	 */
	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	/** Text size in scaled points (as set with setTextSize). */
	public float getTextSize() {
		return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) {
		getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public Typeface getTypeface() {
		return getObject().getTypeface();
	}

	public void setTypeface(Typeface tf) {
		getObject().setTypeface(tf);
	}

	public void setSingleLine(boolean single) {
		getObject().setSingleLine(single);
	}

	/** NONE, START, MIDDLE, END or MARQUEE. */
	public void setEllipsize(String mode) {
		getObject().setEllipsize("NONE".equalsIgnoreCase(mode) ? null
				: TextUtils.TruncateAt.valueOf(mode.toUpperCase(java.util.Locale.US)));
	}

	/** Left, top, right, bottom padding in pixels. */
	public int[] getPadding() {
		TextView v = getObject();
		return new int[] { v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom() };
	}
}
