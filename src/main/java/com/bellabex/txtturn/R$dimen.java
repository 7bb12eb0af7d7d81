package com.bellabex.txtturn;

/**
 * Dimension ids, type 0x06. aar_bubble_size 2131099648 is 0x7f060000, entry 0.
 */
public final class R$dimen {
  public static int aar_bubble_size = 2131099648;

  public static int aar_footer_height = 2131099649;

  public static int aar_wave_height = 2131099650;

  public static int activity_horizontal_margin = 2131099733;

  public static int activity_vertical_margin = 2131099734;

  public static int cursor_width = 2131099751;

  /**
   * A name like dp_15 is only a key. The size in pixels comes from Resources.getDimension at
   * runtime.
   */
  public static int dp_1 = 2131099805;

  public static int dp_15 = 2131099807;

  public static int dp_3 = 2131099808;

  public static int dp_38 = 2131099809;

  public static int dp_65 = 2131099812;

  public static int dp_80 = 2131099813;

  public static int fab_margin = 2131099814;

  public static int item_dish_circle_size = 2131099825;

  public static int list_item_spacing = 2131099831;

  public static int list_item_spacing_half = 2131099832;

  public static int nav_header_height = 2131100221;

  public static int nav_header_vertical_spacing = 2131100222;

  public static int stroke_width = 2131100239;

  public static int thumb_width = 2131100253;

  private R$dimen() {}
}
