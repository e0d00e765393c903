/*
 * Holds fixed int tables for the styleable namespace: 311 named scalar ints, each between 0 and
 * 62, and 36 int arrays of much larger values. One static initializer assigns all of them, once,
 * the first time the class is initialized. The class has no methods and never reads its own
 * fields, so filling them is its only behavior. Nothing in the class links a scalar to an array or
 * to a position inside one, and many scalars share a value. The class is final and declares no
 * constructor, so the implicit public constructor remains, but an instance carries no state.
 */
package app.resources.ids;

/**
 * Styleable attributes for the "styleable" namespace.
 */
public final class StyleableAttrs {

    /**
     * These are blank finals: each must be assigned exactly once in the static block below, and
     * leaving one unassigned or assigning it twice fails compilation. The declaration has no
     * constant initializer, so none of these is a compile-time constant. Other classes therefore
     * read the stored value at run time instead of inlining a copied literal, and a changed number
     * here reaches them without recompiling them.
     */
    public static final int attrUpA;
    public static final int attrUpA0;
    public static final int attrUpA1;
    public static final int attrUpA2;
    public static final int attrUpA3;
    public static final int attrUpA4;
    public static final int attrUpA5;
    public static final int attrUpB;
    public static final int attrUpB0;
    public static final int attrUpB1;
    public static final int attrUpB2;
    public static final int attrUpB3;
    public static final int attrUpB4;
    public static final int attrUpB5;
    public static final int attrUpC;
    public static final int attrUpC0;
    public static final int attrUpC1;
    public static final int attrUpC2;
    public static final int attrUpC3;
    public static final int attrUpC4;
    public static final int attrUpC5;
    public static final int attrUpD;
    public static final int attrUpD0;
    public static final int attrUpD1;
    public static final int attrUpD3;
    public static final int attrUpD4;
    public static final int attrUpD5;
    public static final int attrUpE;
    public static final int attrUpE0;
    public static final int attrUpE1;
    public static final int attrUpE2;
    public static final int attrUpE3;
    public static final int attrUpE4;
    public static final int attrUpE5;
    public static final int attrUpF;
    public static final int attrUpF0;
    public static final int attrUpF1;
    public static final int attrUpF2;
    public static final int attrUpF4;
    public static final int attrUpG;
    public static final int attrUpG0;
    public static final int attrUpG1;
    public static final int attrUpG2;
    public static final int attrUpG3;
    public static final int attrUpG4;
    public static final int attrUpG5;
    public static final int attrUpH0;
    public static final int attrUpH1;
    public static final int attrUpH2;
    public static final int attrUpH3;
    public static final int attrUpH4;
    public static final int attrUpH5;
    public static final int attrUpI;
    public static final int attrUpI0;
    public static final int attrUpI1;
    public static final int attrUpI2;
    public static final int attrUpI3;
    public static final int attrUpI4;
    public static final int attrUpI5;
    public static final int attrUpJ;
    public static final int attrUpJ0;
    public static final int attrUpJ1;
    public static final int attrUpJ2;
    public static final int attrUpJ3;
    public static final int attrUpJ4;
    public static final int attrUpK;
    public static final int attrUpK1;
    public static final int attrUpK2;
    public static final int attrUpK3;
    public static final int attrUpK4;
    public static final int attrUpL;
    public static final int attrUpL0;
    public static final int attrUpL2;
    public static final int attrUpL3;
    public static final int attrUpL4;
    public static final int attrUpM;
    public static final int attrUpM0;
    public static final int attrUpM1;
    public static final int attrUpM2;
    public static final int attrUpM3;
    public static final int attrUpM4;
    public static final int attrUpN;
    public static final int attrUpN0;
    public static final int attrUpN2;
    public static final int attrUpN3;
    public static final int attrUpN4;
    public static final int attrUpO;
    public static final int attrUpO0;
    public static final int attrUpO1;
    public static final int attrUpO3;
    public static final int attrUpO4;
    public static final int attrUpP;
    public static final int attrUpP0;
    public static final int attrUpP1;
    public static final int attrUpP2;
    public static final int attrUpP3;
    public static final int attrUpP4;
    public static final int attrUpQ;
    public static final int attrUpQ0;
    public static final int attrUpQ2;
    public static final int attrUpQ3;
    public static final int attrUpQ4;
    public static final int attrUpR;
    public static final int attrUpR0;
    public static final int attrUpR1;
    public static final int attrUpR3;
    public static final int attrUpR4;
    public static final int attrUpS;
    public static final int attrUpS1;
    public static final int attrUpS2;
    public static final int attrUpS3;
    public static final int attrUpS4;
    public static final int attrUpT;
    public static final int attrUpT0;
    public static final int attrUpT1;
    public static final int attrUpT2;
    public static final int attrUpT3;
    public static final int attrUpT4;
    public static final int attrUpU3;
    public static final int attrUpU4;
    public static final int attrUpV;
    public static final int attrUpV0;
    public static final int attrUpV1;
    public static final int attrUpV2;
    public static final int attrUpV3;
    public static final int attrUpV4;
    public static final int attrUpW;
    public static final int attrUpW0;
    public static final int attrUpW2;
    public static final int attrUpW3;
    public static final int attrUpW4;
    public static final int attrUpX;
    public static final int attrUpX1;
    public static final int attrUpX3;
    public static final int attrUpX4;
    public static final int attrUpY;
    public static final int attrUpY0;
    public static final int attrUpY1;
    public static final int attrUpY2;
    public static final int attrUpY3;
    public static final int attrUpY4;
    public static final int attrUpZ;
    public static final int attrUpZ0;
    public static final int attrUpZ1;
    public static final int attrUpZ2;
    public static final int attrUpZ3;
    public static final int attrUpZ4;
    /**
     * The attrLo fields follow the same declaration pattern as the attrUp fields. Their values
     * also stay between 0 and 62 and repeat freely; for example, attrLoa1 and attrLoa3 are both 2.
     */
    public static final int attrLoa0;
    public static final int attrLoa1;
    public static final int attrLoa2;
    public static final int attrLoa3;
    public static final int attrLoa4;
    public static final int attrLoa5;
    public static final int attrLob;
    public static final int attrLob0;
    public static final int attrLob1;
    public static final int attrLob2;
    public static final int attrLob4;
    public static final int attrLob5;
    public static final int attrLoc;
    public static final int attrLoc0;
    public static final int attrLoc1;
    public static final int attrLoc2;
    public static final int attrLoc3;
    public static final int attrLoc4;
    public static final int attrLoc5;
    public static final int attrLod;
    public static final int attrLod0;
    public static final int attrLod1;
    public static final int attrLod2;
    public static final int attrLod3;
    public static final int attrLod4;
    public static final int attrLod5;
    public static final int attrLoe;
    public static final int attrLoe0;
    public static final int attrLoe1;
    public static final int attrLoe2;
    public static final int attrLoe3;
    public static final int attrLoe4;
    public static final int attrLoe5;
    public static final int attrLof;
    public static final int attrLof0;
    public static final int attrLof1;
    public static final int attrLof2;
    public static final int attrLof5;
    public static final int attrLog;
    public static final int attrLog0;
    public static final int attrLog1;
    public static final int attrLog2;
    public static final int attrLog3;
    public static final int attrLog4;
    public static final int attrLog5;
    public static final int attrLoh;
    public static final int attrLoh0;
    public static final int attrLoh1;
    public static final int attrLoh2;
    public static final int attrLoh4;
    public static final int attrLoh5;
    public static final int attrLoi;
    public static final int attrLoi0;
    public static final int attrLoi1;
    public static final int attrLoi2;
    public static final int attrLoi3;
    public static final int attrLoi4;
    public static final int attrLoi5;
    public static final int attrLoj0;
    public static final int attrLoj1;
    public static final int attrLoj2;
    public static final int attrLoj4;
    public static final int attrLoj5;
    public static final int attrLok;
    public static final int attrLok0;
    public static final int attrLok1;
    public static final int attrLok2;
    public static final int attrLok3;
    public static final int attrLok4;
    public static final int attrLok5;
    public static final int attrLol;
    public static final int attrLol0;
    public static final int attrLol1;
    public static final int attrLol2;
    public static final int attrLol4;
    public static final int attrLol5;
    public static final int attrLom0;
    public static final int attrLom1;
    public static final int attrLom2;
    public static final int attrLom3;
    public static final int attrLom4;
    public static final int attrLom5;
    public static final int attrLon;
    public static final int attrLon0;
    public static final int attrLon1;
    public static final int attrLon2;
    public static final int attrLon3;
    public static final int attrLon4;
    public static final int attrLon5;
    public static final int attrLoo;
    public static final int attrLoo0;
    public static final int attrLoo1;
    public static final int attrLoo2;
    public static final int attrLoo3;
    public static final int attrLoo4;
    public static final int attrLoo5;
    public static final int attrLop;
    public static final int attrLop0;
    public static final int attrLop2;
    public static final int attrLop3;
    public static final int attrLop4;
    public static final int attrLop5;
    public static final int attrLoq;
    public static final int attrLoq0;
    public static final int attrLoq1;
    public static final int attrLoq3;
    public static final int attrLoq4;
    public static final int attrLoq5;
    public static final int attrLor;
    public static final int attrLor0;
    public static final int attrLor1;
    public static final int attrLor2;
    public static final int attrLor3;
    public static final int attrLor4;
    public static final int attrLor5;
    public static final int attrLos;
    public static final int attrLos0;
    public static final int attrLos2;
    public static final int attrLos3;
    public static final int attrLos4;
    public static final int attrLos5;
    public static final int attrLot;
    public static final int attrLot0;
    public static final int attrLot1;
    public static final int attrLot2;
    public static final int attrLot3;
    public static final int attrLot5;
    public static final int attrLou0;
    public static final int attrLou1;
    public static final int attrLou3;
    public static final int attrLou4;
    public static final int attrLou5;
    public static final int attrLov;
    public static final int attrLov0;
    public static final int attrLov2;
    public static final int attrLov3;
    public static final int attrLov5;
    public static final int attrLow;
    public static final int attrLow0;
    public static final int attrLow1;
    public static final int attrLow2;
    public static final int attrLow4;
    public static final int attrLow5;
    public static final int attrLox;
    public static final int attrLox0;
    public static final int attrLox1;
    public static final int attrLox2;
    public static final int attrLox3;
    public static final int attrLox4;
    public static final int attrLox5;
    public static final int attrLoy;
    public static final int attrLoy0;
    public static final int attrLoy1;
    public static final int attrLoy2;
    public static final int attrLoy3;
    public static final int attrLoy4;
    public static final int attrLoy5;
    public static final int attrLoz;
    public static final int attrLoz0;
    public static final int attrLoz1;
    public static final int attrLoz2;
    public static final int attrLoz3;
    public static final int attrLoz4;
    public static final int attrLoz5;

    /**
     * Final fixes only the array references. Each field holds one array created once in the static
     * block and shared by every reader, so the language still allows writes to the elements, and
     * such a write would be seen everywhere the array is read afterwards.
     */
    public static final int[] wideAttrSet;
    public static final int[] shortAttrSet;
    public static final int[] bannerAttrSet;
    public static final int[] listAttrSet;
    public static final int[] dialogAttrSet;
    public static final int[] toolbarAttrSet;
    public static final int[] tabAttrSet;
    public static final int[] iconAttrSet;
    public static final int[] chipAttrSet;
    public static final int[] buttonAttrSet;
    public static final int[] sliderAttrSet;
    public static final int[] switchAttrSet;
    public static final int[] cardAttrSet;
    public static final int[] badgeAttrSet;
    public static final int[] menuAttrSet;
    public static final int[] drawerAttrSet;
    public static final int[] spinnerAttrSet;
    public static final int[] textAttrSet;
    public static final int[] rangeAttrSet;
    public static final int[] progressAttrSet;
    public static final int[] sheetAttrSet;
    public static final int[] frameAttrSet;
    public static final int[] stackAttrSet;
    public static final int[] gridAttrSet;
    public static final int[] pagerAttrSet;
    public static final int[] headerAttrSet;
    public static final int[] footerAttrSet;
    public static final int[] tooltipAttrSet;
    public static final int[] bottomAttrSet;
    public static final int[] editAttrSet;
    public static final int[] imageAttrSet;
    public static final int[] colorAttrSet;
    public static final int[] dividerAttrSet;
    public static final int[] overlayAttrSet;
    public static final int[] themeAttrSet;
    public static final int[] labelAttrSet;

    static {
        // Every assignment stores a plain literal, and no statement reads another field, so
        // reordering these statements changes no result. They follow the declaration order above,
        // which lets each assignment be matched to its declaration one to one.
        attrUpA = 5;
        // The 0-suffix values in the attrUp group run from attrUpA0 = 31 to attrUpG0 = 37.
        // attrUpH0 then jumps to 39, so these values are not a fixed offset from the letter.
        attrUpA0 = 31;
        attrUpA1 = 4;
        attrUpA2 = 6;
        attrUpA3 = 3;
        // attrUpA4 starts at 4, and each following letter's 4-suffix adds one. The run ends at
        // attrUpZ4 = 29, which is 4 + 25 over the twenty-six letters.
        attrUpA4 = 4;
        // attrUpA5 through attrUpE5 take 58 to 62, the highest value any scalar in the class
        // holds. They continue the run that ends at attrLoz5 = 57 in the attrLo group, and
        // attrUpG5 then starts again at 0.
        attrUpA5 = 58;
        attrUpB = 6;
        attrUpB0 = 32;
        attrUpB1 = 5;
        attrUpB2 = 7;
        attrUpB3 = 4;
        attrUpB4 = 5;
        attrUpB5 = 59;
        attrUpC = 7;
        attrUpC0 = 33;
        attrUpC1 = 6;
        attrUpC2 = 8;
        attrUpC3 = 5;
        attrUpC4 = 6;
        attrUpC5 = 60;
        attrUpD = 8;
        attrUpD0 = 34;
        attrUpD1 = 7;
        attrUpD3 = 6;
        attrUpD4 = 7;
        attrUpD5 = 61;
        attrUpE = 9;
        attrUpE0 = 35;
        attrUpE1 = 14;
        // A value does not identify a field: attrUpE2 here, attrUpG3, attrUpG5, attrUpI and
        // attrUpL0 all hold 0, so a number cannot be mapped back to a single name.
        attrUpE2 = 0;
        attrUpE3 = 7;
        attrUpE4 = 8;
        attrUpE5 = 62;
        attrUpF = 10;
        attrUpF0 = 36;
        attrUpF1 = 15;
        attrUpF2 = 1;
        attrUpF4 = 9;
        attrUpG = 11;
        attrUpG0 = 37;
        attrUpG1 = 16;
        attrUpG2 = 2;
        // attrUpG3 restarts the 3-suffix run at 0 after attrUpE3 reached 7. From here each letter
        // adds one, and attrUpZ3 reaches 19, since G through Z is twenty letters covering 0 to 19.
        attrUpG3 = 0;
        attrUpG4 = 10;
        attrUpG5 = 0;
        attrUpH0 = 39;
        attrUpH1 = 17;
        attrUpH2 = 3;
        attrUpH3 = 1;
        attrUpH4 = 11;
        attrUpH5 = 1;
        attrUpI = 0;
        attrUpI0 = 40;
        attrUpI1 = 18;
        attrUpI2 = 4;
        attrUpI3 = 2;
        attrUpI4 = 12;
        attrUpI5 = 2;
        attrUpJ = 1;
        attrUpJ0 = 41;
        attrUpJ1 = 21;
        attrUpJ2 = 5;
        attrUpJ3 = 3;
        attrUpJ4 = 13;
        attrUpK = 2;
        attrUpK1 = 22;
        attrUpK2 = 6;
        attrUpK3 = 4;
        attrUpK4 = 14;
        attrUpL = 3;
        attrUpL0 = 0;
        attrUpL2 = 7;
        attrUpL3 = 5;
        attrUpL4 = 15;
        attrUpM = 4;
        attrUpM0 = 1;
        attrUpM1 = 0;
        attrUpM2 = 8;
        attrUpM3 = 6;
        attrUpM4 = 16;
        attrUpN = 5;
        attrUpN0 = 2;
        attrUpN2 = 9;
        attrUpN3 = 7;
        attrUpN4 = 17;
        attrUpO = 6;
        attrUpO0 = 3;
        attrUpO1 = 0;
        attrUpO3 = 8;
        attrUpO4 = 18;
        attrUpP = 7;
        attrUpP0 = 4;
        attrUpP1 = 1;
        attrUpP2 = 0;
        attrUpP3 = 9;
        attrUpP4 = 19;
        attrUpQ = 8;
        attrUpQ0 = 5;
        attrUpQ2 = 1;
        attrUpQ3 = 10;
        attrUpQ4 = 20;
        attrUpR = 9;
        attrUpR0 = 6;
        attrUpR1 = 0;
        attrUpR3 = 11;
        attrUpR4 = 21;
        attrUpS = 10;
        attrUpS1 = 1;
        attrUpS2 = 0;
        attrUpS3 = 12;
        attrUpS4 = 22;
        attrUpT = 11;
        attrUpT0 = 0;
        attrUpT1 = 2;
        attrUpT2 = 1;
        attrUpT3 = 13;
        attrUpT4 = 23;
        attrUpU3 = 14;
        attrUpU4 = 24;
        attrUpV = 0;

        // attrUpV and its 0, 1 and 2 suffixes all hold 0, while attrUpV3 and attrUpV4 below hold
        // 15 and 25, in step with the neighbouring 3- and 4-suffix runs.
        attrUpV0 = 0;
        attrUpV1 = 0;
        attrUpV2 = 0;

        attrUpV3 = 15;
        attrUpV4 = 25;
        attrUpW = 1;

        attrUpW0 = 1;
        attrUpW2 = 1;

        attrUpW3 = 16;
        attrUpW4 = 26;
        attrUpX = 2;

        attrUpX1 = 0;

        attrUpX3 = 17;
        attrUpX4 = 27;
        attrUpY = 3;

        attrUpY0 = 0;
        attrUpY1 = 1;
        attrUpY2 = 0;

        attrUpY3 = 18;
        attrUpY4 = 28;
        attrUpZ = 4;

        attrUpZ0 = 1;
        attrUpZ1 = 2;
        attrUpZ2 = 1;

        attrUpZ3 = 19;
        attrUpZ4 = 29;
        // attrLoa0 = 5 starts a 0-suffix run that adds one per letter up to attrLoz0 = 30.
        // attrUpA0 = 31, assigned earlier, continues that same count.
        attrLoa0 = 5;

        attrLoa1 = 2;
        attrLoa2 = 3;
        attrLoa3 = 2;

        attrLoa4 = 20;
        attrLoa5 = 30;
        attrLob = 0;

        attrLob0 = 6;
        attrLob1 = 3;
        attrLob2 = 4;

        attrLob4 = 21;
        attrLob5 = 31;
        attrLoc = 1;

        attrLoc0 = 7;
        attrLoc1 = 4;
        attrLoc2 = 5;
        attrLoc3 = 0;

        attrLoc4 = 22;
        attrLoc5 = 32;
        attrLod = 2;

        attrLod0 = 8;
        attrLod1 = 5;
        attrLod2 = 6;
        attrLod3 = 1;

        attrLod4 = 23;
        attrLod5 = 33;
        attrLoe = 3;

        attrLoe0 = 9;
        attrLoe1 = 6;
        attrLoe2 = 7;
        attrLoe3 = 2;

        attrLoe4 = 24;
        attrLoe5 = 34;
        attrLof = 4;

        attrLof0 = 10;
        attrLof1 = 7;
        attrLof2 = 8;

        attrLof5 = 35;
        attrLog = 5;

        attrLog0 = 11;
        attrLog1 = 8;
        attrLog2 = 9;
        attrLog3 = 0;

        attrLog4 = 0;
        attrLog5 = 36;
        attrLoh = 6;

        attrLoh0 = 12;
        attrLoh1 = 9;
        attrLoh2 = 10;

        attrLoh4 = 1;
        attrLoh5 = 37;
        attrLoi = 7;

        attrLoi0 = 13;
        attrLoi1 = 10;
        attrLoi2 = 11;
        attrLoi3 = 0;

        attrLoi4 = 2;
        attrLoi5 = 38;
        attrLoj0 = 14;

        attrLoj1 = 11;
        attrLoj2 = 12;

        attrLoj4 = 3;
        attrLoj5 = 39;
        attrLok = 0;

        attrLok0 = 15;
        attrLok1 = 12;
        attrLok2 = 13;
        attrLok3 = 0;

        attrLok4 = 4;
        attrLok5 = 40;
        attrLol = 1;

        attrLol0 = 16;
        attrLol1 = 13;
        attrLol2 = 14;

        attrLol4 = 5;
        attrLol5 = 41;
        attrLom0 = 17;

        attrLom1 = 14;
        attrLom2 = 15;
        attrLom3 = 0;

        attrLom4 = 6;
        attrLom5 = 42;
        attrLon = 0;

        attrLon0 = 18;
        attrLon1 = 15;
        attrLon2 = 16;
        attrLon3 = 1;

        attrLon4 = 7;
        attrLon5 = 43;
        attrLoo = 1;

        attrLoo0 = 19;
        attrLoo1 = 16;
        // attrLoo2 jumps from attrLon2 = 16 to 19, and attrLop2 follows at 20, so neighbouring
        // fields in a run do not always differ by one. attrLoo2 also equals attrLoo0.
        attrLoo2 = 19;
        attrLoo3 = 2;

        attrLoo4 = 8;
        attrLoo5 = 44;
        attrLop = 2;

        attrLop0 = 20;
        attrLop2 = 20;

        attrLop3 = 3;
        attrLop4 = 9;
        attrLop5 = 45;
        attrLoq = 3;

        attrLoq0 = 21;
        attrLoq1 = 0;

        attrLoq3 = 4;
        attrLoq4 = 10;
        attrLoq5 = 46;
        attrLor = 4;

        attrLor0 = 22;
        attrLor1 = 1;
        attrLor2 = 0;
        attrLor3 = 5;

        // attrLor4 = 12 and attrLos4 = 14 follow attrLoq4 = 10, so this 4-suffix run advances by
        // two for these two fields instead of one.
        attrLor4 = 12;
        attrLor5 = 47;
        attrLos = 5;

        attrLos0 = 23;
        attrLos2 = 1;

        attrLos3 = 6;
        attrLos4 = 14;
        attrLos5 = 48;
        attrLot = 6;

        attrLot0 = 24;
        attrLot1 = 0;
        attrLot2 = 2;

        attrLot3 = 7;
        attrLot5 = 49;
        attrLou0 = 25;

        attrLou1 = 1;
        attrLou3 = 8;
        attrLou4 = 0;
        attrLou5 = 50;
        attrLov = 0;

        attrLov0 = 26;
        attrLov2 = 1;

        attrLov3 = 9;
        attrLov5 = 51;
        attrLow = 1;

        attrLow0 = 27;
        attrLow1 = 0;
        attrLow2 = 2;

        attrLow4 = 0;
        attrLow5 = 52;
        attrLox = 2;

        attrLox0 = 28;
        attrLox1 = 1;
        attrLox2 = 3;
        attrLox3 = 0;

        attrLox4 = 1;
        // attrLox5 = 55 comes right after attrLow5 = 52, a step of three in a run that otherwise
        // climbs by one from attrLoa5 = 30 to attrUpE5 = 62.
        attrLox5 = 55;
        attrLoy = 3;

        attrLoy0 = 29;
        attrLoy1 = 2;
        attrLoy2 = 4;
        attrLoy3 = 1;

        attrLoy4 = 2;
        attrLoy5 = 56;
        attrLoz = 4;

        attrLoz0 = 30;
        attrLoz1 = 3;
        attrLoz2 = 5;
        attrLoz3 = 2;

        attrLoz4 = 3;
        attrLoz5 = 57;
        // Every array lists its literals in strictly ascending order, with no value repeated
        // inside one array. The values fall into a lower band, 16842766 to 16844165, and an upper
        // band, 2130968608 to 2130969634, and an array holding both lists the lower ones first.
        // Each literal is below Integer.MAX_VALUE, so all fit in an int. This array holds eight
        // entries, three from the lower band.
        wideAttrSet = new int[]{16842964, 16843919, 16844096, 2130968946, 2130968966, 2130969209, 2130969210, 2130969451};
        shortAttrSet = new int[]{2130969204, 2130969205};
        bannerAttrSet = new int[]{2130968643, 2130968653, 2130968655, 2130969055, 2130969263, 2130969299, 2130969612};
        // The same value can appear in several arrays. 2130968651 here also appears in
        // dialogAttrSet, cardAttrSet, textAttrSet and imageAttrSet, and 2130968946 also appears in
        // wideAttrSet, cardAttrSet, textAttrSet and imageAttrSet. Each array is built separately
        // rather than as a slice of a common one.
        listAttrSet = new int[]{2130968651, 2130968946, 2130969080, 2130969083, 2130969085, 2130969086, 2130969089, 2130969101,
            2130969102, 2130969103, 2130969110, 2130969271};
        dialogAttrSet = new int[]{16843840, 2130968651, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669,
            2130968670, 2130968671, 2130969033, 2130969394, 2130969397};
        // With 42 entries, seven from the lower band, this is the second-longest array after
        // themeAttrSet. Its first value, 16842804, is also the first entry of headerAttrSet and
        // labelAttrSet.
        toolbarAttrSet = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968727,
            2130968728, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968741,
            2130968742, 2130968743, 2130968744, 2130968749, 2130968750, 2130968751, 2130968753, 2130968760, 2130968761, 2130968762,
            2130968763, 2130968764, 2130968765, 2130968766, 2130968957, 2130969044, 2130969058, 2130969062, 2130969371, 2130969394,
            2130969397, 2130969412, 2130969527, 2130969531};
        tabAttrSet = new int[]{2130968726, 2130968745, 2130968746, 2130968747, 2130969392, 2130969423, 2130969424};
        // Seven arrays hold a single value each: this one, badgeAttrSet, spinnerAttrSet,
        // footerAttrSet, tooltipAttrSet, bottomAttrSet and overlayAttrSet. Each is still a
        // distinct array object.
        iconAttrSet = new int[]{2130969610};
        // The second entry, 2130969393, sits between two values that tabAttrSet holds. The first
        // entry, 2130969257, is the only value in tooltipAttrSet.
        chipAttrSet = new int[]{2130969257, 2130969393};
        buttonAttrSet = new int[]{2130968771, 2130968772, 2130968819, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972,
            2130968973, 2130968974, 2130969267, 2130969378, 2130969380, 2130969452, 2130969554, 2130969555, 2130969565};
        sliderAttrSet = new int[]{2130969125, 2130969126};
        switchAttrSet = new int[]{2130968661, 2130968662};
        cardAttrSet = new int[]{16842766, 2130968651, 2130968652, 2130968672, 2130968946, 2130968957, 2130968982, 2130968983,
            2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130969044, 2130969056, 2130969265, 2130969349,
            2130969371, 2130969394, 2130969397, 2130969412, 2130969603};
        // The lone entry 2130968661 is the first value of switchAttrSet, but this is a separate
        // array, so writing into one leaves the other unchanged.
        badgeAttrSet = new int[]{2130968661};
        menuAttrSet = new int[]{2130969097, 2130969213};
        drawerAttrSet = new int[]{16843017, 16843264, 2130969030};
        spinnerAttrSet = new int[]{16843296};
        textAttrSet = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968651, 2130968652, 2130968829,
            2130968946, 2130969057, 2130969059, 2130969060, 2130969061, 2130969063, 2130969064, 2130969371, 2130969394, 2130969397,
            2130969454, 2130969455};
        // All three entries also occur in tabAttrSet. The two higher ones, 2130969392 and
        // 2130969424, are tabAttrSet's fifth and seventh values.
        rangeAttrSet = new int[]{2130968725, 2130969392, 2130969424};
        progressAttrSet = new int[]{16843277, 2130968903, 2130968904, 2130968905, 2130968906, 2130969357, 2130969632, 2130969633,
            2130969634};
        sheetAttrSet = new int[]{16843191, 16843192, 16843193, 16843194, 2130969081, 2130969090, 2130969091, 2130969098,
            2130969099, 2130969103};
        // frameAttrSet and stackAttrSet have identical contents but are two separate arrays.
        // Comparing them with == gives false, while java.util.Arrays.equals gives true.
        frameAttrSet = new int[]{2130968706, 2130969605};
        stackAttrSet = new int[]{2130968706, 2130969605};
        // This pair, 2130969394 followed by 2130969397, also appears adjacent and in the same
        // order inside dialogAttrSet, toolbarAttrSet, cardAttrSet, textAttrSet and themeAttrSet.
        gridAttrSet = new int[]{2130969394, 2130969397};
        // pagerAttrSet and headerAttrSet share their last two values, 16844159 and 2130969212, and
        // differ only in the first: 16843958 here against 16842804 there.
        pagerAttrSet = new int[]{16843958, 16844159, 2130969212};
        headerAttrSet = new int[]{16842804, 16844159, 2130969212};
        footerAttrSet = new int[]{2130969295};
        tooltipAttrSet = new int[]{2130969257};
        bottomAttrSet = new int[]{2130968668};
        // These ten values cover 2130968824 through 2130968834 except 2130968829, which
        // textAttrSet carries instead.
        editAttrSet = new int[]{2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968830, 2130968831, 2130968832,
            2130968833, 2130968834};
        imageAttrSet = new int[]{16843039, 2130968608, 2130968626, 2130968648, 2130968651, 2130968652, 2130968946, 2130969261};
        // The twenty-five entries span 2130969472 to 2130969497 in steps of one, skipping only
        // 2130969494. All of them lie in the upper band.
        colorAttrSet = new int[]{2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479,
            2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489,
            2130969490, 2130969491, 2130969492, 2130969493, 2130969495, 2130969496, 2130969497};
        // Of the sixteen entries, the first twelve come from the lower band, which is the most
        // lower-band values in any array here. The remaining four come from the upper band.
        dividerAttrSet = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969020, 2130969028, 2130969502, 2130969530};
        overlayAttrSet = new int[]{2130969528};
        // With 63 entries, three from the lower band and sixty from the upper, this is the longest
        // array in the class. Its first value, 16842766, is also the first entry of cardAttrSet.
        themeAttrSet = new int[]{16842766, 16842906, 16843088, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
            2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968835, 2130968836, 2130968837, 2130968838,
            2130968839, 2130968840, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968958, 2130968959,
            2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968967, 2130969040, 2130969041, 2130969042, 2130969043,
            2130969049, 2130969050, 2130969051, 2130969052, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969334,
            2130969335, 2130969336, 2130969345, 2130969346, 2130969347, 2130969394, 2130969397, 2130969439, 2130969440, 2130969441,
            2130969442, 2130969443, 2130969462, 2130969463, 2130969464};
        // This is the last statement of the static initializer, which the JVM runs once, on the
        // class's first active use. Under Java's class-initialization locking, a thread that reads
        // a field while another thread is still running this block waits for it to finish rather
        // than seeing default zeros or nulls.
        labelAttrSet = new int[]{16842804, 2130968955, 2130968956};
    }
}
