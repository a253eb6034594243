/*
 * Holds five captured values plus a selector and forwards them, followed by the two invoke
 * arguments, to a CastActivity or MainTVFragment render function. Because the fields are typed
 * Object, their meaning depends on kind. For kind 0, item is a Media, options a List and label a
 * Function1. Otherwise they are a j0.V, an X0.c_2 and a String.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.fragment.MainTVFragment;
import com.ellerix.mirrorto.repo.Media;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two variants selected by {@code kind}:
 * 0 renderMediaList, otherwise invokeMediaItemLambda (MainTVFragment).
 */
public final class CastMediaBiCallback implements Function2 {
    public final int kind;
    public final Object target;
    public final Object item;
    public final Object options;
    public final Object label;
    public final Function0 callback;
    public final int index;

    public CastMediaBiCallback(Object target, Object item, Object options, Object label,
                               Function0 callback, int index, int kind) {
        this.target = target;
        this.item = item;
        this.options = options;
        this.label = label;
        this.callback = callback;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Casts happen only in the branch that is taken, so a mismatch between kind and the
        // captured types surfaces as a ClassCastException at invoke time, not at construction.
        switch (kind) {
            case 0: return CastActivity.renderMediaList((CastActivity) target, (Media) item, (List) options, (Function1) label, callback, index, (A0.s_2) composer, (Integer) flags);
            default: return MainTVFragment.invokeMediaItemLambda((MainTVFragment) target, (j0.V) item, (X0.c_2) options, (String) label, callback, index, (A0.s_2) composer, (Integer) flags);
        }
    }
}
