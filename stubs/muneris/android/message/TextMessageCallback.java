// Stand-in for Muneris's text message callback interface.
package muneris.android.message;

public interface TextMessageCallback {
	void onTextMessageReceive(TextMessage pMessage);
}
