/*
 * Two-argument error callback that routes a numeric code and a message to one of two
 * BaseICartActivity order handlers, chosen by id.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function2;

public final class BaseICartIntStringFunction implements Function2 {
    public final int id;
    public final BaseICartActivity activity;

    public BaseICartIntStringFunction(BaseICartActivity baseICartActivity, int i) {
        this.id = i;
        this.activity = baseICartActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any non-zero id reports a create-order error and id 0 a check-order error; obj must be a
        // non-null Integer, because unboxing null throws NullPointerException.
        if (this.id != 0) {
            return BaseICartActivity$createOrder$1.onCreateOrderError(this.activity, ((Integer) obj).intValue(), (String) obj2);
        }
        return BaseICartActivity$checkOrder$1.onCheckOrderError(this.activity, ((Integer) obj).intValue(), (String) obj2);
    }
}
