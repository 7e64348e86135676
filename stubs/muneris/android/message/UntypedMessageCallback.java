// Stand-in for Muneris's untyped message callback interface.
package muneris.android.message;

public interface UntypedMessageCallback {
	void onUntypedMessageReceive(Message pMessage);
}
