package com.bellabex.txtturn.bean;

/**
 * Reply of /txtturn/initV2. No caller reads its fields.
 */
public class ConfigMsg {

}
