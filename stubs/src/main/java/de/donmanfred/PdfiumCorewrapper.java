// Stand-in for the PdfiumCore wrapper of the PDFium viewer library: the document core, which here needs no set-up (the pages are read with Apache PDFBox).
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class PdfiumCorewrapper {
	/** Nothing to set up: the view and the renderer open their files themselves. */
	public void Initialize(BA ba, String eventName) {
	}
}
