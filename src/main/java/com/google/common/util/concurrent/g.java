/*
 * A Runnable that defers a single callback, holding a target, an argument and an int position. The
 * kind field a picks between AggregateFuture.b and Futures.a, passing the position along.
 */
package com.google.common.util.concurrent;

import com.google.common.collect.ImmutableList;

public final class g implements Runnable {
    public final Object c;

    public final int b;

    // selects which callback run() forwards to
    public final int a;

    public final Object d;


    /**
     * Parameter order differs from the field letters: kind goes to a, target to c, argument to d,
     * position to b.
     */
    public g(Object target, Object argument, int position, int kind) {
        this.a = kind;
        this.c = target;
        this.d = argument;
        this.b = position;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                int result = b;
                AggregateFuture.b((AggregateFuture) this.c, (ListenableFuture) this.d, result);
                break;
            // Any kind other than 0 is treated as the Futures.a case.
            default:
                Futures.a((Futures.InCompletionOrderState) c, (ImmutableList) this.d, this.b);
        }
    }
}
