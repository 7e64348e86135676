// Stand-in for a Muneris text message: its text is what toString() returns.
package muneris.android.message;

public class TextMessage extends Message {
	private final String mText;

	public TextMessage(String pText) {
		mText = pText;
	}

	@Override
	public String toString() {
		return mText;
	}
}
