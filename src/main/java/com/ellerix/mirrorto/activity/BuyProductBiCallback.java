/*
 * Routes an (Integer, String) failure report from one of two BuyProductActivity requests to the
 * matching error handler, chosen by a kind fixed at construction.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function2;

/**
 * Error callback taking a code and a message: 0 → user info, otherwise SKU list.
 */
public final class BuyProductBiCallback implements Function2 {
    public final int kind;
    public final com.ellerix.mirrorto.activity.BuyProductActivity activity;

    public BuyProductBiCallback(com.ellerix.mirrorto.activity.BuyProductActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both arguments are cast before the switch, so a null code fails on unboxing whatever the
        // kind is. Any kind other than 0 goes to the SKU handler.
        int arg1 = (Integer) p0;
        String arg2 = (String) p1;
        switch (kind) {
            case 0: return BuyProductActivity$getUserInfo$1.onUserInfoError(activity, arg1, arg2);
            default: return BuyProductActivity$querySkuList$1.onSkuListError(activity, arg1, arg2);
        }
    }
}
