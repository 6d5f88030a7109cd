/*
 * Loads a key-value config from a file bundled in the app's assets.
 */
package com.gamesdk.baselibs.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class SDKUtil {

    /**
     * Reads a properties file (UTF-8) from the app's assets; throws when it cannot be read.
     */
    public static Properties readPropertites(Context context, String fileName) throws IOException {
        Properties prop = new Properties();
        // try-with-resources closes the asset stream whether or not load fails. Reading through a
        // UTF-8 reader lets values hold non-ASCII text, which the plain InputStream overload of
        // load would decode as ISO-8859-1.
        try (InputStream in = context.getAssets().open(fileName)) {
            prop.load(new InputStreamReader(in, "UTF-8"));
        }
        return prop;
    }
}
