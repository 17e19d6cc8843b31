// Stand-in for the configurator wrapper of the PDFium viewer library: the settings and listeners of one load of a PDF view.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Wraps the PDFViewwrapper.Configurator that PDFViewwrapper.fromUri gives. */
public class Configuratorwrapper extends AbsObjectWrapper<PDFViewwrapper.Configurator> {

	/** The events go to the subs eventName_loadcomplete, _onpagechanged, _ontap, ... of ba. */
	public void SetEventname(BA ba, String eventName) {
		getObject().ba = ba;
		getObject().eventName = eventName.toLowerCase(BA.cul);
	}

	/** Shows the file in the view; the events follow once it is open. */
	public void load() {
		getObject().load();
	}

	/** Inverted colours: light text on a dark page. */
	public Configuratorwrapper nightMode(boolean on) {
		getObject().night = on;
		return this;
	}

	/** Each page gets a slot at least as large as the view, so a snapped page stands alone. */
	public Configuratorwrapper autoSpacing(boolean on) {
		getObject().autoSpacing = on;
		return this;
	}

	public Configuratorwrapper enableAntialiasing(boolean on) {
		getObject().antialiasing = on;
		return this;
	}

	public Configuratorwrapper enableAnnotationRendering(boolean on) {
		getObject().annotations = on;
		return this;
	}

	/** Dragging and flinging move through the pages. */
	public Configuratorwrapper enableSwipe(boolean on) {
		getObject().swipe = on;
		return this;
	}

	/** After a drag the view settles on a page; a fling goes to the next or previous page. */
	public Configuratorwrapper pageSnap(boolean on) {
		getObject().snap = on;
		return this;
	}

	/** Pages side by side instead of one below the other. */
	public Configuratorwrapper swipeHorizontal(boolean on) {
		getObject().horizontal = on;
		return this;
	}

	/** Raises eventName_onerror(Exception) when the file can't be opened. */
	public Configuratorwrapper addOnErrorListener() {
		getObject().onError = true;
		return this;
	}

	/** Raises eventName_loadcomplete(pageCount) when the file is open. */
	public Configuratorwrapper addOnLoadCompleteListener() {
		getObject().onLoad = true;
		return this;
	}

	/** Raises eventName_onpagechanged(page, pageCount), page 0 based, on load and when another page is shown. */
	public Configuratorwrapper addOnPageChangeListener() {
		getObject().onPageChange = true;
		return this;
	}

	/** Raises eventName_onpageerror(page, Exception) when a page can't be rendered. */
	public Configuratorwrapper addOnPageErrorListener() {
		getObject().onPageError = true;
		return this;
	}

	/** Raises eventName_ontap(MotionEvent) on a single tap. */
	public Configuratorwrapper addOnTapListener() {
		getObject().onTap = true;
		return this;
	}
}
