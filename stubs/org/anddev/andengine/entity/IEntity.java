// Stand-in for AndEngine GLES1's IEntity: every entity here is an Entity.
package org.anddev.andengine.entity;

public interface IEntity {
	IEntity getParent();
}
