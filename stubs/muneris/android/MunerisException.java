// Stand-in for the Muneris SDK's error type.
package muneris.android;

public class MunerisException extends Exception {
}
