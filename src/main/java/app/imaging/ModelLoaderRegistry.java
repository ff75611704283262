/*
 * Keeps model-to-data loader factories in registration order and turns them into loaders on
 * request. build and getModelLoaders scan the entries, match each by class assignability, and call
 * the entry's factory, which receives this registry and may itself request other loaders. The
 * shared activeEntries set marks entries under construction, so such nested requests skip them
 * instead of recursing forever. The lookup methods are synchronized, and since Java monitors are
 * reentrant a factory can call back in on the same thread. When several entries match, build wraps
 * their loaders in one multi-loader sharing the exception-list pool.
 */
package app.imaging;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import app.decode.Options;

import app.util.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the registered {@link ModelLoaderFactory}s and builds {@link ModelLoader}s from them.
 */
public class ModelLoaderRegistry {
    private static final ModelLoader<Object, Object> emptyLoader = new EmptyModelLoader();
    private static final MultiModelLoaderFactory defaultFactory = new MultiModelLoaderFactory();

    /**
     * Produces the combined loader when more than one entry matches; the package-private
     * constructor lets another factory be supplied.
     */
    private final MultiModelLoaderFactory multiFactory;
    /**
     * Registration order is lookup order, so the loaders returned by build and getModelLoaders
     * keep it.
     */
    private final List<Entry<?, ?>> entries = new ArrayList<>();
    /**
     * Entries whose factory is currently running; only read and changed inside synchronized
     * methods.
     */
    private final Set<Entry<?, ?>> activeEntries = new HashSet<>();
    private final androidx.core.util.Pools.Pool<List<Throwable>> exceptionListPool;

    public ModelLoaderRegistry(@NonNull androidx.core.util.Pools.Pool<List<Throwable>> exceptionListPool) {
        this(exceptionListPool, defaultFactory);
    }

    ModelLoaderRegistry(
            @NonNull androidx.core.util.Pools.Pool<List<Throwable>> exceptionListPool,
            @NonNull MultiModelLoaderFactory multiFactory) {
        this.exceptionListPool = exceptionListPool;
        this.multiFactory = multiFactory;
    }

    private <Model, Data> void add(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
            boolean append) {
        Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
        // With append true the entry goes to the end, otherwise to the front, ahead of every
        // earlier registration.
        entries.add(append ? entries.size() : 0, entry);
    }

    /**
     * Appends a factory that builds loaders for the given model class and data class.
     *
     * @param modelClass The model class.
     * @param dataClass  The data class.
     * @param factory    The factory to produce loaders of the given data class for the given model
     *                   class.
     * @param <Model>    The type of the model.
     * @param <Data>     The type of the data the factory will produce a loader for.
     */
    synchronized <Model, Data> void register(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        add(modelClass, dataClass, factory, true);
    }

    @NonNull
    synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
            @NonNull Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
            // Yields one loader per entry whose model class is the requested class or a supertype
            // of it, e.g. an entry registered for Object matches a String request.
            for (Entry<?, ?> entry : entries) {
                // Skip entries already being built further up this call chain so recursive lookups terminate.
                if (activeEntries.contains(entry)) {
                    continue;
                }
                if (entry.handlesModel(modelClass)) {
                    // The entry is marked only while its factory runs and unmarked right after, so
                    // later, unrelated lookups see it again.
                    activeEntries.add(entry);
                    loaders.add(this.<Model, Object>buildLoader(entry));
                    activeEntries.remove(entry);
                }
            }
            return loaders;
        } catch (Throwable t) {
            // A factory failure skips the remove call and would leave entries marked forever,
            // hiding them from every later lookup; clearing the whole set resets that before
            // rethrowing.
            activeEntries.clear();
            throw t;
        }
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> build(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            // Records whether a match could have been hidden by the recursion guard, which changes
            // what an empty result means.
            boolean ignoredAnyEntries = false;
            for (Entry<?, ?> entry : entries) {
                // Skip entries already being built further up this call chain so recursive lookups terminate.
                if (activeEntries.contains(entry)) {
                    ignoredAnyEntries = true;
                    continue;
                }
                // Matches when the requested model class is a subtype of the entry's model class
                // and the entry's data class is a supertype of the requested data class.
                if (entry.handlesModelAndData(modelClass, dataClass)) {
                    activeEntries.add(entry);
                    loaders.add(this.<Model, Data>buildLoader(entry));
                    activeEntries.remove(entry);
                }
            }

            // Several matches are merged into one loader; a single match is returned as it is.
            if (loaders.size() > 1) {
                return multiFactory.build(loaders, exceptionListPool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else {
                // An empty result caused by skipped in-progress entries gets the shared empty
                // loader, so a nested lookup degrades instead of failing the outer build; an empty
                // result otherwise throws.
                if (ignoredAnyEntries) {
                    return getEmptyLoader();
                } else {
                    throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                }
            }
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    /**
     * Lists each distinct data class, in registration order, that some entry can produce for the
     * model class; it ignores activeEntries and builds no loaders.
     */
    @NonNull
    synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            if (!result.contains(entry.dataClass) && entry.handlesModel(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    private <Model, Data> ModelLoader<Model, Data> buildLoader(Entry<?, ?> entry) {
        @SuppressWarnings("unchecked")
        ModelLoaderFactory<Model, Data> factory =
                (ModelLoaderFactory<Model, Data>) entry.factory;
        // The factory gets this registry so it can build the loaders it delegates to, and a null
        // result is rejected before it reaches the list.
        return Preconditions.checkNotNull(factory.build(this));
    }

    private static class Entry<Model, Data> {
        private final Class<Model> modelClass;

        final Class<Data> dataClass;

        final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry(
                @NonNull Class<Model> modelClass,
                @NonNull Class<Data> dataClass,
                @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handlesModelAndData(
                @NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handlesModel(@NonNull Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }

    static class MultiModelLoaderFactory {
        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(
                @NonNull List<ModelLoader<Model, Data>> modelLoaders,
                @NonNull androidx.core.util.Pools.Pool<List<Throwable>> throwableListPool) {
            return new MultiModelLoader<>(modelLoaders, throwableListPool);
        }
    }

    @NonNull
    private static <Model, Data> ModelLoader<Model, Data> getEmptyLoader() {
        return (ModelLoader<Model, Data>) emptyLoader;
    }

    /**
     * Placeholder loader: handles reports false for every model and buildLoadData returns null.
     */
    private static class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        public LoadData<Object> buildLoadData(
                @NonNull Object model,
                int width, int height,
                @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object model) {
            return false;
        }
    }
}
