/*
 * Declares a sink for event parameters (add) and typed builders that each turn a key and a value
 * into an EventParam. The shared builders in DefaultImpls only create and return the parameter
 * through the matching EventParam factory and never call add, so a caller that wants the parameter
 * kept must pass the result to add itself.
 */
package analytics.params;

import app.usage.EventParam;

public interface ParamFactory {
   void add(EventParam<?> value);

   EventParam<Boolean> boolParam(String key, boolean value);

   EventParam<Float> floatParam(String key, float value);

   EventParam<Integer> intParam(String key, int value);

   EventParam<Long> longParam(String key, long value);

   EventParam<String> stringParam(String key, String value);

   // Shared implementations of the factory methods, called by implementing classes.
   final class DefaultImpls {
      public static EventParam<Float> floatParam(ParamFactory factory, String key, float value) {
         // The primitive float is boxed into the Float parameter; the int, long and boolean
         // builders below do the same with their types.
         EventParam<Float> param = EventParam.ofFloat(key, value);
         return param;
      }

      public static EventParam<Integer> intParam(ParamFactory factory, String key, int value) {
         EventParam<Integer> param = EventParam.ofInt(key, value);
         return param;
      }

      public static EventParam<Long> longParam(ParamFactory factory, String key, long value) {
         EventParam<Long> param = EventParam.ofLong(key, value);
         return param;
      }

      public static EventParam<String> stringParam(ParamFactory factory, String key, String value) {
         EventParam<String> param = EventParam.ofString(key, value);
         return param;
      }

      public static EventParam<Boolean> boolParam(ParamFactory factory, String key, boolean value) {
         EventParam<Boolean> param = EventParam.ofBoolean(key, value);
         return param;
      }
   }
}
