/*
 * A Kotlin Function0 that returns a PwdEditText right-side drawable when invoked. Selector 0
 * resolves the "show" drawable, and every other selector value resolves the "hide" drawable for
 * the stored editText.
 */
package com.ellerix.mirrorto.views;

import kotlin.jvm.functions.Function0;

public final class PwdEditTextInvoker implements Function0 {
    public final int selector;
    public final PwdEditText editText;

    public PwdEditTextInvoker(PwdEditText pwdEditText, int i) {
        this.selector = i;
        this.editText = pwdEditText;
    }

    @Override
    public final Object invoke() {
        // Any selector other than 0, negatives included, falls through to the hide drawable.
        switch (this.selector) {
            case 0:
                return PwdEditText.resolveRightShowDrawable(this.editText);
            default:
                return PwdEditText.resolveRightHideDrawable(this.editText);
        }
    }
}
