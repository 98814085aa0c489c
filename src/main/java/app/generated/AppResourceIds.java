/*
 * Integer resource identifiers grouped by resource kind into nested classes that hold only
 * constants, plus styleable tables that pair arrays of attribute IDs with index constants. Every
 * holder has a private constructor and only static members, so nothing is instantiated. All int
 * fields are compile-time constants and are copied into any class that reads them, so changing a
 * value here means recompiling dependents. Several styleable arrays repeat AttrIds values, so an
 * attribute ID edited in one place has to be edited in the other too.
 */
package app.generated;

public final class AppResourceIds {
  /**
   * The private constructor blocks instances; the outer class only namespaces the nested tables.
   */
  private AppResourceIds() {
  }

  /**
   * attrId11 and attrId18 appear again in styleableArrayA, attrId12 through attrId17 in
   * styleableArrayD, attrId03 through attrId08 in styleableArrayL, and attrId02, attrId09 and
   * attrId10 in styleableArrayT; attrId01 appears in no array.
   */
  public static final class AttrIds {
    public static final int attrId01 = 2130903217;

    public static final int attrId02 = 2130903298;

    public static final int attrId03 = 2130903300;

    public static final int attrId04 = 2130903301;

    public static final int attrId05 = 2130903302;

    public static final int attrId06 = 2130903303;

    public static final int attrId07 = 2130903304;

    public static final int attrId08 = 2130903305;

    public static final int attrId09 = 2130903307;

    public static final int attrId10 = 2130903309;

    public static final int attrId11 = 2130903372;

    public static final int attrId12 = 2130903377;

    public static final int attrId13 = 2130903378;

    public static final int attrId14 = 2130903379;

    public static final int attrId15 = 2130903423;

    public static final int attrId16 = 2130903435;

    public static final int attrId17 = 2130903436;

    public static final int attrId18 = 2130903643;

    private AttrIds() {
    }
  }

  public static final class BoolResIds {
    public static final int boolResId01 = 2130968576;

    private BoolResIds() {
    }
  }

  /**
   * The values are not consecutive throughout (colorId03 is 2131034246 but colorId04 is
   * 2131034260), so no ID can be derived from another by adding an offset.
   */
  public static final class ColorIds {
    public static final int colorId01 = 2131034244;

    public static final int colorId02 = 2131034245;

    public static final int colorId03 = 2131034246;

    public static final int colorId04 = 2131034260;

    public static final int colorId05 = 2131034265;

    public static final int colorId06 = 2131034266;

    public static final int colorId07 = 2131034267;

    private ColorIds() {
    }
  }

  /**
   * Two consecutive runs with a gap between them: dimenId01 to dimenId05 cover 2131099729 to
   * 2131099733, and dimenId06 to dimenId20 cover 2131099848 to 2131099862.
   */
  public static final class DimenIds {
    public static final int dimenId01 = 2131099729;

    public static final int dimenId02 = 2131099730;

    public static final int dimenId03 = 2131099731;

    public static final int dimenId04 = 2131099732;

    public static final int dimenId05 = 2131099733;

    public static final int dimenId06 = 2131099848;

    public static final int dimenId07 = 2131099849;

    public static final int dimenId08 = 2131099850;

    public static final int dimenId09 = 2131099851;

    public static final int dimenId10 = 2131099852;

    public static final int dimenId11 = 2131099853;

    public static final int dimenId12 = 2131099854;

    public static final int dimenId13 = 2131099855;

    public static final int dimenId14 = 2131099856;

    public static final int dimenId15 = 2131099857;

    public static final int dimenId16 = 2131099858;

    public static final int dimenId17 = 2131099859;

    public static final int dimenId18 = 2131099860;

    public static final int dimenId19 = 2131099861;

    public static final int dimenId20 = 2131099862;

    private DimenIds() {
    }
  }

  /**
   * Twelve consecutive values, 2131165365 through 2131165376, but each has its own field, so code
   * must name the field rather than compute an offset from drawableId01.
   */
  public static final class DrawableIds {
    public static final int drawableId01 = 2131165365;

    public static final int drawableId02 = 2131165366;

    public static final int drawableId03 = 2131165367;

    public static final int drawableId04 = 2131165368;

    public static final int drawableId05 = 2131165369;

    public static final int drawableId06 = 2131165370;

    public static final int drawableId07 = 2131165371;

    public static final int drawableId08 = 2131165372;

    public static final int drawableId09 = 2131165373;

    public static final int drawableId10 = 2131165374;

    public static final int drawableId11 = 2131165375;

    public static final int drawableId12 = 2131165376;

    private DrawableIds() {
    }
  }

  /**
   * Every lettered field holds a larger value than every numbered one (viewIdA is 2131296581,
   * viewId26 is 2131296580), so declaration order here does not follow numeric order.
   */
  public static final class ViewIds {
    public static final int viewIdA = 2131296581;

    public static final int viewIdB = 2131296657;

    public static final int viewIdC = 2131296658;

    public static final int viewIdD = 2131296659;

    public static final int viewIdE = 2131296707;

    public static final int viewIdF = 2131296708;

    public static final int viewIdG = 2131296725;

    public static final int viewIdH = 2131296729;

    public static final int viewIdI = 2131296731;

    public static final int viewIdJ = 2131296742;

    public static final int viewIdK = 2131296745;

    public static final int viewIdL = 2131296750;

    public static final int viewId01 = 2131296309;

    public static final int viewId02 = 2131296317;

    public static final int viewId03 = 2131296319;

    public static final int viewId04 = 2131296320;

    public static final int viewId05 = 2131296326;

    public static final int viewId06 = 2131296328;

    public static final int viewId07 = 2131296343;

    public static final int viewId08 = 2131296360;

    public static final int viewId09 = 2131296362;

    public static final int viewId10 = 2131296366;

    public static final int viewId11 = 2131296386;

    public static final int viewId12 = 2131296427;

    public static final int viewId13 = 2131296428;

    public static final int viewId14 = 2131296449;

    public static final int viewId15 = 2131296469;

    public static final int viewId16 = 2131296470;

    public static final int viewId17 = 2131296483;

    public static final int viewId18 = 2131296485;

    public static final int viewId19 = 2131296527;

    public static final int viewId20 = 2131296528;

    public static final int viewId21 = 2131296529;

    public static final int viewId22 = 2131296561;

    public static final int viewId23 = 2131296577;

    public static final int viewId24 = 2131296578;

    public static final int viewId25 = 2131296579;

    public static final int viewId26 = 2131296580;

    private ViewIds() {
    }
  }

  public static final class InterpolatorIds {
    public static final int interpolatorId01 = 2131361797;

    public static final int interpolatorId02 = 2131361807;

    private InterpolatorIds() {
    }
  }

  /**
   * Fifteen consecutive values, from 2131492966 for layoutId01 to 2131492980 for layoutId15.
   */
  public static final class LayoutIds {
    public static final int layoutId01 = 2131492966;

    public static final int layoutId02 = 2131492967;

    public static final int layoutId03 = 2131492968;

    public static final int layoutId04 = 2131492969;

    public static final int layoutId05 = 2131492970;

    public static final int layoutId06 = 2131492971;

    public static final int layoutId07 = 2131492972;

    public static final int layoutId08 = 2131492973;

    public static final int layoutId09 = 2131492974;

    public static final int layoutId10 = 2131492975;

    public static final int layoutId11 = 2131492976;

    public static final int layoutId12 = 2131492977;

    public static final int layoutId13 = 2131492978;

    public static final int layoutId14 = 2131492979;

    public static final int layoutId15 = 2131492980;

    private LayoutIds() {
    }
  }

  public static final class MenuIds {
    public static final int menuId01 = 2131689575;

    private MenuIds() {
    }
  }

  /**
   * mipmapId01 to mipmapId10 run consecutively from 2131755287 to 2131755296, and the last three
   * break that run, so positions cannot be computed from the first field.
   */
  public static final class MipmapIds {
    public static final int mipmapId01 = 2131755287;

    public static final int mipmapId02 = 2131755288;

    public static final int mipmapId03 = 2131755289;

    public static final int mipmapId04 = 2131755290;

    public static final int mipmapId05 = 2131755291;

    public static final int mipmapId06 = 2131755292;

    public static final int mipmapId07 = 2131755293;

    public static final int mipmapId08 = 2131755294;

    public static final int mipmapId09 = 2131755295;

    public static final int mipmapId10 = 2131755296;

    public static final int mipmapId11 = 2131755467;

    public static final int mipmapId12 = 2131755468;

    public static final int mipmapId13 = 2131755512;

    private MipmapIds() {
    }
  }

  /**
   * Index constants restart at 0 in four runs: B0 and C0 (0 to 1), E0 to K0 (0 to 6), M0 to S0 (0
   * to 6), and U0 to Z0 continuing through A to D (0 to 9). Their counts, 2, 7, 7 and 10, equal
   * the lengths of styleableArrayA, D, L and T. Every array is in ascending order, so if these are
   * read as positions, inserting an entry in order shifts each later position and the matching
   * indices need renumbering.
   */
  public static final class StyleableIds {
    public static final int styleableIndexB0 = 0;

    public static final int styleableIndexC0 = 1;

    public static final int styleableIndexE0 = 0;

    public static final int styleableIndexF0 = 1;

    public static final int styleableIndexG0 = 2;

    public static final int styleableIndexH0 = 3;

    public static final int styleableIndexI0 = 4;

    public static final int styleableIndexJ0 = 5;

    public static final int styleableIndexK0 = 6;

    public static final int styleableIndexM0 = 0;

    public static final int styleableIndexN0 = 1;

    public static final int styleableIndexO0 = 2;

    public static final int styleableIndexP0 = 3;

    public static final int styleableIndexQ0 = 4;

    public static final int styleableIndexR0 = 5;

    public static final int styleableIndexS0 = 6;

    public static final int styleableIndexU0 = 0;

    public static final int styleableIndexV0 = 1;

    public static final int styleableIndexW0 = 2;

    public static final int styleableIndexX0 = 3;

    public static final int styleableIndexY0 = 4;

    public static final int styleableIndexZ0 = 5;

    /**
     * Both entries are AttrIds values, attrId11 and then attrId18, in ascending order.
     */
    public static final int[] styleableArrayA = new int[] { 2130903372, 2130903643 };

    /**
     * The suffix changes, but the run from U0 to Z0 (0 to 5) carries on here with 6 through 9.
     */
    public static final int styleableIndexA = 6;

    public static final int styleableIndexB = 7;

    public static final int styleableIndexC = 8;

    public static final int styleableIndexD = 9;

    /**
     * Starts with one value outside AttrIds, then attrId12 through attrId17 in ascending order.
     */
    public static final int[] styleableArrayD = new int[] { 16842931, 2130903377, 2130903378, 2130903379, 2130903423, 2130903435, 2130903436 };

    /**
     * Holds attrId03 through attrId08, followed by 2130903306, which has no field in AttrIds.
     */
    public static final int[] styleableArrayL = new int[] { 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306 };

    /**
     * Five values below the AttrIds range, then attrId02, attrId09, 2130903308 with no field of
     * its own, attrId10, and 2130903749 with no field; ascending throughout.
     */
    public static final int[] styleableArrayT = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903298, 2130903307, 2130903308, 2130903309, 2130903749 };

    private StyleableIds() {
    }
  }
}
