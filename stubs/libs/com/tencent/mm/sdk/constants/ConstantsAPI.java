package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the WeChat SDK's ConstantsAPI, written for this project from the app's callers.
 * <p>
 * Request and response types; only pay is used.
 */
public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
