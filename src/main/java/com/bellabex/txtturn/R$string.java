package com.bellabex.txtturn;

/**
 * String ids, type 0x0f. app_name 2131689500 is 0x7f0f001c. Read them with getString.
 */
public final class R$string {
  public static int app_name = 2131689500;

  public static int dialog_edit = 2131689522;

  public static int hello_blank_fragment = 2131689527;

  public static int zengSong = 2131689683;

  private R$string() {}
}
