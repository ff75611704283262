/*
 * Contract for a fetcher of type T: loadData reports either the data or an exception through a
 * Callback, and releaseData frees what was loaded.
 */
package app.data.fetch;

import app.decode.DataSource;

public interface DataFetcher<T> {

    public interface Callback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    public abstract Class<T> getDataClass();

    public abstract DataSource getDataSource();

    public abstract void loadData(com.bumptech.glide.f_2 priority, Callback<? super T> callback);

    public abstract void releaseData();

    public abstract void cancel();
}
