/*
 * Exposes static integer identifiers, one per named image for media controls and media types; the
 * private constructor prevents instantiation.
 */
package com.ellerix.dlna;

public final class R$drawable {
   public static int music = 2131231526;
   public static int next = 2131231531;
   public static int pause = 2131231565;
   public static int photo = 2131231578;
   public static int play = 2131231579;
   public static int previous = 2131231580;
   public static int video = 2131231775;

   private R$drawable() {
   }
}
