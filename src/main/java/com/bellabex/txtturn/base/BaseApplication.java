package com.bellabex.txtturn.base;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.common.KvStore;

/**
 * The application: opens the key-value store and holds the app-wide WeChat and QQ entry points.
 * The static fields are set in onCreate, before any screen starts.
 */
public class BaseApplication extends Application {

    /** App id registered with WeChat Open Platform. */
    public static final String WX_APP_ID = "wx_txtturn";
    /** App id registered with QQ Connect. */
    public static final String QQ_APP_ID = "txtturn";

    public static IWXAPI wxApi;
    public static Tencent tencent;

    @Override
    public void onCreate() {
        super.onCreate();
        KvStore.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        tencent = Tencent.createInstance(QQ_APP_ID, this);
    }
}
