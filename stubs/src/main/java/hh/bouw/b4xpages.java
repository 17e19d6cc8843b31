// Stand-in for the B4XPages library (code module b4xpages): the pages of the single activity main.
package hh.bouw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Each page has a root panel that fills main's content view; only the top page of the shown
 * pages is visible. Raises to the pages: B4XPage_Created(root) on the first show, B4XPage_Appear
 * on each show and when main resumes, B4XPage_Disappear when hidden, B4XPage_CloseRequest on
 * back, B4XPage_Background/Foreground when main pauses/resumes.
 * main calls onCreate, onResume, onPause and onBackPressed.
 */
public class b4xpages {
	private static class PageInfo {
		String id;
		B4AClass page;
		B4XViewWrapper root;
	}

	/** The activity that hosts the pages, as the pages see it. */
	public static class _nativeparent {
		public IntentWrapper GetStartingIntent() {
			IntentWrapper w = new IntentWrapper();
			w.setObject(activity.getIntent());
			return w;
		}
	}

	private static Activity activity;
	private static BALayout container;
	private static b4xmainpage mainPage;
	private static boolean resumed;
	private static final ArrayList<PageInfo> pages = new ArrayList<>();
	/** The shown pages, the visible one last. */
	private static final ArrayList<PageInfo> stack = new ArrayList<>();

	// ---------------------------------------------------------------- called by main

	/**
	 * main.onCreate: the pages get a new content view in the activity and b4xmainpage is created.
	 * Once that view has its size (the activity's first layout), the main page gets its root
	 * (B4XPage_Created) and is shown (B4XPage_Appear, then B4XPage_Foreground when main
	 * is resumed by then).
	 */
	public static void onCreate(Activity act, BA ba) throws Exception {
		activity = act;
		container = new BALayout(act);
		act.setContentView(container);
		pages.clear();
		stack.clear();
		resumed = false;
		mainPage = new b4xmainpage();
		mainPage._initialize(ba);
		final PageInfo p = new PageInfo();
		p.id = "MainPage";
		p.page = mainPage;
		pages.add(p);
		final BALayout c = container;
		c.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				if (r <= l || b <= t)
					return;
				c.removeOnLayoutChangeListener(this);
				BA.handler().post(() -> {
					show(p);
					if (resumed)
						raise(p, "b4xpage_foreground");
				});
			}
		});
	}

	/**
	 * main.onResume: B4XPage_Foreground to every created page; the shown page appears again (as
	 * when coming back from a picker or viewer activity).
	 */
	public static void onResume() {
		resumed = true;
		for (PageInfo p : new ArrayList<>(pages))
			if (p.root != null)
				raise(p, "b4xpage_foreground");
		if (!stack.isEmpty())
			raise(stack.get(stack.size() - 1), "b4xpage_appear");
	}

	/** main.onPause: B4XPage_Background to every created page. */
	public static void onPause() {
		resumed = false;
		for (PageInfo p : new ArrayList<>(pages))
			if (p.root != null)
				raise(p, "b4xpage_background");
	}

	/**
	 * main's back key: asks the visible page (B4XPage_CloseRequest); when it answers True (or has
	 * no such sub) the page closes, and closing the main page finishes the activity. Returns true
	 * when a page took the key.
	 */
	public static boolean onBackPressed() {
		if (stack.isEmpty())
			return false;
		final PageInfo top = stack.get(stack.size() - 1);
		Object r = raise(top, "b4xpage_closerequest");
		if (!(r instanceof Common.ResumableSubWrapper)) {
			close(top);
			return true;
		}
		BA.ResumableSub answer = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				if (result != null && Boolean.TRUE.equals(result[0]))
					close(top);
			}
		};
		Common.WaitFor("complete", top.page.getBA(), answer, r);
		return true;
	}

	// ---------------------------------------------------------------- called by the pages

	public static b4xmainpage _mainpage(BA ba) {
		return mainPage;
	}

	/** Registers a page under an id (a second page under the same id replaces the first). */
	public static void _addpage(BA ba, String id, Object page) {
		PageInfo old = find(id);
		if (old != null) {
			pages.remove(old);
			stack.remove(old);
			if (old.root != null)
				container.removeView(old.root.getObject());
		}
		PageInfo p = new PageInfo();
		p.id = id;
		p.page = (B4AClass) page;
		pages.add(p);
	}

	public static void _showpage(BA ba, String id) {
		PageInfo p = find(id);
		if (p == null)
			throw new RuntimeException("Page not found: " + id);
		show(p);
	}

	public static void _closepage(BA ba, Object page) {
		for (PageInfo p : pages)
			if (p.page == page)
				close(p);
	}

	public static _nativeparent _getnativeparent(BA ba, Object page) {
		// In this stub the native parent is an object that offers only GetStartingIntent, unlike
		// B4XPages, whose GetNativeParent returns the Activity itself.
		return new _nativeparent();
	}

	// ----------------------------------------------------------------

	private static PageInfo find(String id) {
		for (PageInfo p : pages)
			if (p.id.equalsIgnoreCase(id))
				return p;
		return null;
	}

	private static Object raise(PageInfo p, String event, Object... args) {
		return p.page.getBA().raiseEvent(null, event, args);
	}

	private static void show(PageInfo p) {
		PageInfo top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (top == p)
			return;
		if (top != null) {
			top.root.getObject().setVisibility(View.GONE);
			raise(top, "b4xpage_disappear");
		}
		stack.remove(p);
		stack.add(p);
		if (p.root == null) {
			BALayout panel = new BALayout(activity);
			// the root follows the container's size (it may change once the action bar is counted)
			ViewWrapper.addViewTo(container, panel, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			p.root = new B4XViewWrapper();
			p.root.setObject(panel);
			raise(p, "b4xpage_created", p.root);
		}
		p.root.getObject().setVisibility(View.VISIBLE);
		raise(p, "b4xpage_appear");
	}

	private static void close(PageInfo p) {
		if (p.page == mainPage) {
			activity.finish();
			return;
		}
		boolean wasTop = !stack.isEmpty() && stack.get(stack.size() - 1) == p;
		stack.remove(p);
		if (!wasTop || p.root == null)
			return;
		p.root.getObject().setVisibility(View.GONE);
		raise(p, "b4xpage_disappear");
		PageInfo top = stack.get(stack.size() - 1);
		top.root.getObject().setVisibility(View.VISIBLE);
		raise(top, "b4xpage_appear");
	}
}
