/*
 * Implements two listener interfaces over one stored activity. Each method casts that activity to
 * a different subclass, so an instance works only for the callback that matches the activity it
 * was built with, and the other method would throw ClassCastException.
 */
package com.ellerix.mirrorto.activity;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Bottom navigation selection for MainActivity and the permission result for CameraPreviewActivity.
 */
public final class BasicActivityListener
        implements NavigationBarView.OnItemSelectedListener, e.a_2 {
    public final BasicActivity activity;
    public BasicActivityListener(BasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The boolean is returned to the navigation view, which uses it to decide whether to show
        // the item as selected.
        return MainActivity.onNavItemSelected((MainActivity) activity, item);
    }

    @Override
    public void b(Object result) {
        // Unboxing assumes a non-null Boolean; a null result throws NullPointerException here.
        boolean p1 = (Boolean) result;
        CameraPreviewActivity.onPermissionResult((CameraPreviewActivity) activity, p1);
    }
}
