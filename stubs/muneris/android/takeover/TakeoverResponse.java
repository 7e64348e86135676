// Stand-in for a Muneris takeover response: its built-in view shows nothing.
package muneris.android.takeover;

public class TakeoverResponse {
	public void showBuiltInView() {
	}
}
