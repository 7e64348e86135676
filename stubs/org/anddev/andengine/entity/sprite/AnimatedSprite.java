// Stand-in for AndEngine GLES1's AnimatedSprite: steps through the tiles of a tiled region by frame durations; draws nothing.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrame;
	private float mFrameElapsedMs;
	private int mLoopsLeft;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, LOOP_CONTINUOUS, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		return this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount) {
		return this.animate(pFrameDurationEach, pLoopCount, null);
	}

	/** pLoopCount: repeats after the first pass (0 plays once), or -1 for forever. */
	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final long[] durations = new long[((TiledTextureRegion) this.getTextureRegion()).getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		return this.start(durations, 0, pLoopCount, pAnimationListener);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final boolean pLoop) {
		return this.animate(pFrameDurations, pLoop, null);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final boolean pLoop, final IAnimationListener pAnimationListener) {
		// No length check here, unlike AndEngine, which throws IllegalArgumentException when
		// pFrameDurations does not match the tile count.
		return this.start(pFrameDurations, 0, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is ignored here and the length of pFrameDurations alone sets the run,
		// unlike AndEngine, which plays tiles pFirstTileIndex through pLastTileIndex and throws
		// for a durations array of another length.
		return this.start(pFrameDurations, pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	private AnimatedSprite start(final long[] pFrameDurations, final int pFirstTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoopsLeft = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mFrame = 0;
		this.mFrameElapsedMs = 0;
		this.mCurrentTileIndex = pFirstTileIndex;
		this.mAnimationRunning = true;
		return this;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mFrameElapsedMs += pSecondsElapsed * 1000;
			while (this.mAnimationRunning && this.mFrameElapsedMs >= this.mFrameDurations[this.mFrame]) {
				this.mFrameElapsedMs -= this.mFrameDurations[this.mFrame];
				this.mFrame++;
				if (this.mFrame == this.mFrameDurations.length) {
					if (this.mLoopsLeft == 0) {
						this.mAnimationRunning = false;
						if (this.mAnimationListener != null) {
							this.mAnimationListener.onAnimationEnd(this);
						}
						break;
					}
					if (this.mLoopsLeft > 0) {
						this.mLoopsLeft--;
					}
					this.mFrame = 0;
				}
				this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrame;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
