/*
 * Provides null-tolerant string helpers. format never throws a RuntimeException: it returns a
 * diagnostic text built from describeThrowable and describeArgument.
 */
package app.util;

import java.util.Locale;

public final class StringHelper {
   private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

   public static boolean isNullOrEmpty(String str) {
      return str == null || str.length() == 0;
   }

   public static String concat(String str, Object... args) {
      // More than ten arguments are rejected. Each argument's toString is appended in order, so a
      // null argument throws NullPointerException.
      if (args.length > 10) {
         throw new UnsupportedOperationException("Cannot use StringHelper.concat with this many parameters.");
      } else {
         for(int i = 0; i < args.length; ++i) {
            str = str.concat(args[i].toString());
         }

         return str;
      }
   }

   public static String format(String format, Object... args) {
      try {
         // Locale.US makes number formatting independent of the device locale, so "%.1f" with 2.5
         // gives "2.5", not "2,5".
         return String.format(Locale.US, format, args);
      } catch (RuntimeException e) {
         // The failure is returned as text, not thrown. format("%d", "x") yields the exception
         // text, then ", format='%d', arg[0]='x'".
         format = "Error formatting string: " + describeThrowable(e) + ", format=" + describeArgument(format);
         if (args == null) {
            format += ", args is NULL";
         } else {
            for(int i = 0; i < args.length; ++i) {
               format += ", arg[" + i + "]=" + describeArgument(args[i]);
            }
         }

         return format;
      }
   }

   public static String describeThrowable(Throwable e) {
      // When the message is null, the suffix is added so the output still shows that no message
      // existed.
      return e.getMessage() == null ? e.toString() + ": (no message supplied)" : e.toString();
   }

   private static String describeArgument(Object arg) {
      if (arg == null) {
         return "(null)";
      } else {
         try {
            // The argument is quoted, and a toString that throws is reported in parentheses, so
            // describing an argument cannot itself escape format.
            return "'" + arg.toString() + "'";
         } catch (RuntimeException e) {
            return "(" + describeThrowable(e) + ")";
         }
      }
   }
}
