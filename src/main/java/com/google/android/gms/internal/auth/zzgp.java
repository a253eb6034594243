/*
 * Implements a mutable map entry whose key is Comparable and which remembers the zzgv that owns
 * it. Entries sort by key through compareTo. Equality and hashing follow the Map.Entry contract,
 * so they match any other entry with the same key and value. Each setValue first passes the owner
 * to zzgv.zzi before replacing the value.
 */
package com.google.android.gms.internal.auth;

import app.dispatch.ConversionUtilsKt;

import java.util.Map;

final class zzgp implements Map.Entry,  Comparable {

   private final Comparable key;
   private Object value;
   final zzgv zza;

   public zzgp(zzgv owner, Comparable key2, Object value2) {
      this.zza = owner;
      this.key = key2;
      this.value = value2;
   }

   /**
    * Null-safe equality: two nulls are equal, and a null never equals a non-null.
    */
   private static final boolean objectsEqual(Object a, Object b) {
      boolean isEqual;
      if (a == null) {
         if (b == null) {
            return true;
         }
         isEqual = false;
      } else {
         isEqual = a.equals(b);
      }
      return isEqual;
   }

   /**
    * The argument must be another zzgp, or the cast throws ClassCastException; a null key on this
    * entry throws NullPointerException.
    */
   @Override
   public final int compareTo(Object obj) {
      zzgp other = (zzgp) obj;
      return this.key.compareTo(other.key);
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      // Accepts any Map.Entry implementation, not only zzgp, as the entry contract requires.
      if (!(o instanceof Map.Entry)) {
         return false;
      }
      Map.Entry<?,?> entry = (Map.Entry<?,?>) o;
      return objectsEqual(this.key, entry.getKey()) && objectsEqual(this.value, entry.getValue());
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   /**
    * XORs the key and value hashes, with null counting as 0. For example, hashes 5 and 3 give 6.
    */
   @Override
   public final int hashCode() {
      Comparable key2 = this.key;
      int i = 0;
      int hashCode = key2 == null ? 0 : key2.hashCode();
      Object obj = this.value;
      if (obj != null) {
         i = obj.hashCode();
      }
      return hashCode ^ i;
   }

   @Override
   public final Object setValue(Object newValue) {
      // the owning map rejects changes once it is immutable
      zzgv.zzi(this.zza);
      Object oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   @Override
   public final String toString() {
      // Passes the key text, "=" and the value text to concatThree, e.g. for key "a" and value 1.
      return ConversionUtilsKt.concatThree(String.valueOf(this.key), "=", String.valueOf(this.value));
   }

   /**
    * Returns the key typed as Comparable, so callers can compare keys without a cast.
    */
   public final Comparable zza() {
      return this.key;
   }
}
