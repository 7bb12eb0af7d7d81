package com.bellabex.txtturn;

/**
 * Mipmap ids, type 0x0c. apaly_stop 2131492864 is 0x7f0c0000, entry 0.
 */
public final class R$mipmap {
  public static int apaly_stop = 2131492864;

  public static int aplay_circle = 2131492865;

  public static int aplay_delete = 2131492866;

  public static int aplay_rename = 2131492867;

  public static int aplay_share = 2131492868;

  /**
   * app_icon and app_icon_200 are separate images with adjacent ids.
   */
  public static int app_icon = 2131492869;

  public static int app_icon_200 = 2131492870;

  public static int audio_bar_bg = 2131492871;

  public static int audio_circle = 2131492872;

  public static int audio_im = 2131492873;

  public static int audio_shiting = 2131492874;

  public static int close = 2131492875;

  public static int dia_close = 2131492876;

  public static int dia_dd = 2131492877;

  public static int dia_time = 2131492878;

  public static int empty = 2131492879;

  public static int home_bg = 2131492880;

  public static int home_person = 2131492881;

  public static int ic_launcher = 2131492882;

  public static int ic_launcher_round = 2131492883;

  public static int icon_cursor = 2131492884;

  public static int icon_free = 2131492885;

  public static int icon_thumb = 2131492886;

  public static int left_music = 2131492887;

  public static int main_audio_text = 2131492890;

  public static int main_audio_top = 2131492891;

  /**
   * R$raw.main_bg has the same name but a different type and number. An image loader given the raw
   * id does not get this mipmap.
   */
  public static int main_bg = 2131492892;

  public static int main_bg1 = 2131492893;

  public static int main_bg2 = 2131492894;

  public static int main_bg3 = 2131492895;

  public static int main_bg4 = 2131492896;

  public static int main_bg5 = 2131492897;

  public static int main_bg6 = 2131492898;

  public static int main_cut = 2131492899;

  public static int main_format = 2131492900;

  public static int main_merge = 2131492901;

  public static int main_mime = 2131492902;

  public static int main_mix = 2131492903;

  public static int main_online = 2131492904;

  public static int main_person = 2131492905;

  public static int main_photo_top = 2131492906;

  public static int main_text_audio = 2131492907;

  public static int main_text_top = 2131492908;

  public static int main_video_audio = 2131492909;

  public static int main_video_text = 2131492910;

  public static int main_videoaudio = 2131492911;

  public static int main_videotext = 2131492912;

  public static int main_vip = 2131492913;

  public static int main_voice_text = 2131492914;

  public static int main_voice_top = 2131492915;

  public static int mian_zaix = 2131492916;

  public static int mine_fk = 2131492917;

  public static int mine_open_vip = 2131492918;

  public static int mine_person = 2131492919;

  public static int mine_qq = 2131492920;

  public static int mine_setting = 2131492921;

  public static int mine_tc = 2131492922;

  public static int mine_vip = 2131492923;

  public static int mine_vip_normal = 2131492924;

  public static int mine_work = 2131492925;

  public static int mine_yh = 2131492926;

  public static int mine_ys = 2131492927;

  public static int mine_zh = 2131492928;

  public static int mine_zx = 2131492929;

  public static int minefankui = 2131492930;

  public static int mineliebiao = 2131492931;

  public static int minemore = 2131492932;

  public static int mineqq = 2131492933;

  public static int minezuopin = 2131492934;

  public static int moretuichu = 2131492935;

  public static int morexieyi = 2131492936;

  public static int moreyinsi = 2131492937;

  public static int morezhuxiao = 2131492938;

  /**
   * R$drawable.pause_circle has the same name and a different id. getDrawable takes either, so the
   * wrong class silently loads the other image.
   */
  public static int pause_circle = 2131492939;

  public static int photo = 2131492940;

  /**
   * play_circle is unrelated to R$drawable.play_circle_filled.
   */
  public static int play_circle = 2131492941;

  public static int queren = 2131492942;

  public static int quxiao = 2131492943;

  public static int right_music = 2131492944;

  public static int sahreword = 2131492952;

  public static int sharetxt = 2131492953;

  public static int speech_addbg = 2131492954;

  public static int speech_save = 2131492955;

  public static int speech_setting = 2131492956;

  public static int speech_stext = 2131492957;

  public static int splash_bg = 2131492958;

  public static int splash_text = 2131492959;

  public static int text_copy = 2131492960;

  public static int text_play = 2131492961;

  public static int text_replay = 2131492962;

  public static int text_stop = 2131492963;

  public static int time_add = 2131492964;

  public static int time_reduce = 2131492965;

  /**
   * vip1 through vip8 are consecutive here, so vip1 + 3 equals vip4. Indexing by arithmetic ties
   * code to this exact numbering.
   */
  public static int vip1 = 2131492966;

  public static int vip2 = 2131492967;

  public static int vip3 = 2131492968;

  public static int vip4 = 2131492969;

  public static int vip5 = 2131492970;

  public static int vip6 = 2131492971;

  public static int vip7 = 2131492972;

  public static int vip8 = 2131492973;

  public static int vip_ali_pay = 2131492974;

  public static int vip_selected = 2131492975;

  /**
   * R$drawable.vip_unselect shares this name and has another number.
   */
  public static int vip_unselect = 2131492976;

  public static int vip_wechat_pay = 2131492977;

  private R$mipmap() {}
}
