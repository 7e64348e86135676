/*
 * Tracks progress through a fixed sequence of quests, with all state held in static Globals
 * fields. CurrentQuest picks the active quest, QUESTPROGCOUNT holds one progress counter per
 * quest, and GameConfiguration.QUESTDATA gives each quest's target count. checkQuestProgress
 * filters each event by the current quest's rules and bumps the counter. When the counter lands on
 * the target, it shows the quest-complete child scene and grants the reward.
 * checkIfNeedIncrementQuest then moves to the next quest, and getQuestText reads the text for
 * whichever quest is current.
 */
package com.torvatec.google.topModels.mainconfig;

import android.util.Log;

import com.torvatec.google.topModels.R;

public class QuestManager {
	
	/**
	 * Maps CurrentQuest 0 to 9 onto a string resource; any other value falls through the switch
	 * and returns the empty string. Globals.TopModelActivity must be set before this call.
	 */
	public static String getQuestText() {
		String strText = "";
		switch (Globals.CurrentQuest) {
			case 0:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest0text);
				break;
				
			case 1:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest1text);
				break;
				
			case 2:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest2text);
				break;
				
			case 3:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest3text);
				break;
				
			case 4:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest4text);
				break;
				
			case 5:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest5text);
				break;
				
			case 6:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest6text);
				break;
				
			case 7:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest7text);
				break;
				
			case 8:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest8text);
				break;
				
			case 9:
				strText = Globals.TopModelActivity.getResources().getString(R.string.quest9text);
				break;
		}
		return strText;
	}
	
	/**
	 * Called with a group id (pGroupId); quests 0, 4, 5 and 7 count an item only if it is in their list
	 * and ShopVisited has the value given for that case, quest 9 checks ShopVisited and Tuzki
	 * ownership, and quests 2, 3, 6 and 8 count every call.
	 */
	public static void checkQuestProgress(int pGroupId) {
		// Every case compares progress with the target before incrementing, so progress stops at
		// the QUESTDATA count and completion fires once. With count 3 and progress 2, a qualifying
		// call makes progress 3 and shows the scene, and later calls change nothing.
		switch (Globals.CurrentQuest) {
			case 0:
				if (Globals.ShopVisited != 5) break;
				if (checkIfInArray(pGroupId, GameConfiguration.BEAUTYITEMS)) {
					if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
						incrementQuestProg();
						checkCurrentQuestComplete();
					}
				}
				break;
				
			case 1:
				// Quest 1 ignores pGroupId and counts any call while ShopVisited is 8.
				if (Globals.ShopVisited != 8) break;
				if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
					incrementQuestProg();
					checkCurrentQuestComplete();
				}
				break;
				
			case 2:
				if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
					incrementQuestProg();
					checkCurrentQuestComplete();
				}
				break;
				
			case 3:
				if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
					incrementQuestProg();
					checkCurrentQuestComplete();
				}
				break;
				
			case 4:
				if (Globals.ShopVisited != 2) break;
				if (checkIfInArray(pGroupId, GameConfiguration.FASHIONITEMS)) {
					if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
						incrementQuestProg();
						checkCurrentQuestComplete();
					}
				}
				break;
				
			case 5:
				if (Globals.ShopVisited != 3) break;
				if (checkIfInArray(pGroupId, GameConfiguration.SALONITEMS)) {
					if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
						incrementQuestProg();
						checkCurrentQuestComplete();
					}
				}
				break;
				
			case 6:
				if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
					incrementQuestProg();
					checkCurrentQuestComplete();
				}
				break;
				
			case 7:
				if (Globals.ShopVisited != 4) break;
				if (checkIfInArray(pGroupId, GameConfiguration.JEWELITEMS)) {
					if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
						incrementQuestProg();
						checkCurrentQuestComplete();
					}
				}
				break;
				
			case 8:
				if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
					incrementQuestProg();
					checkCurrentQuestComplete();
				}
				break;
				
			case 9:
				// Each call that passes both checks adds one, so a quest 9 count above 1 takes
				// that many qualifying calls once ownership is complete.
				if (Globals.ShopVisited != 1) break;
				if (checkIfOwnAllTuzkiItems()) {
					if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] != GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
						incrementQuestProg();
						checkCurrentQuestComplete();
					}
				}
				break;
		}
	}
	
	/**
	 * Adds one for every pair of an owned entry and a TUZKIITEMS entry whose x field and id are
	 * equal, so a repeated id on either side adds more than one. The result must exactly equal the
	 * summed lengths of the three Tuzki tables, currently 21 + 11 + 5 = 37.
	 */
	private static boolean checkIfOwnAllTuzkiItems() {
		// Owned items are matched against the TUZKIITEMS ids rather than counted directly
		int totalTuzkiOwnedItems = 0;
		for (int i = 0; i < Globals.OwnItems.size(); i++) {
			for (int j = 0; j < GameConfiguration.TUZKIITEMS.length; j++){
				if (Globals.OwnItems.get(i).x == GameConfiguration.TUZKIITEMS[j]) {
					totalTuzkiOwnedItems++;
				}
			}
		}
		Log.d("TotalTuzkiOwnedItems", "TotalTuzkiOwnedItems " + Integer.toString(totalTuzkiOwnedItems));
		int totalTuzkiItemInGame = ItemDatabaseConfig.TUZKIDRESSINNERCONFIG.length + ItemDatabaseConfig.TUZKIDRESSOUTERCONFIG.length + ItemDatabaseConfig.TUZKIHATCONFIG.length;
		
		if (totalTuzkiOwnedItems == totalTuzkiItemInGame) return true;
		else return false;
	}
	
	/**
	 * Linear scan that stops at the first match; an empty array returns false.
	 */
	private static boolean checkIfInArray(int num, int[] arr) {
		boolean bMatched = false;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == num) {
				bMatched = true;
				break;
			}
		}
		return bMatched;
	}
	
	/**
	 * No bound check here; every caller compares the counter with the target first.
	 */
	private static void incrementQuestProg() {
		Globals.QUESTPROGCOUNT[Globals.CurrentQuest]++;
	}
	
	/**
	 * Tests equality rather than >=, so the scene, sound and reward come only on the call that
	 * reaches the target exactly. updateQuest receives the current scene before that scene takes
	 * Globals.Quest as its child, and addReward runs last.
	 */
	private static void checkCurrentQuestComplete() {
		if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] == GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
			Log.d("QuestCountAchieved", "Showing Quest Complete Scene");
			Globals.Quest.updateQuest(Globals.TopModelActivity.getCurrentScene());
			Globals.Quest.setAnimation();
			Globals.SoundManager.getSound("QuestCompleted").play();
			Globals.TopModelActivity.getCurrentScene().setChildScene(Globals.Quest, false, true, true);
			Globals.Quest.addReward();
		}
	}
	
	/**
	 * Advances only once the current quest has hit its target, and never past the last QUESTDATA
	 * index, so CurrentQuest stays on the final quest after it completes. The next quest uses its
	 * own QUESTPROGCOUNT slot, so no counter is reset here.
	 */
	public static void checkIfNeedIncrementQuest() {
		if (Globals.QUESTPROGCOUNT[Globals.CurrentQuest] == GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
			Log.d("IncrementCurrentQuest", "New day and old quest complete");
			if (Globals.CurrentQuest < GameConfiguration.QUESTDATA.length - 1) {
				Globals.CurrentQuest++;
			}
		}
	}
}
