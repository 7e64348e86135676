/*
 * A plain mutable record whose constructor stores a quest description, reward and count in public
 * fields.
 */
package com.torvatec.google.topModels.mainconfig;

public class QuestItem {

	public String description;
	public int reward;
	public int count;
	
	public QuestItem(String pDesc, int pReward, int pCount){
		this.description = pDesc;
		this.reward = pReward;
		this.count = pCount;
	}
}
