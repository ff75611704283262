/*
 * Reads cursor rows into lists of boxed values, picking a Java type for each column from the
 * cursor's type code, and parses locale tags.
 */
package app.sqlite;

import android.database.Cursor;
import android.util.Log;

import app.sqlitedebug.DebugSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CursorUtils {
  public static List<Object> readRow(Cursor cursor, int i) {
    ArrayList arrayList = new ArrayList(i);
    for (int i2 = 0; i2 < i; i2++) {
      Object readColumn = readColumn(cursor, i2);
      // When extra logging is on, each value is logged with its column type code and runtime
      // class, and arrays are shown as array(component type).
      if (DebugSettings.extraLogging) {
        String name = readColumn != null ? readColumn.getClass().isArray() ? "array(" + readColumn.getClass().getComponentType().getName() + ")" : readColumn.getClass().getName() : null;
        Log.d("Sqflite", "column " + i2 + " " + cursor.getType(i2) + ": " + readColumn + (name == null ? "" : " (" + name + ")"));
      }
      arrayList.add(readColumn);
    }
    return arrayList;
  }

  public static Object readColumn(Cursor cursor, int i) {
    int type = cursor.getType(i);
    if (type == 1) {
      return Long.valueOf(cursor.getLong(i));
    }
    if (type == 2) {
      return Double.valueOf(cursor.getDouble(i));
    }
    // Codes 1 to 4 map to Long, Double, String and a byte[] blob; any other code, such as the null
    // type 0, gives null.
    if (type != 3) {
      return type != 4 ? null : cursor.getBlob(i);
    }
    return cursor.getString(i);
  }

  static Locale parseLocale(String str) {
    return Locale.forLanguageTag(str);
  }

  static Locale parseLocaleTag(String str) {
    return parseLocale(str);
  }
}
