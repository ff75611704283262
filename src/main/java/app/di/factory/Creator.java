/*
 * Builds one object of type T and pulls its dependencies from the given Resolver.
 */
package app.di.factory;

import resolution.Resolver;

public interface Creator<T> {

    T create(Resolver resolver);
}
