package com.ellerix.mirrorto.activity;

import android.database.Cursor;

import java.util.List;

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
        // Ids 0, 2 and the default receive the list and a Cursor for photo, video and audio
        // queries. Id 1 instead receives a boxed Integer, which must be non-null to unbox. Id 2 is
        // handled by the final return.
        int i = this.id;
        if (i == 0) {
            return MediaActivity.onPhotoQueried(this.activity, (List) obj, (Cursor) obj2);
        }
        if (i == 1) {
            return MediaActivity.onMusicItemClicked(this.activity, (List) obj, ((Integer) obj2).intValue());
        }
        if (i != 2) {
            return MediaActivity.onAudioQueried(this.activity, (List) obj, (Cursor) obj2);
        }
        return MediaActivity.onVideoQueried(this.activity, (List) obj, (Cursor) obj2);
    }
}
