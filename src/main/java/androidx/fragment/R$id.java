/*
 * Groups three view-tag identifiers as static ints; the private constructor keeps the class from
 * being instantiated.
 */
package androidx.fragment;

public final class R$id {

    public static int fragment_container_view_tag = 0x7f09017e;

    public static int special_effects_controller_view_tag = 0x7f0903b5;

    public static int visible_removing_fragment_view_tag = 0x7f090536;

    private R$id() {}
}
