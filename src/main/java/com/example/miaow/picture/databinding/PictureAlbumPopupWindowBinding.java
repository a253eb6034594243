/*
 * Wraps the album popup window layout. inflate builds the view tree from
 * picture_album_popup_window, and bind requires the RecyclerView list and pairs it with the
 * RelativeLayout root. getRoot returns that root for placing in a popup or container.
 */
package com.example.miaow.picture.databinding;

import com.example.miaow.picture.R$id;
import com.example.miaow.picture.R$layout;

public final class PictureAlbumPopupWindowBinding implements S2.BindingRootProvider {

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    private PictureAlbumPopupWindowBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PictureAlbumPopupWindowBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PictureAlbumPopupWindowBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        // Follows the same pattern as the item binding: parent only provides layout params here,
        // and a null parent with attachToParent true fails in addView.
        android.view.View root = inflater.inflate(R$layout.picture_album_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PictureAlbumPopupWindowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id = R$id.list;
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) D5.SignUtil.p(id, rootView);
        // With a single required view there is no labelled block; a null result throws at once,
        // naming the ID through getResourceName.
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the inflated root is not a RelativeLayout.
        return new PictureAlbumPopupWindowBinding((android.widget.RelativeLayout) rootView, list);
    }
}
