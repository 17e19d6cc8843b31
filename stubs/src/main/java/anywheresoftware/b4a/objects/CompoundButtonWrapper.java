// Stand-in for the B4A runtime's CompoundButtonWrapper: the CheckBox with its CheckedChange event.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	/**
	 * Only the setter is given for Checked; the B4A CheckBox can also read Checked back.
	 */
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		@Override
		protected CheckBox createView(BA ba) {
			return new CheckBox(BA.context());
		}

		@Override
		public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
			super.innerInitialize(ba, eventName, keepOldObject);
			final CheckBox v = getObject();
			if (eventName.length() > 0 && ba.subExists(eventName + "_checkedchange"))
				v.setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, eventName + "_checkedchange", checked));
		}

		public void setChecked(boolean b) {
			getObject().setChecked(b);
		}
	}
}
