/*
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory: makes data sources that read http(s) URIs with
 * the given user agent.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private static final int CONNECT_TIMEOUT_MS = 8000;
    private static final int READ_TIMEOUT_MS = 8000;

    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource();
    }

    private final class DefaultHttpDataSource implements HttpDataSource {

        @Override
        public byte[] read(Uri uri) throws IOException {
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                throw new IOException("Unsupported URI scheme: " + uri);
            }
            HttpURLConnection connection;
            int responseCode;
            try {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);
                connection.setRequestProperty("User-Agent", userAgent);
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                throw new HttpDataSourceException("Unable to connect to " + uri, e);
            }
            try {
                if (responseCode < 200 || responseCode > 299) {
                    throw new InvalidResponseCodeException(responseCode);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    return out.toByteArray();
                } catch (IOException e) {
                    throw new HttpDataSourceException("Unable to read " + uri, e);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
