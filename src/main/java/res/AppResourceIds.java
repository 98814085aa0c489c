/*
 * Resource ID tables grouped by kind into nested holder classes, each with a private constructor
 * so none is instantiated; some fields are set in static blocks rather than in their declarations.
 */
package res;

public final class AppResourceIds {
  private AppResourceIds() {
  }

  public static final class ColorIds {
    /**
     * These values differ from the same-named ColorIds in app.generated.AppResourceIds, so which
     * import is used decides what number a name gives.
     */
    public static final int colorId01 = 2131099736;

    public static final int colorId02 = 2131099783;

    public static final int colorId03 = 2131099784;

    public static final int colorId04 = 2131099785;

    public static final int colorId05 = 2131099786;

    public static final int colorId06 = 2131099868;

    public static final int colorId07 = 2131099869;

    public static final int colorId08 = 2131099870;

    private ColorIds() {
    }
  }

  public static final class DimenIds {
    public static final int dimenId01 = 2131165282;

    public static final int dimenId02 = 2131165283;

    private DimenIds() {
    }
  }

  public static final class IdIds {

    public static final int viewId01 = 2131296258;

    public static final int viewId02;

    public static final int viewId03;

    public static final int viewId04;

    public static final int viewId05;

    public static final int viewId06;

    public static final int viewId07;

    public static final int viewId08 = 2131296540;

    public static final int viewId09 = 2131296541;

    public static final int viewId10 = 2131296792;

    static {
      // Blank finals assigned in this block are not compile-time constants, so unlike viewId01
      // they are read at runtime and trigger class initialization instead of being inlined into
      // callers.
      viewId02 = 2131296259;
      viewId03 = 2131296260;
      viewId04 = 2131296261;
      viewId05 = 2131296537;
      viewId06 = 2131296538;
      viewId07 = 2131296539;
    }

    private IdIds() {
    }
  }

  public static final class LayoutIds {
    public static final int layoutId01;

    static {
      // Because it is assigned here, layoutId01 is read at runtime rather than copied into callers
      // when they compile.
      layoutId01 = 2131492917;
    }

    private LayoutIds() {
    }
  }

  public static final class StringIds {
    public static final int stringId01 = 2131689511;

    public static final int stringId02 = 2131689512;

    public static final int stringId03 = 2131689513;

    public static final int stringId04 = 2131689514;

    private StringIds() {
    }
  }
}
