// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (res/layout/<name>.xml) into a panel,
// binds its views to the loading class, runs its designer script, and the script helpers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.DesignerCustomView;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Only the layout loading, anchoring, script running and scaling shown below are done here, and
 * they can differ from the B4A runtime's own LayoutBuilder.
 */
@SuppressWarnings("deprecation")
public class LayoutBuilder {
	private static double scaleRate;
	private static final HashMap<String, Typeface> iconFonts = new HashMap<>();

	/** A view of the layout as the designer script sees it. */
	public static class ViewWrapperAndAnchor {
		public final B4XViewWrapper vw;

		public ViewWrapperAndAnchor(B4XViewWrapper vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales the place, size and text size of every view by f = 1 + rate * (screen size / 360 x 640
	 * dip - 1): layouts are made for a 360 x 640 dip screen. An anchored view keeps its scaled
	 * distance to the anchored edge of its parent; full-size entries keep following the parent.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		if (views.isEmpty())
			return;
		DisplayMetrics dm = views.values().iterator().next().vw.getObject().getResources().getDisplayMetrics();
		double wdp = dm.widthPixels / dm.density, hdp = dm.heightPixels / dm.density;
		double f = 1 + scaleRate * ((Math.min(wdp, hdp) / 360 + Math.max(wdp, hdp) / 640) / 2 - 1);
		if (Math.abs(f - 1) < 1e-3)
			return;
		HashMap<View, int[]> before = new HashMap<>();
		for (ViewWrapperAndAnchor a : views.values())
			for (View v : new View[] { a.vw.getObject(), (View) a.vw.getObject().getParent() })
				if (!before.containsKey(v))
					before.put(v, new int[] { ViewWrapper.sizeOf(v, true), ViewWrapper.sizeOf(v, false) });
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject(), parent = (View) v.getParent();
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			int anchor = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).anchor : 0;
			if (lp instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams al = (AbsoluteLayout.LayoutParams) lp;
				int[] x = scaled(f, al.x, al.width, before.get(parent)[0], ViewWrapper.sizeOf(parent, true),
						anchor & Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.FILL_HORIZONTAL, Gravity.RIGHT);
				int[] y = scaled(f, al.y, al.height, before.get(parent)[1], ViewWrapper.sizeOf(parent, false),
						anchor & Gravity.VERTICAL_GRAVITY_MASK, Gravity.FILL_VERTICAL, Gravity.BOTTOM);
				al.x = x[0];
				al.width = x[1];
				al.y = y[0];
				al.height = y[1];
			} else {
				if (lp.width >= 0)
					lp.width = (int) Math.round(lp.width * f);
				if (lp.height >= 0)
					lp.height = (int) Math.round(lp.height * f);
			}
			v.setLayoutParams(lp);
			if (v instanceof TextView)
				((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) v).getTextSize() * f));
		}
	}

	/** {position, size} along one axis, scaled by f, keeping the anchor to the parent's far edge. */
	private static int[] scaled(double f, int pos, int size, int parentBefore, int parentNow, int anchor, int both,
			int far) {
		if (size < 0)
			return new int[] { (int) Math.round(pos * f), size };
		int farGap = (int) Math.round((parentBefore - pos - size) * f);
		if (anchor == both) {
			int p = (int) Math.round(pos * f);
			return new int[] { p, parentNow - p - farGap };
		}
		int s = (int) Math.round(size * f);
		if (anchor == far)
			return new int[] { parentNow - farGap - s, s };
		return new int[] { (int) Math.round(pos * f), s };
	}

	/**
	 * Moves anchored views (see BALayout.LayoutParams) by the difference between the size their
	 * parent has and the size the layout was made for, then their children likewise.
	 */
	private static void anchor(Iterable<View> children, int designWidth, int designHeight, int width, int height) {
		for (View c : children) {
			if (!(c.getLayoutParams() instanceof BALayout.LayoutParams))
				continue;
			BALayout.LayoutParams p = (BALayout.LayoutParams) c.getLayoutParams();
			int w = p.width, h = p.height;
			int ah = p.anchor & Gravity.HORIZONTAL_GRAVITY_MASK, av = p.anchor & Gravity.VERTICAL_GRAVITY_MASK;
			if (designWidth >= 0 && ah == Gravity.FILL_HORIZONTAL && p.width >= 0)
				p.width += width - designWidth;
			else if (designWidth >= 0 && ah == Gravity.RIGHT)
				p.x += width - designWidth;
			if (designHeight >= 0 && av == Gravity.FILL_VERTICAL && p.height >= 0)
				p.height += height - designHeight;
			else if (designHeight >= 0 && av == Gravity.BOTTOM)
				p.y += height - designHeight;
			c.setLayoutParams(p);
			if (c instanceof ViewGroup && w >= 0 && h >= 0 && (w != p.width || h != p.height)) {
				ArrayList<View> inner = new ArrayList<>();
				for (int i = 0; i < ((ViewGroup) c).getChildCount(); i++)
					inner.add(((ViewGroup) c).getChildAt(i));
				anchor(inner, w, h, p.width, p.height);
			}
		}
	}

	/** Makes the B4A kinds of the views the wrappers expect (Spinner, ListView, panels) while inflating. */
	private static final LayoutInflater.Factory2 factory = new LayoutInflater.Factory2() {
		public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
			return onCreateView(name, c, attrs);
		}

		public View onCreateView(String name, Context c, AttributeSet attrs) {
			if (name.equals("Spinner") || name.equals("android.widget.Spinner"))
				return new SpinnerWrapper.B4ASpinner(c, attrs);
			if (name.equals("ListView") || name.equals("android.widget.ListView"))
				return new ListViewWrapper.SimpleListView(c, attrs);
			if (name.equals("AbsoluteLayout") || name.equals("android.widget.AbsoluteLayout"))
				return new BALayout(c, attrs);
			return null;
		}
	};

	/**
	 * Inflates res/layout/(lower-case name).xml into parent: the root's children move into parent
	 * at their places; when the root gives the size the layout was made for (dp, not
	 * match_parent), anchored views follow the edges of parent. Every view tagged with a designer
	 * name (android:tag, any case; the tag stays) gets its events hooked to "name_event" subs of
	 * ba's class and its field "_name" (if any) set; then the designer script LS_(name) runs; last,
	 * custom-view fields get a new instance built in their placeholder.
	 */
	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		Context ctx = parent.getContext();
		String lower = name.toLowerCase(BA.cul);
		if (lower.endsWith(".bal"))
			lower = lower.substring(0, lower.length() - 4);
		// The layout is looked up as an Android XML layout resource, unlike B4A itself, which
		// reads the named .bal layout file from the app's assets.
		int id = ctx.getResources().getIdentifier(lower, "layout", ctx.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		LayoutInflater inflater = LayoutInflater.from(ctx).cloneInContext(ctx);
		inflater.setFactory2(factory);
		View root = inflater.inflate(id, parent, false);
		ArrayList<View> top = new ArrayList<>();
		if (root instanceof AbsoluteLayout) {
			ViewGroup g = (ViewGroup) root;
			if (g.getBackground() != null)
				parent.setBackground(g.getBackground());
			while (g.getChildCount() > 0) {
				View c = g.getChildAt(0);
				ViewGroup.LayoutParams lp = c.getLayoutParams();
				g.removeViewAt(0);
				parent.addView(c, lp);
				top.add(c);
			}
			ViewGroup.LayoutParams design = root.getLayoutParams();
			anchor(top, design.width, design.height, ViewWrapper.sizeOf(parent, true), ViewWrapper.sizeOf(parent, false));
		} else {
			parent.addView(root);
			top.add(root);
		}
		ArrayList<View> tagged = new ArrayList<>();
		for (View v : top)
			collectTagged(v, tagged);

		Object target = ba.eventsTarget;
		Class<?> targetClass = target == null ? null : target instanceof Class ? (Class<?>) target : target.getClass();
		Object owner = target instanceof Class ? null : target;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		ArrayList<Object[]> customViews = new ArrayList<>();
		for (View v : tagged) {
			String key = ((String) v.getTag()).toLowerCase(BA.cul);
			setIconFont(ctx, v);
			views.put(key, new ViewWrapperAndAnchor(
					(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v)));
			Field f = field(targetClass, "_" + key);
			if (f != null && DesignerCustomView.class.isAssignableFrom(f.getType())) {
				customViews.add(new Object[] { f, v, key });
				continue;
			}
			ViewWrapper<?> hook = wrapperFor(v);
			hook.innerInitialize(ba, key, true);
			if (f == null)
				continue;
			Class<?> t = f.getType();
			if (t.isInstance(hook))
				f.set(owner, hook);
			else if (ObjectWrapper.class.isAssignableFrom(t))
				f.set(owner, AbsObjectWrapper.ConvertToWrapper((ObjectWrapper<?>) t.getDeclaredConstructor().newInstance(), v));
			else if (t.isInstance(v))
				f.set(owner, v);
		}

		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Scale = dm.density;
		lv.Width = ViewWrapper.sizeOf(parent, true);
		lv.Height = ViewWrapper.sizeOf(parent, false);
		runScript(ctx, lower, ba, parent, lv, views);

		for (Object[] cv : customViews) {
			Field f = (Field) cv[0];
			Object o = f.getType().getDeclaredConstructor().newInstance();
			((DesignerCustomView) o).designerCreateView(ba, target, (String) cv[2], (ViewGroup) cv[1]);
			f.set(owner, o);
		}
		return lv;
	}

	private static void collectTagged(View v, ArrayList<View> into) {
		if (v.getTag() instanceof String && ((String) v.getTag()).length() > 0)
			into.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectTagged(((ViewGroup) v).getChildAt(i), into);
	}

	private static Field field(Class<?> c, String name) {
		if (c == null)
			return null;
		try {
			return c.getField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	/** contentDescription "FontAwesome" or "MaterialIcons" asks for that icon font. */
	private static void setIconFont(Context ctx, View v) {
		if (!(v instanceof TextView) || v.getContentDescription() == null)
			return;
		String d = v.getContentDescription().toString();
		String file = d.equalsIgnoreCase("FontAwesome") ? "b4x_fontawesome.otf"
				: d.equalsIgnoreCase("MaterialIcons") ? "b4x_materialicons.ttf" : null;
		if (file == null)
			return;
		Typeface tf = iconFonts.get(file);
		if (tf == null) {
			tf = Typeface.createFromAsset(ctx.getAssets(), file);
			iconFonts.put(file, tf);
		}
		((TextView) v).setTypeface(tf);
	}

	/** The wrapper whose events fit the view's kind. */
	private static ViewWrapper<?> wrapperFor(View v) {
		ViewWrapper<?> w;
		if (v instanceof EditText)
			w = new EditTextWrapper();
		else if (v instanceof CheckBox)
			w = new CompoundButtonWrapper.CheckBoxWrapper();
		else if (v instanceof Button)
			w = new ButtonWrapper();
		else if (v instanceof TextView)
			w = new LabelWrapper();
		else if (v instanceof ImageView)
			w = new ImageViewWrapper();
		else if (v instanceof ListViewWrapper.SimpleListView)
			w = new ListViewWrapper();
		else if (v instanceof SpinnerWrapper.B4ASpinner)
			w = new SpinnerWrapper();
		else if (v instanceof TabHost)
			w = new TabHostWrapper();
		else if (v instanceof ScrollView)
			w = new ScrollViewWrapper();
		else if (v instanceof HorizontalScrollView)
			w = new HorizontalScrollViewWrapper();
		else if (v instanceof ProgressBar)
			w = new ProgressBarWrapper();
		else if (v instanceof ViewGroup)
			w = new PanelWrapper();
		else
			w = new B4XViewWrapper();
		w.setObject(v);
		return w;
	}

	/** Runs hh.bouw.designerscripts.LS_(name).LS_general when the layout has a script. */
	private static void runScript(Context ctx, String name, BA ba, ViewGroup parent, LayoutValues lv,
			Map<String, ViewWrapperAndAnchor> views) throws Exception {
		Class<?> script;
		try {
			script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + name, true,
					LayoutBuilder.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			return;
		}
		// Only LS_general is called, unlike B4A, whose designer script classes can also hold
		// variant-specific methods that it runs for the matching variant.
		Method m = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
				int.class, int.class, float.class);
		try {
			m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), views, lv.Width, lv.Height, lv.Scale);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
