/*
 * Collects EventParam values in insertion order and exposes them through getParams. Its builder
 * methods delegate to ParamFactory.DefaultImpls and return the new parameter without storing it,
 * so only add grows the list.
 */
package analytics.params;

import java.util.ArrayList;
import java.util.List;

import app.usage.EventParam;

public final class ParamList implements analytics.params.ParamFactory {
   private final List<EventParam<? extends java.lang.Object>> params;

   public ParamList() {
      // ArrayList keeps duplicates and insertion order, so a key added twice appears twice.
      this.params = new ArrayList();
   }

   @Override
   public EventParam<String> stringParam(String key, String value) {
      return ParamFactory.DefaultImpls.stringParam(this, key, value);
   }

   @Override
   public void add(EventParam<?> value) {
      this.params.add(value);
   }

   @Override
   public EventParam<Boolean> boolParam(String key, boolean value) {
      return ParamFactory.DefaultImpls.boolParam(this, key, value);
   }

   @Override
   public EventParam<Integer> intParam(String key, int value) {
      return ParamFactory.DefaultImpls.intParam(this, key, value);
   }

   @Override
   public EventParam<Long> longParam(String key, long value) {
      return ParamFactory.DefaultImpls.longParam(this, key, value);
   }

   @Override
   public EventParam<Float> floatParam(String key, float value) {
      return ParamFactory.DefaultImpls.floatParam(this, key, value);
   }

   public final List<EventParam<? extends java.lang.Object>> getParams() {
      // Returns the backing list itself, so changes the caller makes through it alter this
      // ParamList.
      return this.params;
   }
}
