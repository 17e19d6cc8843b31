// Stand-in for the XUI Views utilities code module (XUIViewsUtils): only its type is used (never-read module fields).
package hh.bouw;

public class xuiviewsutils {
}
