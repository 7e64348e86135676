/*
 * Holds fixed item tables as public static arrays, one per item category. Each entry is an
 * ItemProps built from an item id, a price and a levelLocked value, in that order, and a few
 * arrays are plain id lists. Nothing here is computed or changed at run time, and other code reads
 * the arrays directly. QuestManager sums the lengths of the three Tuzki tables to get its
 * ownership target, so adding or removing an entry there changes that target. Ids are not always
 * contiguous, so an entry's position in its array is not always its id.
 */
package com.torvatec.google.topModels.mainconfig;

public class ItemDatabaseConfig {
	/**
	 * Four entries with ids 0 to 3, each priced 50 with a levelLocked of 1; WIGCONFIG, PAINTCONFIG
	 * and DRESSCONFIG hold the same four values.
	 */
	public static final ItemProps[] BASECONFIG = new ItemProps[]{
		new ItemProps(0,50,1),
		new ItemProps(1,50,1),
		new ItemProps(2,50,1),
		new ItemProps(3,50,1),
	};
		
	/**
	 * Ids 0 to 5 are contiguous; only ids 1, 4 and 5 carry a levelLocked of 2.
	 */
	public static final ItemProps[] ROUGECONFIG = new ItemProps[]{
		new ItemProps(0,50,1),
		new ItemProps(1,50,2),
		new ItemProps(2,50,1),
		new ItemProps(3,50,1),
		
		new ItemProps(4,50,2),
		new ItemProps(5,50,2),
	};
		
	/**
	 * Ten entries, ids 0 to 9, priced 50, 100 or 150; the higher price goes with the higher
	 * levelLocked, e.g. id 0 at 150 has 5 while id 7 at 50 has 3.
	 */
	public static final ItemProps[] EYESHADOWCONFIG = new ItemProps[]{
		new ItemProps(0,150,5),
		new ItemProps(1,150,5),
		new ItemProps(2,100,4),
		new ItemProps(3,100,4),
		new ItemProps(4,100,4),
		new ItemProps(5,100,4),
		new ItemProps(6,150,5),
		new ItemProps(7,50,3),
		new ItemProps(8,50,3),
		new ItemProps(9,50,3),
	};
	
	/**
	 * A single entry, so this category holds only id 0.
	 */
	public static final ItemProps[] EYELASHCONFIG = new ItemProps[]{
		new ItemProps(0,150,1),
	};
	
	/**
	 * Ids 0 to 6; every price stays 50 while levelLocked falls from 4 at id 0 to 1 at id 6.
	 */
	public static final ItemProps[] EYEBALLCONFIG = new ItemProps[]{
		new ItemProps(0,50,4),
		new ItemProps(1,50,3),
		new ItemProps(2,50,3),
		new ItemProps(3,50,3),
		
		new ItemProps(4,50,2),
		new ItemProps(5,50,2),
		new ItemProps(6,50,1),
	};
	
	/**
	 * Five entries, ids 0 to 4, all with price 25 and levelLocked 1.
	 */
	public static final ItemProps[] LIPSTICKCONFIG = new ItemProps[]{
		new ItemProps(0,25,1),
		new ItemProps(1,25,1),
		new ItemProps(2,25,1),
		new ItemProps(3,25,1),
		
		new ItemProps(4,25,1),
		};
		
	/**
	 * 27 entries whose ids skip 9, 13, 14 and 20, so from index 9 on the array index no longer
	 * matches the id; index 9 holds id 10. Every id in SMALLERHAIRS appears in this table.
	 */
	public static final ItemProps[] HAIRCONFIG = new ItemProps[]{
		new ItemProps(0,150,3),
		new ItemProps(1,100,2),
		new ItemProps(2,150,4),
		new ItemProps(3,150,4),
		
		new ItemProps(4,150,4),
		new ItemProps(5,150,5),
		new ItemProps(6,200,5),
		new ItemProps(7,200,5),
		
		new ItemProps(8,250,7),
		new ItemProps(10,50,1),
		new ItemProps(11,100,3),
		new ItemProps(12,150,2),
		
		new ItemProps(15,100,2),
		new ItemProps(16,100,3),
		new ItemProps(17,150,3),
		new ItemProps(18,150,4),
		
		new ItemProps(19,150,4),
		new ItemProps(21,150,3),
		new ItemProps(22,250,7),
		new ItemProps(23,150,4),
		
		new ItemProps(24,250,6),
		new ItemProps(25,250,6),
		new ItemProps(26,150,5),
		new ItemProps(27,150,4),
		
		new ItemProps(28,200,5),
		new ItemProps(29,200,5),
		new ItemProps(30,200,5),
	};
	
	/**
	 * Ids 0 to 13 with levelLocked 1 throughout; only the price varies, from 25 up to 100 for id
	 * 9.
	 */
	public static final ItemProps[] GLASSESCONFIG = new ItemProps[]{
		new ItemProps(0,50,1),
		new ItemProps(1,25,1),
		new ItemProps(2,25,1),
		new ItemProps(3,50,1),
		
		new ItemProps(4,25,1),
		new ItemProps(5,25,1),
		new ItemProps(6,25,1),
		new ItemProps(7,50,1),
		
		new ItemProps(8,25,1),
		new ItemProps(9,100,1),
		new ItemProps(10,50,1),
		new ItemProps(11,50,1),
		
		new ItemProps(12,50,1),
		new ItemProps(13,50,1),
	};
	
	public static final ItemProps[] WIGCONFIG = new ItemProps[]{
		new ItemProps(0,50,1),
		new ItemProps(1,50,1),
		new ItemProps(2,50,1),
		new ItemProps(3,50,1),
	};	
		
	/**
	 * 13 sparse ids between 0 and 27; the third value does not follow the price, e.g. id 17 costs
	 * 50 but has levelLocked 5.
	 */
	public static final ItemProps[] HEADDRESSCONFIG = new ItemProps[]{
		new ItemProps(0,100,1),
		new ItemProps(2,150,3),
		new ItemProps(3,50,1),
		
		new ItemProps(8,225,4),
		new ItemProps(13,100,3),
		new ItemProps(17,50,5),
		new ItemProps(18,50,6),
		
		new ItemProps(22,50,2),
		new ItemProps(23,50,3),
		new ItemProps(24,50,7),
		new ItemProps(25,50,4),

		new ItemProps(26,300,8),
		new ItemProps(27,250,7),
	};	
		
	/**
	 * Ids 0 to 18 in order, 19 entries, so index and id match here.
	 */
	public static final ItemProps[] NECKLACECONFIG = new ItemProps[]{
		new ItemProps(0,25,6),
		new ItemProps(1,150,5),
		new ItemProps(2,150,5),
		new ItemProps(3,25,1),
		
		new ItemProps(4,25,1),
		new ItemProps(5,225,6),
		new ItemProps(6,225,6),
		new ItemProps(7,50,3),
		
		new ItemProps(8,100,3),
		new ItemProps(9,50,3),
		new ItemProps(10,100,3),
		new ItemProps(11,100,3),
		
		new ItemProps(12,100,1),
		new ItemProps(13,100,1),
		new ItemProps(14,50,1),
		new ItemProps(15,50,1),
		
		new ItemProps(16,100,1),
		new ItemProps(17,200,5),
		new ItemProps(18,200,5),
	};		
					
	/**
	 * Ids 0 to 22 in order, 23 entries, so index and id match here.
	 */
	public static final ItemProps[] EARRINGCONFIG = new ItemProps[]{
		new ItemProps(0,25,1),
		
		new ItemProps(1,25,1),
		new ItemProps(2,100,4),
		new ItemProps(3,50,4),
		
		new ItemProps(4,25,1),
		new ItemProps(5,25,1),
		new ItemProps(6,25,1),
		new ItemProps(7,50,1),
			
		new ItemProps(8,150,1),
		new ItemProps(9,150,1),
		new ItemProps(10,50,1),
		new ItemProps(11,50,3),
		
		new ItemProps(12,150,3),
		new ItemProps(13,25,1),
		new ItemProps(14,50,2),
		new ItemProps(15,25,1),
		
		new ItemProps(16,50,1),
		new ItemProps(17,100,3),
		new ItemProps(18,100,3),
		new ItemProps(19,100,2),
		
		new ItemProps(20,25,1),
		new ItemProps(21,100,3),
		new ItemProps(22,50,1),
	};
	
	/**
	 * Inner and outer dress ids interleave: this table holds 0 to 10, 15 to 31, 39 to 41 and 47 to
	 * 49, and DRESSOUTERCONFIG holds 11 to 14, 32 to 38, 42 to 46 and 50 to 56. Together they
	 * cover 0 to 56, with no id in both.
	 */
	public static final ItemProps[] DRESSINNERCONFIG = new ItemProps[]{
		new ItemProps(0,100,3),
		new ItemProps(1,100,3),
		new ItemProps(2,100,3),
		new ItemProps(3,150,5),
	
		new ItemProps(4,150,5),
		new ItemProps(5,50,3),
		new ItemProps(6,100,4),
		new ItemProps(7,100,4),
		
		new ItemProps(8,100,1),
		new ItemProps(9,100,1),
		new ItemProps(10,100,1),
		
		new ItemProps(15,100,4),
		new ItemProps(16,100,4),
		new ItemProps(17,50,1),
		
		new ItemProps(18,50,1),
		new ItemProps(19,100,2),
		new ItemProps(20,100,2),
		new ItemProps(21,50,1),
		
		new ItemProps(22,100,1),
		new ItemProps(23,50,1),
		new ItemProps(24,50,1),
		new ItemProps(25,100,1),
		
		new ItemProps(26,100,2),
		new ItemProps(27,50,1),
		new ItemProps(28,50,1),
		new ItemProps(29,150,5),
		
		new ItemProps(30,100,4),
		new ItemProps(31,100,4),
		
		new ItemProps(39,100,3),
		new ItemProps(40,100,3),
		new ItemProps(41,100,3),
		
		new ItemProps(47,200,7),
		new ItemProps(48,200,7),
		new ItemProps(49,250,8),
	};	
	
	/**
	 * The first four ids, 11 to 14, are exactly the ids listed in OUTERWITHINNERARMS.
	 */
	public static final ItemProps[] DRESSOUTERCONFIG = new ItemProps[]{
		new ItemProps(11,150,6),
		new ItemProps(12,150,5),
		new ItemProps(13,200,6),
		new ItemProps(14,150,5),
		
		new ItemProps(32,100,1),
		new ItemProps(33,100,1),
		new ItemProps(34,100,1),
		new ItemProps(35,50,1),
		
		new ItemProps(36,150,3),
		new ItemProps(37,100,4),
		new ItemProps(38,150,5),
		new ItemProps(42,150,3),
		new ItemProps(43,150,3),
		new ItemProps(44,150,2),
		
		new ItemProps(45,150,2),
		
		new ItemProps(46,200,7),
		new ItemProps(50,250,7),
		new ItemProps(51,250,7),
		new ItemProps(52,250,7),
		new ItemProps(53,300,8),
		new ItemProps(54,300,8),
		new ItemProps(55,300,8),
		new ItemProps(56,300,8),
	};	
	
	/**
	 * Ids 0 to 12 in order; id 12 has the highest levelLocked in this table, 8, at a price of 150.
	 */
	public static final ItemProps[] HATCONFIG = new ItemProps[]{
		new ItemProps(0,100,3),
		new ItemProps(1,150,3),
		new ItemProps(2,150,3),
		
		new ItemProps(3,100,3),
		new ItemProps(4,100,3),
		new ItemProps(5,100,3),
		
		new ItemProps(6,100,1),
		new ItemProps(7,100,3),
		
		new ItemProps(8,50,1),
		new ItemProps(9,200,4),
		new ItemProps(10,100,3),
		new ItemProps(11,100,3),
		
		new ItemProps(12,150,8),
	};	
	
	/**
	 * Ids 0 to 14 in order, with levelLocked only ever 1 or 3.
	 */
	public static final ItemProps[] ACCESSCONFIG = new ItemProps[]{
		new ItemProps(0,100,3),
		new ItemProps(1,100,3),
		new ItemProps(2,100,3),
		
		new ItemProps(3,150,3),
		new ItemProps(4,150,3),
		new ItemProps(5,100,3),
		
		new ItemProps(6,50,1),
		new ItemProps(7,50,1),
		
		new ItemProps(8,50,1),
		new ItemProps(9,50,1),
		new ItemProps(10,50,1),
		new ItemProps(11,50,1),
		
		new ItemProps(12,150,3),
		new ItemProps(13,50,1),
		new ItemProps(14,50,1),
	};
	
	public static final ItemProps[] PAINTCONFIG = new ItemProps[]{
		new ItemProps(0,50,1),
		new ItemProps(1,50,1),
		new ItemProps(2,50,1),
		new ItemProps(3,50,1),
	};
	
	public static final ItemProps[] DRESSCONFIG = new ItemProps[]{
		new ItemProps(0,50,1),
		new ItemProps(1,50,1),
		new ItemProps(2,50,1),
		new ItemProps(3,50,1),
	};
	
	/**
	 * 21 entries, ids 0 to 19 plus 28. With the 11 entries of TUZKIDRESSOUTERCONFIG and the 5 of
	 * TUZKIHATCONFIG this makes 37, the total that the quest 9 ownership check compares against.
	 */
	public static final ItemProps[] TUZKIDRESSINNERCONFIG = new ItemProps[]{
		new ItemProps(0,200,3),
		new ItemProps(1,200,3),
		new ItemProps(2,100,1),
		new ItemProps(3,100,1),
		
		new ItemProps(4,100,1),
		new ItemProps(5,150,4),
		new ItemProps(6,100,4),
		new ItemProps(7,50,1),
		
		new ItemProps(8,150,4),
		new ItemProps(9,150,4),
		new ItemProps(10,150,4),
		new ItemProps(11,150,4),
		
		new ItemProps(12,100,1),
		new ItemProps(13,100,1),
		new ItemProps(14,100,1),
		new ItemProps(15,100,1),
		
		new ItemProps(16,150,2),
		new ItemProps(17,150,2),
		new ItemProps(18,150,2),
		new ItemProps(19,150,2),
		
		new ItemProps(28,50,1),
	};
	
	/**
	 * Holds the Tuzki dress ids that the inner table lacks, 20 to 27 and 29 to 31, so the two
	 * tables together cover 0 to 31 once each.
	 */
	public static final ItemProps[] TUZKIDRESSOUTERCONFIG = new ItemProps[]{
		new ItemProps(20,150,4),
		new ItemProps(21,150,3),
		new ItemProps(22,150,3),
		new ItemProps(23,150,4),
		
		new ItemProps(24,150,5),
		new ItemProps(25,150,4),
		new ItemProps(26,100,2),
		new ItemProps(27,150,2),
		
		new ItemProps(29,250,7),
		new ItemProps(30,250,7),
		new ItemProps(31,250,6),
	};
	
	/**
	 * Five entries, ids 0 to 4, the third part of the Tuzki total.
	 */
	public static final ItemProps[] TUZKIHATCONFIG = new ItemProps[]{
		new ItemProps(0,100,2),
		new ItemProps(1,100,2),
		new ItemProps(2,100,2),
		
		new ItemProps(3,150,5),
		new ItemProps(4,100,4),
	};	
	
	/**
	 * Plain id list; each id matches one of the first four DRESSOUTERCONFIG entries.
	 */
	public static final int[] OUTERWITHINNERARMS = new int[]{11,12,13,14};
	/**
	 * Each id here is one of the ids in TUZKIDRESSOUTERCONFIG.
	 */
	public static final int[] TUZKIOUTERWITHINNERARMS = new int[]{20,21,22,23,27};
	/**
	 * Each id here appears in HAIRCONFIG.
	 */
	public static final int[] SMALLERHAIRS = new int[]{2,12,16,18,19,26,28};
	/**
	 * Reuses ItemProps, so each of the four entries carries its own price and levelLocked; these
	 * need not match the values of an entry with the same id in a category table.
	 */
	public static final ItemProps[] DAILYBONUSITEMS = new ItemProps[]{ 
		new ItemProps(40,50,1),
		new ItemProps(4,150,1),
		new ItemProps(0,25,1),
		new ItemProps(9,100,1),
	};
}
