// Stand-in for AndEngine GLES1's IMenuItem: an item of a MenuScene, with an id and press feedback.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();

	void onSelected();

	void onUnselected();
}
