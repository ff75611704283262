/*
 * Resource that wraps one value given at construction; the value is final and never replaced.
 */
package app.holder;

import o4.Preconditions;

import v3.Resource;

public class ValueResource<T> implements Resource<T> {

  protected final T value;

  public ValueResource(T value) {
    this.value = Preconditions.d(value);
  }

  @Override
  public void a() {
    // Do nothing.
  }

  @Override
  public Class<T> b() {
    // Returns the runtime class of the held value, which may be a subclass of T; the cast is
    // unchecked.
    return (Class<T>) value.getClass();
  }

  @Override
  public final T get() {
    return value;
  }

  @Override
  public final int getSize() {
    // Size is fixed at 1, whatever the value holds.
    return 1;
  }
}
