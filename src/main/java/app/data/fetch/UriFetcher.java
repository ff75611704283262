/*
 * Base fetcher for data opened from a content Uri. The final loadData asks the subclass to open
 * the Uri through the ContentResolver, stores the result for releaseData, and reports success or
 * failure through the callback before returning. Only FileNotFoundException is caught, because
 * that is the only checked exception openUri declares.
 */
package app.data.fetch;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import app.decode.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriFetcher<T> implements DataFetcher<T> {

    private final ContentResolver contentResolver;

    private final Uri uri;

    /**
     * Remains null if opening failed, in which case releaseData skips closeData.
     */
    private T data;

    public UriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    protected abstract void closeData(T data) throws IOException;

    /**
     * Has no body because loadData completes synchronously.
     */
    @Override
    public void cancel() {
    }

    protected abstract T openUri(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void releaseData() {
        T current = this.data;
        if (current != null) {
            try {
                closeData(current);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final void loadData(com.bumptech.glide.f_2 priority, Callback<? super T> callback) {
        try {
            T openUri = openUri(this.uri, this.contentResolver);
            this.data = openUri;
            callback.onDataReady(openUri);
        } catch (FileNotFoundException e) {
            // Level 3 is Log.DEBUG. The log line depends on that level being enabled for the tag,
            // but onLoadFailed is always called.
            if (Log.isLoggable("LocalUriFetcher", 3)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
        }
    }
}
