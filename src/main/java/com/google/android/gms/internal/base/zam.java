/*
 * Subclass of BoundedCache that passes 10 to its constructor and adds nothing else.
 */
package com.google.android.gms.internal.base;

import collection.BoundedCache;

public final class zam extends BoundedCache {
   public zam() {
      super(10);
   }
}
