/*
 * Holds constant int arrays of attribute ids and int constants that give single positions inside
 * those arrays. There are no methods and no state beyond these static finals. Within every array
 * the ids ascend, smaller ids before larger ones. Each INDEX constant means something only against
 * the array whose name it carries, and it stays right only while that array keeps its order and
 * length.
 */
package app.resource;

/**
 * Attribute id arrays and the positions of single attributes within them.
 * Each array is named after its first attribute id (hex) and its length;
 * each position constant is named after its array and the position it holds.
 */
public final class ResourceIds {
   /**
    * The naming rule at work: the first element, 2130968642, is 0x7F040042, and the array holds 29
    * ids. Putting an id in the middle shifts every later element, so each INDEX constant for this
    * array at or above that slot would have to go up by one.
    */
   public static final int[] ATTRS_7F040042_29 = new int[]{2130968642, 2130968649, 2130968650, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968900, 2130968917, 2130968918, 2130968946, 2130969039, 2130969045, 2130969053, 2130969054, 2130969057, 2130969069, 2130969088, 2130969231, 2130969296, 2130969343, 2130969350, 2130969351, 2130969458, 2130969461, 2130969554, 2130969564};
   /**
    * ATTRS_010100B3_1 and ATTRS_010100B3_4 both start with 16842931, so the first id alone does
    * not pick out an array; only the length suffix tells them apart.
    */
   public static final int[] ATTRS_010100B3_1 = new int[]{16842931};
   public static final int[] ATTRS_0101013F_1 = new int[]{16843071};
   /**
    * Shares 2130968642, 2130968649, 2130969039, 2130969461 and 2130969564 with ATTRS_7F040042_29
    * but holds them at other positions: 2130969564 is slot 5 here and slot 28 there. A position
    * constant for one of these arrays therefore cannot be used against the other.
    */
   public static final int[] ATTRS_7F040042_6 = new int[]{2130968642, 2130968649, 2130968767, 2130969039, 2130969461, 2130969564};
   public static final int[] ATTRS_010100F2_8 = new int[]{16842994, 2130968699, 2130968700, 2130969219, 2130969220, 2130969292, 2130969415, 2130969422};
   public static final int[] ATTRS_01010119_4 = new int[]{16843033, 2130969436, 2130969552, 2130969553};
   public static final int[] ATTRS_01010142_4 = new int[]{16843074, 2130969546, 2130969547, 2130969548};
   public static final int[] ATTRS_01010034_7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * Positions 15, 16, 19 and 20 hold 2130969020, 2130969028, 2130969502 and 2130969530.
    * ATTRS_01010095_16 holds the same four ids at positions 12 to 15, another case where equal ids
    * sit at different slots in different arrays.
    */
   public static final int[] ATTRS_01010034_21 = new int[]{16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936, 2130968937, 2130968938, 2130968996, 2130969020, 2130969028, 2130969111, 2130969212, 2130969502, 2130969530};
   /**
    * The longest array: 2 smaller ids followed by 123 larger ones, 125 in all, so valid positions
    * run from 0 to 124. Traced by counting, position 84 holds 2130969318 and position 114 holds
    * 2130969613, the id just before the closing run 2130969622 to 2130969631.
    */
   public static final int[] ATTRS_01010057_125 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968613, 2130968614, 2130968615, 2130968616, 2130968634, 2130968673, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968704, 2130968705, 2130968724, 2130968733, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968788, 2130968789, 2130968796, 2130968821, 2130968914, 2130968915, 2130968916, 2130968922, 2130968924, 2130968940, 2130968941, 2130968943, 2130968944, 2130968945, 2130969053, 2130969068, 2130969215, 2130969216, 2130969217, 2130969218, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969318, 2130969319, 2130969320, 2130969342, 2130969344, 2130969356, 2130969358, 2130969359, 2130969360, 2130969388, 2130969389, 2130969390, 2130969391, 2130969432, 2130969433, 2130969470, 2130969513, 2130969515, 2130969516, 2130969517, 2130969519, 2130969520, 2130969521, 2130969522, 2130969525, 2130969526, 2130969566, 2130969567, 2130969568, 2130969569, 2130969613, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631};
   public static final int[] ATTRS_7F04002C_1 = new int[]{2130968620};
   public static final int[] ATTRS_01010107_4 = new int[]{16843015, 2130968697, 2130968706, 2130968707};
   /**
    * Starts with the same id as ATTRS_010100AF_30 (16842927) but differs from the second element
    * on, and the two have different lengths.
    */
   public static final int[] ATTRS_010100AF_9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968918, 2130968923, 2130969270, 2130969411};
   public static final int[] ATTRS_010100B3_4 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] ATTRS_010102AC_2 = new int[]{16843436, 16843437};
   public static final int[] ATTRS_0101000E_6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * Every position from 0 to 22 has a constant below. Position 12 (16843375) is the last of the
    * smaller ids and position 13 (2130968589) the first of the larger ones.
    */
   public static final int[] ATTRS_01010002_23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968622, 2130968807, 2130969063, 2130969064, 2130969300, 2130969406, 2130969571};
   public static final int[] ATTRS_010100AE_9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969348, 2130969456};
   public static final int[] ATTRS_01010176_3 = new int[]{16843126, 16843465, 2130969308};
   public static final int[] ATTRS_7F0402DE_2 = new int[]{2130969310, 2130969316};
   public static final int[] ATTRS_010100DA_17 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968760, 2130968799, 2130968908, 2130969034, 2130969065, 2130969116, 2130969353, 2130969354, 2130969386, 2130969387, 2130969457, 2130969465, 2130969615};
   public static final int[] ATTRS_010100B2_5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969343};
   public static final int[] ATTRS_01010095_16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969020, 2130969028, 2130969502, 2130969530};
   /**
    * Positions 0 and 2 to 29 have constants below. Position 1, which holds 16843072, has none.
    */
   public static final int[] ATTRS_010100AF_30 = new int[]{16842927, 16843072, 2130968698, 2130968768, 2130968769, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130969231, 2130969232, 2130969262, 2130969271, 2130969293, 2130969294, 2130969343, 2130969458, 2130969459, 2130969460, 2130969554, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563};
   public static final int[] ATTRS_01010000_5 = new int[]{16842752, 16842970, 2130969312, 2130969315, 2130969532};
   public static final int[] ATTRS_010100D4_3 = new int[]{16842964, 2130968651, 2130968652};
   public static final int[] ATTRS_010100D0_3 = new int[]{16842960, 16842994, 16842995};
   /**
    * Each position constant equals the number after INDEX in its name and must stay below its
    * array's length. The constants are not grouped by array, and many positions have none. Here 3
    * picks 2130969039 out of ATTRS_7F040042_6; that array has constants for 0, 2, 3, 4 and 5, but
    * none for position 1.
    */
   public static final int ATTRS_7F040042_6_INDEX_3 = 3;
   /**
    * Positions 114 to 124 of ATTRS_01010057_125 are the last eleven slots. Together with 0, 1 and
    * 84, these are the only positions of that array that have constants.
    */
   public static final int ATTRS_01010057_125_INDEX_116 = 116;
   public static final int ATTRS_01010002_23_INDEX_12 = 12;
   public static final int ATTRS_01010095_16_INDEX_5 = 5;
   public static final int ATTRS_7F040042_6_INDEX_4 = 4;
   public static final int ATTRS_01010057_125_INDEX_117 = 117;
   public static final int ATTRS_01010002_23_INDEX_13 = 13;
   public static final int ATTRS_01010095_16_INDEX_10 = 10;
   public static final int ATTRS_7F040042_6_INDEX_5 = 5;
   public static final int ATTRS_01010057_125_INDEX_118 = 118;
   public static final int ATTRS_01010002_23_INDEX_14 = 14;
   public static final int ATTRS_01010095_16_INDEX_11 = 11;
   public static final int ATTRS_01010057_125_INDEX_119 = 119;
   public static final int ATTRS_01010002_23_INDEX_15 = 15;
   public static final int ATTRS_01010095_16_INDEX_12 = 12;
   /**
    * ATTRS_010100F2_8 has a constant for each of its 8 positions, 0 through 7. Position 0 holds
    * 16842994 and position 7 holds 2130969422.
    */
   public static final int ATTRS_010100F2_8_INDEX_0 = 0;
   public static final int ATTRS_01010057_125_INDEX_120 = 120;
   public static final int ATTRS_01010002_23_INDEX_16 = 16;
   public static final int ATTRS_01010095_16_INDEX_13 = 13;
   public static final int ATTRS_010100F2_8_INDEX_1 = 1;
   public static final int ATTRS_01010057_125_INDEX_121 = 121;
   public static final int ATTRS_01010002_23_INDEX_17 = 17;
   public static final int ATTRS_01010095_16_INDEX_14 = 14;
   public static final int ATTRS_010100F2_8_INDEX_2 = 2;
   public static final int ATTRS_01010057_125_INDEX_122 = 122;
   public static final int ATTRS_01010002_23_INDEX_18 = 18;
   public static final int ATTRS_01010095_16_INDEX_15 = 15;
   public static final int ATTRS_010100F2_8_INDEX_3 = 3;
   public static final int ATTRS_01010057_125_INDEX_123 = 123;
   public static final int ATTRS_01010002_23_INDEX_19 = 19;
   public static final int ATTRS_010100F2_8_INDEX_4 = 4;
   /**
    * The last valid slot of ATTRS_01010057_125, holding 2130969631. A value of 125 would fall
    * outside the array.
    */
   public static final int ATTRS_01010057_125_INDEX_124 = 124;
   public static final int ATTRS_01010002_23_INDEX_20 = 20;
   public static final int ATTRS_010100AF_30_INDEX_0 = 0;
   public static final int ATTRS_010100F2_8_INDEX_5 = 5;
   public static final int ATTRS_01010002_23_INDEX_21 = 21;
   public static final int ATTRS_010100AF_30_INDEX_2 = 2;
   public static final int ATTRS_010100F2_8_INDEX_6 = 6;
   /**
    * ATTRS_7F04002C_1 has one element, so 0 is its only valid position.
    */
   public static final int ATTRS_7F04002C_1_INDEX_0 = 0;
   public static final int ATTRS_01010002_23_INDEX_22 = 22;
   public static final int ATTRS_010100AF_30_INDEX_3 = 3;
   public static final int ATTRS_010100F2_8_INDEX_7 = 7;
   public static final int ATTRS_010100AF_30_INDEX_4 = 4;
   public static final int ATTRS_01010107_4_INDEX_0 = 0;
   /**
    * ATTRS_010100AE_9 has constants only for positions 1, 5, 7 and 8, which hold 16843052,
    * 16843056, 2130969348 and 2130969456.
    */
   public static final int ATTRS_010100AE_9_INDEX_1 = 1;
   public static final int ATTRS_010100AF_30_INDEX_5 = 5;
   /**
    * ATTRS_01010119_4 has constants for positions 1 to 3 but none for position 0 (16843033).
    */
   public static final int ATTRS_01010119_4_INDEX_1 = 1;
   public static final int ATTRS_01010107_4_INDEX_1 = 1;
   public static final int ATTRS_010100AE_9_INDEX_5 = 5;
   public static final int ATTRS_010100AF_30_INDEX_6 = 6;
   public static final int ATTRS_01010119_4_INDEX_2 = 2;
   public static final int ATTRS_01010107_4_INDEX_2 = 2;
   public static final int ATTRS_010100AE_9_INDEX_7 = 7;
   public static final int ATTRS_010100AF_30_INDEX_7 = 7;
   public static final int ATTRS_01010119_4_INDEX_3 = 3;
   public static final int ATTRS_01010107_4_INDEX_3 = 3;
   public static final int ATTRS_010100AE_9_INDEX_8 = 8;
   public static final int ATTRS_010100AF_30_INDEX_8 = 8;
   public static final int ATTRS_010100AF_30_INDEX_9 = 9;
   public static final int ATTRS_01010142_4_INDEX_0 = 0;
   /**
    * ATTRS_010100AF_9 has a constant for each of its 9 positions, even though its first id is also
    * the first id of ATTRS_010100AF_30.
    */
   public static final int ATTRS_010100AF_9_INDEX_0 = 0;
   /**
    * ATTRS_01010176_3 has constants only for positions 0 and 2, which hold 16843126 and
    * 2130969308. The middle id, 16843465, has none.
    */
   public static final int ATTRS_01010176_3_INDEX_0 = 0;
   public static final int ATTRS_010100AF_30_INDEX_10 = 10;
   public static final int ATTRS_01010142_4_INDEX_1 = 1;
   public static final int ATTRS_010100AF_9_INDEX_1 = 1;
   public static final int ATTRS_01010176_3_INDEX_2 = 2;
   public static final int ATTRS_010100AF_30_INDEX_11 = 11;
   public static final int ATTRS_01010142_4_INDEX_2 = 2;
   public static final int ATTRS_010100AF_9_INDEX_2 = 2;
   public static final int ATTRS_010100AF_30_INDEX_12 = 12;
   public static final int ATTRS_01010142_4_INDEX_3 = 3;
   public static final int ATTRS_010100AF_9_INDEX_3 = 3;
   public static final int ATTRS_7F0402DE_2_INDEX_0 = 0;
   public static final int ATTRS_010100AF_30_INDEX_13 = 13;
   public static final int ATTRS_010100AF_9_INDEX_4 = 4;
   public static final int ATTRS_7F0402DE_2_INDEX_1 = 1;
   public static final int ATTRS_010100AF_30_INDEX_14 = 14;
   public static final int ATTRS_01010034_7_INDEX_0 = 0;
   public static final int ATTRS_010100AF_9_INDEX_5 = 5;
   public static final int ATTRS_010100AF_30_INDEX_15 = 15;
   public static final int ATTRS_01010034_7_INDEX_1 = 1;
   public static final int ATTRS_010100AF_9_INDEX_6 = 6;
   /**
    * ATTRS_010100DA_17 has a constant for each position from 0 to 16. Position 16 holds
    * 2130969615.
    */
   public static final int ATTRS_010100DA_17_INDEX_0 = 0;
   public static final int ATTRS_010100AF_30_INDEX_16 = 16;
   public static final int ATTRS_01010034_7_INDEX_2 = 2;
   public static final int ATTRS_010100AF_9_INDEX_7 = 7;
   public static final int ATTRS_010100DA_17_INDEX_1 = 1;
   public static final int ATTRS_010100AF_30_INDEX_17 = 17;
   public static final int ATTRS_01010034_7_INDEX_3 = 3;
   public static final int ATTRS_010100AF_9_INDEX_8 = 8;
   public static final int ATTRS_010100DA_17_INDEX_2 = 2;
   public static final int ATTRS_010100AF_30_INDEX_18 = 18;
   public static final int ATTRS_01010034_7_INDEX_4 = 4;
   public static final int ATTRS_010100DA_17_INDEX_3 = 3;
   public static final int ATTRS_010100AF_30_INDEX_19 = 19;
   /**
    * ATTRS_7F040042_29 has constants only for positions 0 to 3, 7, 9, 10, 12 to 15, 17, 20, 22 and
    * 25 to 28. The last of these, 28, holds 2130969564.
    */
   public static final int ATTRS_7F040042_29_INDEX_0 = 0;
   public static final int ATTRS_01010034_7_INDEX_5 = 5;
   /**
    * ATTRS_010100B3_4 has constants only for positions 0 and 3, which hold 16842931 and 16843137.
    */
   public static final int ATTRS_010100B3_4_INDEX_0 = 0;
   public static final int ATTRS_010100DA_17_INDEX_4 = 4;
   public static final int ATTRS_010100AF_30_INDEX_20 = 20;
   public static final int ATTRS_7F040042_29_INDEX_1 = 1;
   public static final int ATTRS_01010034_7_INDEX_6 = 6;
   public static final int ATTRS_010100B3_4_INDEX_3 = 3;
   public static final int ATTRS_010100DA_17_INDEX_5 = 5;
   public static final int ATTRS_010100AF_30_INDEX_21 = 21;
   public static final int ATTRS_7F040042_29_INDEX_2 = 2;
   public static final int ATTRS_010100DA_17_INDEX_6 = 6;
   public static final int ATTRS_010100AF_30_INDEX_22 = 22;
   public static final int ATTRS_7F040042_29_INDEX_3 = 3;
   /**
    * ATTRS_01010034_21 has constants for positions 1 to 14, 17 and 18. Position 0 (16842804) has
    * none, and position 18 holds 2130969212.
    */
   public static final int ATTRS_01010034_21_INDEX_1 = 1;
   public static final int ATTRS_010102AC_2_INDEX_0 = 0;
   public static final int ATTRS_010100DA_17_INDEX_7 = 7;
   public static final int ATTRS_010100AF_30_INDEX_23 = 23;
   public static final int ATTRS_7F040042_29_INDEX_7 = 7;
   public static final int ATTRS_01010034_21_INDEX_2 = 2;
   public static final int ATTRS_010102AC_2_INDEX_1 = 1;
   public static final int ATTRS_010100DA_17_INDEX_8 = 8;
   public static final int ATTRS_010100AF_30_INDEX_24 = 24;
   public static final int ATTRS_7F040042_29_INDEX_9 = 9;
   public static final int ATTRS_01010034_21_INDEX_3 = 3;
   public static final int ATTRS_010100DA_17_INDEX_9 = 9;
   public static final int ATTRS_010100AF_30_INDEX_25 = 25;
   public static final int ATTRS_7F040042_29_INDEX_10 = 10;
   public static final int ATTRS_01010034_21_INDEX_4 = 4;
   /**
    * ATTRS_0101000E_6 has a constant for each of its six positions.
    */
   public static final int ATTRS_0101000E_6_INDEX_0 = 0;
   public static final int ATTRS_010100DA_17_INDEX_10 = 10;
   public static final int ATTRS_010100AF_30_INDEX_26 = 26;
   public static final int ATTRS_7F040042_29_INDEX_12 = 12;
   public static final int ATTRS_01010034_21_INDEX_5 = 5;
   public static final int ATTRS_0101000E_6_INDEX_1 = 1;
   public static final int ATTRS_010100DA_17_INDEX_11 = 11;
   public static final int ATTRS_010100AF_30_INDEX_27 = 27;
   public static final int ATTRS_7F040042_29_INDEX_13 = 13;
   public static final int ATTRS_01010034_21_INDEX_6 = 6;
   public static final int ATTRS_0101000E_6_INDEX_2 = 2;
   public static final int ATTRS_010100DA_17_INDEX_12 = 12;
   public static final int ATTRS_010100AF_30_INDEX_28 = 28;
   public static final int ATTRS_7F040042_29_INDEX_14 = 14;
   public static final int ATTRS_01010034_21_INDEX_7 = 7;
   public static final int ATTRS_0101000E_6_INDEX_3 = 3;
   public static final int ATTRS_010100DA_17_INDEX_13 = 13;
   public static final int ATTRS_010100AF_30_INDEX_29 = 29;
   public static final int ATTRS_7F040042_29_INDEX_15 = 15;
   public static final int ATTRS_01010034_21_INDEX_8 = 8;
   public static final int ATTRS_0101000E_6_INDEX_4 = 4;
   public static final int ATTRS_010100DA_17_INDEX_14 = 14;
   public static final int ATTRS_7F040042_29_INDEX_17 = 17;
   public static final int ATTRS_01010034_21_INDEX_9 = 9;
   public static final int ATTRS_0101000E_6_INDEX_5 = 5;
   public static final int ATTRS_010100DA_17_INDEX_15 = 15;
   /**
    * ATTRS_01010000_5 has constants only for its first and last positions, 0 and 4, which hold
    * 16842752 and 2130969532.
    */
   public static final int ATTRS_01010000_5_INDEX_0 = 0;
   public static final int ATTRS_7F040042_29_INDEX_20 = 20;
   public static final int ATTRS_01010034_21_INDEX_10 = 10;
   public static final int ATTRS_010100DA_17_INDEX_16 = 16;
   public static final int ATTRS_01010000_5_INDEX_4 = 4;
   public static final int ATTRS_7F040042_29_INDEX_22 = 22;
   public static final int ATTRS_01010034_21_INDEX_11 = 11;
   public static final int ATTRS_01010002_23_INDEX_0 = 0;
   public static final int ATTRS_7F040042_29_INDEX_25 = 25;
   public static final int ATTRS_01010034_21_INDEX_12 = 12;
   public static final int ATTRS_01010002_23_INDEX_1 = 1;
   /**
    * ATTRS_010100B2_5, ATTRS_010100D4_3 and ATTRS_010100D0_3 each have a constant for every
    * position.
    */
   public static final int ATTRS_010100B2_5_INDEX_0 = 0;
   public static final int ATTRS_010100D4_3_INDEX_0 = 0;
   public static final int ATTRS_7F040042_29_INDEX_26 = 26;
   public static final int ATTRS_01010034_21_INDEX_13 = 13;
   public static final int ATTRS_01010002_23_INDEX_2 = 2;
   public static final int ATTRS_010100B2_5_INDEX_1 = 1;
   public static final int ATTRS_010100D4_3_INDEX_1 = 1;
   public static final int ATTRS_7F040042_29_INDEX_27 = 27;
   public static final int ATTRS_01010034_21_INDEX_14 = 14;
   public static final int ATTRS_01010002_23_INDEX_3 = 3;
   public static final int ATTRS_010100B2_5_INDEX_2 = 2;
   public static final int ATTRS_010100D4_3_INDEX_2 = 2;
   public static final int ATTRS_7F040042_29_INDEX_28 = 28;
   public static final int ATTRS_01010034_21_INDEX_17 = 17;
   public static final int ATTRS_01010002_23_INDEX_4 = 4;
   public static final int ATTRS_010100B2_5_INDEX_3 = 3;
   public static final int ATTRS_01010034_21_INDEX_18 = 18;
   public static final int ATTRS_01010002_23_INDEX_5 = 5;
   public static final int ATTRS_010100B2_5_INDEX_4 = 4;
   public static final int ATTRS_010100D0_3_INDEX_0 = 0;
   public static final int ATTRS_010100B3_1_INDEX_0 = 0;
   public static final int ATTRS_01010002_23_INDEX_6 = 6;
   public static final int ATTRS_010100D0_3_INDEX_1 = 1;
   public static final int ATTRS_01010057_125_INDEX_0 = 0;
   public static final int ATTRS_01010002_23_INDEX_7 = 7;
   /**
    * ATTRS_01010095_16 has constants for positions 0 to 5 and 10 to 15. Positions 6 to 9 (16843105
    * to 16843108) have none.
    */
   public static final int ATTRS_01010095_16_INDEX_0 = 0;
   public static final int ATTRS_010100D0_3_INDEX_2 = 2;
   public static final int ATTRS_0101013F_1_INDEX_0 = 0;
   public static final int ATTRS_01010057_125_INDEX_1 = 1;
   public static final int ATTRS_01010002_23_INDEX_8 = 8;
   public static final int ATTRS_01010095_16_INDEX_1 = 1;
   /**
    * Position 84 of the 125-element array holds 2130969318, the first id after the run that ends
    * at 2130969229.
    */
   public static final int ATTRS_01010057_125_INDEX_84 = 84;
   public static final int ATTRS_01010002_23_INDEX_9 = 9;
   public static final int ATTRS_01010095_16_INDEX_2 = 2;
   public static final int ATTRS_7F040042_6_INDEX_0 = 0;
   public static final int ATTRS_01010057_125_INDEX_114 = 114;
   public static final int ATTRS_01010002_23_INDEX_10 = 10;
   public static final int ATTRS_01010095_16_INDEX_3 = 3;
   public static final int ATTRS_7F040042_6_INDEX_2 = 2;
   public static final int ATTRS_01010057_125_INDEX_115 = 115;
   public static final int ATTRS_01010002_23_INDEX_11 = 11;
   /**
    * Picks 16842906 out of ATTRS_01010095_16. That id sits between 16842904 and 16842907, because
    * 16842905 is not in that array.
    */
   public static final int ATTRS_01010095_16_INDEX_4 = 4;
}
