/*
 * Layout resource IDs; PictureAlbumItemBinding inflates picture_album_item and
 * PictureAlbumPopupWindowBinding inflates picture_album_popup_window, each then binding the
 * inflated root to its child views.
 */
package com.example.miaow.picture;

public final class R$layout {
    public static int picture_album_item = 2131493122;
    public static int picture_album_popup_window = 2131493123;
    public static int picture_clip_dialog = 2131493124;
    public static int picture_editor_dialog = 2131493125;
    public static int picture_preview_dialog = 2131493126;
    public static int picture_preview_item = 2131493127;
    public static int picture_preview_tab = 2131493128;
    public static int picture_selector_dialog = 2131493129;
    public static int picture_selector_item = 2131493130;
    public static int picture_text_dialog = 2131493131;
    public static int view_slide_photo = 2131493149;

    /**
     * Private constructor stops instantiation.
     */
    private R$layout() {
    }
}
