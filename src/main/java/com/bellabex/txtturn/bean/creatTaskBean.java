package com.bellabex.txtturn.bean;

/**
 * Reply of an upload or createByExternal call, the created speech-to-text task. Callers only
 * check that the call succeeded; no caller reads its fields.
 */
public class creatTaskBean {

}
