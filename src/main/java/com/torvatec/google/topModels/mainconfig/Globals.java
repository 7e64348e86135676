/*
 * Holds the game's shared state in static fields (player stats, owned and worn items, timers,
 * tutorial and quest progress, and the live scenes, popups, fonts and texture libraries) and
 * persists it in one SharedPreferences file named "TopModel". saveData writes the state as ints,
 * longs, booleans and Gson JSON strings and sets a "Saved" flag. loadData uses that flag to choose
 * between restoring the fields and first-play setup. The change methods refuse changes that would
 * take gold, energy or tokens below zero, and they drive level-ups from the GameConfiguration
 * tables. checkDate runs the once-per-day reset and reports return-day events through AppEvents.
 */
package com.torvatec.google.topModels.mainconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;

import com.torvatec.google.topModels.AnimGirl;
import com.torvatec.google.topModels.HintsMsgbox;
import com.torvatec.google.topModels.Hub;
import com.torvatec.google.topModels.MainScenes.HomeScene;
import com.torvatec.google.topModels.MainScenes.JobScene;
import com.torvatec.google.topModels.MainScenes.MakeupScene;
import com.torvatec.google.topModels.MainScenes.StreetScene;
import com.torvatec.google.topModels.Tutorial;
import com.torvatec.google.topModels.popups.AppRaterPopUp;
import com.torvatec.google.topModels.popups.BuyItemMenu;
import com.torvatec.google.topModels.popups.BuyPointsMenu;
import com.torvatec.google.topModels.popups.LevelUpPopUp;
import com.torvatec.google.topModels.popups.MunerisEmailConfirmPopUp;
import com.torvatec.google.topModels.popups.MunerisMsgPopUp;
import com.torvatec.google.topModels.popups.NotEnoughMenu;
import com.torvatec.google.topModels.popups.QuestPopUp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import muneris.android.appevent.AppEvents;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.Debug;

/**
 * Every member is static and shared by the whole process; values last only until the process ends
 * unless saveData writes them.
 */
public class Globals {

	
	//	Others
	public static TopModelActivity TopModelActivity;
	public static Hub Hub;
	public static AnimGirl Girl;
	public static Tutorial Tutorial;
	public static HintsMsgbox HintsMsgbox;
	public static MunerisMsgPopUp MunerisMsgPopUp;
	public static MunerisEmailConfirmPopUp MunerisEmailConfirmPopUp;
	/**
	 * Day of month last seen by checkDate, 1 to 31 once set; 0 never matches a real day, so it
	 * forces the next checkDate to run dailyJob.
	 */
	public static int Date;
	public static int Time;
	public static String Name = "";
	public static int somthing = -1;
	public static LoopEntityModifier mHintLoop;
	
	//	Managers
	public static Music BackgroundMusic;
	public static Music CurrentEffect;
	public static GameMusicManager MusicManager;
	public static GameSoundManager SoundManager;
	
	//	Texture Libries
	public static TexturePackTextureRegionLibrary Hat;
	public static TexturePackTextureRegionLibrary Headdress;
	public static TexturePackTextureRegionLibrary topBar;
	public static TexturePackTextureRegionLibrary QuestLib;
	public static TexturePackTextureRegionLibrary titleLib;
	public static TexturePackTextureRegionLibrary commonUI;
	public static TexturePackTextureRegionLibrary inApp;
	public static TexturePackTextureRegionLibrary munerisBtnsLib;
	
	
	//	Fonts
	public static Font TimerFont;
	public static Font JobFont;
	public static Font DefaultFont;
	
	//	Item constants
	public static int[] GirlItems = {0, 2, 3, 4, 5, 6, 7, 0, 0, 0, 1, 2, 3};

	/**
	 * One entry per body slot, 21 in all, with the same length as TEMPONBODYITEMS and ITEMSALPHA;
	 * -1 marks an empty slot, which containItem treats as always owned.
	 */
	public static int[] ONBODYITEMS ={2,
									  -1,
									  -1,
									  -1,
									  6,
									  0,
									  10,
									  -1,
									  -1,
									  -1,
									  -1,
									  -1,
									  -1,
									  -1,
									  35,
									  10,
									  -1,
									  -1,
									  -1,
									  -1,
									  -1};


	//temp onbodyitems variable, use whenever you are messing with onbodyitems
	public static int[] TEMPONBODYITEMS = 
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Per-slot alpha kept alongside ONBODYITEMS and saved and loaded with it.
	 */
	public static float[] ITEMSALPHA = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	
	

	//Array that stores Undo History for Undo Button
	// the undo button stores at most 3 previous clothing item configutaion
	public static int[] ActionHistory = {-1,-1,-1};	
	//The APPLYBTN pointer of action
	public static int ActionNext =0;
	
	//Variables affecting player's stats
	public static boolean TESTMODE = false;
	
	/**
	 * These initializers read TESTMODE during class initialization, which works only because
	 * TESTMODE is declared above; changing TESTMODE at runtime leaves them as they are (300 gold,
	 * 0 exp, 100 next-level exp, level 1 when false).
	 */
	public static int Gold = TESTMODE?9999:300;
	public static int Exp = TESTMODE?19990:0;
	public static int NextLevelExp = TESTMODE?20000:100;
	public static int Level = 	TESTMODE?7 : 1;
	public static int Energy = 50;
	public static int FinalEnergy = 50;
	public static int Tokens = 0;
	
	//Variables for Jobs
	public static int Job1Completed = 0;
	public static int Job2Completed = 0;
	public static int Job3Completed = 0;
	public static int Job4Completed = 0;
	public static int Job5Completed = 0;
	public static int Job6Completed = 0;
	public static int Job7Completed = 0;
	
	public static int ShopVisited = 0;
	public static boolean FirstFacebookLoginCompleted = false;
	public static boolean fixedLevel7Exp = false;

	//Daily Bonus
	public static boolean DailyBonusAvailable = true;
	public static int DailyBonusGold = 100;
	public static int DailyBonusExp = 20;
	/**
	 * Counts daily resets; only dailyJob increments it.
	 */
	public static int Day = 0;
	
	// collected daily bonuses, saved so the values are not lost when the game exits
	public static int[] BonusCollected = {0, 0, 0, 0, 0, 0, 0, 0};
	
	//Magazine Reward
	public static int MagazineGold = 10;
	public static int MagazineExp = 20;
	
	public static boolean HUDVisible = true;
	public static boolean SideBarGrabbed = false;
	
	/**
	 * Each Point holds x = item group id and y = item id; addItem appends without checking for
	 * duplicates, and loadData replaces the whole list.
	 */
	public static LinkedList<Point> OwnItems = new LinkedList<Point>();
	

	//keeping track of the time in hours for a particular day
	public static int FirstTimeInHour = 0; 
	public static int LastTimeInHour = 0; 

	//This keeps track of whether it is the 1st time play the game, to carry out relevant initialisation
	//	eg: assigning the FirstTimeInHour variable that keeps track of the hour on 1st play
	public static boolean IsFirstTimePlay = true;

	// check if there is an internet connection
	public static boolean HasInternetConnection = false;

	/**
	 * One Gson instance does all the JSON conversion for the arrays, the list and the map stored
	 * in preferences.
	 */
	private static Gson gson = new Gson();

	//variables to do with timer and time
	public static boolean TimerRunning = false;
	public static boolean ExpiryTimerRunning = false;
	public static boolean ExpiryTimerExpired = false;
	public static int TimerCounter = 600;
	public static int ExpiryTimerCounter = 300;
	/**
	 * Base instant for checkSecondsElapsed; saveStartTime can persist it without a full save.
	 */
	public static long StartTimeInMilli = 0;
	public static long LastTimeInMilli = 0;
	
	
	//Tutoiral related variables
	public static HashMap<String,Integer> TutorialSteps = new HashMap<String,Integer>();
	public static boolean spaVisited = false;
	public static boolean finishedTutorial = false;
	public static boolean shopHasBeenVisited = false;
	public static boolean firstTimeAgencyVisited = false;
	public static int CurrentTutorialScene = 0;
	
	public static boolean NameHasBeenSet = false;

	public static boolean FeaturedAdShownThisSession = false;
	
	public static boolean DressInnerTouched = false;

	public static int CurrentQuest = 0;
	public static int[] QUESTPROGCOUNT = {0,0,0,0,0,0,0,0,0,0};

	public static boolean IAPInProgress = false;

	//HomeScreen
	public static QuestPopUp Quest;
	public static Font SmallFont;
	public static HomeScene HomeScene;
	public static BuyItemMenu BuyItemMenu;
	public static LevelUpPopUp LevelUpPopUp;
	public static BuyPointsMenu BuyPointMenu;
	public static NotEnoughMenu NotEnoughMenu;
	public static AppRaterPopUp AppRaterPopUp;
	public static TexturePackSprite HintArrow;
	public static TexturePackSprite fbconnectSprite;
	public static TexturePackTextureRegionLibrary LuckyDraw;
	public static TexturePackTextureRegionLibrary DailyBonus;

	//JobScene
	public static JobScene JobScene;
	
	//MakeupScene 
	public static MakeupScene MakeupScene;
	//Street Scene
	public static StreetScene StreetScene; 

	/**	Save all the data that is required to persist
	 * @param pContext
	 */
	public static void saveData(Context pContext){

		// getHours gives the local hour of day, 0 to 23, unlike FirstTimeInHour, which counts
		// hours since 1970.
		Date dateToday = new Date();
		LastTimeInHour = dateToday.getHours();
		
		Calendar cal = Calendar.getInstance();
		Globals.LastTimeInMilli = cal.getTimeInMillis();
        
        Log.d("StartTimeInMilli that is saved", Long.toString(StartTimeInMilli));

		// Every reader and writer here opens the same file name, so a key written by one method is
		// visible to the others.
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit();

		//Saving all the data that is neccesary within the share preference file
		editor.putString("OwnedItems", gson.toJson(Globals.OwnItems));
		// SharedPreferences holds only primitives and strings, so arrays, the item list and the
		// tutorial map are stored as JSON text and parsed back with Gson in loadData.
		editor.putString("OnBodyItems", gson.toJson(ONBODYITEMS));
		editor.putString("ItemsAlpha", gson.toJson(ITEMSALPHA));
		editor.putInt("Gold", Globals.Gold);
		editor.putInt("Exp", Globals.Exp);
		editor.putInt("Energy", Globals.Energy);
		editor.putInt("FinalEnergy", Globals.FinalEnergy);
		editor.putInt("Tokens", Globals.Tokens);
		editor.putInt("Job1Completed", Globals.Job1Completed);
		editor.putInt("Job2Completed", Globals.Job2Completed);
		editor.putInt("Job3Completed", Globals.Job3Completed);
		editor.putInt("Job4Completed", Globals.Job4Completed);
		editor.putInt("Job5Completed", Globals.Job5Completed);
		editor.putInt("Job6Completed", Globals.Job6Completed);
		editor.putInt("Job7Completed", Globals.Job7Completed);
		editor.putBoolean("FirstFacebookLoginCompleted", Globals.FirstFacebookLoginCompleted);
		editor.putBoolean("fixedLevel7Exp", Globals.fixedLevel7Exp);
		editor.putInt("NextLevelExp", Globals.NextLevelExp);
		editor.putInt("Level", Globals.Level);
		editor.putInt("Date", Globals.Date);
		editor.putInt("Time", Globals.Time);
		editor.putBoolean("DailyBonusAvailable", Globals.DailyBonusAvailable);
		// The only key loadData checks before trusting the rest; savePoints and saveStartTime
		// never set it, so their writes alone do not make a save count as present.
		editor.putBoolean("Saved", true);
		editor.putBoolean("TimerRunning", Globals.TimerRunning);
		editor.putBoolean("ExpiryTimerRunning" , Globals.ExpiryTimerRunning);
		editor.putBoolean("ExpiryTimerExpired", Globals.ExpiryTimerExpired);
		editor.putInt("TimerCounter", Globals.TimerCounter);
		editor.putInt("ExpiryTimerCounter", Globals.ExpiryTimerCounter);
		editor.putLong("StartTimeInMilli", Globals.StartTimeInMilli);
		editor.putLong("LastTimeInMilli", Globals.LastTimeInMilli);
		editor.putInt("FirstTimeInHour", Globals.FirstTimeInHour);
		editor.putInt("LastTimeInHour", Globals.LastTimeInHour);
		editor.putInt("Day", Day);
		editor.putInt("ActionNext",ActionNext);
		editor.putString("ActionHistory", gson.toJson(ActionHistory));
		editor.putString("BonusCollected", gson.toJson(BonusCollected));
		editor.putString("TutorialStepsMap", gson.toJson(TutorialSteps));
		editor.putBoolean("SpaVisited", Globals.spaVisited);
		editor.putBoolean("FinishedTutorial",  Globals.finishedTutorial);
		editor.putBoolean("ShopHasBeenVisited",  Globals.shopHasBeenVisited);
		editor.putInt("CurrentTutorialScene", Globals.CurrentTutorialScene);
		editor.putBoolean("FirstTimeAgencyVisited", firstTimeAgencyVisited);
		editor.putString("Name", Name);
		editor.putBoolean("NameHasBeenSet", NameHasBeenSet);
		editor.putBoolean("DressInnerTouched", DressInnerTouched);
		editor.putInt("CurrentQuest", CurrentQuest);
		editor.putString("QuestProgress", gson.toJson(QUESTPROGCOUNT));	

		//Committing
		editor.commit();

	}
	
	/**
	 * Reads every saved value into locals first and copies them into the fields only when pUpdate
	 * is true; with pUpdate false the call still sets IsFirstTimePlay. Fields that saveData never
	 * writes, such as ShopVisited, keep their initial values either way.
	 */
	public static void loadData(Context pContext, boolean pUpdate){
		
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
		if (sharedpreference.getBoolean("Saved", false)){

			// TypeToken keeps the generic element types that erasure would drop, so Gson rebuilds
			// Point and Integer values instead of generic maps.
			Type ownItemsType = new TypeToken<LinkedList<Point>>() {}.getType();
			Type tutorialType = new TypeToken<HashMap<String,Integer>>() {}.getType();
			HashMap<String, Integer> tutorialsteps= gson.fromJson(sharedpreference.getString("TutorialStepsMap", ""), tutorialType);
			LinkedList<Point> owneditems = gson.fromJson(sharedpreference.getString("OwnedItems", ""), ownItemsType);
			int[] onbodyitems = gson.fromJson(sharedpreference.getString("OnBodyItems", ""), int[].class);			
			float[] itemsalpha = gson.fromJson(sharedpreference.getString("ItemsAlpha", ""),float[].class);
			int gold = sharedpreference.getInt("Gold", 0);
			int exp = sharedpreference.getInt("Exp", 0);
			int energy = sharedpreference.getInt("Energy", 0);
			int finenergy = sharedpreference.getInt("FinalEnergy", 0);
			int tokens = sharedpreference.getInt("Tokens", 0);
			int nextexp = sharedpreference.getInt("NextLevelExp", 0);
			int level = sharedpreference.getInt("Level",0);
			int job1done = sharedpreference.getInt("Job1Completed",0);
			int job2done = sharedpreference.getInt("Job2Completed",0);
			int job3done = sharedpreference.getInt("Job3Completed",0);
			int job4done = sharedpreference.getInt("Job4Completed",0);
			int job5done = sharedpreference.getInt("Job5Completed",0);
			int job6done = sharedpreference.getInt("Job6Completed",0);
			int job7done = sharedpreference.getInt("Job7Completed",0);
			boolean firstFacebookLoginCompleted = sharedpreference.getBoolean("FirstFacebookLoginCompleted",false);
			boolean fixedLevel7Exp = sharedpreference.getBoolean("fixedLevel7Exp", false);
			int date = sharedpreference.getInt("Date", 0);
			int time = sharedpreference.getInt("Time", 0);
			// Missing booleans mostly default to true here, and missing ints to 0, so a partial
			// save gives a player whose tutorial flags read as done.
			boolean dailybonusavailable = sharedpreference.getBoolean("DailyBonusAvailable", true);
			boolean istimerrunning = sharedpreference.getBoolean("TimerRunning",true);	
			boolean isexpirytimerrunning = sharedpreference.getBoolean("ExpiryTimerRunning",true);
			boolean isexpirytimerexpired = sharedpreference.getBoolean("ExpiryTimerExpired",true);
			int timercounter = sharedpreference.getInt("TimerCounter", 0);
			int expirytimercounter = sharedpreference.getInt("ExpiryTimerCounter", 0);
			long starttimeinmilli = sharedpreference.getLong("StartTimeInMilli", 0);
			long lasttimeinmilli = sharedpreference.getLong("LastTimeInMilli", 0);
			int firsttimeinhour = sharedpreference.getInt("FirstTimeInHour", 0);
			int lasttimeinhour = sharedpreference.getInt("LastTimeInHour", 0);
			int lastsavedday = sharedpreference.getInt("Day", 0);
			int actionnext = sharedpreference.getInt("ActionNext", 0);
			int[] actionhistory = gson.fromJson(sharedpreference.getString("ActionHistory", ""), int[].class);
			int[] bonuscollecteditems = gson.fromJson(sharedpreference.getString("BonusCollected", ""), int[].class);
			boolean spavisited = sharedpreference.getBoolean("SpaVisited", true);
			boolean finishedtutorial = sharedpreference.getBoolean("FinishedTutorial", true);
			boolean shophasbeenvisited = sharedpreference.getBoolean("ShopHasBeenVisited", true);
			int currenttutscene = sharedpreference.getInt("CurrentTutorialScene", 0);
			boolean firsttimeagencyvisited = sharedpreference.getBoolean("FirstTimeAgencyVisited", true);
			String modelname = sharedpreference.getString("Name", "");
			boolean modelnameset = sharedpreference.getBoolean("NameHasBeenSet", true);
			
			// Must run before the three reads below, so that keys absent from an older save are
			// written first and the reads return the in-memory value instead of the fallback.
			checkNewValues(pContext);	//for versioning
			boolean dressinnertouched = sharedpreference.getBoolean("DressInnerTouched", true);
			int currentquest = sharedpreference.getInt("CurrentQuest", 0);
			int[] questprogress = gson.fromJson(sharedpreference.getString("QuestProgress", ""), int[].class);

			// With pUpdate true, Hub, Girl and HomeScene must already exist, because their update
			// methods are called in the middle of the copy.
			if (pUpdate){
				Globals.Gold = gold;
				Globals.Exp = exp;
				Globals.Energy = energy;
				Globals.FinalEnergy = finenergy;
				Globals.Tokens = tokens;
				Globals.NextLevelExp = nextexp;
				Globals.Level = level;
				Job1Completed = job1done;
				Job2Completed = job2done;
				Job3Completed = job3done;
				Job4Completed = job4done;
				Job5Completed = job5done;
				Job6Completed = job6done;
				Job7Completed = job7done;
				FirstFacebookLoginCompleted = firstFacebookLoginCompleted;
				Globals.fixedLevel7Exp = fixedLevel7Exp;
				Globals.OwnItems = owneditems;
				Globals.ONBODYITEMS = onbodyitems;
				ITEMSALPHA = itemsalpha;
				// Runs after gold, exp, level and both item arrays are assigned, so the refreshed
				// HUD and model reflect the loaded values; the timers and date assigned below are
				// not yet loaded at that point.
				Hub.updateHub();
				Globals.Girl.update();
				Globals.Date = date;
				Globals.Time = time;
				Globals.DailyBonusAvailable = dailybonusavailable;
				Globals.FirstTimeInHour= firsttimeinhour;
				Globals.LastTimeInHour = lasttimeinhour;
				Globals.TimerRunning = istimerrunning;
				Globals.ExpiryTimerRunning = isexpirytimerrunning;
				Globals.ExpiryTimerExpired = isexpirytimerexpired;
				Globals.TimerCounter = timercounter;
				Globals.ExpiryTimerCounter = expirytimercounter;
				Globals.LastTimeInMilli = lasttimeinmilli;
				Globals.StartTimeInMilli = starttimeinmilli;
				// Called after Level is assigned; changeGoldAndExp also calls it when the top
				// level is reached.
				Globals.HomeScene.updateBackground();
				Globals.Day = lastsavedday;
				Globals.ActionNext = actionnext;
				Globals.ActionHistory = actionhistory;
				Globals.BonusCollected = bonuscollecteditems;
				Globals.TutorialSteps = tutorialsteps;
				Globals.spaVisited = spavisited;
				Globals.finishedTutorial = finishedtutorial;
				Globals.shopHasBeenVisited = shophasbeenvisited;
				Globals.CurrentTutorialScene = currenttutscene;
				Globals.firstTimeAgencyVisited = firsttimeagencyvisited;
				Globals.Name = modelname;			
				Globals.NameHasBeenSet = modelnameset;
				Globals.DressInnerTouched = dressinnertouched;
				Globals.CurrentQuest = currentquest;
				Globals.QUESTPROGCOUNT = questprogress;

			}

			Log.v("Load", "Date:"+date+" OwnItems:"+owneditems.toString());
			
			

			//sets to false so main menu or loading screen does not re-do initilisation
			IsFirstTimePlay = false;
			Log.v("Load", "not first time playing");

		}else{
			Log.v("SaveLoad", "No Saved Data");


			//sets to true so main menu or loading screen knows this is the first time playing the game
			IsFirstTimePlay = true;
			Log.v("Load", "first time playing");
			// Nothing is read in this branch, so every field keeps its initializer apart from the
			// ones runWhenFirstPlay sets.
			runWhenFirstPlay();

		}
	}
	
	/**
	 * Writes the current in-memory value for each of three keys only when the key is absent; keys
	 * already saved are left untouched.
	 */
	public static void checkNewValues(Context pContext) {
		

		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit();
		 
		if (!sharedpreference.contains("DressInnerTouched")) {
			editor.putBoolean("DressInnerTouched", DressInnerTouched);
		}
		
		if (!sharedpreference.contains("CurrentQuest")) {
			editor.putInt("CurrentQuest", CurrentQuest);
		}
		
		if (!sharedpreference.contains("QuestProgress")) {
			editor.putString("QuestProgress", gson.toJson(QUESTPROGCOUNT));	
		}
		
		editor.commit();
		
	}

	/**
	 * Applies a gold and exp delta only if gold stays at or above zero, returning false with
	 * nothing changed otherwise; exp itself is not bounded.
	 */
	public static boolean changeGoldAndExp(int pGoldAmount, int pExpAmount) {
		Log.v("gold", "change gold and exp, gold:"+pGoldAmount+" exp:"+pExpAmount);
		if ((Gold+pGoldAmount)>=0) {
			
			Globals.Gold += pGoldAmount;
			// The pre-change total is needed after the loop below, because level-ups subtract from
			// Exp.
			int oldExp = Globals.Exp;
			Globals.Exp += pExpAmount;
			// Plays on every accepted call, including calls whose gold delta is zero.
			Globals.SoundManager.getSound("Cash").play();
			
			// Exp carries over between levels: with Exp 90, a gain of 40 and a threshold of 100 at
			// the current level, one pass leaves Exp 30, adds that level's bonus gold and raises
			// Level by one. The loop repeats for several levels in one call and stops at
			// LEVELEXPS.length-1, after which Exp only grows.
			while ((Globals.Level<GameConfiguration.LEVELEXPS.length-1) && (Globals.Exp >= GameConfiguration.LEVELEXPS[Globals.Level]) ) {
				Globals.Exp -= GameConfiguration.LEVELEXPS[Globals.Level];
				Globals.Gold += GameConfiguration.LEVELBONUS[Globals.Level];
				Globals.Level++;
				
				// Each level gained refreshes the popup and attaches it as a child of whichever
				// scene is current.
				Globals.LevelUpPopUp.setScene(TopModelActivity.getCurrentScene());
				Globals.LevelUpPopUp.updatePopUp();
				TopModelActivity.getCurrentScene().setChildScene(Globals.LevelUpPopUp,false,true,true);
				
				// Inside the loop, so the event fires only on the call that moves the player onto
				// level 2.
				if (Level == 2)
					AppEvents.report("reach_level_2", TopModelActivity);

				Map<String, String> info = new HashMap<String,String>();
				info.put("Level", String.valueOf(Globals.Level));
				AppEvents.report("LevelLog", info, TopModelActivity);
				
				Globals.HomeScene.updateLevelTitle(Globals.Level);
				if (Globals.JobScene.mJobBoard != null) Globals.JobScene.mJobBoard.updateBoard(false);
				// Level is at most LEVELEXPS.length-1 here, so the index stays in range.
				Globals.NextLevelExp = GameConfiguration.LEVELEXPS[Globals.Level];
				if (Globals.Level == GameConfiguration.LEVELEXPS.length-1){	//if max level is reached
					Globals.HomeScene.updateBackground();
				}
			}
			
			/* Since while loop above used to subtract exp we will instead check here against the original value */
			for (int r=0; r<GameConfiguration.EXPSPOPUPRATE.length; r++) {
				Debug.d("APO: check EXPSPOPUPRATE "+GameConfiguration.EXPSPOPUPRATE[r]);
				// oldExp is the pre-change total and oldExp + pExpAmount the total before level
				// thresholds were removed. The break opens the rater popup at most once per call.
				if (oldExp < GameConfiguration.EXPSPOPUPRATE[r] && oldExp + pExpAmount >= GameConfiguration.EXPSPOPUPRATE[r]) {
					Debug.d("APO: check EXPSPOPUPRATE openAppRaterPopUp");
					Globals.TopModelActivity.openAppRaterPopUp();
					break;
				}
			}
			
			return true;
		}
		return false;
	}

	/**
	 * On an overdraft, Energy is left unchanged and false is returned; a gain that would pass
	 * FinalEnergy clamps to it and still returns true, so Energy 45 plus 10 with a cap of 50 gives
	 * 50.
	 */
	public static boolean changeEnergy(int pEnerAmt){
		boolean sufficient = true;
		Log.v("Energy", "change energy:"+pEnerAmt);
		if (Globals.Energy + pEnerAmt <0) {
			sufficient = false;
		}
		else if(Globals.Energy + pEnerAmt > Globals.FinalEnergy){
			Globals.Energy = Globals.FinalEnergy; 
		}
		else{
			Globals.Energy += pEnerAmt;
		}
		return sufficient;
	}
	
	/**
	 * Same rule as changeEnergy but with no upper cap: a change that would go below zero is
	 * refused and reported as false.
	 */
	public static boolean changeTokens(int pTokenAmt) {
		boolean sufficient = true;
		Log.v("Tokens", "change tokens:"+pTokenAmt);

		Log.v("Tokens", "total tokens:"+(Globals.Tokens+pTokenAmt));
		if (Globals.Tokens + pTokenAmt < 0) {
			sufficient = false;
		}
		else
			Globals.Tokens +=pTokenAmt;
		
		return sufficient;
	}
	
	/**
	 * Job numbers 1 to 7 each bump their own counter; any other value is ignored without error.
	 */
	public static void updateJobDone(int pJob) {
		Log.v("Updating Job", "doing job:"+pJob);
		switch (pJob) {
		case 1:
			Globals.Job1Completed++;
			// Equality with 1 makes the event fire only on the first completion of job 1.
			if(Job1Completed == 1){
				AppEvents.report("finish_first_modeling_job", TopModelActivity);
			}
			break;
		case 2:
			Globals.Job2Completed++;
			break;
		case 3:
			Globals.Job3Completed++;
			break;
		case 4:
			Globals.Job4Completed++;
			break;
		case 5:
			Globals.Job5Completed++;
			break;
		case 6:
			Globals.Job6Completed++;
			break;
		case 7:
			Globals.Job7Completed++;
			break;
		}
	}
	

	/**
	 * pGroupId is used as an index into ITEMGROUPS.values(), so it must be a valid ordinal of that
	 * enum.
	 */
	public static void addItem(int pGroupId, int pItemId) {
		Globals.OwnItems.add(new Point(pGroupId, pItemId));
		
		// Fires only when the list size is exactly 3, so the event is sent once as items are
		// added.
		if (OwnItems.size() == 3)
			AppEvents.report("buy_3_items", TopModelActivity);
		
		Map<String, String> info = new HashMap<String,String>();
		//put in the item group id's name first then the id
		info.put("Purchase", GameConfiguration.ITEMGROUPS.values()[pGroupId].mName+String.valueOf(pItemId));
		AppEvents.report("PurchaseLog", info, TopModelActivity);

	}
	

	/**
	 * Scans OwnItems in order for a matching group and item pair; an item id of -1 returns true
	 * without searching, matching the empty-slot marker in ONBODYITEMS.
	 */
	public static boolean containItem(int pGroupId, int pItemId) {
		if (pItemId != -1) {
			for (int i=0; i<Globals.OwnItems.size(); i++) {				
				if ((Globals.OwnItems.get(i).x == pGroupId) && (Globals.OwnItems.get(i).y == pItemId))
					return true;
			}
			return false;
		}
		else
			return true;
	}
	
	/**
	 * Copies by index, so TEMPONBODYITEMS must be at least as long as ONBODYITEMS; both start at
	 * 21 entries.
	 */
	public static void cloneOnBodyItemsToTemp() {
		for (int i = 0; i < Globals.ONBODYITEMS.length ; i++){
			TEMPONBODYITEMS[i] = Globals.ONBODYITEMS[i];
		}
	}
	
	/**
	 * Leaves TEMPONBODYITEMS equal to ONBODYITEMS, writing only the entries that differ; it has
	 * the same length precondition as cloneOnBodyItemsToTemp.
	 */
	public static void checkOnBodyItemsAndUpdate(){

		for (int i = 0; i < Globals.ONBODYITEMS.length ; i++){
			if(TEMPONBODYITEMS[i] != Globals.ONBODYITEMS[i])
				TEMPONBODYITEMS[i] = Globals.ONBODYITEMS[i];
		}
	}

	/**
	 * Once-per-day reset: energy goes back to 50 regardless of FinalEnergy, the daily bonus
	 * reopens and one token is granted.
	 */
	public static void dailyJob() {
		Globals.Energy = 50;
		Globals.Day++;
		Globals.DailyBonusAvailable = true;
		Globals.Tokens += 1;
		QuestManager.checkIfNeedIncrementQuest();
		
	}

	/**
	 * Setting Date to 0 guarantees that checkDate sees a changed day and runs dailyJob; the home
	 * scene then refreshes its daily display.
	 */
	public static void resetDate() {
		Globals.Date = 0;
		Globals.checkDate();
		Globals.HomeScene.updateDailyStuffs();
	}
	public static void checkDate() {
		// Compares only the day of month, so, for example, a saved 14 and a current 15 trigger
		// dailyJob and store 15.
		if (Globals.Date != new Date().getDate()) {
			Globals.Date = new Date().getDate();
			Globals.dailyJob();
		}
		// Get current time
		Date dateToday = new Date();
		// Milliseconds since 1970 divided by 3,600,000 gives whole hours since 1970, the same unit
		// runWhenFirstPlay stores.
		int currenttimeinhour = (int) (dateToday.getTime() / 3600000);
		Log.d("Firsttime in Hr", "First time in Hr"+Integer.toString(Globals.FirstTimeInHour));
		Log.d("Currenttime in Hr", "Current time in Hr"+Integer.toString(currenttimeinhour));
			
		// FirstTimeInHour stays 0 until a first play sets it.
		if (Globals.FirstTimeInHour != 0){	//for existing players
			
			// Both values count hours since 1970, so the difference is the hours since the first
			// play.
			if ( (currenttimeinhour-Globals.FirstTimeInHour > 24) && ((currenttimeinhour-Globals.FirstTimeInHour) <= 48) ){
				AppEvents.report("play_next_day", TopModelActivity);
			}
			if ((currenttimeinhour-Globals.FirstTimeInHour > 48) && (currenttimeinhour-Globals.FirstTimeInHour) <= 72){
				AppEvents.report("play_third_day", TopModelActivity);
			}
			if ((currenttimeinhour-Globals.FirstTimeInHour > 72) && (currenttimeinhour-Globals.FirstTimeInHour) <= 96){
				AppEvents.report("play_fourth_day", TopModelActivity);
			}
		}
			
	}
	/**
	 * Returns whole seconds since StartTimeInMilli, truncating toward zero, so 2,999 ms gives 2;
	 * with StartTimeInMilli still 0 the result is the number of seconds since 1970.
	 */
	public static long checkSecondsElapsed()
	{
		Calendar cal = Calendar.getInstance();
		long newMilli = cal.getTimeInMillis();
		long diffSeconds = (int)((newMilli - Globals.StartTimeInMilli)/1000);
		Log.d("StartTimeInMilli", Long.toString(Globals.StartTimeInMilli));
		Log.d("NewMilli", Long.toString(newMilli));
		Log.d("TimeElapsed", Long.toString(diffSeconds));
		return diffSeconds;
	}
	
	/**
	 * Writes only the Gold key, leaving every other saved value as it was.
	 */
	public static void savePoints(Context pContext) {
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit();
		editor.putInt("Gold", Globals.Gold);
		editor.commit();
	}
	
	public static void saveStartTime(Context pContext){
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit();
		editor.putLong("StartTimeInMilli",Globals.StartTimeInMilli);
		editor.commit();
	}
	
	/**
	 * Reports the starting level and then records the first-play time before the tutorial steps
	 * are set up.
	 */
	public static void runWhenFirstPlay() {

		Map<String, String> info = new HashMap<String,String>();
		info.put("Level", String.valueOf(Globals.Level));
		AppEvents.report("LevelLog", info, TopModelActivity);
			
		// Collect time of first playtime
		Date dateToday = new Date();
		// FirstTimeInHour counts hours since 1970, so checkDate can tell the days since the first
		// play; LastTimeInHour holds the hour of day, as saveData sets it.
		FirstTimeInHour = (int) (dateToday.getTime() / 3600000);
		LastTimeInHour = dateToday.getHours();
		
		setUpTutorialMap();
	}
	
	/**
	 * Adds nine tutorial step keys, each at 0; it overwrites any existing entries with those keys
	 * and keeps all others in the map.
	 */
	public static void setUpTutorialMap() {
		Globals.TutorialSteps.put("ModelAgency1.1", 0);
		Globals.TutorialSteps.put("ModelAgency1.2",	 0);
		Globals.TutorialSteps.put("FirstShopEntered2.1", 0);
		Globals.TutorialSteps.put("LeaveFirstShop3.1", 0);
		Globals.TutorialSteps.put("StreetScene5.1", 0);
		Globals.TutorialSteps.put("ModelAgency5.2",	0);
		Globals.TutorialSteps.put("JobScene6.1", 0);
		Globals.TutorialSteps.put("JobScene6.2", 0);
		Globals.TutorialSteps.put("JobScene6.3", 0);
		
	}
}
