// Stand-in for Muneris's product types.
package muneris.android.virtualstore;

public enum ProductType {
	Consumable
}
