// Stand-in for the runtime's PdfDocumentWrapper: only its Printer, which hands a PDF file to Android's print service.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class PdfDocumentWrapper {

	public static class Printer {
		private BA ba;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
		}

		/** Opens the print dialog for the PDF file dir/fileName as the print job jobName. */
		public void PrintPdf2(String jobName, String dir, String fileName, PrintAttributes attributes) {
			final File f = new File(dir, fileName);
			// printing starts from an activity
			Context c = ba.getActivity() != null ? ba.getActivity() : ba.getContext();
			PrintManager pm = (PrintManager) c.getSystemService(Context.PRINT_SERVICE);
			pm.print(jobName, new PrintDocumentAdapter() {
				@Override
				public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
						CancellationSignal cancel, LayoutResultCallback callback, Bundle extras) {
					if (cancel.isCanceled()) {
						callback.onLayoutCancelled();
						return;
					}
					PrintDocumentInfo info = new PrintDocumentInfo.Builder(f.getName())
							.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
							.setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
					callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
				}

				/** The file is already a PDF: it is written out as it is. */
				@Override
				public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
						WriteResultCallback callback) {
					try (InputStream in = new FileInputStream(f);
							OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0;) {
							if (cancel.isCanceled()) {
								callback.onWriteCancelled();
								return;
							}
							out.write(buf, 0, n);
						}
						callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
					} catch (IOException e) {
						callback.onWriteFailed(e.toString());
					}
				}
			}, attributes);
		}
	}
}
