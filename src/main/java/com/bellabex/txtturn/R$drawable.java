package com.bellabex.txtturn;

/**
 * Drawable ids, type 0x07. background_activity 2131165272 is 0x7f070058.
 */
public final class R$drawable {
  public static int background_activity = 2131165272;

  public static int background_blue = 2131165273;

  public static int background_circle = 2131165274;

  public static int background_circle_red = 2131165275;

  public static int background_gray = 2131165276;

  public static int background_purple_frame = 2131165277;

  public static int background_purple_line = 2131165278;

  public static int background_splash = 2131165279;

  public static int background_vip_select = 2131165280;

  public static int background_vip_title = 2131165281;

  public static int background_write = 2131165282;

  public static int background_write_fillet_top = 2131165283;

  public static int baseline_add_circle_outline_24 = 2131165284;

  public static int baseline_arrow_back_24 = 2131165285;

  public static int baseline_chevron_right_24 = 2131165286;

  public static int baseline_close_24 = 2131165287;

  public static int baseline_delete_outline_24 = 2131165288;

  public static int baseline_expand_less_24 = 2131165289;

  public static int baseline_expand_more_24 = 2131165290;

  public static int baseline_navigate_next_24 = 2131165291;

  public static int baseline_panorama_fish_eye_24 = 2131165292;

  public static int baseline_radio_button_checked_24 = 2131165293;

  public static int ic_arrow_drop_down_black_24dp = 2131165324;

  public static int ic_baseline_close_24 = 2131165325;

  public static int ic_baseline_expand_less_24 = 2131165326;

  public static int ic_baseline_expand_more_24 = 2131165327;

  public static int ic_baseline_search_24 = 2131165328;

  public static int ic_delete_blue = 2131165336;

  public static int ic_delete_gary = 2131165337;

  public static int ic_launcher_background = 2131165339;

  public static int ic_launcher_foreground = 2131165340;

  public static int list_play = 2131165394;

  /**
   * R$mipmap.pause_circle has the same name but a different id. getDrawable accepts either, so
   * picking the wrong class shows the other image without error.
   */
  public static int pause_circle = 2131165438;

  public static int play_circle_filled = 2131165444;

  public static int radiobutton_background = 2131165445;

  public static int radiobutton_background_checked = 2131165446;

  public static int radiobutton_background_unchecked = 2131165447;

  public static int selector_text_color = 2131165448;

  public static int toorbar_back = 2131165453;

  /**
   * R$mipmap.vip_unselect also exists, with a different number.
   */
  public static int vip_unselect = 2131165472;

  private R$drawable() {}
}
