package com.bellabex.txtturn;

/**
 * Each int[] lists attribute ids for obtainStyledAttributes in ascending order. Each X_y field is
 * an index into the TypedArray that call returns.
 */
public final class R$styleable {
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

  private R$styleable() {}
}
