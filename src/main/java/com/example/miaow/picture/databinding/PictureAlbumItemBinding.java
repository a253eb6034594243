/*
 * Ties the album item layout to typed view fields. inflate turns picture_album_item into a view
 * tree, and bind takes the D5.SignUtil.p result for each of the four IDs, null-checks it and wraps
 * the views with the root. getRoot then hands that root back for placing in a container. The
 * fields are final and set only in the private constructor, so instances come only through inflate
 * or bind.
 */
package com.example.miaow.picture.databinding;

import com.example.miaow.picture.R$id;
import com.example.miaow.picture.R$layout;

public final class PictureAlbumItemBinding implements S2.BindingRootProvider {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;

    @androidx.annotation.NonNull
    public final android.widget.TextView name;

    @androidx.annotation.NonNull
    public final android.widget.ImageView selected;

    @androidx.annotation.NonNull
    public final android.widget.TextView size;

    private PictureAlbumItemBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView image,
            @androidx.annotation.NonNull android.widget.TextView name,
            @androidx.annotation.NonNull android.widget.ImageView selected,
            @androidx.annotation.NonNull android.widget.TextView size) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
        this.selected = selected;
        this.size = size;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PictureAlbumItemBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PictureAlbumItemBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView makes inflate return the
        // layout's own root rather than the parent, while the parent still supplies layout params.
        // parent must be non-null when attachToParent is true, or addView throws.
        android.view.View root = inflater.inflate(R$layout.picture_album_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PictureAlbumItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // id is set before each call, so after a break it still holds the ID whose result was
        // null; for example, a null for selected leaves id = R$id.selected for the message.
        missingId: {
            id = R$id.image;
            android.widget.ImageView image = (android.widget.ImageView) D5.SignUtil.p(id, rootView);
            if (image == null) {
                break missingId;
            }

            id = R$id.name;
            android.widget.TextView name = (android.widget.TextView) D5.SignUtil.p(id, rootView);
            if (name == null) {
                break missingId;
            }

            id = R$id.selected;
            android.widget.ImageView selected = (android.widget.ImageView) D5.SignUtil.p(id, rootView);
            if (selected == null) {
                break missingId;
            }

            id = R$id.size;
            android.widget.TextView size = (android.widget.TextView) D5.SignUtil.p(id, rootView);
            if (size == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new PictureAlbumItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image, name,
                    selected, size);
        }
        // Reached only through a break; getResourceName turns the int ID into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
