package com.bellabex.txtturn.bean;

/**
 * Reply of /videoextract/getAuthorization. No caller reads its fields.
 */
public class Authorization {

}
