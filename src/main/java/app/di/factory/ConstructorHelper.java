/*
 * Builds objects by reflection for the container. findConstructor picks the public constructor
 * with the fewest parameters whose types can all be resolved. construct resolves each parameter
 * through the Resolver in declaration order and then invokes the constructor. Both steps report
 * failures as ResolutionException, naming the failing parameter or class. createFromType chains
 * the two for a one-off build, while ReflectiveCreator keeps the found constructor and calls
 * construct each time.
 */
package app.di.factory;

import common.Strings;
import com.zenrolio.foundation.servicesmanagement.container.ResolutionException;
import resolution.Resolver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Comparator;

public final class ConstructorHelper {

    // CONSTRUCTS
    // ========================================================================
    public static Object construct(final Constructor<?> ctor, final Class<?>[] parameterTypes,
                                   final Resolver resolver) {

        // fill in the parameters
        final Object[] parameters = new Object[parameterTypes.length];
        // The first parameter that fails stops the loop, so the parameters after it are never
        // resolved.
        for (int i = 0; i < parameterTypes.length; i++) {
            final Class<?> parameterType = parameterTypes[i];
            try {
                parameters[i] = resolver.resolve(parameterType);
            } catch (ResolutionException e) {
                final String message = Strings.concat(
                        "Failed while resolving parameter of type '",
                        parameterType.getName(),
                        "' for class '",
                        ctor.getDeclaringClass().getName(),
                        "' : ",
                        Strings.describe(e));
                // The cause is kept, so the chain of nested resolution failures stays visible when
                // a dependency fails several levels deep.
                throw new ResolutionException(message, e);
            }
        }

        try {
            return ctor.newInstance(parameters);
        } catch (InvocationTargetException e) {
            final String message = Strings.concat(
                    "Failed while constructing type '",
                    ctor.getDeclaringClass().getName(),
                    "'");
            // The exception thrown inside the constructor itself becomes the cause, not the
            // reflective wrapper around it.
            throw new ResolutionException(message, e.getTargetException());
        } catch (InstantiationException e) {
            final String message = Strings.concat(
                    "Failed while constructing type '",
                    ctor.getDeclaringClass().getName(),
                    "'");
            throw new ResolutionException(message, e);
        } catch (IllegalAccessException e) {
            final String message = Strings.concat(
                    "Failed while constructing type '",
                    ctor.getDeclaringClass().getName(),
                    "'");
            throw new ResolutionException(message, e);
        }
    }

    public static Object createFromType(final Class<?> type, final Resolver resolver) {
        final Constructor<?> ctor = findConstructor(type);
        return construct(ctor, ctor.getParameterTypes(), resolver);
    }

    // CONSTRUCTOR FINDING
    // ========================================================================
    public static Constructor<?> findConstructor(final Class<?> type) {
        // Interfaces and primitives have no constructor to call, so they are rejected before the
        // search. Abstract classes pass this check, and their newInstance call then fails with
        // InstantiationException.
        if (type.isInterface() || type.isPrimitive()) {
            final String message = Strings.concat(
                    "Cannot instantiate type '",
                    type.getName(),
                    "' because it is not a concrete non-primitive type.");
            throw new ResolutionException(message);
        }

        // getConstructors returns only public constructors, so a class with none ends in the error
        // below.
        final Constructor<?>[] constructors = type.getConstructors();

        // sort the constructors in ascending order of number of parameters
        Arrays.sort(constructors, new Comparator<Constructor<?>>() {
            @Override
            public int compare(Constructor<?> c1, Constructor<?> c2) {
                // Example: constructors taking (A, B), (), and (int) sort to (), (int), (A, B),
                // and the no-argument one is chosen because it has nothing to resolve.
                return Integer.valueOf(c1.getParameterTypes().length).compareTo(
                        Integer.valueOf(c2.getParameterTypes().length));
            }
        });

        // pick the first constructor (fewest parameters) whose parameters are all resolvable
        Constructor<?> ctor = null;
        for (final Constructor<?> ctorCandidate : constructors) {
            // Among constructors with equal parameter counts, the first in getConstructors order
            // wins, because the object sort is stable.
            if (hasResolvableParameters(ctorCandidate)) {
                ctor = ctorCandidate;
                break;
            }
        }

        if (ctor == null) {
            final String message = Strings.concat(
                    "Unable to find a constructor for type '",
                    type.getName(),
                    "' that has all parameters of non-primitive types. (Does it have a public constructor?)");
            throw new ResolutionException(message);
        }

        return ctor;
    }

    private static boolean hasResolvableParameters(Constructor<?> ctorCandidate) {
        final Class<?>[] parameterTypes = ctorCandidate.getParameterTypes();
        for (final Class<?> parameterType : parameterTypes) {
            if (!isResolvableType(parameterType)) {
                return false;
            }
        }

        return true;
    }

    private static boolean isResolvableType(final Class<?> type) {
        // Primitives and String count as unresolvable, so a constructor that takes an int or a
        // String is skipped. Every other type, interfaces included, is treated as resolvable.
        return !(type.isPrimitive() || type == String.class);
    }
}
