// Stand-in for the StartActivityForResult library's static module: only its type is used (never-read module fields).
package belromex.startactivityforresult.b4a;

public class StartActivityForResultStatic {
}
