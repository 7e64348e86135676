// Stand-in for a Muneris server message.
package muneris.android.message;

public class Message {
}
