// Stand-in for Muneris's virtual store error type.
package muneris.android.virtualstore;

public class VirtualStoreException extends Exception {
}
