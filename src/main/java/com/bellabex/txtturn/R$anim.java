package com.bellabex.txtturn;

/**
 * Animation ids. 2130772009 is 0x7f010029: package 0x7f, type 0x01, entry 0x29.
 */
public final class R$anim {
  public static int dialog_in = 2130772009;

  public static int dialog_out = 2130772010;

  /**
   * The private constructor blocks instances, so fields are only read statically.
   */
  private R$anim() {}
}
