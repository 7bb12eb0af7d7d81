package com.bellabex.txtturn.bean;

/**
 * Reply of the getOssToken call. No caller reads its fields.
 */
public class OssConfigInfo {

}
