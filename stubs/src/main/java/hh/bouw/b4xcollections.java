// Stand-in for the B4XCollections library code module: only its type is used (never-read module fields).
package hh.bouw;

public class b4xcollections {
}
