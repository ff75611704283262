/*
 * Identity loader in which the model is also the data: it accepts any model, keys it by the model
 * object, and a fetcher hands that same object straight back. One shared loader and one shared
 * factory are exposed through unchecked casts; neither has fields, so a single instance serves
 * every type.
 */
package app.imaging;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import app.data.fetch.DataFetcher;
import app.decode.DataSource;
import app.decode.Options;

import app.keys.ObjectKey;

public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {

    private static final UnitModelLoader<?> instance = new UnitModelLoader();

    @Deprecated
    public UnitModelLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> UnitModelLoader<T> getInstance() {
        return (UnitModelLoader<T>) instance;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // Each call makes a new fetcher around the model; no work happens until loadData.
        return new LoadData<Model>(new ObjectKey(model), new UnitFetcher(model));
    }

    public static class UnitModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        private static final UnitModelLoaderFactory<?> instance = new UnitModelLoaderFactory();

        @Deprecated
        public UnitModelLoaderFactory() {
        }

        @SuppressWarnings("unchecked")
        public static <T> UnitModelLoaderFactory<T> getInstance() {
            return (UnitModelLoaderFactory<T>) instance;
        }

        @Override
        public ModelLoader<Model, Model> build(@NonNull ModelLoaderRegistry multiFactory) {
            return UnitModelLoader.getInstance();
        }
    }

    private static class UnitFetcher<Model> implements DataFetcher<Model> {
        private final Model resource;

        UnitFetcher(Model resource) {
            this.resource = resource;
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // Reports the model's runtime class, so a String model gives String.class even when
            // Model is declared wider.
            return (Class<Model>) resource.getClass();
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull Callback<? super Model> callback) {
            // Delivers synchronously on the calling thread; nothing is held or pending, which is
            // why cancel and cleanup do nothing.
            callback.onDataReady(resource);
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
