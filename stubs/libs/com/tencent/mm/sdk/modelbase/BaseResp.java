// Stand-in for the WeChat SDK's BaseResp, written for this project from the app's callers.
package com.tencent.mm.sdk.modelbase;

/**
 * A response handed to IWXAPIEventHandler.onResp. errCode 0 is success, -1 an error and -2 the
 * user not going through with it.
 */
public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
