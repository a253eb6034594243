/*
 * Two-argument callback that hands query results and item clicks on the media screen back to
 * MediaActivity, returning Unit whatever the handler does.
 */
package com.ellerix.mirrorto.activity;

import android.database.Cursor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaCursorFunction implements Function2 {
    public final int id;
    public final MediaActivity activity;

    public MediaCursorFunction(MediaActivity mediaActivity, int i) {
        this.id = i;
        this.activity = mediaActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 handles photos, 2 videos, and any id other than 0 to 2 audio, each with a list and
        // a Cursor. Id 1 instead expects an Integer position of a clicked music item, and a null
        // position throws NullPointerException on unboxing.
        int i = this.id;
        if (i == 0) {
            this.activity.onPhotoQueried((List) obj, (Cursor) obj2);
            return Unit.INSTANCE;
        }
        if (i == 1) {
            this.activity.onMusicItemClicked((List) obj, ((Integer) obj2).intValue());
            return Unit.INSTANCE;
        }
        if (i != 2) {
            this.activity.onAudioQueried((List) obj, (Cursor) obj2);
            return Unit.INSTANCE;
        }
        this.activity.onVideoQueried((List) obj, (Cursor) obj2);
        return Unit.INSTANCE;
    }
}
