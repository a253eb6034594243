/*
 * Single-argument callback that hands an asynchronous result to BenefitsActivity; the id decides
 * what type the result must be.
 */
package com.ellerix.mirrorto.activity;

import app.mirror.task.CancelState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BenefitsResultFunction implements Function1 {
    public final int id;
    public final BenefitsActivity activity;

    public BenefitsResultFunction(BenefitsActivity benefitsActivity, int i) {
        this.id = i;
        this.activity = benefitsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Non-zero ids cast obj to CancelState; id 0 treats it as a List used to update the
        // permission lists. A mismatched value throws ClassCastException.
        if (this.id != 0) {
            return BenefitsActivity.handleCancelResult(this.activity, (CancelState) obj);
        }
        return BenefitsActivity.updatePermissionLists(this.activity, (List) obj);
    }
}
