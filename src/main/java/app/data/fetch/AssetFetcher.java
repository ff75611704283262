/*
 * Base fetcher for data read from an app asset. loadData asks the subclass to open the asset path
 * through the AssetManager and keeps the result so that releaseData can later pass it to the
 * subclass's closeData. Success or failure is reported synchronously through the callback before
 * loadData returns.
 */
package app.data.fetch;

import android.content.res.AssetManager;
import android.util.Log;

import app.decode.DataSource;

import java.io.IOException;

public abstract class AssetFetcher<T> implements DataFetcher<T> {
    /**
     * Set only by a successful loadData; stays null if opening failed, so releaseData then does
     * nothing.
     */
    private T data;

    private final AssetManager assetManager;

    private final String assetPath;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    protected abstract void closeData(T data) throws IOException;

    /**
     * Left empty because loadData finishes all its work before returning, so there is nothing in
     * flight to stop.
     */
    @Override
    public void cancel() {
    }

    protected abstract T openAsset(AssetManager assetManager, String path) throws IOException;

    @Override
    public void releaseData() {
        T current = this.data;
        if (current != null) {
            // An IOException while closing is swallowed, so releaseData never throws for a failed
            // close.
            try {
                closeData(current);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void loadData(com.bumptech.glide.f_2 priority, Callback<? super T> callback) {
        try {
            T openAsset = openAsset(this.assetManager, this.assetPath);
            this.data = openAsset;
            callback.onDataReady(openAsset);
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag; the callback is told either way.
            if (Log.isLoggable("AssetPathFetcher", 3)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
