// Stand-in for AndEngine GLES1's Entity: keeps place, scale, red, children and modifiers; draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected List<IEntity> mChildren = new ArrayList<IEntity>();
	protected boolean mChildrenIgnoreUpdate;
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private IEntity mParent;
	private float mX, mY;
	private final float mInitialX, mInitialY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mRed = 1;
	private boolean mVisible = true;
	private int mZIndex;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = this.mInitialX = pX;
		this.mY = this.mInitialY = pY;
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		((Entity) pEntity).mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			((Entity) child).mParent = null;
		}
		this.mChildren.clear();
	}

	public boolean detachSelf() {
		return this.mParent != null && ((Entity) this.mParent).detachChild(this);
	}

	public IEntity getParent() {
		return this.mParent;
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public List<IEntity> getChildren() {
		return this.mChildren;
	}

	public void sortChildren() {
		this.mChildren.sort((a, b) -> Integer.compare(((Entity) a).mZIndex, ((Entity) b).mZIndex));
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getInitialX() {
		return this.mInitialX;
	}

	public float getInitialY() {
		return this.mInitialY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setChildrenVisible(final boolean pVisible) {
		for (final IEntity child : this.mChildren) {
			((Entity) child).setVisible(pVisible);
		}
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public void setScaleCenter(final float pX, final float pY) {
		this.mScaleCenterX = pX;
		this.mScaleCenterY = pY;
	}

	/**
	 * Rotation is neither stored nor applied in this stub, unlike AndEngine, whose entities turn
	 * about their rotation centre; setRotationCenter below is empty too.
	 */
	public void setRotation(final float pRotation) {
	}

	public void setRotationCenter(final float pX, final float pY) {
	}

	/**
	 * Only red is kept in this stub, unlike AndEngine, which keeps green and blue as well, and
	 * alpha in the four-argument form.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
	}

	/**
	 * Alpha is dropped in this stub, unlike AndEngine, which stores it for drawing.
	 */
	public void setAlpha(final float pAlpha) {
	}

	public float getRed() {
		return this.mRed;
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/** Scene coordinates to this entity's own, through each parent's position and scale (rotation ignored). */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] p = this.mParent == null ? new float[] { pX, pY } : ((Entity) this.mParent).convertSceneToLocalCoordinates(pX, pY);
		p[0] = (p[0] - this.mX - this.mScaleCenterX) / this.mScaleX + this.mScaleCenterX;
		p[1] = (p[1] - this.mY - this.mScaleCenterY) / this.mScaleY + this.mScaleCenterY;
		return p;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float x = (pX - this.mScaleCenterX) * this.mScaleX + this.mScaleCenterX + this.mX;
		final float y = (pY - this.mScaleCenterY) * this.mScaleY + this.mScaleCenterY + this.mY;
		return this.mParent == null ? new float[] { x, y } : ((Entity) this.mParent).convertLocalToSceneCoordinates(x, y);
	}

	/** One frame: entity modifiers, then the children unless mChildrenIgnoreUpdate. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		if (!this.mChildrenIgnoreUpdate) {
			for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				((Entity) child).onUpdate(pSecondsElapsed);
			}
		}
	}
}
