/*
 * Holds two int identifiers, consecutive and in name order.
 */
package com.ellerix.mirrorto;

public final class R$menu {
  public static int bottom_navigation_menu = 2131623936;
  
  public static int main_menu = 2131623937;
  
  private R$menu() {}
}
