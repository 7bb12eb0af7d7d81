package com.bellabex.txtturn;

/**
 * Color ids, type 0x05. app_backgroundDialog 2131034141 is 0x7f05001d.
 */
public final class R$color {
  public static int app_backgroundDialog = 2131034141;

  public static int app_backgroundPrimary = 2131034142;

  public static int app_backgroundSecondary = 2131034143;

  public static int app_backgroundWindow = 2131034144;

  public static int app_black = 2131034145;

  public static int app_colorDivider = 2131034146;

  public static int app_colorError = 2131034147;

  public static int app_colorRed = 2131034148;

  public static int app_colorYellow = 2131034149;

  public static int app_textAccent = 2131034150;

  public static int app_textCoin = 2131034151;

  public static int app_textError = 2131034152;

  public static int app_textHint = 2131034153;

  public static int app_textJin = 2131034154;

  public static int app_textNormal = 2131034155;

  public static int app_textPrimary = 2131034156;

  public static int app_textSecondary = 2131034157;

  public static int app_textTheme = 2131034158;

  public static int app_tintPrimary = 2131034159;

  public static int app_translucentDark = 2131034160;

  public static int app_translucentLight = 2131034161;

  public static int app_transparentDark = 2131034162;

  public static int app_transparentLight = 2131034163;

  public static int app_white = 2131034164;

  public static int colorAccent = 2131034184;

  public static int colorPrimary = 2131034185;

  public static int colorPrimaryDark = 2131034186;

  public static int transparen = 2131034734;

  /**
   * Each number is a lookup key, not an ARGB value. Pass it to getColor to get the actual color.
   */
  public static int transparent_30 = 2131034735;

  public static int transparent_55 = 2131034736;

  private R$color() {}
}
