// Stand-in for the B4A library Dialogs (InputDialog): a dialog around a custom panel, and a date
// dialog; both show asynchronously and raise dialog_result with the pressed button's code.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;

import java.util.Calendar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
	/** Button codes are DialogResponse's: POSITIVE -1, CANCEL -3 (also when dismissed), NEGATIVE -2. */
	static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;

	/**
	 * Builds an AlertDialog on the host activity with the given buttons (empty text: no button);
	 * whichever way it closes, "dialog_result"(code) is raised once on ba with the dialog as sender.
	 */
	static AlertDialog build(final BA ba, android.view.View content, String title, String positive, String cancel,
			String negative, Bitmap icon, boolean cancelable) {
		Context c = BA.activity != null ? BA.activity : BA.context();
		final AlertDialog[] d = new AlertDialog[1];
		final boolean[] done = new boolean[1];
		final DialogInterface.OnClickListener click = (x, which) -> finish(ba, d[0], done, which);
		AlertDialog.Builder b = new AlertDialog.Builder(c).setView(content).setCancelable(cancelable);
		if (title.length() > 0)
			b.setTitle(title);
		if (icon != null)
			b.setIcon(new BitmapDrawable(c.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		d[0] = b.create();
		d[0].setOnDismissListener(x -> finish(ba, d[0], done, CANCEL));
		return d[0];
	}

	private static void finish(BA ba, Dialog d, boolean[] done, int result) {
		if (done[0])
			return;
		done[0] = true;
		d.dismiss();
		ba.raiseEvent(d, "dialog_result", result);
	}

	/** A dialog whose content is a panel the code fills when "dialog_ready"(panel) arrives. */
	public static class CustomLayoutDialog {
		private AlertDialog dialog;

		/** Shows the dialog and returns it; the sender of dialog_ready and dialog_result. */
		public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba,
				Bitmap icon, boolean cancelable) {
			final BALayout content = new BALayout(BA.context());
			dialog = build(ba, content, title, positive, cancel, negative, icon, cancelable);
			dialog.show();
			final AlertDialog d = dialog;
			BA.handler().post(() -> ba.raiseEvent(d, "dialog_ready",
					AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), content)));
			return dialog;
		}

		/** The size of the dialog window in pixels. */
		public void SetSize(int width, int height) {
			dialog.getWindow().setLayout(width, height);
		}

		/** Closes the dialog from code; dialog_result carries result. */
		public void CloseDialog(BA ba, int result) {
			AlertDialog d = dialog;
			d.setOnDismissListener(null);
			d.dismiss();
			ba.raiseEvent(d, "dialog_result", result);
		}
	}

	/** A date picker dialog; DateTicks is the chosen day (milliseconds). */
	public static class DateDialog {
		private long ticks = System.currentTimeMillis();
		private DatePicker picker;

		public void setDateTicks(long t) {
			ticks = t;
		}

		/** The chosen day at midnight, local time. */
		public double getDateTicks() {
			if (picker != null) {
				Calendar cal = Calendar.getInstance();
				cal.clear();
				cal.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
				ticks = cal.getTimeInMillis();
			}
			return ticks;
		}

		/** Shows the dialog and returns it; dialog_result carries the pressed button's code. */
		public Object ShowAsync(String title, String message, String positive, String cancel, String negative,
				BA ba, Bitmap icon, boolean cancelable) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(ticks);
			picker = new DatePicker(BA.activity != null ? BA.activity : BA.context());
			picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			AlertDialog d = build(ba, picker, title, positive, cancel, negative, icon, cancelable);
			if (message.length() > 0)
				d.setMessage(message);
			d.show();
			return d;
		}
	}
}
