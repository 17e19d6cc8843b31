// Stand-in for the B4A StringUtils library (anywheresoftware.b4a.objects.StringUtils).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * B4A's StringUtils also has DecodeUrl, LoadCSV and SaveCSV, which this stub lacks.
 */
public class StringUtils {
	/** URL-encodes text in the given charset (e.g. "UTF8"). */
	public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, charset);
	}

	public String EncodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** Throws IllegalArgumentException on text that is not Base64. */
	public byte[] DecodeBase64(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	/** The height in pixels of text laid out in the label's width, font and line spacing. */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		ViewGroup.LayoutParams lp = label.getLayoutParams();
		int width = label.getWidth() > 0 ? label.getWidth() : lp != null ? lp.width : 0;
		width = Math.max(0, width - label.getPaddingLeft() - label.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
				.setIncludePad(label.getIncludeFontPadding()).build();
		return layout.getHeight();
	}
}
