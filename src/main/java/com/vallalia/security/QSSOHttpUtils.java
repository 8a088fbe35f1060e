/*
 * Performs a plain HTTP GET with a fixed User-Agent header and returns the whole response body as
 * one string.
 */
package com.vallalia.security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class QSSOHttpUtils {
    private static Logger logger = LoggerFactory.getLogger(QSSOHttpUtils.class);
    private static final String UA = "qsso-client/0.0.3 (java)";

    public static String httpGet(String requestUrl) throws IOException {
        URL url = null;
        try {
            url = new URL(requestUrl);
        } catch (MalformedURLException e) {
            logger.error("MalformedURLException for the error url", e);
        }

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.addRequestProperty("User-Agent", UA);
        // getInputStream throws IOException for error statuses such as 404. The reader uses the
        // platform default charset, and readLine drops line terminators, so a body of "a\nb" comes
        // back as "ab".
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            // Closing in finally also closes the connection's input stream, even when a read
            // throws.
            reader.close();
        }
        return sb.toString();
    }
}
