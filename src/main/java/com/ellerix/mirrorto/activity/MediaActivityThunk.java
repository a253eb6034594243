/*
 * Defers building MediaActivity's three adapters and its view model until invoke is called, then
 * returns the created object unchanged.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

/**
 * Selects the body by {@code kind}:
 * 0 → newPhotoAdapter, 1 → newVideoAdapter, 2 → newAudioAdapter, otherwise createViewModel.
 */
public final class MediaActivityThunk implements Function0 {
    public final int kind;
    public final MediaActivity activity;

    public MediaActivityThunk(MediaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached in this class, so each invoke runs the chosen factory again.
        switch (kind) {
            case 0: return MediaActivity.newPhotoAdapter(activity);
            case 1: return MediaActivity.newVideoAdapter(activity);
            case 2: return MediaActivity.newAudioAdapter(activity);
            default: return MediaActivity.createViewModel(activity);
        }
    }
}
