// Stand-in for the WeChat SDK's WXAPIFactory, written for this project from the app's callers.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * No WeChat client is reachable from this build, so nothing is ever paid. sendReq(PayReq) answers
 * the way the real client does, by starting the app's {@code <package>.wxapi.WXPayEntryActivity}
 * with the response in the extras below, always errCode -2 (user did not pay); handleIntent reads
 * it back into a PayResp for the handler.
 */
public final class WXAPIFactory {

    /**
     * Intent extras of a response: its type (an int, ConstantsAPI.COMMAND_PAY_BY_WX), errCode (an
     * int) and errStr (a String).
     */
    public static final String EXTRA_RESP_TYPE = "wxapi_stand_in.resp_type";
    public static final String EXTRA_ERR_CODE = "wxapi_stand_in.err_code";
    public static final String EXTRA_ERR_STR = "wxapi_stand_in.err_str";

    private WXAPIFactory() {
    }

    /**
     * The context is only kept: the app creates the API in an Activity field initializer, before
     * the Activity has a base context, so it is used no earlier than sendReq.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        /**
         * There is no client to register with, so this always succeeds.
         */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || context == null) {
                return false;
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_RESP_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, -2);
            intent.putExtra(EXTRA_ERR_STR, "未支付");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_RESP_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
