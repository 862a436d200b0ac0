// Stand-in for the WeChat SDK's BaseReq, written for this project from the app's callers.
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent with IWXAPI.sendReq; getType() is one of the ConstantsAPI commands.
 */
public abstract class BaseReq {

    public abstract int getType();
}
