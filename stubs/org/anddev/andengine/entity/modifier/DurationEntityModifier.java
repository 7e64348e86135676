// Stand-in helper (not an AndEngine class): a modifier that runs over a fixed duration and tells its listener.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mStarted, mFinished;

	DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	/** Sets the entity to the state at pPercentage (0..1) of the duration. */
	abstract void onSetValue(Entity pEntity, float pPercentage);

	void onStarted(final Entity pEntity) {
	}

	void onFinished(final Entity pEntity) {
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		final Entity entity = (Entity) pItem;
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStarted(entity);
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mElapsed);
		this.mElapsed += used;
		this.onSetValue(entity, this.mDuration <= 0 ? 1 : this.mElapsed / this.mDuration);
		if (this.mElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onFinished(entity);
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mElapsed = 0;
		this.mStarted = this.mFinished = false;
	}
}
