/*
 * A shared helper that performs a blocking HTTP GET and returns the body as a string, so it must
 * be called off the main thread.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkCall {

    /**
     * Applied separately to connecting and to each read, so a slow reply can take longer than 10 s
     * in total.
     */
    private static final int TIMEOUT_MILLIS = 10000;
    private static final NetworkCall sInstance = new NetworkCall();

    public static NetworkCall getInstance() {
        return sInstance;
    }

    /**
     * Sends a GET and returns the response body. Throws when there is no answer or its status is
     * not a success.
     */
    public String doGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Reading the status sends the request and waits for the reply headers.
            int status = connection.getResponseCode();
            // Only 2xx counts as success, so for example 304 or 404 throws with the URL and status
            // in the message.
            if (status < 200 || status >= 300) {
                throw new IOException("GET " + url + " answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on success and on any exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
