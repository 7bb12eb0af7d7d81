package com.bellabex.txtturn;

/**
 * Attribute ids, type 0x03. alignOnlyOneLine 2130903083 is 0x7f03002b. R$styleable arrays list
 * these numbers in ascending order.
 */
public final class R$attr {
  public static int alignOnlyOneLine = 2130903083;

  public static int epvMaxShowNum = 2130903415;

  public static int epvRecycleMode = 2130903416;

  public static int epvTextColor = 2130903417;

  public static int epvTextMaxScale = 2130903418;

  public static int epvTextMinAlpha = 2130903419;

  public static int epvTextPadding = 2130903420;

  public static int epvTextSize = 2130903421;

  public static int leftThumbDrawable = 2130903669;

  public static int leftThumbIndex = 2130903670;

  public static int lineColor = 2130903674;

  public static int lineHeight = 2130903675;

  public static int maskColor = 2130903716;

  public static int rightThumbDrawable = 2130903889;

  public static int rightThumbIndex = 2130903890;

  /**
   * thumbWidth is an attribute id, separate from R$dimen.thumb_width, which has another number.
   */
  public static int thumbWidth = 2130904089;

  public static int tickCount = 2130904093;

  private R$attr() {}
}
