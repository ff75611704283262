/*
 * Creator that finds a constructor once through ConstructorHelper when it is built. On each create
 * it resolves the parameters, invokes the constructor and casts the result to T.
 */
package app.di.factory;

import resolution.Resolver;

import java.lang.reflect.Constructor;

public class ReflectiveCreator<T> implements Creator<T> {

    private final Class<T> type;
    private final Constructor<?> constructor;
    private final Class<?>[] parameterTypes;

    public ReflectiveCreator(Class<T> type) {
        this.type = type;
        constructor = ConstructorHelper.findConstructor(type);
        parameterTypes = constructor.getParameterTypes();
    }

    @Override
    public T create(Resolver resolver) {
        return type.cast(ConstructorHelper.construct(constructor, parameterTypes, resolver));
    }
}
