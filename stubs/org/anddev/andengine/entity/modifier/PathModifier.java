// Stand-in for AndEngine GLES1's PathModifier: moves an entity through waypoints (time split by segment length), with path callbacks.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class PathModifier extends DurationEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final EaseSineInOut mEase;
	private int mWaypoint;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener, final EaseSineInOut pEase) {
		super(pDuration, pEntityModifierListener);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEase = pEase;
	}

	@Override
	void onStarted(final Entity pEntity) {
		this.mWaypoint = 0;
		pEntity.setPosition(this.mPath.mXs[0], this.mPath.mYs[0]);
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathStarted(this, pEntity);
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
		}
	}

	@Override
	void onSetValue(final Entity pEntity, final float pPercentage) {
		final Path path = this.mPath;
		final int segments = path.mCount - 1;
		// A path of fewer than two points leaves the entity at its start in this stub, unlike
		// AndEngine, whose PathModifier throws IllegalArgumentException for fewer than two
		// waypoints.
		if (segments < 1) {
			return;
		}
		// The ease is applied once over the whole path here, unlike AndEngine, which eases each
		// segment's move on its own.
		final float percentage = this.mEase == null ? pPercentage : this.mEase.getPercentage(pPercentage);
		float distance = percentage * path.getLength();
		int segment = 0;
		while (segment < segments - 1 && distance > path.getSegmentLength(segment)) {
			distance -= path.getSegmentLength(segment);
			segment++;
		}
		while (this.mWaypoint < segment) {
			this.onWaypointChanged(pEntity);
		}
		final float length = path.getSegmentLength(segment);
		final float t = length == 0 ? 1 : Math.min(1, distance / length);
		pEntity.setPosition(path.mXs[segment] + (path.mXs[segment + 1] - path.mXs[segment]) * t, path.mYs[segment] + (path.mYs[segment + 1] - path.mYs[segment]) * t);
	}

	private void onWaypointChanged(final Entity pEntity) {
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypoint);
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mWaypoint + 1);
		}
		this.mWaypoint++;
	}

	@Override
	void onFinished(final Entity pEntity) {
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypoint);
			this.mPathModifierListener.onPathFinished(this, pEntity);
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	public static class Path {
		private final float[] mXs, mYs;
		private int mCount;

		public Path(final int pLength) {
			this.mXs = new float[pLength];
			this.mYs = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mXs[this.mCount] = pX;
			this.mYs[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		float getSegmentLength(final int pSegment) {
			return (float) Math.hypot(this.mXs[pSegment + 1] - this.mXs[pSegment], this.mYs[pSegment + 1] - this.mYs[pSegment]);
		}

		float getLength() {
			float length = 0;
			for (int i = 0; i < this.mCount - 1; i++) {
				length += this.getSegmentLength(i);
			}
			return length;
		}
	}
}
