/*
 * A plain mutable record whose constructor copies an item id, a price and a levelLocked value into
 * public fields.
 */
package com.torvatec.google.topModels.mainconfig;

public class ItemProps {

	public int itemId;
	public int price;
	public int levelLocked;
	
	public ItemProps(int pItemId, int pPrice, int pLevelLocked){
		this.itemId = pItemId;
		this.price = pPrice;
		this.levelLocked = pLevelLocked;
	}
}
