/*
 * Fixed-size grid of bytes stored row by row, with x as the column and y as the row, plus a text
 * dump of the grid.
 */
package app.matrix;

public final class ByteMatrix {
   public final int width;
   public final int height;
   public final byte[][] cells;

   public ByteMatrix(int width, int height) {
      // Rows come first, so cells[y][x] holds column x of row y, and every accessor takes x before
      // y.
      this.cells = new byte[height][width];
      this.width = width;
      this.height = height;
   }

   public byte get(int x, int y) {
      return this.cells[y][x];
   }

   public void set(int x, int y, int value) {
      // The int is cast to a byte, which keeps only its low eight bits, so 257 is stored as 1.
      this.cells[y][x] = (byte)value;
   }

   public void setBit(int x, int y, boolean b) {
      this.cells[y][x] = (byte)(b ? 1 : 0);
   }

   @Override
   public String toString() {
      // The buffer is sized at two characters per cell plus two spare.
      StringBuilder result = new StringBuilder(2 * this.width * this.height + 2);

      for (int y = 0; y < this.height; ++y) {
         byte[] bytes = this.cells[y];

         for (int x = 0; x < this.width; ++x) {
            // Each cell prints as two characters: 0 and 1 as a space then the digit, and any other
            // value as two spaces, with a newline after each row.
            switch (bytes[x]) {
               case 0:
                  result.append(" 0");
                  break;
               case 1:
                  result.append(" 1");
                  break;
               default:
                  result.append("  ");
            }
         }

         result.append('\n');
      }

      return result.toString();
   }
}
