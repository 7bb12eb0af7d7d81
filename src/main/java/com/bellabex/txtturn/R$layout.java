package com.bellabex.txtturn;

/**
 * Layout ids, type 0x0b. activity_agreement 2131427356 is 0x7f0b001c. Pass these to setContentView
 * or LayoutInflater.inflate. A view id from R$id will not resolve as a layout.
 */
public final class R$layout {
  public static int activity_agreement = 2131427356;

  public static int activity_audio_cut = 2131427357;

  public static int activity_audio_format = 2131427358;

  public static int activity_audio_list = 2131427359;

  public static int activity_audio_online = 2131427360;

  public static int activity_audio_play = 2131427361;

  public static int activity_audio_to_text = 2131427362;

  public static int activity_hua_wei_login = 2131427363;

  public static int activity_idea = 2131427364;

  public static int activity_import_text = 2131427365;

  public static int activity_login = 2131427366;

  public static int activity_main = 2131427367;

  public static int activity_merge_audio = 2131427368;

  public static int activity_mix_audio = 2131427369;

  public static int activity_multiple_audio_list = 2131427370;

  public static int activity_person = 2131427371;

  public static int activity_set = 2131427372;

  public static int activity_speech_synthesis = 2131427373;

  public static int activity_splash = 2131427374;

  public static int activity_text = 2131427375;

  public static int activity_text_list = 2131427376;

  public static int activity_text_photo = 2131427377;

  public static int activity_video_extract_audio = 2131427378;

  public static int activity_video_list = 2131427379;

  public static int activity_video_to_text = 2131427380;

  public static int activity_vip = 2131427381;

  public static int activity_voice_for_text = 2131427382;

  public static int activity_work = 2131427383;

  public static int dialog_audition = 2131427405;

  public static int dialog_bottom = 2131427406;

  public static int dialog_confirm = 2131427407;

  public static int dialog_hint = 2131427408;

  public static int dialog_load = 2131427409;

  public static int dialog_media = 2131427410;

  public static int dialog_rate = 2131427411;

  public static int dialog_rename = 2131427412;

  public static int dialog_secrecy = 2131427413;

  public static int dialog_setting = 2131427414;

  public static int dialog_time = 2131427415;

  public static int dialog_vip = 2131427416;

  public static int dialog_yi = 2131427417;

  /**
   * empty_view is a layout id. R$mipmap.empty is an image with its own number.
   */
  public static int empty_view = 2131427418;

  public static int food = 2131427419;

  public static int fragment_text = 2131427420;

  public static int item_audio = 2131427421;

  public static int item_clips = 2131427422;

  public static int item_multiple_audio = 2131427423;

  public static int item_rate = 2131427424;

  /**
   * item_text and item_textjson are separate layouts with adjacent ids.
   */
  public static int item_text = 2131427425;

  public static int item_textjson = 2131427426;

  public static int item_video = 2131427427;

  public static int item_vip = 2131427428;

  public static int item_work = 2131427429;

  private R$layout() {}
}
