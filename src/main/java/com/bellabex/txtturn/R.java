package com.bellabex.txtturn;

/**
 * Resource ids of the app, one nested class per resource type.
 */
public final class R {
  /**
   * Animation ids. 2130772009 is 0x7f010029: package 0x7f, type 0x01, entry 0x29.
   */
  public static final class anim {
    public static int dialog_in = 2130772009;

    public static int dialog_out = 2130772010;

    /**
     * The private constructor blocks instances, so fields are only read statically.
     */
    private anim() {}
  }

  /**
   * Attribute ids, type 0x03. alignOnlyOneLine 2130903083 is 0x7f03002b. R$styleable arrays list
   * these numbers in ascending order.
   */
  public static final class attr {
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

    private attr() {}
  }

  /**
   * Color ids, type 0x05. app_backgroundDialog 2131034141 is 0x7f05001d.
   */
  public static final class color {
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

    private color() {}
  }

  /**
   * Dimension ids, type 0x06. aar_bubble_size 2131099648 is 0x7f060000, entry 0.
   */
  public static final class dimen {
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

    private dimen() {}
  }

  /**
   * Drawable ids, type 0x07. background_activity 2131165272 is 0x7f070058.
   */
  public static final class drawable {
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

    private drawable() {}
  }

  /**
   * View ids, type 0x08. BgSeek 2131230727 is 0x7f080007. These fields are not final, so they are
   * not compile-time constants and cannot be switch case labels. Compare them with if/else instead.
   */
  public static final class id {
    /**
     * Values rise strictly with field order, so every name here is a distinct id.
     */
    public static int BgSeek = 2131230727;

    /**
     * Format_mp3, formatMp3 and mp3 are three separate ids. findViewById with one never returns a
     * view tagged with another.
     */
    public static int Format_aac = 2131230730;

    public static int Format_flac = 2131230731;

    public static int Format_m4a = 2131230732;

    public static int Format_mp3 = 2131230733;

    public static int Format_wav = 2131230734;

    public static int ImPerson = 2131230735;

    public static int ImVip = 2131230736;

    public static int LookClick = 2131230737;

    /**
     * VideoView and videoView differ only in case. They are distinct ids, 2131230747 and 2131231425.
     */
    public static int VideoView = 2131230747;

    public static int aLiPay = 2131230748;

    public static int aLiPaySelect = 2131230749;

    /**
     * aac, flac, m4a, mp3 and wav are separate from the matching Format_ entries.
     */
    public static int aac = 2131230750;

    public static int agreen = 2131230808;

    public static int audioDelete = 2131230822;

    public static int audioFormat = 2131230823;

    public static int audioName = 2131230824;

    public static int audioRename = 2131230825;

    public static int audioShare = 2131230826;

    public static int audioTime = 2131230827;

    public static int audio_edit_view = 2131230828;

    public static int avi = 2131230834;

    public static int btSave = 2131230854;

    public static int btSure = 2131230855;

    public static int cardview = 2131230862;

    public static int change_end_time = 2131230870;

    public static int change_start_time = 2131230871;

    public static int danChuAdd = 2131230911;

    public static int danChuSub = 2131230912;

    public static int danRuAdd = 2131230913;

    public static int danRuSub = 2131230914;

    public static int epv_1 = 2131230960;

    public static int epv_2 = 2131230961;

    public static int epv_3 = 2131230962;

    public static int et_search = 2131230963;

    public static int expendTime = 2131230967;

    public static int flac = 2131230975;

    public static int formatMp3 = 2131230979;

    public static int formatWav = 2131230980;

    public static int imAudio = 2131231005;

    public static int imDeldetAudio = 2131231006;

    public static int imDeldetText = 2131231007;

    public static int imLook = 2131231008;

    public static int imPlay = 2131231009;

    /**
     * im_close, tvClose and viewClose are three different ids.
     */
    public static int im_close = 2131231010;

    public static int im_end_add = 2131231011;

    public static int im_end_reduce = 2131231012;

    public static int im_play = 2131231013;

    public static int im_search = 2131231014;

    public static int im_select = 2131231015;

    public static int im_start_add = 2131231016;

    public static int im_start_reduce = 2131231017;

    public static int img_icon = 2131231019;

    public static int input_text = 2131231023;

    public static int lanGroup = 2131231037;

    public static int lanY = 2131231038;

    public static int lanZ = 2131231039;

    public static int layout_audio_edit = 2131231041;

    public static int llBg = 2131231055;

    public static int lottie_animation_view = 2131231064;

    public static int m4a = 2131231066;

    public static int mRecyclerView = 2131231067;

    public static int mp3 = 2131231102;

    public static int payXY = 2131231165;

    public static int playingTime = 2131231173;

    /**
     * recyclerview, mRecyclerView and viewRecyclerView are three different ids. A layout that uses
     * one is not found through the others.
     */
    public static int recyclerview = 2131231188;

    public static int rgFormat = 2131231197;

    public static int rg_voice = 2131231198;

    public static int rlBgAudio = 2131231203;

    public static int rl_add_text = 2131231204;

    public static int rl_item = 2131231205;

    public static int rl_play = 2131231206;

    public static int rl_text_copy = 2131231207;

    public static int rl_voice_replay = 2131231208;

    public static int rl_voice_save = 2131231209;

    public static int rl_voice_setting = 2131231210;

    public static int root = 2131231211;

    public static int sb_voice_step = 2131231218;

    public static int sb_volume = 2131231219;

    public static int seekBar = 2131231237;

    public static int seekPitch = 2131231238;

    public static int seekStep = 2131231239;

    public static int seekVoice = 2131231240;

    public static int splash_container = 2131231262;

    public static int starttext = 2131231278;

    public static int timeAdd = 2131231326;

    public static int timeAddWrite = 2131231327;

    public static int timeSub = 2131231328;

    public static int timeSubWrite = 2131231329;

    public static int toolbar = 2131231336;

    public static int totalTime = 2131231340;

    public static int tvBgAudioName = 2131231362;

    public static int tvBgVoice = 2131231363;

    public static int tvClose = 2131231364;

    public static int tvContent = 2131231365;

    public static int tvDuration = 2131231366;

    /**
     * tvHint and tv_hint are distinct ids, 2131231367 and 2131231396.
     */
    public static int tvHint = 2131231367;

    public static int tvLastModified = 2131231368;

    public static int tvLength = 2131231369;

    /**
     * tvLook, tv_look, imLook, viewLook and LookClick are five different ids.
     */
    public static int tvLook = 2131231370;

    public static int tvMsg = 2131231371;

    /**
     * tvName, tv_name and viewName are three different ids.
     */
    public static int tvName = 2131231372;

    /**
     * tvNumber and tv_number are distinct. The same holds for tvTime, tv_time and viewTime, and for
     * tvTitle and tv_title.
     */
    public static int tvNumber = 2131231373;

    public static int tvPitch = 2131231374;

    public static int tvSelectNumber = 2131231375;

    public static int tvSize = 2131231376;

    public static int tvStatus = 2131231377;

    public static int tvStep = 2131231378;

    public static int tvTime = 2131231379;

    public static int tvTitle = 2131231380;

    public static int tvVoice = 2131231381;

    public static int tv_Review = 2131231382;

    public static int tv_cancel = 2131231389;

    public static int tv_currentPosition_time = 2131231391;

    public static int tv_end_time = 2131231394;

    public static int tv_hint = 2131231396;

    public static int tv_language = 2131231397;

    public static int tv_look = 2131231398;

    public static int tv_name = 2131231399;

    public static int tv_number = 2131231400;

    public static int tv_pay_c = 2131231401;

    public static int tv_play = 2131231404;

    public static int tv_select_time = 2131231406;

    public static int tv_start_time = 2131231407;

    public static int tv_time = 2131231408;

    public static int tv_title = 2131231409;

    public static int tv_video_audio = 2131231410;

    public static int tv_voice_step = 2131231411;

    public static int tv_voice_volume = 2131231412;

    public static int tv_ys = 2131231414;

    public static int tvshowTimes = 2131231415;

    public static int txt_result = 2131231416;

    public static int unagreen = 2131231417;

    public static int useTime = 2131231423;

    public static int videoView = 2131231425;

    public static int viewAd = 2131231429;

    public static int viewAudioCut = 2131231430;

    public static int viewAudioFormat = 2131231431;

    public static int viewAudioMerge = 2131231432;

    public static int viewAudioMergeCon = 2131231433;

    public static int viewAudioMix = 2131231434;

    public static int viewAudioToText = 2131231435;

    public static int viewBack = 2131231436;

    public static int viewBannerContainer = 2131231437;

    public static int viewBgAudio = 2131231438;

    public static int viewCX = 2131231439;

    public static int viewCancel = 2131231440;

    public static int viewCheck = 2131231441;

    public static int viewCheckLoop = 2131231442;

    public static int viewClose = 2131231443;

    public static int viewCode = 2131231444;

    public static int viewConfirm = 2131231445;

    public static int viewCopy = 2131231446;

    public static int viewDanChu = 2131231447;

    public static int viewDanRu = 2131231448;

    public static int viewDelete = 2131231449;

    public static int viewElse = 2131231450;

    public static int viewFeed = 2131231451;

    public static int viewFeedback = 2131231452;

    public static int viewFirstName = 2131231453;

    public static int viewFirstTimeEnd = 2131231454;

    public static int viewFirstTimeSeek = 2131231455;

    public static int viewFirstTimeStart = 2131231456;

    public static int viewFirstVoice = 2131231457;

    public static int viewFirstVoiceSeek = 2131231458;

    public static int viewGetCode = 2131231459;

    public static int viewIm = 2131231460;

    public static int viewImg = 2131231461;

    public static int viewInfo = 2131231462;

    public static int viewKong = 2131231463;

    public static int viewKongIm = 2131231464;

    public static int viewLocal = 2131231465;

    public static int viewLogin = 2131231466;

    public static int viewLoginQQ = 2131231467;

    public static int viewLook = 2131231468;

    public static int viewLoop = 2131231469;

    public static int viewMergeList = 2131231470;

    public static int viewMore = 2131231471;

    public static int viewMsg = 2131231472;

    public static int viewName = 2131231473;

    /**
     * viewOnLine and viewOnline differ only in case. Their ids differ by one.
     */
    public static int viewOnLine = 2131231474;

    public static int viewOnline = 2131231475;

    public static int viewPager2 = 2131231476;

    public static int viewPay = 2131231477;

    public static int viewPayStart = 2131231478;

    public static int viewPayStartB = 2131231479;

    public static int viewPersonImg = 2131231480;

    public static int viewPersonName = 2131231481;

    public static int viewPhone = 2131231482;

    public static int viewPhoneLogin = 2131231483;

    public static int viewPhoto = 2131231484;

    public static int viewPlay = 2131231485;

    public static int viewPlayEndTime = 2131231486;

    public static int viewPlaySeek = 2131231487;

    public static int viewPlayStartTime = 2131231488;

    public static int viewPolicy = 2131231489;

    public static int viewQQ = 2131231490;

    public static int viewRadioLong = 2131231491;

    public static int viewRadioShort = 2131231492;

    public static int viewRadioTime = 2131231493;

    public static int viewRecyclerView = 2131231494;

    public static int viewSave = 2131231495;

    public static int viewSecondName = 2131231496;

    public static int viewSecondTimeEnd = 2131231497;

    public static int viewSecondTimeSeek = 2131231498;

    public static int viewSecondTimeStart = 2131231499;

    public static int viewSecondVoice = 2131231500;

    public static int viewSecondVoiceSeek = 2131231501;

    public static int viewSet = 2131231502;

    public static int viewSetEndTime = 2131231503;

    public static int viewSetStartTime = 2131231504;

    public static int viewStart = 2131231505;

    public static int viewStartIm = 2131231506;

    public static int viewStartName = 2131231507;

    public static int viewStartPrice = 2131231508;

    public static int viewStartPriceYuan = 2131231509;

    public static int viewStartTopName = 2131231510;

    public static int viewSubmit = 2131231511;

    public static int viewTC = 2131231512;

    public static int viewTabLayout = 2131231513;

    public static int viewText = 2131231514;

    public static int viewTextBitRate = 2131231515;

    public static int viewTextList = 2131231516;

    public static int viewTextSamplingRate = 2131231517;

    public static int viewTextToAudio = 2131231518;

    public static int viewTime = 2131231519;

    public static int viewTimeWrite = 2131231520;

    public static int viewToolbar = 2131231521;

    public static int viewTxt = 2131231522;

    public static int viewVideoToAudio = 2131231523;

    public static int viewVideoToText = 2131231524;

    public static int viewVip = 2131231525;

    public static int viewVipTime = 2131231526;

    public static int viewVipTitle = 2131231527;

    public static int viewVoiceToText = 2131231528;

    public static int viewWeb = 2131231529;

    public static int viewWen = 2131231530;

    public static int viewWenIm = 2131231531;

    public static int viewWorks = 2131231532;

    public static int viewWorld = 2131231533;

    public static int viewYH = 2131231534;

    public static int viewYS = 2131231535;

    public static int viewZX = 2131231536;

    public static int voiceMan = 2131231545;

    public static int voiceWoman = 2131231546;

    public static int voiceXiaoYao = 2131231547;

    public static int voiceYaYa = 2131231548;

    public static int wav = 2131231551;

    public static int weChatPay = 2131231552;

    public static int weChatSelect = 2131231553;

    /**
     * The private constructor blocks instances.
     */
    private id() {}
  }

  /**
   * Layout ids, type 0x0b. activity_agreement 2131427356 is 0x7f0b001c. Pass these to setContentView
   * or LayoutInflater.inflate. A view id from R$id will not resolve as a layout.
   */
  public static final class layout {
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

    private layout() {}
  }

  /**
   * Mipmap ids, type 0x0c. apaly_stop 2131492864 is 0x7f0c0000, entry 0.
   */
  public static final class mipmap {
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

    private mipmap() {}
  }

  /**
   * Raw ids, type 0x0e. main_bg here is not R$mipmap.main_bg.
   */
  public static final class raw {
    public static int bdspeech_recognition_cancel = 2131623936;

    public static int bdspeech_recognition_error = 2131623937;

    public static int bdspeech_recognition_start = 2131623938;

    public static int bdspeech_recognition_success = 2131623939;

    public static int bdspeech_speech_end = 2131623940;

    public static int main_bg = 2131623941;

    private raw() {}
  }

  /**
   * String ids, type 0x0f. app_name 2131689500 is 0x7f0f001c. Read them with getString.
   */
  public static final class string {
    public static int app_name = 2131689500;

    public static int dialog_edit = 2131689522;

    public static int hello_blank_fragment = 2131689527;

    public static int zengSong = 2131689683;

    private string() {}
  }

  /**
   * Style ids, type 0x10. AppTheme 2131755020 is 0x7f10000c. Pass them to setTheme or a dialog
   * constructor.
   */
  public static final class style {
    public static int AppTheme = 2131755020;

    public static int AppThemePlay = 2131755021;

    public static int Base_Theme_SpeechToText = 2131755129;

    public static int BottomDialog_Animation = 2131755289;

    public static int BottomSheetDialog = 2131755290;

    public static int CircleStyle = 2131755295;

    public static int DialogTheme = 2131755300;

    public static int SplashTheme = 2131755396;

    public static int TextOverCount = 2131755511;

    public static int Theme_SpeechToText = 2131755613;

    public static int ToggleButton_Rounded = 2131755712;

    public static int bottomSheetStyleWrapper = 2131756060;

    public static int dialog_bottom_full = 2131756063;

    private style() {}
  }

  /**
   * Each int[] lists attribute ids for obtainStyledAttributes in ascending order. Each X_y field is
   * an index into the TypedArray that call returns.
   */
  public static final class styleable {
    /**
     * There is no initializer, so Java sets this to 0, the first index. The same holds for
     * EasyPickerView_epvMaxShowNum and RangeSlider_leftThumbDrawable.
     */
    public static int AlignTextView_alignOnlyOneLine;

    public static int EasyPickerView_epvMaxShowNum;

    public static int EasyPickerView_epvRecycleMode = 1;

    public static int EasyPickerView_epvTextColor = 2;

    public static int EasyPickerView_epvTextMaxScale = 3;

    public static int EasyPickerView_epvTextMinAlpha = 4;

    public static int EasyPickerView_epvTextPadding = 5;

    public static int EasyPickerView_epvTextSize = 6;

    public static int RangeSlider_leftThumbDrawable;

    public static int RangeSlider_leftThumbIndex = 1;

    public static int RangeSlider_lineColor = 2;

    public static int RangeSlider_lineHeight = 3;

    /**
     * RangeSlider_maskColor = 4 selects RangeSlider[4] = 2130903716, the same number as
     * R$attr.maskColor.
     */
    public static int RangeSlider_maskColor = 4;

    public static int RangeSlider_minSeparation = 5;

    public static int RangeSlider_rightThumbDrawable = 6;

    public static int RangeSlider_rightThumbIndex = 7;

    public static int RangeSlider_thumbWidth = 8;

    public static int RangeSlider_tickCount = 9;

    public static int RangeSlider_values = 10;

    public static int[] AlignTextView = new int[] { 2130903083 };

    /**
     * Entries 0 to 6 are R$attr.epvMaxShowNum through epvTextSize, in the same order as the index
     * fields above.
     */
    public static int[] EasyPickerView = new int[] { 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421 };

    /**
     * Indices 5 and 10 hold 2130903769 and 2130904148, read through RangeSlider_minSeparation and
     * RangeSlider_values. Inserting an entry shifts every index after it.
     */
    public static int[] RangeSlider = new int[] { 2130903669, 2130903670, 2130903674, 2130903675, 2130903716, 2130903769, 2130903889, 2130903890, 2130904089, 2130904093, 2130904148 };

    private styleable() {}
  }

  /**
   * XML resource ids, type 0x12. backup_rules 2131886080 is 0x7f120000, entry 0.
   */
  public static final class xml {
    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;

    public static int filepaths = 2131886082;

    public static int network_security_config = 2131886085;

    private xml() {}
  }

  private R() {}
}
