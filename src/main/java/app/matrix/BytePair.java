/*
 * Immutable holder for two byte arrays, which are stored exactly as passed.
 */
package app.matrix;

public final class BytePair {
   public final byte[] first;
   public final byte[] second;

   public BytePair(byte[] first, byte[] second) {
      this.first = first;
      this.second = second;
   }
}
