package com.bellabex.txtturn;

/**
 * Raw ids, type 0x0e. main_bg here is not R$mipmap.main_bg.
 */
public final class R$raw {
  public static int bdspeech_recognition_cancel = 2131623936;

  public static int bdspeech_recognition_error = 2131623937;

  public static int bdspeech_recognition_start = 2131623938;

  public static int bdspeech_recognition_success = 2131623939;

  public static int bdspeech_speech_end = 2131623940;

  public static int main_bg = 2131623941;

  private R$raw() {}
}
