/*
 * Shared helper module for the app's screens. It converts between tick values and compact
 * "yyyyMMdd" date strings, slices paths and file names, turns bitmaps into Base64 and back, and
 * builds random identifiers. It also styles buttons, labels, edit fields and spinners with colours
 * chosen for the current theme mode. Most methods are static and take the caller's BA, and they
 * reach app-wide state through module references on the single mostCurrent instance: main's colour
 * lists and mode index, and starter's shared folder and user description. _zetmodus sets the mode
 * index that the colour setters read, so it should run before any styling. Layout helpers wrap
 * views in panels, size them to their text and append them to a customlistview, scroll view or
 * panel.
 */
package hh.bouw;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

/**
 * Used as a static code module: the only instance is mostCurrent, which exists just to carry
 * references to other modules for the static methods.
 */
public class malg {

	/**
	 * Static methods read _main, _starter, _dateutils and _b4xpages through this instance. Those
	 * fields must be set before any method that touches them runs, or the call fails with a
	 * NullPointerException.
	 */
	private static malg mostCurrent = new malg();

	public anywheresoftware.b4a.keywords.Common __c = null;
	public dateutils _dateutils = null;
	public StartActivityForResultStatic _startactivityforresult = null;
	public main _main = null;
	public ccontent _ccontent = null;
	public starter _starter = null;
	public actdownload _actdownload = null;
	public rxmlreceiver _rxmlreceiver = null;
	public sservices _sservices = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

	/**
	 * Always throws, because this module has no instance object to hand out; callers use the
	 * static methods directly.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * True only when the property's file exists in the shared folder and was modified after the
	 * moment stored in Waarde. The name is flattened with _schrijfnaam first, so "a/b.pdf" is
	 * looked up as "a|b.pdf". Waarde is parsed with _geeflongdatumtijduitjanstring, which gives 0
	 * for null or unparseable text; in that case any existing file counts as newer, since its
	 * modification time is above 0.
	 */
	public static boolean _bestandbestaat(BA ba, _eigenschaptype _eigenschap) throws Exception {
		String _naam = "";
		long _tlong = 0L;

		_naam = _schrijfnaam(ba, _eigenschap.Naam);
		_tlong = _geeflongdatumtijduitjanstring(ba, _eigenschap.Waarde);
		// The conditional short-circuits: when the file is missing, LastModified is never queried
		// and false is returned.
		return (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._sharedfolder,_naam)==anywheresoftware.b4a.keywords.Common.False) ? anywheresoftware.b4a.keywords.Common.False : _tlong<anywheresoftware.b4a.keywords.Common.File.LastModified(mostCurrent._starter._sharedfolder,_naam);
	}

	/**
	 * Compresses the bitmap as JPEG at quality 100 into an in-memory byte stream and returns those
	 * bytes as Base64 text. The output is always JPEG, so any transparency in the source is lost.
	 * _geefbitmapuitbase64 performs the reverse step.
	 */
	public static String _geefbase64uitbitmap(BA ba, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception {
		anywheresoftware.b4a.objects.StringUtils _su = null;
		anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
		byte[] _data = null;
		String _base64 = "";
		_su = new anywheresoftware.b4a.objects.StringUtils();
		_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
		// The argument 0 is only the starting capacity of the growable byte buffer; it expands as
		// the compressor writes.
		_out.InitializeToBytesArray((int) (0));
		_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
		_data = _out.ToBytesArray();
		_base64 = _su.EncodeBase64(_data);
		return _base64;
	}

	/**
	 * Looks up the asset "best" + number + ".png" (for "7" that is "best7.png") and loads it
	 * scaled to fit 100 x 100 dip, keeping its aspect ratio. If that asset is absent, the generic
	 * "bestpaper.png" is used at the same size. If neither asset exists, an uninitialized wrapper
	 * is returned, so callers should test IsInitialized before drawing it.
	 */
	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _geefbestandsbitmap(BA ba, String _bstnummer) throws Exception {
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
		_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"best" + _bstnummer + ".png")==anywheresoftware.b4a.keywords.Common.True) { 
			_b.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"best" + _bstnummer + ".png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.True);
		}
		else if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bestpaper.png")==anywheresoftware.b4a.keywords.Common.True) { 
			_b.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bestpaper.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.True);
		}
		return _b;
	}

	/**
	 * Icon variant of _geefbestandsbitmap. The specific asset is sampled at about 40 x 40 dip and
	 * the fallback "bestpaper.png" at about 20 x 20 dip. Both use FILL gravity, so they stretch
	 * over the drawable's bounds. With no matching asset at all, the drawable stays uninitialized.
	 */
	public static anywheresoftware.b4a.objects.drawable.BitmapDrawable _geefbetsandsicoon(BA ba, String _bstnummer) throws Exception {
		anywheresoftware.b4a.objects.drawable.BitmapDrawable _img = null;
		_img = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"best" + _bstnummer + ".png")==anywheresoftware.b4a.keywords.Common.True) { 
			_img.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"best" + _bstnummer + ".png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))).getObject()));
			_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
		}
		else if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bestpaper.png")==anywheresoftware.b4a.keywords.Common.True) { 
			_img.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bestpaper.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))).getObject()));
			_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
		}
		return _img;
	}

	/**
	 * Decodes Base64 text to bytes, then builds a bitmap from them through a byte stream. Any
	 * image format Android can decode is accepted, not only the JPEG written by
	 * _geefbase64uitbitmap. The Base64 decoding happens before the try, so malformed text throws
	 * to the caller; only a failure to build the bitmap is caught and recorded as the last
	 * exception.
	 */
	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _geefbitmapuitbase64(BA ba, String _base64) throws Exception {
		anywheresoftware.b4a.objects.StringUtils _su = null;
		byte[] _data = null;
		anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
		_su = new anywheresoftware.b4a.objects.StringUtils();
		_data = _su.DecodeBase64(_base64);
		_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
		try {
			_in.InitializeFromBytesArray(_data,(int) (0),_data.length);
			_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
			_b.Initialize2((java.io.InputStream)(_in.getObject()));
			_in.Close();
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			// On failure the result wraps a null bitmap, which callers see as not initialized
			// rather than as an exception.
			_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
		}
		return _b;
	}

	/**
	 * Returns the second-to-last path segment, the folder that directly contains the file.
	 * Backslash, slash and pipe are all mapped to "#" first, because the split pattern is a
	 * regular expression in which "|" and "\" have special meaning. Example: "a/b|c.txt" splits
	 * into a, b and c.txt, yielding "b". A path with a single segment makes the index -1 and
	 * throws.
	 */
	public static String _geefbovenliggendemapnaam(BA ba, String _file) throws Exception {
		String _nieuwefile = "";
		String[] _nieuwestring = null;
		_nieuwefile = _file.replace("\\", "#");
		_nieuwefile = _nieuwefile.replace("/", "#");
		_nieuwefile = _nieuwefile.replace("|", "#");
		_nieuwestring = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_nieuwefile);
		// A "#" already present in the path is also treated as a split point, which shifts which
		// segment this index picks.
		return _nieuwestring[(int) ((_nieuwestring.length-2))];
	}

	/**
	 * Parses an exact eight-character "yyyyMMdd" string to ticks and asks dateutils for that day's
	 * weekday name. A string of any other length parses to 0 ticks, so the name returned belongs
	 * to the day of tick 0 instead of signalling an error.
	 */
	public static String _geefdagvandeweekuitjanstring(BA ba, String _d) throws Exception {
		long _l = 0L;
		String _s = "";
		_l = _geeflongdatumuitjanstring(ba, _d);
		anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_l);
		_s = mostCurrent._dateutils._getdayofweekname(ba, _l);
		return _s;
	}

	/**
	 * Formats ticks as text. With _janfmt the compact form is "yyyyMMdd", or "yyyyMMdd HH:mm:00"
	 * with seconds fixed at 00. Without it the display form is "dd-MM-yyyy", optionally followed
	 * by three spaces and "HH:mm". Example: month 3, day 5 at 9:07 gives "yyyy0305 09:07:00" in
	 * compact form and "05-03-yyyy   09:07" for display.
	 */
	public static String _geefdatumtijd(BA ba, long _ticks,boolean _dotijd,boolean _janfmt) throws Exception {
		String _j = "";
		String _m = "";
		String _d = "";
		String _u = "";
		String _min = "";
		_j = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ticks));
		_m = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ticks));
		// Month, day, hour and minute are each padded to two digits here by hand;
		// _vulstringuitmetnullen does the same job in _geefjandatumtijduitlong.
		if (_m.length()==1) { 
			_m = "0" + _m;
		};
		_d = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ticks));
		if (_d.length()==1) { 
			_d = "0" + _d;
		};
		_u = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_ticks));
		if (_u.length()==1) { 
			_u = "0" + _u;
		};
		_min = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_ticks));
		if (_min.length()==1) { 
			_min = "0" + _min;
		};
		// The compact variant with time is 17 characters long, which matches the slice from
		// position 9 to 17 taken by _geeflongdatumtijduitjanstring and
		// _geefweergavedatumtijduitjanstring.
		if (_janfmt) { 
			if (_dotijd) { 
				return _j + _m + _d + " " + _u + ":" + _min + ":00";
			}else {
				return _j + _m + _d;
			}
		}else {
			if (_dotijd) { 
				return _d + "-" + _m + "-" + _j + "   " + _u + ":" + _min;
			}else {
				return _d + "-" + _m + "-" + _j;
			}
		}
	}

	/**
	 * Third folder up from the file. For "a/b/c/d/e.txt" the segments are a, b, c, d and e.txt,
	 * and index length-4 gives "b". The path needs at least four segments, or the index goes
	 * negative and throws.
	 */
	public static String _geefdriebovenliggendemapnaam(BA ba, String _file) throws Exception {
		String _nieuwefile = "";
		String[] _nieuwestring = null;
		_nieuwefile = _file.replace("\\", "#");
		_nieuwefile = _nieuwefile.replace("/", "#");
		_nieuwefile = _nieuwefile.replace("|", "#");
		_nieuwestring = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_nieuwefile);
		return _nieuwestring[(int) ((_nieuwestring.length-4))];
	}

	/**
	 * Returns the text after the last dot: "plan.v2.pdf" splits into plan, v2 and pdf, yielding
	 * "pdf". The dot is swapped for "#" because a bare "." in the split pattern would match every
	 * character. A name without a dot comes back whole, and a "#" already in the name also acts as
	 * a split point.
	 */
	public static String _geefextensie(BA ba, String _tnaam) throws Exception {
		String _nieuwefile = "";
		String[] _nieuwestring = null;
		_nieuwefile = _tnaam.replace(".", "#");
		_nieuwestring = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_nieuwefile);
		return _nieuwestring[(int) ((_nieuwestring.length-1))];
	}

	/**
	 * Reads the EXIF Orientation tag of a file in the shared folder and returns a rotation in
	 * degrees. switchObjectToInt gives the index of the matching text: "3" is index 0 and yields
	 * 180, "6" yields 90, and "8" yields 270. Any other value, including a missing tag, matches no
	 * case and falls through to 0.
	 */
	public static int _geeffotodraaihoek(BA ba, String _strfile) throws Exception {
		anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
		_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
		_exif.Initialize(mostCurrent._starter._sharedfolder,_strfile);
		// EXIF orientation 3, 6 and 8 map to a rotation in degrees
		switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
		case 0: 
			return 180;
		case 1: 
			return 90;
		case 2: 
			return 270;
		}
		return 0;
	}

	/**
	 * Builds a pipe-separated network path: a fixed share and "fotos" folder, then a folder named
	 * from the first two characters of the file name plus "001", then the name itself. Example:
	 * "AB-17.jpg" goes into folder "AB001". A name shorter than two characters makes substring
	 * throw. The pipes match the separator written by _schrijfnaam and the ones the path-splitting
	 * helpers accept.
	 */
	public static String _geeffotopath(BA ba, String _filename) throws Exception {
		return "||fileserver.example|fotos|" + _filename.substring((int) (0),(int) (2)) + "001|" + _filename + "|";
	}

	/**
	 * Builds a random 36-character identifier made of five hyphen-joined groups of 8, 4, 4, 4 and
	 * 12 hex digits, lower-cased at the end.
	 */
	public static String _geefguid(BA ba) throws Exception {
		anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
		int _i = 0;
		int _j = 0;
		int _t = 0;
		int _win = 0;
		Object[] _o;
		_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
		_sb.Initialize();
		// Group lengths; the outer loop walks all five entries in this order.
		_o = new Object[]{(Object)(8),(Object)(4),(Object)(4),(Object)(4),(Object)(12)};
		for (_i = (int) (0); _i <= 4; _i = _i + 1) {
			_j = (int) (BA.ObjectToNumber(_o[_i]));
			// A hyphen goes before every group except the first; the first is recognised because
			// the builder is still empty.
			if (_sb.getLength()>0) { 
				_sb.Append("-");
			};
			for (_win = (int) (1); _win <= _j; _win = _win + 1) {
				// Rnd's upper bound is exclusive, so t runs from 0 to 15. Adding 48 gives the
				// characters "0" to "9", and adding 55 gives "A" to "F". Example: t = 11 becomes
				// code 66, "B", which the final lower-casing turns into "b".
				_t = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (16));
				if (_t<10) { 
					_t = _t + 48;
				}else {
					_t = _t + 55;
				};
				_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_t)));
			}
		};
		return _sb.ToString().toLowerCase();
	}

	/**
	 * Takes the first character of each space-separated word in the user description from starter:
	 * "Aa Bb Cc" gives "ABC". Consecutive spaces create empty parts, and the length test skips
	 * them. An empty description is replaced by "OB", which contains no space and is therefore one
	 * word, so the result is just "O".
	 */
	public static String _geefinitialen(BA ba) throws Exception {
		String[] _x = null;
		String _initialen = "";
		String _s = "";
		_initialen = "";
		if ((mostCurrent._starter._gebruikersomschrijving).equals("") == false) { 
			_s = mostCurrent._starter._gebruikersomschrijving.replace(" ", "#");
		}else {
			_s = "OB";
		};
		_x = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_s);
		for (String _deel : _x) {
			if (anywheresoftware.b4a.keywords.Common.Not(_deel.startsWith(" ")) && _deel.length()>0) { 
				_initialen = _initialen + _deel.substring((int) (0),(int) (1));
			};
		}
		return _initialen;
	}

	/**
	 * Date-only compact form "yyyyMMdd" of a tick value, with the time of day dropped. Its output
	 * is exactly the eight-character input that _geeflongdatumuitjanstring accepts.
	 */
	public static String _geefjandatum(BA ba, long _ljan) throws Exception {
		String _j = "";
		String _m = "";
		String _d = "";
		_j = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ljan));
		_m = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ljan));
		if (_m.length()==1) { 
			_m = "0" + _m;
		};
		_d = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ljan));
		if (_d.length()==1) { 
			_d = "0" + _d;
		};
		return _j + _m + _d;
	}

	/**
	 * Compact date and time without seconds, "yyyyMMdd HH:mm" (14 characters), with each part
	 * padded through _vulstringuitmetnullen. _geefdatumtijd with _janfmt adds ":00" instead and
	 * produces 17 characters.
	 */
	public static String _geefjandatumtijduitlong(BA ba, long _ticks) throws Exception {
		String _j = "";
		String _m = "";
		String _d = "";
		String _u = "";
		String _min = "";
		_j = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ticks));
		_m = _vulstringuitmetnullen(ba, (int) (2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ticks)));
		_d = _vulstringuitmetnullen(ba, (int) (2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ticks)));
		_u = _vulstringuitmetnullen(ba, (int) (2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_ticks)));
		_min = _vulstringuitmetnullen(ba, (int) (2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_ticks)));
		return _j + _m + _d + " " + _u + ":" + _min;
	}

	public static String _geefkortefilenaam(BA ba, String _file) throws Exception {
		String _nieuwefile = "";
		String[] _nieuwestring = null;
		_nieuwefile = _file.replace("\\", "#");
		_nieuwefile = _nieuwefile.replace("/", "#");
		_nieuwefile = _nieuwefile.replace("|", "#");
		_nieuwestring = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_nieuwefile);
		return _nieuwestring[(int) ((_nieuwestring.length-1))];
	}

	/**
	 * Parses compact "yyyyMMdd HH:mm:ss" text to ticks. Null returns 0. Text of eight characters
	 * or fewer goes to the date-only parser, which also returns 0 unless the length is exactly 8.
	 * Longer text takes year, month and day from fixed positions and the time from characters 9 to
	 * 16, rebuilt as month/day/year for DateTimeParse. Any parse error, and any text of 9 to 16
	 * characters that is too short for substring(9, 17), is logged and yields 0.
	 */
	public static long _geeflongdatumtijduitjanstring(BA ba, String _berekend) throws Exception {
		String _j = "";
		String _m = "";
		String _d = "";
		String _u = "";
		try {
			if (_berekend==null) { 
				return 0L;
			};
			if (_berekend.length()>8) { 
				_j = _berekend.substring((int) (0),(int) (4));
				_m = _berekend.substring((int) (4),(int) (6));
				_d = _berekend.substring((int) (6),(int) (8));
				// For "yyyyMMdd HH:mm:ss" this window is exactly "HH:mm:ss"; trim drops any spaces
				// inside the window before the time is parsed.
				_u = _berekend.substring((int) (9),(int) (17)).trim();
				anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_m + "/" + _d + "/" + _j);
				return anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_m + "/" + _d + "/" + _j,_u);
			}else {
				return _geeflongdatumuitjanstring(ba, _berekend);
			}
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			anywheresoftware.b4a.keywords.Common.LogImpl("339387154",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
		}
		return 0L;
	}

	/**
	 * Parses exactly eight characters "yyyyMMdd" into ticks for the start of that day through
	 * DateParse. Any other length returns 0 without parsing. A null argument throws on length(),
	 * and non-numeric parts make DateParse throw; neither is caught here.
	 */
	public static long _geeflongdatumuitjanstring(BA ba, String _datum) throws Exception {
		String _j = "";
		String _m = "";
		String _d = "";
		if (_datum.length()!=8) { 
			return 0;
		};
		_j = _datum.substring((int) (0),(int) (4));
		_m = _datum.substring((int) (4),(int) (6));
		_d = _datum.substring((int) (6),(int) (8));
		return anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_m + "/" + _d + "/" + _j);
	}

	/**
	 * Builds a photo file name from the user's initials and the current tick count, for example
	 * "ABC-<ticks>.jpg". While a file with that name already exists in the shared folder, the
	 * clock is read again and a counter starting at 1 is appended before ".jpg". Later attempts
	 * therefore look like "ABC-<ticks>1.jpg" and "ABC-<ticks>2.jpg".
	 */
	public static String _geefnieuwefotonaam(BA ba) throws Exception {
		String _fotonaam = "";
		int _dubbele = 0;
		_fotonaam = _geefinitialen(ba) + "-" + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) + ".jpg";
		_dubbele = (int) (1);
		while (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._sharedfolder,_fotonaam)==anywheresoftware.b4a.keywords.Common.True) {
			_fotonaam = _geefinitialen(ba) + "-" + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) + BA.NumberToString(_dubbele) + ".jpg";
			_dubbele = _dubbele + 1;
		}
		return _fotonaam;
	}

	/**
	 * Returns the Monday-to-Saturday dates of the week containing ticks, each stored as ticks, as
	 * "dd-MM-yyyy" text and as "yyyyMMdd" text. GetDayOfWeek numbers Sunday as 1 through Saturday
	 * as 7, so Monday lies (2 - weekday) days away. For a Wednesday (4) that is -2 days, and
	 * Saturday is +3 days. A Sunday (1) gives +1, so Sunday maps to the following week.
	 * DateTime.Add works in calendar days, so every field keeps the input's time of day.
	 */
	public static _weektype _geefweektypeuitlong(BA ba, long _ticks) throws Exception {
		_weektype _weekrecord = null;
		_weekrecord = new _weektype();
		_weekrecord.Initialize();
		int _weekdag = 0;
		_weekdag = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_ticks);
		_weekrecord.Maandag = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ticks,(int) (0),(int) (0),(int) (2-_weekdag));
		_weekrecord.Dinsdag = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ticks,(int) (0),(int) (0),(int) (3-_weekdag));
		_weekrecord.Woendag = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ticks,(int) (0),(int) (0),(int) (4-_weekdag));
		_weekrecord.Donderdag = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ticks,(int) (0),(int) (0),(int) (5-_weekdag));
		_weekrecord.vrijdag = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ticks,(int) (0),(int) (0),(int) (6-_weekdag));
		_weekrecord.Zaterdag = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ticks,(int) (0),(int) (0),(int) (7-_weekdag));
		// Display strings come from _geefdatumtijd without time and without the compact format,
		// giving "dd-MM-yyyy".
		_weekrecord.WeergaveMaandag = _geefdatumtijd(ba, _weekrecord.Maandag,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
		_weekrecord.WeergaveDinsdag = _geefdatumtijd(ba, _weekrecord.Dinsdag,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
		_weekrecord.WeergaveWoensdag = _geefdatumtijd(ba, _weekrecord.Woendag,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
		_weekrecord.WeergaveDonderdag = _geefdatumtijd(ba, _weekrecord.Donderdag,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
		_weekrecord.WeergaveVrijdag = _geefdatumtijd(ba, _weekrecord.vrijdag,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
		_weekrecord.WeergaveZeterdag = _geefdatumtijd(ba, _weekrecord.Zaterdag,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
		_weekrecord.JanWeergaveMaandag = _geefjandatum(ba, _weekrecord.Maandag);
		_weekrecord.JanWeergaveDinsdag = _geefjandatum(ba, _weekrecord.Dinsdag);
		_weekrecord.JanWeergaveWoensdag = _geefjandatum(ba, _weekrecord.Woendag);
		_weekrecord.JanWeergaveDonderdag = _geefjandatum(ba, _weekrecord.Donderdag);
		_weekrecord.JanWeergaveVrijdag = _geefjandatum(ba, _weekrecord.vrijdag);
		_weekrecord.JanWeergaveZaterdag = _geefjandatum(ba, _weekrecord.Zaterdag);
		return _weekrecord;
	}

	/**
	 * Turns a six-character "yyyyWW" code into "WW (yyyy)", so "YYYY15" becomes "15 (YYYY)". Any
	 * other length gives an empty string, and null throws on length().
	 */
	public static String _geefweekuitjanstring(BA ba, String _jaarweekjan) throws Exception {
		String _weekuit = "";
		if (_jaarweekjan.length()==6) { 
			_weekuit = _jaarweekjan.substring((int) (4)) + " (" + _jaarweekjan.substring((int) (0),(int) (4)) + ")";
			return _weekuit;
		};
		return "";
	}

	/**
	 * Converts compact "yyyyMMdd[ HH:mm:ss]" text to the display form "dd-MM-yyyy[ HH:mm:ss]".
	 * Slicing fails when the text is shorter than 8 characters, between 9 and 16 characters, or
	 * null. In that case the exception is recorded and the input is returned unchanged, so the
	 * caller still has something to show.
	 */
	public static String _geefweergavedatumtijduitjanstring(BA ba, String _berekend) throws Exception {
		String _j = "";
		String _m = "";
		String _d = "";
		String _u = "";
		try {
			_j = _berekend.substring((int) (0),(int) (4));
			_m = _berekend.substring((int) (4),(int) (6));
			_d = _berekend.substring((int) (6),(int) (8));
			if (_berekend.length()>8) { 
				_u = _berekend.substring((int) (9),(int) (17)).trim();
				return _d + "-" + _m + "-" + _j + " " + _u;
			}else {
				return _d + "-" + _m + "-" + _j;
			}
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			return _berekend;
		}
	}

	/**
	 * Escapes text for XML content by replacing double quote, angle brackets and apostrophe with
	 * their entities. A null argument throws on the first replace.
	 */
	public static String _geefxmlstringuittekst(BA ba, String _tekst) throws Exception {
		// The ampersand has to be handled first, because the later replacements insert entities
		// that start with "&" and must not be touched again. An ampersand in the input becomes
		// "+", not "&amp;", so it does not survive a round trip.
		_tekst = _tekst.replace("&", "+");
		_tekst = _tekst.replace("\"", "&quot;");
		_tekst = _tekst.replace(">", "&gt;");
		_tekst = _tekst.replace("<", "&lt;");
		_tekst = _tekst.replace("'", "&apos;");
		return _tekst;
	}

	/**
	 * Second folder up from the file. For "a/b/c/d.txt" the segments are a, b, c and d.txt, and
	 * index length-3 gives "b". The path needs at least three segments, or the index goes negative
	 * and throws.
	 */
	public static String _geetweebovenliggendemapnaam(BA ba, String _file) throws Exception {
		String _nieuwefile = "";
		String[] _nieuwestring = null;
		_nieuwefile = _file.replace("\\", "#");
		_nieuwefile = _nieuwefile.replace("/", "#");
		_nieuwefile = _nieuwefile.replace("|", "#");
		_nieuwestring = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_nieuwefile);
		return _nieuwestring[(int) ((_nieuwestring.length-3))];
	}

	/**
	 * Creates a named button for a grid cell: width from the column width, then the given text and
	 * text size, then a height taken from the measured text. The event name _naam routes the
	 * button's events to subs with that prefix. _grijsaccent chooses among _zetkleur,
	 * _zetgrijskleur and _zetaccentkleur, each asked to rescale the font.
	 */
	public static anywheresoftware.b4a.objects.ButtonWrapper _gridbutton(BA ba, int _grootte, String _tekst,int _grijsaccent,long _kolombreedte,String _naam) throws Exception {
		anywheresoftware.b4a.objects.ButtonWrapper _b = null;
		_b = new anywheresoftware.b4a.objects.ButtonWrapper();
		_b.Initialize(ba,_naam);
		_b.setWidth((int) (_kolombreedte));
		// The 10 dip height is only a starting value; _zetlabelhoogte replaces it two lines below.
		_b.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
		_b.setText(BA.ObjectToCharSequence(_tekst));
		_b.setTextSize((float) (_grootte));
		// Height is set before the colour call on purpose. The grey and accent styles give the
		// button a corner radius of half its current height, so they need the measured height. The
		// Button is wrapped as a label, which works because Button extends TextView. Any font
		// rescaling done by the style call happens after this measurement.
		_zetlabelhoogte(ba,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_b.getObject()))));
		// switchObjectToInt returns the position of _grijsaccent among 1, 2 and 3, so case 0 means
		// 1, case 1 means 2 and case 2 means 3. Any other value gives -1, matches no case and
		// leaves the default look.
		switch (BA.switchObjectToInt(_grijsaccent,(int)(Double.parseDouble("1")),(int)(Double.parseDouble("2")),(int)(Double.parseDouble("3")))) {
		case 0: 
			_zetkleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			break;
		case 1: 
			_zetgrijskleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			break;
		case 2: 
			_zetaccentkleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			break;
		}
		return _b;
	}

	/**
	 * Label counterpart of _gridbutton with two extra styles. Styles 4 and 5 start from the grey
	 * style, then replace the background with a dark red fill with no corner radius; style 4 uses
	 * yellow text and style 5 white text. Here the height is measured after styling, so any font
	 * rescaling done by the style call is reflected in the height.
	 */
	public static anywheresoftware.b4a.objects.LabelWrapper _gridlabel(BA ba, int _grootte, String _tekst,int _grijsaccent,long _kolombreedte,String _naam) throws Exception {
		anywheresoftware.b4a.objects.LabelWrapper _b = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _a = null;
		_b = new anywheresoftware.b4a.objects.LabelWrapper();
		_b.Initialize(ba,_naam);
		_b.setWidth((int) (_kolombreedte));
		_b.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
		_b.setText(BA.ObjectToCharSequence(_tekst));
		_b.setTextSize((float) (_grootte));
		// Values 1 to 5 map to cases 0 to 4; anything else matches no case and only the height
		// step below runs.
		switch (BA.switchObjectToInt(_grijsaccent,(int)(Double.parseDouble("1")),(int)(Double.parseDouble("2")),(int)(Double.parseDouble("3")),(int)(Double.parseDouble("4")),(int)(Double.parseDouble("5")))) {
		case 0: 
			_zetkleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			break;
		case 1: 
			_zetgrijskleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			break;
		case 2: 
			_zetaccentkleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			break;
		case 3: 
			_zetgrijskleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			_a = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			// Initialize2 takes fill colour, corner radius, border width and border colour, in
			// that order; here the radius and border width are both 0.
			_a.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (96),(int) (30),(int) (30)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
			_b.setBackground(_a.getObject());
			_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
			break;
		case 4: 
			_zetgrijskleur(ba,_b.getObject(),anywheresoftware.b4a.keywords.Common.True);
			_a = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_a.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (96),(int) (30),(int) (30)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
			_b.setBackground(_a.getObject());
			_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			break;
		}
		_zetlabelhoogte(ba,_b);
		return _b;
	}

	/**
	 * Builds a full property record from its arguments. Waarde8 to Waarde25 keep the empty strings
	 * set by Initialize. lijst is initialized here, so callers can add to it right away.
	 */
	public static _eigenschaptype _nieuweigenschap(BA ba, String _naam,String _waarde,String _soort,String _waarde1,String _waarde2,String _waarde3,String _waarde4,String _waarde5,String _waarde6,String _waarde7,String _ordernr,String _url) throws Exception {
		_eigenschaptype _eigensch = null;
		_eigensch = new _eigenschaptype();
		_eigensch.Initialize();
		// Initialize on the record only creates the List wrapper; this call gives it a backing
		// list, without which adding entries would fail.
		_eigensch.lijst.Initialize();
		_eigensch.Naam = _naam;
		_eigensch.Waarde = _waarde;
		_eigensch.Soort = _soort;
		_eigensch.Waarde1 = _waarde1;
		_eigensch.Waarde2 = _waarde2;
		_eigensch.Waarde3 = _waarde3;
		_eigensch.Waarde4 = _waarde4;
		_eigensch.Waarde5 = _waarde5;
		_eigensch.Waarde6 = _waarde6;
		_eigensch.Waarde7 = _waarde7;
		_eigensch.Ordernummer = _ordernr;
		_eigensch.url = _url;
		return _eigensch;
	}

	/**
	 * Name/value-only property record. Unlike _nieuweigenschap, it leaves lijst created but not
	 * initialized, so a caller must initialize the list before adding entries.
	 */
	public static _eigenschaptype _nieuweigenschap2(BA ba, String _naam,String _waarde) throws Exception {
		_eigenschaptype _eigensch = null;
		_eigensch = new _eigenschaptype();
		_eigensch.Initialize();
		_eigensch.Naam = _naam;
		_eigensch.Waarde = _waarde;
		return _eigensch;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	/**
	 * Flattens a path into one file name by turning slashes and backslashes into "|", so
	 * "a/b\c.pdf" becomes "a|b|c.pdf". _bestandbestaat uses it so the name refers to a file
	 * directly inside the shared folder. A null argument throws.
	 */
	public static String _schrijfnaam(BA ba, String _file) throws Exception {
		_file = _file.replace("/", "|");
		_file = _file.replace("\\", "|");
		return _file;
	}

	/**
	 * Divides a text size by the user's system font scale and rounds the result to a whole number.
	 * Example: size 14 with scale 1.3 gives 10.77, which is formatted with no fraction digits to
	 * "11" and parsed back as 11.0. Grouping is turned off so large values never contain
	 * separators that parseDouble cannot read. Each call divides the current size again, so a view
	 * rescaled twice shrinks twice.
	 */
	public static double _teruggeschaaldeletterhoogte(BA ba, double _grootte) throws Exception {
		anywheresoftware.b4a.objects.Accessibility.Accessibility2 _a2 = null;
		_a2 = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
		return (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_grootte/(double)_a2.GetUserFontScale(),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
	}

	/**
	 * Left-pads with zeros up to _aantal characters. The loop runs from _aantal-1 down to the
	 * current length, adding _aantal minus length zeros. With 2 and "7" it runs once and gives
	 * "07". With 2 and "12", or any longer input, it adds nothing, and it never truncates.
	 */
	public static String _vulstringuitmetnullen(BA ba, int _aantal, String _origineel) throws Exception {
		String _result = "";
		int _grootte = 0;
		_grootte = _origineel.length();
		_result = "";
		for (int _z = (int) (_aantal-1) ; _z >= _grootte; _z--) {
			_result = _result + "0";
		}
		_result = _result + _origineel;
		return _result;
	}

	/**
	 * Shows the main page's waiting panel when _a is true and hides it when false; it always
	 * returns an empty string.
	 */
	public static String _wachten(BA ba, boolean _a) throws Exception {
		if (_a) { 
			mostCurrent._b4xpages._mainpage(ba)._pgwachten.setVisible(anywheresoftware.b4a.keywords.Common.True);
		}else {
			mostCurrent._b4xpages._mainpage(ba)._pgwachten.setVisible(anywheresoftware.b4a.keywords.Common.False);
		};
		return "";
	}

	/**
	 * Heading style: white text on the accent colour of the current mode. Buttons get a rounded
	 * background whose radius is half their height, so a 40-pixel-high button gets radius 20.
	 * Other text views get a flat fill with vertically centred text, and only they are rescaled
	 * when _comp is true. Button is tested first because it is itself a TextView and would
	 * otherwise take the label branch.
	 */
	public static String _zdethoofdingkleur(BA ba, Object _o,boolean _comp) throws Exception {
		anywheresoftware.b4a.objects.ButtonWrapper _b = null;
		anywheresoftware.b4a.objects.LabelWrapper _l = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _a = null;
		if (_o instanceof android.widget.Button) { 
			_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_o)));
			_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			_a = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			// main's accentkleur list is indexed by _modus, which _zetmodus sets to 0 for day and
			// 1 for night.
			_a.Initialize((int)(BA.ObjectToNumber(mostCurrent._main._accentkleur.Get(mostCurrent._main._modus))),(int) (_b.getHeight()/(double)2));
			_b.setBackground(_a.getObject());
		}else if(_o instanceof android.widget.TextView) { 
			_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_o)));
			_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
			_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
			_l.setColor((int)(BA.ObjectToNumber(mostCurrent._main._accentkleur.Get(mostCurrent._main._modus))));
			if (_comp) { 
				_l.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_l.getTextSize())));
			};
		};
		return "";
	}

	/**
	 * Accent style for the view type passed in; views of other types are left untouched. Buttons
	 * get the accent fill with a half-height radius, edit fields and spinners show accent-coloured
	 * text on the mode's background, and plain text views get red text. Colours come from main's
	 * lists indexed by the mode, except button text, which always uses entry 1 of the foreground
	 * list. _a requests font rescaling through _teruggeschaaldeletterhoogte.
	 */
	public static String _zetaccentkleur(BA ba, Object _o,boolean _a) throws Exception {
		anywheresoftware.b4a.objects.ButtonWrapper _b = null;
		anywheresoftware.b4a.objects.EditTextWrapper _e = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
		anywheresoftware.b4a.objects.SpinnerWrapper _s = null;
		anywheresoftware.b4a.objects.LabelWrapper _l = null;
		// Branch order matters: Button and EditText both extend TextView, so they are tested
		// before the general TextView branch. The same order is used in every colour setter here.
		if (_o instanceof android.widget.Button) { 
			_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_o)));
			_b.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get((int) (1)))));
			_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			// The corner radius is taken from the current height, so the button's height should be
			// final before this method is called.
			_c.Initialize((int)(BA.ObjectToNumber(mostCurrent._main._accentkleur.Get(mostCurrent._main._modus))),(int) (_b.getHeight()/(double)2));
			_b.setBackground(_c.getObject());
			if (_a) { 
				_b.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_b.getTextSize())));
			};
		}else if(_o instanceof android.widget.EditText) { 
			_e = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_o)));
			_e.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._accentkleur.Get(mostCurrent._main._modus))));
			_e.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			_e.setHintColor((int)(BA.ObjectToNumber(mostCurrent._main._hintkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_e.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_e.getTextSize())));
			};
		}else if(_o instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
			_s = (anywheresoftware.b4a.objects.SpinnerWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_o)));
			_s.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._accentkleur.Get(mostCurrent._main._modus))));
			_s.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			_s.setDropdownBackgroundColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))));
			_s.setDropdownTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_s.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_s.getTextSize())));
			};
		}else if(_o instanceof android.widget.TextView) { 
			_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_o)));
			_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
			_l.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_l.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_l.getTextSize())));
			};
		};
		return "";
	}

	/**
	 * Wraps the message panel in a new panel as wide as the list and as tall as the message, then
	 * appends it. The swipe helper supplies an item value with two actions, "Gelezen" and
	 * "Wissen". The list must already be laid out, because its width sizes the wrapper.
	 */
	public static String _zetberichtopclviewmetswipe(BA ba, customlistview _l,anywheresoftware.b4a.objects.PanelWrapper _pnl,anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui,clvswipe _a) throws Exception {
		anywheresoftware.b4a.objects.B4XViewWrapper _pt = null;
		_pt = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba.processBA != null ? ba.processBA : ba,"");
		// A duration of 0 makes the layout change immediate.
		_pt.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_l._asview().getWidth(),_pnl.getHeight());
		_pt.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_l._asview().getWidth(),_pnl.getHeight());
		_l._add(_pt,_a._createitemvalue("",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Gelezen\ufe0f"),(Object)("Wissen")})));
		return "";
	}

	/**
	 * Appends a button as a list row spanning the list width, with no item value. Its wrapper is
	 * sized through a 1000 ms animated layout call, whereas the label and panel variants use 0.
	 */
	public static String _zetbuttonopclview(BA ba, customlistview _lijst,anywheresoftware.b4a.objects.ButtonWrapper _b) throws Exception {
		anywheresoftware.b4a.objects.B4XViewWrapper _xlbl = null;
		_xlbl = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba.processBA != null ? ba.processBA : ba,"");
		_xlbl.SetLayoutAnimated((int) (1000),(int) (0),(int) (0),_lijst._asview().getWidth(),_b.getHeight());
		_xlbl.AddView((android.view.View)(_b.getObject()),(int) (0),(int) (0),_lijst._asview().getWidth(),_b.getHeight());
		_lijst._add(_xlbl,anywheresoftware.b4a.keywords.Common.Null);
		return "";
	}

	/**
	 * Grey style: foreground text on the mode's grey background for every supported view type. The
	 * button branch does not consult _a, so a grey button is never rescaled; the other branches
	 * rescale only when _a is true.
	 */
	public static String _zetgrijskleur(BA ba, Object _o,boolean _a) throws Exception {
		anywheresoftware.b4a.objects.ButtonWrapper _b = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
		anywheresoftware.b4a.objects.EditTextWrapper _e = null;
		anywheresoftware.b4a.objects.SpinnerWrapper _s = null;
		anywheresoftware.b4a.objects.LabelWrapper _l = null;
		if (_o instanceof android.widget.Button) { 
			_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_o)));
			_b.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get((int) (1)))));
			_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_c.Initialize((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))),(int) (_b.getHeight()/(double)2));
			_b.setBackground(_c.getObject());
		}else if(_o instanceof android.widget.EditText) { 
			_e = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_o)));
			_e.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			_e.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))));
			_e.setHintColor((int)(BA.ObjectToNumber(mostCurrent._main._hintkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_e.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_e.getTextSize())));
			};
		}else if(_o instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
			_s = (anywheresoftware.b4a.objects.SpinnerWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_o)));
			_s.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			_s.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))));
			_s.setDropdownBackgroundColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))));
			_s.setDropdownTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_s.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_s.getTextSize())));
			};
		}else if(_o instanceof android.widget.TextView) { 
			_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_o)));
			_l.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			_l.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))));
			if (_a) { 
				_l.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_l.getTextSize())));
			};
		};
		return "";
	}

	/**
	 * Default style: foreground text on the mode's normal background, with an accent fill for
	 * buttons. The button's corner radius is a fixed 6 pixels rather than half its height, so its
	 * shape does not depend on when the height was set.
	 */
	public static String _zetkleur(BA ba, Object _o,boolean _a) throws Exception {
		anywheresoftware.b4a.objects.ButtonWrapper _b = null;
		anywheresoftware.b4a.objects.EditTextWrapper _e = null;
		anywheresoftware.b4a.objects.SpinnerWrapper _s = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
		anywheresoftware.b4a.objects.LabelWrapper _l = null;
		if (_o instanceof android.widget.Button) { 
			_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_o)));
			_b.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get((int) (1)))));
			_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_c.Initialize((int)(BA.ObjectToNumber(mostCurrent._main._accentkleur.Get(mostCurrent._main._modus))),(int) (6));
			_b.setBackground(_c.getObject());
			if (_a) { 
				_b.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_b.getTextSize())));
			};
		}else if(_o instanceof android.widget.EditText) { 
			_e = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_o)));
			_e.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			_e.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			_e.setHintColor((int)(BA.ObjectToNumber(mostCurrent._main._hintkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_e.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_e.getTextSize())));
			};
		}else if(_o instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
			_s = (anywheresoftware.b4a.objects.SpinnerWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_o)));
			_s.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			_s.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			_s.setDropdownBackgroundColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))));
			_s.setDropdownTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_s.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_s.getTextSize())));
			};
		}else if(_o instanceof android.widget.TextView) { 
			_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_o)));
			_l.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			_l.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_l.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_l.getTextSize())));
			};
		};
		return "";
	}

	/**
	 * Sets a label's height to fit its text: the measured multi-line text height, plus top padding
	 * (index 1) and bottom padding (index 3), plus 2 dip of slack, with the text aligned to the
	 * top. Line wrapping depends on the label's width, so the width must be set first, as
	 * _zetlabeloppanel does. Example: 38 px of text, 8 px padding top and bottom, and 2 dip at
	 * density 2 give 38+8+8+4 = 58 px.
	 */
	public static String _zetlabelhoogte(BA ba, anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception {
		anywheresoftware.b4a.objects.StringUtils _su = null;
		_su = new anywheresoftware.b4a.objects.StringUtils();
		_lbl.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))+_lbl.getPadding()[(int) (1)]+_lbl.getPadding()[(int) (3)]+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
		_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
		return "";
	}

	/**
	 * List-row wrapper for a label, built like _zetpanelopclview. Any failure while wrapping or
	 * adding is logged and swallowed, so the caller never sees it.
	 */
	public static String _zetlabelopclview(BA ba, customlistview _lijst,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui) throws Exception {
		anywheresoftware.b4a.objects.B4XViewWrapper _xlbl = null;
		try {
			_xlbl = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba.processBA == null ? ba : ba.processBA,"");
			_xlbl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_lijst._asview().getWidth(),_lbl.getHeight());
			_xlbl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_lijst._asview().getWidth(),_lbl.getHeight());
			_lijst._add(_xlbl,anywheresoftware.b4a.keywords.Common.Null);
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			anywheresoftware.b4a.keywords.Common.LogImpl("338404103",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
		}
		return "";
	}

	/**
	 * Places a label on a panel between x positions _links and _rechts at y _boven, sizes its
	 * height to its text, and returns the y just below it so labels can be stacked. Example:
	 * _boven 100 with a measured height of 42 returns 142, the top of the next label.
	 */
	public static long _zetlabeloppanel(BA ba, anywheresoftware.b4a.objects.PanelWrapper _l,anywheresoftware.b4a.objects.LabelWrapper _lbl,long _links,long _rechts,long _boven) throws Exception {
		_lbl.setWidth((int) (_rechts-_links));
		_zetlabelhoogte(ba,_lbl);
		_l.AddView((android.view.View)(_lbl.getObject()),(int) (_links),(int) (_boven),(int) (_rechts-_links),_lbl.getHeight());
		_boven = _boven + _lbl.getHeight();
		return _boven;
	}

	/**
	 * Rescales the button's current text size once by the user's font scale; repeated calls keep
	 * shrinking it.
	 */
	public static String _zetletterhoogte(BA ba, anywheresoftware.b4a.objects.ButtonWrapper _b) throws Exception {
		_b.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_b.getTextSize())));
		return "";
	}

	/**
	 * Sets the theme mode index in main that the colour setters read: 1 for night and 0 for day. A
	 * "Modus" property of "Auto" follows the system night flag, "Nacht" forces 1, and any other
	 * value gives 0. A "Tekening intern openen" property equal to "Nee" sets main's pdfextern to
	 * true, and anything else sets it to false. The method ends by calling _sluitdatabase on the
	 * passed csql.
	 */
	public static String _zetmodus(BA ba, csql _tdb) throws Exception {
		anywheresoftware.b4j.object.JavaObject _act = null;
		boolean _isdarkmode = false;
		_isdarkmode = false;
		_act = new anywheresoftware.b4j.object.JavaObject();
		_act.InitializeContext(ba.processBA != null ? ba.processBA : ba);
		// uiMode night bits (0x30) equal to 0x20 means dark mode
		_isdarkmode = (anywheresoftware.b4a.keywords.Common.Bit.And((int)(BA.ObjectToNumber(_act.RunMethodJO("getResources",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getConfiguration",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)).GetField("uiMode"))),(int) (48))==32);
		// The comparisons are case-sensitive, so a stored "auto" falls through to the day branch.
		if (_tdb._laadeigenschap("Modus").Waarde.equals("Auto")) { 
			if (_isdarkmode==anywheresoftware.b4a.keywords.Common.True) { 
				mostCurrent._main._modus = (int) (1);
			}else {
				mostCurrent._main._modus = (int) (0);
			};
		}else if(_tdb._laadeigenschap("Modus").Waarde.equals("Nacht")) { 
			mostCurrent._main._modus = (int) (1);
		}else {
			mostCurrent._main._modus = (int) (0);
		};
		if (_tdb._laadeigenschap("Tekening intern openen").Waarde.equals("Nee")) { 
			mostCurrent._main._pdfextern = anywheresoftware.b4a.keywords.Common.True;
		}else {
			mostCurrent._main._pdfextern = anywheresoftware.b4a.keywords.Common.False;
		};
		_tdb._sluitdatabase();
		return "";
	}

	/**
	 * Builds one horizontal row of panels for the list. A _posx of 0 starts a fresh row panel; for
	 * any other position the caller must pass back the row returned by the previous call. Each
	 * item is placed at _posx with width _bredte. The row is appended to the list once the item's
	 * right edge passes the list width, or when _ishorid is true. Example with list width 1000 and
	 * items 300 wide: positions 0, 300 and 600 end at 300, 600 and 900 and stay pending, while
	 * position 900 ends at 1200 and the row is added.
	 */
	public static anywheresoftware.b4a.objects.B4XViewWrapper _zetpanelinxopclview(BA ba, customlistview _l,anywheresoftware.b4a.objects.PanelWrapper _pnl,long _posx,long _bredte,anywheresoftware.b4a.objects.B4XViewWrapper _xlbl,boolean _ishorid) throws Exception {
		if (_posx==0) { 
			_xlbl = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba.processBA == null ? ba : ba.processBA,"");
		};
		_xlbl.SetLayoutAnimated((int) (1000),(int) (0),(int) (0),(int) (_bredte),_pnl.getHeight());
		_xlbl.AddView((android.view.View)(_pnl.getObject()),(int) (_posx),(int) (0),(int) (_bredte),_pnl.getHeight());
		// The background comes from the current mode's list entry, so _zetmodus should have run
		// first.
		_xlbl.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
		if ((_posx+_bredte)>_l._asview().getWidth() || _ishorid) { 
			try {
				_l._add(_xlbl,anywheresoftware.b4a.keywords.Common.Null);
			} catch (Exception e) {
				(ba.processBA == null ? ba : ba.processBA).setLastException(e);
				anywheresoftware.b4a.keywords.Common.LogImpl("338535185",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
			}
		};
		return _xlbl;
	}

	/**
	 * Wraps a panel in a new list-width panel of the same height and appends it with no item
	 * value. Unlike the label variant, errors propagate to the caller.
	 */
	public static String _zetpanelopclview(BA ba, customlistview _lijst,anywheresoftware.b4a.objects.PanelWrapper _pnl,anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui) throws Exception {
		anywheresoftware.b4a.objects.B4XViewWrapper _xlbl = null;
		_xlbl = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba.processBA != null ? ba.processBA : ba,"");
		_xlbl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_lijst._asview().getWidth(),_pnl.getHeight());
		_xlbl.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_lijst._asview().getWidth(),_pnl.getHeight());
		_lijst._add(_xlbl,anywheresoftware.b4a.keywords.Common.Null);
		return "";
	}

	/**
	 * Appends a panel below the current content of a scroll view. The y offset is the sum of the
	 * heights of every ViewGroup found at any depth inside the scroll panel; plain views such as
	 * labels and buttons do not add to it. The inner panel's height is then set to that offset
	 * plus the new panel's height, so the new panel can be scrolled to.
	 */
	public static String _zetpanelopscrolview(BA ba, anywheresoftware.b4a.objects.ScrollViewWrapper _s,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
		long _ytotal = 0L;
		BA.IterableList _views;
		int _index;
		int _aantal;
		_ytotal = 0;
		_views = _s.getPanel().GetAllViewsRecursive();
		_index = 0;
		_aantal = _views.getSize();
		while (_index < _aantal) {
			Object _v = _views.Get(_index);
			_index++;
			if (_v instanceof android.view.ViewGroup) { 
				_p2 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_v)));
				_ytotal = _ytotal + _p2.getHeight();
			};
		}
		_s.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (_ytotal),_s.getWidth(),_pnl.getHeight());
		_s.getPanel().setHeight((int) (_ytotal+_pnl.getHeight()));
		return "";
	}

	/**
	 * Starts the resumable routine below and returns as soon as it first sleeps or finishes, so
	 * the caller cannot tell when the panel has actually been added.
	 */
	public static void _zettekeningopclviewmetswipe(BA ba, customlistview _iclview,anywheresoftware.b4a.objects.PanelWrapper _ipanel,anywheresoftware.b4a.objects.B4XViewWrapper.XUI _ixui,clvswipe _iswipe) throws Exception{
		new ResumableSub_ZetTekeningOpCLviewMetSwipe(null,ba,_iclview,_ipanel,_ixui,_iswipe).resume(ba.processBA != null ? ba.processBA : ba, null);
	}
	/**
	 * State machine for the resumable routine. state holds the next step, and each Sleep(0)
	 * returns from resume; the framework later calls resume again with state already set to the
	 * step to continue from.
	 */
	public static class ResumableSub_ZetTekeningOpCLviewMetSwipe extends BA.ResumableSub {
		public ResumableSub_ZetTekeningOpCLviewMetSwipe(malg parent,BA _ba,customlistview _iclview,anywheresoftware.b4a.objects.PanelWrapper _ipanel,anywheresoftware.b4a.objects.B4XViewWrapper.XUI _ixui,clvswipe _iswipe) {
			this.parent = parent;
			this._ba = _ba;
			this._iclview = _iclview;
			this._ipanel = _ipanel;
			this._ixui = _ixui;
			this._iswipe = _iswipe;
		}
		malg parent;
		BA _ba;
		customlistview _iclview;
		anywheresoftware.b4a.objects.PanelWrapper _ipanel;
		anywheresoftware.b4a.objects.B4XViewWrapper.XUI _ixui;
		clvswipe _iswipe;
		anywheresoftware.b4a.objects.B4XViewWrapper _pt = null;

		// Waits once for the list and the swipe helper, skips when the panel is missing, then adds the panel with swipe actions
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								break;

							case 1:
								this.state = 4;
								// An uninitialized list leads to one zero-length sleep, giving the
								// message loop a turn before going on.
								if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Initialized(_iclview))) {
									this.state = 3;
								}
								break;

							case 3:
								this.state = 4;
								anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,(int) (0));
								// Resuming from this sleep enters state 19, which continues at the
								// panel check without testing the list again.
								this.state = 19;
								return;

							case 4:
								this.state = 9;
								if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Initialized(_ipanel))) {
									this.state = 6;
								}
								break;

							case 6:
								this.state = 9;
								// Returning without a Sleep means nothing resumes this instance,
								// so the remaining states never run.
								return;

							case 9:
								this.state = 10;
								break;

							case 10:
								this.state = 13;
								if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Initialized(_iswipe))) {
									this.state = 12;
								}
								break;

							case 12:
								this.state = 13;
								// The same single zero-length wait applies to the swipe helper;
								// state 20 later jumps straight to the add step.
								anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,(int) (0));
								this.state = 20;
								return;

							case 13:
								this.state = 18;
								// Setting catchState to 17 arms the error handler for the add
								// step: an exception in state 15 is caught below, recorded, and
								// execution continues at state 17.
								this.catchState = 17;
								this.state = 15;
								break;

							case 15:
								this.state = 18;
								this.catchState = 17;
								_pt = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"");
								_pt.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_iclview._asview().getWidth(),_ipanel.getHeight());
								_pt.AddView((android.view.View)(_ipanel.getObject()),(int) (0),(int) (0),_iclview._asview().getWidth(),_ipanel.getHeight());
								// Three action labels are attached as the swipe item value, and
								// the row is as wide as the list and as tall as the panel.
								_iclview._add(_pt,_iswipe._createitemvalue("",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("\ud83d\udda8"),(Object)("\ud83d\udd01"),(Object)("\ud83d\uddbc\ufe0f")})));
								break;

							case 17:
								this.state = 18;
								this.catchState = 0;
								// Logs the recorded exception; catchState returns to 0, so later
								// errors would propagate.
								anywheresoftware.b4a.keywords.Common.LogImpl("338338575",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),(int) (0));
								break;

							case 18:
								this.state = -1;
								this.catchState = 0;
								break;

							case 19:
								this.state = 4;
								break;

							case 20:
								this.state = 13;
								break;

							default:
								break;
						}
					}
				} catch (Exception e) {
					// Outside the armed region catchState is 0, so the exception leaves resume for
					// the framework to handle.
					if (this.catchState == 0)
						throw e;

					this.state = this.catchState;
					(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
				}
			}
		}
	}
/**
 * Same structure as _zetkleur, except that text takes the mode's entry from main's
 * transparantkleur list. Buttons instead get that colour as a fill with a half-height radius, and
 * their text comes from entry 1 of the foreground list. As in _zetgrijskleur, the button branch
 * ignores _a.
 */
public static String _zettransparantkleur(BA ba, Object _o,boolean _a) throws Exception {
		anywheresoftware.b4a.objects.ButtonWrapper _b = null;
		anywheresoftware.b4a.objects.EditTextWrapper _e = null;
		anywheresoftware.b4a.objects.SpinnerWrapper _s = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
		anywheresoftware.b4a.objects.LabelWrapper _l = null;
		if (_o instanceof android.widget.Button) { 
			_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_o)));
			_b.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get((int) (1)))));
			_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_c.Initialize((int)(BA.ObjectToNumber(mostCurrent._main._transparantkleur.Get(mostCurrent._main._modus))),(int) (_b.getHeight()/(double)2));
			_b.setBackground(_c.getObject());
		}else if(_o instanceof android.widget.EditText) { 
			_e = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_o)));
			_e.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._transparantkleur.Get(mostCurrent._main._modus))));
			_e.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			_e.setHintColor((int)(BA.ObjectToNumber(mostCurrent._main._hintkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_e.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_e.getTextSize())));
			};
		}else if(_o instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
			_s = (anywheresoftware.b4a.objects.SpinnerWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_o)));
			_s.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._transparantkleur.Get(mostCurrent._main._modus))));
			_s.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			_s.setDropdownBackgroundColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleurgrijs.Get(mostCurrent._main._modus))));
			_s.setDropdownTextColor((int)(BA.ObjectToNumber(mostCurrent._main._voorgrondkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_s.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_s.getTextSize())));
			};
		}else if(_o instanceof android.widget.TextView) { 
			_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_o)));
			_l.setTextColor((int)(BA.ObjectToNumber(mostCurrent._main._transparantkleur.Get(mostCurrent._main._modus))));
			_l.setColor((int)(BA.ObjectToNumber(mostCurrent._main._achtergrondkleur.Get(mostCurrent._main._modus))));
			if (_a) { 
				_l.setTextSize((float) (_teruggeschaaldeletterhoogte(ba,_l.getTextSize())));
			};
		};
		return "";
	}
	/**
	 * Larger of two longs; on a tie _b is returned, which holds the same value.
	 */
	public static long _grootste(BA ba, long _a, long _b) throws Exception {
		long _m = 0L;
		if (_a>_b) { 
			_m = _a;
		}else {
			_m = _b;
		};
		return _m;
	}
	/**
	 * Smaller of two doubles. Any comparison involving NaN is false, so in that case _b is
	 * returned.
	 */
	public static double _kleinste(BA ba, double _a, double _b) throws Exception {
		double _m = 0;
		if (_a<_b) { 
			_m = _a;
		}else {
			_m = _b;
		};
		return _m;
	}
	/**
	 * Record of the Monday-to-Saturday dates of one week, filled by _geefweektypeuitlong; there is
	 * no Sunday entry. Each day appears as ticks, as "dd-MM-yyyy" display text and as "yyyyMMdd"
	 * text.
	 */
	public static class _weektype{
		public boolean IsInitialized;

		public long Maandag;
		public long Dinsdag;
		public long Woendag;
		public long Donderdag;
		public long vrijdag;
		public long Zaterdag;
		public String WeergaveMaandag;
		public String WeergaveDinsdag;
		public String WeergaveWoensdag;
		public String WeergaveDonderdag;
		public String WeergaveVrijdag;
		public String WeergaveZeterdag;
		public String JanWeergaveMaandag;
		public String JanWeergaveDinsdag;
		public String JanWeergaveWoensdag;
		public String JanWeergaveDonderdag;
		public String JanWeergaveVrijdag;
		public String JanWeergaveZaterdag;
		/**
		 * Sets IsInitialized and zero or empty defaults; callers use IsInitialized to tell a
		 * filled record from a bare one.
		 */
		public void Initialize() {
			IsInitialized = true;
			Maandag = 0L;
			Dinsdag = 0L;
			Woendag = 0L;
			Donderdag = 0L;
			vrijdag = 0L;
			Zaterdag = 0L;
			WeergaveMaandag = "";
			WeergaveDinsdag = "";
			WeergaveWoensdag = "";
			WeergaveDonderdag = "";
			WeergaveVrijdag = "";
			WeergaveZeterdag = "";
			JanWeergaveMaandag = "";
			JanWeergaveDinsdag = "";
			JanWeergaveWoensdag = "";
			JanWeergaveDonderdag = "";
			JanWeergaveVrijdag = "";
			JanWeergaveZaterdag = "";
		}
		@Override
		public String toString() {
			// Prints the record's fields through the framework's type printer, for example when
			// the record is logged.
			return BA.TypeToString(this, false);
		}}
	/**
	 * Generic property record: a name, a main value, a kind, up to 25 extra values, an order
	 * number, a URL and a list. _nieuweigenschap and _nieuweigenschap2 build it, and
	 * _bestandbestaat reads Naam as a file path and Waarde as a compact time stamp.
	 */
	public static class _eigenschaptype{
		public boolean IsInitialized;

		public String Naam;
		public String Waarde;
		public String Soort;
		public String Waarde1;
		public String Waarde2;
		public String Waarde3;
		public String Waarde4;
		public String Waarde5;
		public String Waarde6;
		public String Waarde7;
		public String Waarde8;
		public String Waarde9;
		public String Waarde10;
		public String Waarde11;
		public String Waarde12;
		public String Waarde13;
		public String Waarde14;
		public String Waarde15;
		public String Waarde16;
		public String Waarde17;
		public String Waarde18;
		public String Waarde19;
		public String Waarde20;
		public String Waarde21;
		public String Waarde22;
		public String Waarde23;
		public String Waarde24;
		public String Waarde25;
		public String Ordernummer;
		public String url;
		public anywheresoftware.b4a.objects.collections.List lijst;
		public void Initialize() {
			IsInitialized = true;
			Naam = "";
			Waarde = "";
			Soort = "";
			Waarde1 = "";
			Waarde2 = "";
			Waarde3 = "";
			Waarde4 = "";
			Waarde5 = "";
			Waarde6 = "";
			Waarde7 = "";
			Waarde8 = "";
			Waarde9 = "";
			Waarde10 = "";
			Waarde11 = "";
			Waarde12 = "";
			Waarde13 = "";
			Waarde14 = "";
			Waarde15 = "";
			Waarde16 = "";
			Waarde17 = "";
			Waarde18 = "";
			Waarde19 = "";
			Waarde20 = "";
			Waarde21 = "";
			Waarde22 = "";
			Waarde23 = "";
			Waarde24 = "";
			Waarde25 = "";
			Ordernummer = "";
			url = "";
			// Only a List wrapper is created here. It has no backing list until Initialize is
			// called on it, as _nieuweigenschap does.
			lijst = new anywheresoftware.b4a.objects.collections.List();
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record made only of string fields, including several date fields held as text; all start
	 * empty after Initialize.
	 */
	public static class _plantype{
		public boolean IsInitialized;

		public String Fase;
		public String weekoms;
		public String week;
		public String omsvanaf;
		public String datumvanaf;
		public String omstotmet;
		public String datumtotmet;
		public String datumlevering;
		public String omsagendering;
		public String datumagendering;
		public String omsdatumextra1;
		public String datumextra1;
		public String inzetsoort;
		public String inzetsoortoms;
		public String materiaaloms;
		public String leverancieroms;
		public String machineoms;
		public String FilterString;
		public String opmerking;
		public void Initialize() {
			IsInitialized = true;
			Fase = "";
			weekoms = "";
			week = "";
			omsvanaf = "";
			datumvanaf = "";
			omstotmet = "";
			datumtotmet = "";
			datumlevering = "";
			omsagendering = "";
			datumagendering = "";
			omsdatumextra1 = "";
			datumextra1 = "";
			inzetsoort = "";
			inzetsoortoms = "";
			materiaaloms = "";
			leverancieroms = "";
			machineoms = "";
			FilterString = "";
			opmerking = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record of string fields, with Sorteerstring and Filterstring beside the data fields; all
	 * start empty.
	 */
	public static class _inkooptype{
		public boolean IsInitialized;

		public String opmerking;
		public String algemeneoms;
		public String leverdatumstart;
		public String totaalprijs;
		public String bestelstatusoms;
		public String leveranciernaam;
		public String besteldatum;
		public String mutatiegebruikeroms;
		public String bestanden;
		public String Sorteerstring;
		public String Filterstring;
		public void Initialize() {
			IsInitialized = true;
			opmerking = "";
			algemeneoms = "";
			leverdatumstart = "";
			totaalprijs = "";
			bestelstatusoms = "";
			leveranciernaam = "";
			besteldatum = "";
			mutatiegebruikeroms = "";
			bestanden = "";
			Sorteerstring = "";
			Filterstring = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record whose DatumVan and DatumTot are integers, unlike the string dates in the other
	 * records. It also has an OrderNummers list that Initialize creates but does not initialize.
	 */
	public static class _orderinzettype{
		public boolean IsInitialized;

		public String WerknemerID;
		public int DatumVan;
		public int DatumTot;
		public anywheresoftware.b4a.objects.collections.List OrderNummers;
		public String Omschrijving;
		public String ID;
		public void Initialize() {
			IsInitialized = true;
			WerknemerID = "";
			DatumVan = 0;
			DatumTot = 0;
			OrderNummers = new anywheresoftware.b4a.objects.collections.List();
			Omschrijving = "";
			ID = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record of one day's values, all kept as strings, including the fields whose names end in
	 * "min"; all start empty.
	 */
	public static class _typeklokdag{
		public boolean IsInitialized;

		public String aanwezigoms;
		public String datumdag;
		public String datum;
		public String allekloktijden;
		public String urencorrlunchmin;
		public String urencorrtussentijdsinuitklokkenmin;
		public String urensnipperoms;
		public String urengekloktoms;
		public String urengewerktoms;
		public String urenoverwerkmin;
		public void Initialize() {
			IsInitialized = true;
			aanwezigoms = "";
			datumdag = "";
			datum = "";
			allekloktijden = "";
			urencorrlunchmin = "";
			urencorrtussentijdsinuitklokkenmin = "";
			urensnipperoms = "";
			urengekloktoms = "";
			urengewerktoms = "";
			urenoverwerkmin = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record made only of string fields; every field starts as an empty string.
	 */
	public static class _transporttype{
		public boolean IsInitialized;

		public String opmerkingplanning;
		public String tijdstipgewenst;
		public String ordervolgnr;
		public String ritnr;
		public String fasenr;
		public String omschrijvinglang;
		public String transportdatumgewenst;
		public String typeleveringoms;
		public String losseneisen;
		public String chauffeurnaam;
		public String chauffeurtelefoon;
		public void Initialize() {
			IsInitialized = true;
			opmerkingplanning = "";
			tijdstipgewenst = "";
			ordervolgnr = "";
			ritnr = "";
			fasenr = "";
			omschrijvinglang = "";
			transportdatumgewenst = "";
			typeleveringoms = "";
			losseneisen = "";
			chauffeurnaam = "";
			chauffeurtelefoon = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record with one boolean, ERPitem, and a Fotobestanden list among its string fields.
	 * Initialize creates the list wrapper without giving it a backing list.
	 */
	public static class _rapportitemtype{
		public boolean IsInitialized;

		public String IDjan;
		public String EnqueteTypeId;
		public String Omschrijving;
		public String AntwoordType;
		public String Volgorde;
		public String Domein;
		public String Status;
		public String Helptekst;
		public String Verplicht;
		public String ExtraOpmerking;
		public String ExtraFotos;
		public String Code;
		public String AntwoordAndre;
		public String FotosAntwoordAndre;
		public String ExtraOpmerkingAntwoordAndre;
		public String UploadStatus;
		public String Zetdatum;
		public String Parentrapport;
		public String Ordernummer;
		public boolean ERPitem;
		public String Mutatiejandatum;
		public String MutatiegebruikerID;
		public String AntwoordJanID;
		public String AntwoordJanTekst;
		public String AntwoordJanFotos;
		public String AntwoordJanFotosPlattegrond;
		public String UploadUrl;
		public anywheresoftware.b4a.objects.collections.List Fotobestanden;
		public void Initialize() {
			IsInitialized = true;
			IDjan = "";
			EnqueteTypeId = "";
			Omschrijving = "";
			AntwoordType = "";
			Volgorde = "";
			Domein = "";
			Status = "";
			Helptekst = "";
			Verplicht = "";
			ExtraOpmerking = "";
			ExtraFotos = "";
			Code = "";
			AntwoordAndre = "";
			FotosAntwoordAndre = "";
			ExtraOpmerkingAntwoordAndre = "";
			UploadStatus = "";
			Zetdatum = "";
			Parentrapport = "";
			Ordernummer = "";
			ERPitem = false;
			Mutatiejandatum = "";
			MutatiegebruikerID = "";
			Fotobestanden = new anywheresoftware.b4a.objects.collections.List();
			AntwoordJanID = "";
			AntwoordJanTekst = "";
			AntwoordJanFotos = "";
			AntwoordJanFotosPlattegrond = "";
			UploadUrl = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record whose Bestanden list is likewise created but not initialized; Aantaluploads is held
	 * as text, not as a number.
	 */
	public static class _verslagtype{
		public boolean IsInitialized;

		public String ID;
		public String UploadStatus;
		public String GUID;
		public String Omschrijving;
		public String Ordernummer;
		public String ContactSoort;
		public String ContactType;
		public String Betreft;
		public String Opmerking;
		public String Eigenaar;
		public String EigenaarsID;
		public String Monteur;
		public String MonteurID;
		public String Aanmaakdatum;
		public String Afmelddatum;
		public String Zichtbaarheid;
		public String Erkend;
		public String Aantaluploads;
		public anywheresoftware.b4a.objects.collections.List Bestanden;
		public String Status;
		public String DatumAfgehandeldMonteur;
		public void Initialize() {
			IsInitialized = true;
			ID = "";
			UploadStatus = "";
			GUID = "";
			Omschrijving = "";
			Ordernummer = "";
			ContactSoort = "";
			ContactType = "";
			Betreft = "";
			Opmerking = "";
			Eigenaar = "";
			EigenaarsID = "";
			Monteur = "";
			MonteurID = "";
			Aanmaakdatum = "";
			Afmelddatum = "";
			Zichtbaarheid = "";
			Erkend = "";
			Aantaluploads = "";
			Bestanden = new anywheresoftware.b4a.objects.collections.List();
			Status = "";
			DatumAfgehandeldMonteur = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record whose monteurs field uses the imported List type, the same class as the fully
	 * qualified lists elsewhere; it also needs Initialize before entries are added.
	 */
	public static class _typeorderpersoneelinzet{
		public boolean IsInitialized;

		public String ordersoort;
		public String ordernrdisplay;
		public String ploeggesplitst;
		public String mutatiedatum;
		public String mutatiegebruikerid;
		public String sorteernr;
		public String werknemerid;
		public String werknemeroms;
		public String ploegid;
		public String aantaluren;
		public String inzetstatus;
		public String inzetsoort;
		public String inzetobjectdetailid;
		public String inzetobjectid;
		public String inzetgroep;
		public String inzettype;
		public String status;
		public String omschrijving;
		public String id;
		public String ordernr;
		public String opmerkingweek;
		public String opmerkingdag;
		public String datumvanaf;
		public String datumtotmet;
		public String weeknr;
		public String ploegnummer;
		public String ploegnaam;
		public String vertrektijd;
		public String loginfo;
		public List monteurs;
		public String marked;
		public void Initialize() {
			IsInitialized = true;
			loginfo = "";
			marked = "";
			ordersoort = "";
			ordernrdisplay = "";
			ploeggesplitst = "";
			mutatiedatum = "";
			mutatiegebruikerid = "";
			sorteernr = "";
			werknemerid = "";
			werknemeroms = "";
			ploegid = "";
			aantaluren = "";
			inzetstatus = "";
			inzetsoort = "";
			inzetobjectdetailid = "";
			inzetobjectid = "";
			inzetgroep = "";
			inzettype = "";
			status = "";
			omschrijving = "";
			id = "";
			ordernr = "";
			opmerkingweek = "";
			opmerkingdag = "";
			datumvanaf = "";
			datumtotmet = "";
			weeknr = "";
			ploegnummer = "";
			ploegnaam = "";
			vertrektijd = "";
			monteurs = new List();
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record with two lists, SpecificatieVelden and SpecificatieBestanden; both are created but
	 * not initialized.
	 */
	public static class _specartikeltype{
		public boolean IsInitialized;

		public String FaseOmschrijving;
		public String MapOmschrijving;
		public String DeelOmschrijving;
		public String OmschrijvingArtikel;
		public String OpmerkingArtikel;
		public String LijstArtikel;
		public anywheresoftware.b4a.objects.collections.List SpecificatieVelden;
		public anywheresoftware.b4a.objects.collections.List SpecificatieBestanden;
		public String FilterTekst;
		public void Initialize() {
			IsInitialized = true;
			FaseOmschrijving = "";
			MapOmschrijving = "";
			DeelOmschrijving = "";
			OmschrijvingArtikel = "";
			OpmerkingArtikel = "";
			LijstArtikel = "";
			SpecificatieVelden = new anywheresoftware.b4a.objects.collections.List();
			SpecificatieBestanden = new anywheresoftware.b4a.objects.collections.List();
			FilterTekst = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record made only of string fields; all twelve fields start empty after Initialize.
	 */
	public static class _werknemertype{
		public boolean IsInitialized;

		public String ID;
		public String Naam;
		public String Omschrijving;
		public String email;
		public String werknemertelefoon;
		public String werknemerid;
		public String servicenaam;
		public String wachtwoord;
		public String servicedeviceid;
		public String key;
		public String Waarde;
		public String Filter;
		public void Initialize() {
			IsInitialized = true;
			ID = "";
			Naam = "";
			Omschrijving = "";
			email = "";
			werknemertelefoon = "";
			werknemerid = "";
			servicenaam = "";
			wachtwoord = "";
			servicedeviceid = "";
			key = "";
			Waarde = "";
			Filter = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Small record with two integer fields and one text field, all zero or empty after Initialize.
	 */
	public static class _typewkbveslag{
		public boolean IsInitialized;

		public int Nummer;
		public int Enquetestatus;
		public String OmschrijvingKort;
		public void Initialize() {
			IsInitialized = true;
			Nummer = 0;
			Enquetestatus = 0;
			OmschrijvingKort = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record with a NietLatenZien flag, false after Initialize, beside string fields such as
	 * Sorteersleutel.
	 */
	public static class _ploegtype{
		public boolean IsInitialized;

		public String datumvanaf;
		public String datumtotmet;
		public String ploegnaam;
		public String ploegtype;
		public String vertrektijd;
		public String ploegleden;
		public String Sorteersleutel;
		public boolean NietLatenZien;
		public String Filtertekst;
		public void Initialize() {
			IsInitialized = true;
			datumvanaf = "";
			datumtotmet = "";
			ploegnaam = "";
			ploegtype = "";
			vertrektijd = "";
			ploegleden = "";
			Sorteersleutel = "";
			NietLatenZien = false;
			Filtertekst = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Record of fourteen string fields, all empty after Initialize.
	 */
	public static class _typemontageploeg{
		public boolean IsInitialized;

		public String ploegstatus;
		public String ploegtypeid;
		public String hardemanploeg;
		public String status;
		public String id;
		public String nummer;
		public String omschrijvingmetnr;
		public String omschrijving;
		public String naam;
		public String opmerking;
		public String isextern;
		public String mutatiegebruikerid;
		public String mutatiedatum;
		public String nacalculatieparameternaam;
		public void Initialize() {
			IsInitialized = true;
			ploegstatus = "";
			ploegtypeid = "";
			hardemanploeg = "";
			status = "";
			id = "";
			nummer = "";
			omschrijvingmetnr = "";
			omschrijving = "";
			naam = "";
			opmerking = "";
			isextern = "";
			mutatiegebruikerid = "";
			mutatiedatum = "";
			nacalculatieparameternaam = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
