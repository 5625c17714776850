/*
 * Base fetcher for data read from a content Uri. loadData opens the data through the subclass's
 * openData, keeps it and hands it to the callback, and cleanup later closes it. cancel has no
 * effect because loading finishes inside loadData.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
  public final Uri uri;
  public T data;
  public final ContentResolver contentResolver;

  public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
    this.contentResolver = contentResolver;
    this.uri = uri;
  }

  @Override
  public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
    try {
      // The data is kept in a field so that cleanup can close it.
      data = openData(uri, contentResolver);
      callback.onDataReady(data);
    } catch (FileNotFoundException e) {
      Log.isLoggable("LocalUriFetcher", Log.DEBUG);
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    // Nothing is closed if loading failed or never ran.
    if (data != null) {
      try {
        close(data);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  public abstract T openData(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException;

  public abstract void close(T data) throws IOException;

  @Override
  public DataSource getDataSource() {
    // Always reports a local source.
    return DataSource.LOCAL;
  }
}
