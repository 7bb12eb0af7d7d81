package com.bellabex.txtturn;

/**
 * View ids, type 0x08. BgSeek 2131230727 is 0x7f080007. These fields are not final, so they are
 * not compile-time constants and cannot be switch case labels. Compare them with if/else instead.
 */
public final class R$id {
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
  private R$id() {}
}
