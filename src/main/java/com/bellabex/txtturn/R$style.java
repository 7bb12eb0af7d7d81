package com.bellabex.txtturn;

/**
 * Style ids, type 0x10. AppTheme 2131755020 is 0x7f10000c. Pass them to setTheme or a dialog
 * constructor.
 */
public final class R$style {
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

  private R$style() {}
}
