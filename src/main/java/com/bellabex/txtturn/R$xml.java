package com.bellabex.txtturn;

/**
 * XML resource ids, type 0x12. backup_rules 2131886080 is 0x7f120000, entry 0.
 */
public final class R$xml {
  public static int backup_rules = 2131886080;

  public static int data_extraction_rules = 2131886081;

  public static int filepaths = 2131886082;

  public static int network_security_config = 2131886085;

  private R$xml() {}
}
