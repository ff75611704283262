/*
 * Counts an iterable's elements by walking it once, with no size shortcut.
 */
package app.util;

public class IterableCounter {
   public static <TSource> int count(Iterable<TSource> source) {
      int count = 0;

      for (TSource item : source) {
         ++count;
      }

      return count;
   }
}
