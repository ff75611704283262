/*
 * Pairs an SQL string with positional arguments and binds them to an SQLiteProgram, turning lists
 * of integers into byte arrays first. Equality compares the SQL and each argument, with byte
 * arrays compared by content, while the hash uses only the SQL, so statements that differ only in
 * their arguments share a bucket.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SqlStatement {
  private final List<Object> arguments;
  private final String sql;

  public SqlStatement(String str, List<Object> list) {
    this.sql = str;
    // A null list becomes an empty one, so the size() calls in equals work on any instance.
    this.arguments = list == null ? new ArrayList() : list;
  }

  private Object[] toBindableArray(List<Object> list) {
    ArrayList arrayList = new ArrayList();
    if (list != null) {
      Iterator<Object> it = list.iterator();
      while (it.hasNext()) {
        arrayList.add(toBindable(it.next()));
      }
    }
    return (Object[]) arrayList.toArray(new Object[0]);
  }

  // Lists of integers are turned into byte arrays so they can be bound as blobs.
  private static Object toBindable(Object obj) {
    if (obj == null) {
      return null;
    }
    if (!(obj instanceof List)) {
      return obj;
    }
    byte[] bArr = new byte[((List) obj).size()];
    for (int i = 0; i < ((List) obj).size(); i++) {
      // Each element must be an Integer, or the cast throws; byteValue keeps only the low 8 bits,
      // so 300 becomes 44 and 255 becomes -1.
      bArr[i] = ((Integer) ((List) obj).get(i)).byteValue();
    }
    return bArr;
  }

  public void bindArguments(SQLiteProgram sQLiteProgram) {
    if (this.arguments != null) {
      for (int i = 0; i < this.arguments.size(); i++) {
        Object bindable = toBindable(this.arguments.get(i));
        // SQLite parameters are 1-based, so argument 0 binds to index 1.
        int i2 = i + 1;
        if (bindable == null) {
          sQLiteProgram.bindNull(i2);
        } else if (bindable instanceof byte[]) {
          sQLiteProgram.bindBlob(i2, (byte[]) bindable);
        } else if (bindable instanceof Double) {
          sQLiteProgram.bindDouble(i2, ((Double) bindable).doubleValue());
        } else if (bindable instanceof Integer) {
          sQLiteProgram.bindLong(i2, (long) ((Integer) bindable).intValue());
        } else if (bindable instanceof Long) {
          sQLiteProgram.bindLong(i2, ((Long) bindable).longValue());
        } else if (bindable instanceof String) {
          sQLiteProgram.bindString(i2, (String) bindable);
        } else if (bindable instanceof Boolean) {
          // Booleans bind as the long 1 or 0, because SQLite has no boolean storage type.
          sQLiteProgram.bindLong(i2, ((Boolean) bindable).booleanValue() ? 1 : 0);
        } else {
          // Any other type, such as Float, fails here; the index in the message is 0-based, while
          // binding used i + 1.
          throw new IllegalArgumentException("Could not bind " + bindable + " from index " + i + ": Supported types are null, byte[], double, long, boolean and String");
        }
      }
    }
  }

  public List<Object> getArgumentList() {
    return this.arguments;
  }

  public String getSql() {
    return this.sql;
  }

  public Object[] getBindableArguments() {
    // Builds a fresh array on each call, converting integer lists to byte arrays as bindArguments
    // does.
    return toBindableArray(this.arguments);
  }

  public boolean equals(Object obj) {
    if (obj instanceof SqlStatement) {
      SqlStatement sqlStatement = (SqlStatement) obj;
      String str = this.sql;
      if (str != null) {
        if (!str.equals(sqlStatement.sql)) {
          return false;
        }
      } else if (sqlStatement.sql != null) {
        return false;
      }
      if (this.arguments.size() != sqlStatement.arguments.size()) {
        return false;
      }
      for (int i = 0; i < this.arguments.size(); i++) {
        // Arrays use identity for equals, so byte arrays are compared by content here; a null
        // argument equals only null.
        if ((this.arguments.get(i) instanceof byte[]) && (sqlStatement.arguments.get(i) instanceof byte[])) {
          if (!Arrays.equals((byte[]) this.arguments.get(i), (byte[]) sqlStatement.arguments.get(i))) {
            return false;
          }
        } else if (this.arguments.get(i) == null ? sqlStatement.arguments.get(i) != null : !this.arguments.get(i).equals(sqlStatement.arguments.get(i))) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public int hashCode() {
    String str = this.sql;
    // Hashing only the SQL agrees with equals, since equal statements always have equal SQL.
    return str != null ? str.hashCode() : 0;
  }

  public String toString() {
    StringBuilder append = new StringBuilder().append(this.sql);
    List<Object> list = this.arguments;
    // The arguments follow after a space only when the list is non-empty; for example, SELECT ?
    // with one argument 5 prints SELECT ? [5].
    return append.append((list == null || list.isEmpty()) ? "" : " " + this.arguments).toString();
  }
}
