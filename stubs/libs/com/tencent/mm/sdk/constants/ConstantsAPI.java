// Stand-in for the WeChat SDK's ConstantsAPI, written for this project from the app's callers.
package com.tencent.mm.sdk.constants;

/**
 * Request and response types; only pay is used.
 */
public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
