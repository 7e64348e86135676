// Stand-in for AndEngine GLES1's SequenceEntityModifier: runs its modifiers one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (!this.isFinished()) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrent];
			left -= modifier.onUpdate(left, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return pSecondsElapsed - left;
	}

	public boolean isFinished() {
		return this.mCurrent >= this.mModifiers.length;
	}

	public void reset() {
		this.mCurrent = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
