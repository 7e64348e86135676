// Stand-in for AndEngine GLES1's MoveXModifier: moves an entity along x over a duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX, mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, null);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * pPercentage, pEntity.getY());
	}
}
