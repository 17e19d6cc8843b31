// Stand-in for the B4A runtime: the base of class modules (ba, IsInitialized, getActivityBA).
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		/**
		 * Returns the class's own ba in this stub; in B4A it gives the BA of the activity the
		 * class was created in.
		 */
		public BA getActivityBA() {
			return ba;
		}
	}
}
