/*
 * Success-side counterpart of BuyProductBiCallback: it casts the single result to UserInfoBean or
 * List and passes it, together with the stored BuyProductActivity, to the handler chosen by kind.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.bean.UserInfoBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Success callback: 0 → user info loaded, otherwise SKU list loaded.
 */
public final class BuyProductCallback implements Function1 {
    public final int kind;
    public final com.ellerix.mirrorto.activity.BuyProductActivity activity;

    public BuyProductCallback(com.ellerix.mirrorto.activity.BuyProductActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        // Each cast happens inside its branch, so kind decides which type the argument must have;
        // any value other than 0 expects a List.
        switch (kind) {
            case 0: return BuyProductActivity$getUserInfo$1.onUserInfoSuccess(activity, (UserInfoBean) p0);
            default: return BuyProductActivity$querySkuList$1.onSkuListSuccess(activity, (List) p0);
        }
    }
}
