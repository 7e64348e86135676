// Stand-in for a Muneris takeover event.
package muneris.android.takeover;

public class TakeoverEvent {
}
