/*
 * Stateless two-argument adapter whose mode picks one of six static callbacks. Three are error
 * handlers taking an Integer code and a String message. One is a purchase-item click taking an
 * Integer with a SkuBean. The last two are CastActivity.mediaKey and
 * SelectMediaActivity.mediaItemType for Media items. Each branch casts both arguments to its
 * callback's types.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.bean.SkuBean;
import com.ellerix.mirrorto.repo.Media;
import items.FileItem;

import kotlin.jvm.functions.Function2;

public final class ResultLambda implements Function2 {
    public final int mode;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ConnectStatusActivity$getUserInfo$1.onUserInfoError((Integer) obj, (String) obj2);
            case 1:
                return FeatureActivity$getUserInfo$1.onUserInfoError((Integer) obj, (String) obj2);
            case 2:
                return ShareActivity$consume$1.onConsumeError((Integer) obj, (String) obj2);
            case 3:
                return BuyProductActivity.onItemClick((Integer) obj, (SkuBean) obj2);
            case 4:
                return CastActivity.mediaKey((Integer) obj, (Media) obj2);
            // Mode 5 and any unknown mode land here, and this branch takes a FileItem first rather
            // than an Integer.
            default:
                return SelectMediaActivity.mediaItemType((FileItem) obj, (Media) obj2);
        }
    }

    public ResultLambda(int i) {
        this.mode = i;
    }
}
