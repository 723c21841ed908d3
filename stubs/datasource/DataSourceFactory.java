// Stand-in for androidx.media3.datasource.DataSource.Factory (renamed datasource.DataSourceFactory): how media is fetched.
package datasource;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DataSourceFactory {
    public final Context context;
    public String userAgent;
    public Object transferListener;

    protected DataSourceFactory(Context context, String userAgent, Object transferListener) {
        this.context = context;
        this.userAgent = userAgent;
        this.transferListener = transferListener;
    }

    public DataSourceFactory(Context context, http.SourceConfig config) {
        this(context, config.userAgent, config.bandwidthMeter);
    }

    /** createDataSource().open(new DataSpec(uri)) and its reads: the media's bytes, from a file or over HTTP(S). */
    public InputStream open(Uri uri) throws IOException {
        // Only file URIs and schemes that URL can open are read here; media3's DefaultDataSource
        // also reads content, asset and raw-resource URIs.
        if (uri.getScheme() == null || uri.getScheme().equals("file")) return new FileInputStream(uri.getPath());
        URLConnection connection = new URL(uri.toString()).openConnection();
        if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }
}
