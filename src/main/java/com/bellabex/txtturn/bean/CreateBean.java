package com.bellabex.txtturn.bean;

/**
 * Reply of the asrCreate call. No caller reads its fields.
 */
public class CreateBean {

}
