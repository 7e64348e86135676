// Stand-in for Muneris's banner sizes.
package muneris.android.bannerad;

public enum BannerSize {
	Size320x50
}
