/*
 * Central static tables for the dress-up game. ITEMGROUPS ties each item category to a numeric id
 * and its ItemProps array, and the int arrays below refer to categories by that same id. Several
 * constants are read from Android string resources and the package name during class
 * initialization. Globals.TopModelActivity must therefore already be set when this class is first
 * touched, or initialization fails with a NullPointerException. Helpers at the end map a price to
 * an experience reward and test a category/item pair against the point lists.
 */
package com.torvatec.google.topModels.mainconfig;

import android.graphics.Point;

import com.torvatec.google.topModels.R;

public class GameConfiguration {

	/**
	 * Each constant's mId equals its ordinal (0 to 20). mSize is taken from the same
	 * ItemDatabaseConfig array that is passed as mItemPropsList, so the two agree unless the
	 * public fields are reassigned.
	 */
	public static enum ITEMGROUPS {

		BASE("Base", 0, ItemDatabaseConfig.BASECONFIG.length, false, ItemDatabaseConfig.BASECONFIG),
		ROUGE("Rouge", 1, ItemDatabaseConfig.ROUGECONFIG.length, true, ItemDatabaseConfig.ROUGECONFIG),
		EYESHADOW("Eyeshadow", 2, ItemDatabaseConfig.EYESHADOWCONFIG.length, true, ItemDatabaseConfig.EYESHADOWCONFIG),
		EYELASH("Eyelash", 3, ItemDatabaseConfig.EYELASHCONFIG.length, true, ItemDatabaseConfig.EYELASHCONFIG),
		EYEBALL("Eyeball", 4, ItemDatabaseConfig.EYEBALLCONFIG.length, false, ItemDatabaseConfig.EYEBALLCONFIG),
		LIPSTICK("Lipstick", 5, ItemDatabaseConfig.LIPSTICKCONFIG.length, true, ItemDatabaseConfig.LIPSTICKCONFIG),
		HAIR("Hair", 6, ItemDatabaseConfig.HAIRCONFIG.length, false, ItemDatabaseConfig.HAIRCONFIG),
		GLASSES("Glasses", 7, ItemDatabaseConfig.GLASSESCONFIG.length, true, ItemDatabaseConfig.GLASSESCONFIG),
		WIGCOLOR("Wigcolor", 8, ItemDatabaseConfig.WIGCONFIG.length, true, ItemDatabaseConfig.WIGCONFIG),
		HEADDRESS("Headdress", 9, ItemDatabaseConfig.HEADDRESSCONFIG.length, true, ItemDatabaseConfig.HEADDRESSCONFIG),
		NECKLACE("Necklace", 10, ItemDatabaseConfig.NECKLACECONFIG.length, true, ItemDatabaseConfig.NECKLACECONFIG),
		EARRING("Earring", 11, ItemDatabaseConfig.EARRINGCONFIG.length, true, ItemDatabaseConfig.EARRINGCONFIG),
		PAINT("Paint", 12, ItemDatabaseConfig.PAINTCONFIG.length, true, ItemDatabaseConfig.PAINTCONFIG),
		DRESS("Dress", 13, ItemDatabaseConfig.DRESSCONFIG.length, true, ItemDatabaseConfig.DRESSCONFIG),
		DRESSOUTER("DressOuter", 14, ItemDatabaseConfig.DRESSOUTERCONFIG.length, true, ItemDatabaseConfig.DRESSOUTERCONFIG),
		DRESSINNER("DressInner", 15, ItemDatabaseConfig.DRESSINNERCONFIG.length, false, ItemDatabaseConfig.DRESSINNERCONFIG),
		HAT("Hat", 16, ItemDatabaseConfig.HATCONFIG.length, true, ItemDatabaseConfig.HATCONFIG),
		ACCESSORIES("Accessories", 17, ItemDatabaseConfig.ACCESSCONFIG.length, true, ItemDatabaseConfig.ACCESSCONFIG),
		TUZKIDRESSINNER("TuzkiDressInner", 18, ItemDatabaseConfig.TUZKIDRESSINNERCONFIG.length, true, ItemDatabaseConfig.TUZKIDRESSINNERCONFIG),
		TUZKIDRESSOUTER("TuzkiDressOuter", 19, ItemDatabaseConfig.TUZKIDRESSOUTERCONFIG.length, true, ItemDatabaseConfig.TUZKIDRESSOUTERCONFIG),
		TUZKIHAT("TuzkiHat", 20, ItemDatabaseConfig.TUZKIHATCONFIG.length, true, ItemDatabaseConfig.TUZKIHATCONFIG);
		
		public int mId;
		public int mSize;
		public String mName;
		/**
		 * False only for BASE, EYEBALL, HAIR and DRESSINNER; every other group sets it true.
		 */
		public boolean mCanBeNone;
		public ItemProps[] mItemPropsList;

		private ITEMGROUPS(final String pName, final int pId, final int pSize, final boolean pCanBeNone, final ItemProps[] pItemPropsList) {
			this.mName = pName;
			this.mId = pId;
			this.mSize = pSize;
			this.mCanBeNone = pCanBeNone;
			this.mItemPropsList = pItemPropsList;
		}
	}
	//App Related
	public static final String FACEBOOKAPIID = Globals.TopModelActivity.getResources().getString(R.string.facebook_app_id);
	public static final String APPNAME = Globals.TopModelActivity.getResources().getString(R.string.app_name);
	public static final String FACEBOOKAPPLINK = Globals.TopModelActivity.getResources().getString(R.string.facebook_app_link);
	
	public static final String APPICON = "http://apps.example/topmodel/imgs/icons/114.png";
	public static final String APP_BUNDLEID = Globals.TopModelActivity.getApplicationContext().getPackageName();
	public static final String APP_MARKETURL = "market://details?id=" + APP_BUNDLEID;
	
	public static final int CAMERA_WIDTH = 320;
	public static final int CAMERA_HEIGHT = 480;
	
	public static final int FACEMASKEXPIRYTIME = 300;
	public static final int FACEMASKTIMER = 600;

	public static final int ITEMGROUPSSIZE = 18;
	
	//bonus Id store
	public static final int HINTS_FB_LOGIN = 0;
	/**
	 * These bonus ids run from 0 to 8 with no gaps.
	 */
	public static final int HINTS_JOB = 1;
	public static final int HINTS_CAM = 2;
	public static final int HINTS_LUCKYDRAW = 3;
	public static final int HINTS_SPA = 4;
	public static final int HINTS_FASHIONSTORE = 5;
	public static final int HINTS_SALON = 6;
	public static final int HINTS_JEWELSTORE = 7;
	public static final int HINTS_BEAUTYSTORE = 8;

	public static final int TOTALJOBS = 7;
	
	//default position
	public static final int[] ITEMSORDER = new int[]{ 
			0,  //base
			1,  //rouge
			2,  //eyeshadow
			3,  //eyelash
			4,  //eyeball
			5,  //lipstick
			15, //innerdress
			18, //innertuzkiDress
			14, //outerDress
			19, //outerTuzkiDress
			10, //necklace
			17, //accessories
			6,  //hair
			11, //earring
			7,  //glasses
			9,  //headress
			16, //hat
			20, //tuzkihat
			8,  //wigcolor
			12, //paint
			13  //full dress
	};
	/**
	 * Has 21 entries, like ITEMSORDER above, which lists every ITEMGROUPS id exactly once. Read by
	 * group id, the non-negative entries fall on ids 0, 4, 5, 6, 14 and 15, and each group whose
	 * mCanBeNone is false gets one of them.
	 */
	public static final int[] DEFAULTITEMS = new int[]{  
			2,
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
			-1
	};
	/**
	 * These arrays hold ITEMGROUPS ids. BEAUTYITEMS covers Base through Lipstick, JEWELITEMS
	 * covers Necklace, Earring and Headdress, and SALONITEMS covers Hair. FASHIONITEMS covers
	 * DressInner, DressOuter, Accessories, Hat and Glasses, and TUZKIITEMS covers the three Tuzki
	 * groups. Ids 8, 12 and 13 appear in none of them.
	 */
	public static final int[] BEAUTYITEMS = {0, 1, 2, 3, 4, 5};
	public static final int[] JEWELITEMS = {10, 11, 9};
	public static final int[] SALONITEMS = {6};
	public static final int[] FASHIONITEMS = {15, 14, 17, 16, 7};
	public static final int[] TUZKIITEMS = {18, 19, 20};
	
	//Sales Points
	public static final Point[] SALELIST = {
		//catagoryId, itemid
		
		};
	//NEW Points
	public static final Point[] NEWLIST = {
		//catagoryId, itemid
		
		};
	//EyeShadowBox
	public static final Point[] EYESHADOWBOX = {
		//catagoryId, itemid
		
		};
	
	//Quest
	public static final QuestItem[] QUESTDATA = {
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest0text),    20,  3),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest1text),    20,  1),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest2text),    20,  1),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest3text),    20,  5),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest4text),    50,  5),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest5text),    50,  5),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest6text),    50,  3),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest7text),   100, 10),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest8text),   100, 20),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest9text),   200,  1)
	};
	
	//Levels
	public static int[] LEVELEXPS = 			{0, 100, 1000, 3000, 6000, 10000, 15000, 20000, 9999999};
	/**
	 * LEVELEXPS and LEVELBONUS are parallel, with nine entries each, while LEVELNAMES below has
	 * eight. Neither int array is final, so other code can replace or edit them at runtime.
	 */
	public static int[] LEVELBONUS = 			{0, 50, 100, 150, 200, 250, 300, 350, 9999};
	public static final String[] LEVELNAMES = { 
			Globals.TopModelActivity.getResources().getString(R.string.beautyblogger),
			Globals.TopModelActivity.getResources().getString(R.string.boothbabe),
			Globals.TopModelActivity.getResources().getString(R.string.antmwinner),
			Globals.TopModelActivity.getResources().getString(R.string.covergirl),
			Globals.TopModelActivity.getResources().getString(R.string.runwayqueen),
			Globals.TopModelActivity.getResources().getString(R.string.fashionicon),
			Globals.TopModelActivity.getResources().getString(R.string.movieactress),
			Globals.TopModelActivity.getResources().getString(R.string.oscarwinner)
	};

	//store popup probability
	public static int[] EXPSPOPUPRATE =		{4000, 8000, 12000};

	//Store Prices convert to exp gain
	public static int priceToExp(int pPrice){
		// The bands are disjoint and cover every int, so exactly one branch sets the result. 100
		// or less, including zero and negatives, gives 25; 150 gives 50; 250 gives 75; 350 gives
		// 100; 401 and above give 150. The starting 0 is always overwritten.
		int _exp = 0;
		if(pPrice <= 100){
			_exp = 25;
		}
		if(pPrice >= 101 && pPrice <= 200){
			_exp = 50;
		}
		if(pPrice >= 201 && pPrice <= 300){
			_exp = 75;
		}
		if(pPrice >= 301 && pPrice <= 400){
			_exp = 100;
		}
		if(pPrice > 400){
			_exp = 150;
		}
		return _exp;
	}
	/**
	 * Linear scan treating each Point as x = category id and y = item id, returning on the first
	 * match. With SALELIST empty as declared, it returns false for every pair.
	 */
	public static boolean isSale(final int pCatagoryId, final int pItemId){
		for(int i = 0; i < SALELIST.length; i++){
			if(pCatagoryId == SALELIST[i].x && pItemId == SALELIST[i].y)
				return true;
		}
		return false;
	}
	/**
	 * Same scan over NEWLIST; while that list is empty it returns false for every pair.
	 */
	public static boolean isNew(final int pCatagoryId, final int pItemId){
		for(int i = 0; i < NEWLIST.length; i++){
			if(pCatagoryId == NEWLIST[i].x && pItemId == NEWLIST[i].y)
				return true;
		}
		return false;
	}
	/**
	 * Same scan over EYESHADOWBOX, which likewise returns false while that list is empty.
	 */
	public static boolean isEyeshadowBox(final int pCatagoryId, final int pItemId){
		for(int i = 0; i < EYESHADOWBOX.length; i++){
			if(pCatagoryId == EYESHADOWBOX[i].x && pItemId == EYESHADOWBOX[i].y)
				return true;
		}
		return false;
	}

}
