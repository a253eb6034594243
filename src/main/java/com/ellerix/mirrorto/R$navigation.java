/*
 * Holds the resource ID of the one navigation graph, nav_graph, at 0x7f100000.
 */
package com.ellerix.mirrorto;

public final class R$navigation {
  public static int nav_graph = 0x7f100000;

  private R$navigation() {
  }
}
