/*
 * Success callback for order creation. It captures a text and a number when built, then passes
 * both with the returned CreateOrderBean to the activity's success handler.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.bean.CreateOrderBean;

import kotlin.jvm.functions.Function1;

public final class CreateOrderFunction implements Function1 {
    public final BaseICartActivity activity;
    public final String text;
    /**
     * The constructor takes the number before the text, but the handler receives the text first,
     * so keep the argument order straight when changing either side.
     */
    public final int number;

    public CreateOrderFunction(BaseICartActivity baseICartActivity, int i, String str) {
        this.activity = baseICartActivity;
        this.text = str;
        this.number = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A result that is not a CreateOrderBean throws ClassCastException here.
        CreateOrderBean createOrderBean = (CreateOrderBean) obj;
        return BaseICartActivity$createOrder$1.onCreateOrderSuccess(this.activity, this.text, this.number, createOrderBean);
    }
}
