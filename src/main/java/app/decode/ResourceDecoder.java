package app.decode;

import java.io.IOException;

import resource.Resource;

/**
 * Decodes source data of type {@code T} into a resource of type {@code Z}.
 *
 * @param <T>
 *            The type of the source data.
 * @param <Z>
 *            The type of resource that will be returned.
 */
public interface ResourceDecoder<T, Z> {
    /**
     * Returns true if this decoder can decode the given
     * source.
     */
    boolean handles(T source, Options options)
            throws IOException;

    /**
     * Decodes the given source to the requested width and height.
     */
    Resource<Z> decode(T source, int width, int height,
            Options options) throws IOException;
}
