package com.bellabex.txtturn.bean;

/**
 * Reply of /txtturn/loginVerification. No caller reads its fields.
 */
public class PhoneBean {

}
