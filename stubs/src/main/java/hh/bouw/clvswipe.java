// Stand-in for the CLVSwipe library: swipe actions and pull-to-refresh on a customlistview.
package hh.bouw;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example3.customlistview;

/**
 * Dragging an item to the left shows its action buttons; tapping one raises
 * "eventName_actionclicked"(index, actionText). Dragging the list down at its top shows the
 * pull-to-refresh panel and, dragged far enough, raises "eventName_refreshrequested". The same
 * steps are public as swipe(index) and pull().
 */
@SuppressWarnings("deprecation")
public class clvswipe extends B4AClass.ImplB4AClass {
	/** The value of a list item that has swipe actions (made by _createitemvalue). */
	public static class _swipeitem {
		public List Actions;
	}

	/** Action text -> colour of its button. */
	public Map _actioncolors = null;
	private customlistview clv;
	private BA callbackBA;
	private String eventName;
	private View pullPanel;
	private boolean refreshing;
	private int lastSwiped = -1;
	// the gesture
	private static final int NONE = 0, SWIPE = 1, PULL = 2, OTHER = 3;
	private int mode;
	private int downIndex;
	private float downX, downY;

	public String _initialize(BA _ba, customlistview list, Object callback, String eventName) {
		ba = new BA(_ba, this, null, "hh.bouw.clvswipe");
		callbackBA = _ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		clv = list;
		clv.setTouchHook(this::onTouch);
		refreshing = false;
		lastSwiped = -1;
		pullPanel = null;
		_actioncolors = new Map();
		_actioncolors.Initialize();
		return "";
	}

	/** The list value of an item with these actions (texts, in order); the value itself is never read back. */
	public Object _createitemvalue(Object value, List actions) {
		_swipeitem s = new _swipeitem();
		s.Actions = actions;
		return s;
	}

	/** Shown above the list while it is pulled down and while the refresh runs. */
	public void _setpulltorefreshpanel(B4XViewWrapper panel) {
		pullPanel = panel.getObject();
		if (pullPanel.getParent() instanceof ViewGroup)
			((ViewGroup) pullPanel.getParent()).removeView(pullPanel);
		pullPanel.setVisibility(View.GONE);
		// behind the list, at its top, outside the list's own views
		View base = clv._asview().getObject();
		ViewGroup parent = (ViewGroup) base.getParent();
		if (parent == null)
			return; // the list was taken off the screen before its rows came
		ViewGroup.LayoutParams lp = base.getLayoutParams();
		AbsoluteLayout.LayoutParams at = lp instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) lp
				: new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
		parent.addView(pullPanel, parent.indexOfChild(base),
				new AbsoluteLayout.LayoutParams(clv._asview().getWidth(), panel.getHeight(), at.x, at.y));
	}

	/** Ends the refresh: the panel goes away and the list moves back up. */
	public void _refreshcompleted() {
		refreshing = false;
		showPull(0);
	}

	/** The list scrolled (on this platform the list's own touch handling covers it). */
	public void _scrollchanged(int offset) {
	}

	/** Slides the last swiped item back over its actions. */
	public void _closelastswiped() {
		if (lastSwiped >= 0 && lastSwiped < clv._getsize())
			slide(lastSwiped, 0);
		lastSwiped = -1;
	}

	// ---------------------------------------------------------------- the gestures

	/** Opens the item's actions, as a drag to the left does. */
	public void swipe(int index) {
		if (actionsOf(index) == null)
			return;
		if (lastSwiped != index)
			_closelastswiped();
		slide(index, -buttonsWidth(index));
		lastSwiped = index;
	}

	/** Pulls the list down far enough to ask for a refresh, as a drag at the top does. */
	public void pull() {
		if (pullPanel == null || refreshing)
			return;
		refreshing = true;
		showPull(pullHeight());
		callbackBA.raiseEvent(this, eventName + "_refreshrequested");
	}

	private boolean onTouch(MotionEvent e) {
		// screen places: the list itself moves while it is pulled
		float x = e.getRawX(), y = e.getRawY();
		int slop = ViewConfiguration.get(clv.getScrollView().getContext()).getScaledTouchSlop();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = NONE;
			downX = x;
			downY = y;
			downIndex = clv.itemIndexAt(e.getY());
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX, dy = y - downY;
			if (mode == NONE) {
				if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy))
					mode = downIndex >= 0 && actionsOf(downIndex) != null ? SWIPE : OTHER;
				else if (dy > slop && dy > Math.abs(dx) && clv.getScrollView().getScrollY() == 0 && pullPanel != null
						&& !refreshing)
					mode = PULL;
				else if (Math.abs(dy) > slop)
					mode = OTHER;
			}
			if (mode == SWIPE) {
				if (lastSwiped != downIndex)
					_closelastswiped();
				float open = lastSwiped == downIndex ? -buttonsWidth(downIndex) : 0;
				slide(downIndex, Math.max(-buttonsWidth(downIndex), Math.min(0, open + dx)));
			} else if (mode == PULL)
				showPull((int) Math.min(dy, pullHeight()));
			return mode == SWIPE || mode == PULL;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
			if (mode == SWIPE) {
				View content = contentOf(downIndex);
				if (up && content.getTranslationX() < -buttonsWidth(downIndex) / 2f)
					swipe(downIndex);
				else {
					slide(downIndex, 0);
					if (lastSwiped == downIndex)
						lastSwiped = -1;
				}
				return true;
			}
			if (mode == PULL) {
				if (up && y - downY >= pullHeight())
					pull();
				else
					showPull(0);
				return true;
			}
			return false;
		}
		return false;
	}

	private int pullHeight() {
		int h = pullPanel.getLayoutParams().height;
		return h > 0 ? h : Common.DipToCurrent(60);
	}

	/** Moves the list down by h, showing the panel in the space above it (h = 0 hides it). */
	private void showPull(int h) {
		if (pullPanel == null)
			return;
		pullPanel.setVisibility(h > 0 ? View.VISIBLE : View.GONE);
		clv._asview().getObject().setTranslationY(h);
	}

	private List actionsOf(int index) {
		if (index < 0 || index >= clv._getsize())
			return null;
		Object v = clv.getItemValue(index);
		return v instanceof _swipeitem && ((_swipeitem) v).Actions.getSize() > 0 ? ((_swipeitem) v).Actions : null;
	}

	/** The item's content: the panel given to the list's _add. */
	private View contentOf(int index) {
		BALayout p = clv.getItemPanel(index);
		return p.getChildAt(p.getChildCount() - 1);
	}

	private int buttonWidth() {
		return Common.DipToCurrent(70);
	}

	private int buttonsWidth(int index) {
		return actionsOf(index).getSize() * buttonWidth();
	}

	/** Slides the item's content to offset (negative = left); the action buttons lie under it. */
	private void slide(int index, float offset) {
		if (offset < 0)
			addButtons(index);
		contentOf(index).setTranslationX(offset);
	}

	private void addButtons(final int index) {
		BALayout p = clv.getItemPanel(index);
		if (p.getChildCount() > 1)
			return;
		List actions = actionsOf(index);
		int w = p.getLayoutParams().width, h = p.getLayoutParams().height, bw = buttonWidth();
		int n = actions.getSize();
		for (int i = 0; i < n; i++) {
			final String text = BA.ObjectToString(actions.Get(i));
			Button b = new Button(p.getContext());
			b.setText(text);
			b.setAllCaps(false);
			b.setTextColor(0xFFFFFFFF);
			Object color = _actioncolors != null && _actioncolors.IsInitialized() ? _actioncolors.Get(text) : null;
			b.setBackgroundColor(color == null ? 0xFF808080 : (int) BA.ObjectToNumber(color));
			b.setOnClickListener(v -> {
				_closelastswiped();
				callbackBA.raiseEvent(this, eventName + "_actionclicked", index, text);
			});
			p.addView(b, i, new AbsoluteLayout.LayoutParams(bw, h, w - (n - i) * bw, 0));
		}
	}
}
