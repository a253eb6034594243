/*
 * Routes one argument to one of five MediaActivity handlers chosen by kind. The argument is cast
 * to a String for the click handlers and to a List for the load handlers.
 */
package com.ellerix.mirrorto.activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Five variants selected by {@code kind}:
 * 0 photo click, 1 photo loaded, 2 audio loaded, 3 video click, otherwise video loaded.
 */
public final class MediaActivityCallback implements Function1 {
    public final int kind;
    public final MediaActivity activity;

    public MediaActivityCallback(MediaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: activity.onPhotoClicked((String) p1); break;
            case 1: activity.onPhotoLoaded((List) p1); break;
            case 2: activity.onAudioLoaded((List) p1); break;
            case 3: activity.onVideoClicked((String) p1); break;
            default: activity.onVideoLoaded((List) p1); break;
        }
        // Returned for every branch because the handlers are called only for their effect and
        // Function1 needs an object result.
        return Unit.INSTANCE;
    }
}
