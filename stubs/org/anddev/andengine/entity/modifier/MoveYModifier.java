// Stand-in for AndEngine GLES1's MoveYModifier: moves an entity along y over a duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveYModifier extends DurationEntityModifier {
	private final float mFromY, mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, null);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setPosition(pEntity.getX(), this.mFromY + (this.mToY - this.mFromY) * pPercentage);
	}
}
