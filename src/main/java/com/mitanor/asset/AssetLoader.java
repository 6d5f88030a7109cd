/*
 * Loads layouts, drawables and bitmaps from the app's assets through one shared instance that
 * keeps the application context in a static field. The XML loaders open "assets/" plus assetDir
 * plus the file name as a path inside the APK, while loadBitmap passes assetDir plus the name to
 * AssetManager.open, which already resolves relative to the assets folder. Any IOException, and in
 * loadDrawable also a parse error, is printed and the method returns null.
 */
package com.mitanor.asset;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class AssetLoader {

    /**
     * Static, and overwritten with the application context on every getInstance call, so the
     * loaders always use the most recently supplied context.
     */
    private static Context appContext = null;
    private static AssetLoader instance = null;

    private static String assetPrefix = "assets/";
    private static String assetDir = "";

    private AssetLoader() {
    }

    /**
     * The context is refreshed even when the instance already exists; the double null check means
     * only the first caller that gets the lock creates the instance.
     */
    public static AssetLoader getInstance(Context appContext) {
        AssetLoader.appContext = appContext.getApplicationContext();

        if (instance == null) {
            synchronized (AssetLoader.class) {
                if (instance == null) {
                    instance = new AssetLoader();
                }
            }
        }

        return instance;
    }

    public View findViewByTag(View view, Object tag) {
        return view.findViewWithTag(tag);
    }

    public View inflateLayout(String fileName) {
        AssetManager assetManager = appContext.getResources().getAssets();
        // openXmlResourceParser takes a path within the APK, so the "assets/" prefix is needed
        // here; try-with-resources closes the parser after inflation.
        try (XmlResourceParser xml = assetManager.openXmlResourceParser(assetPrefix + assetDir + fileName)) {
            LayoutInflater inflater = (LayoutInflater) appContext.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the root view of the parsed layout is returned unattached.
            return inflater.inflate(xml,null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so callers get null instead of a view.
        return null;
    }

    public Drawable loadDrawable(String filename) {
        AssetManager assetManager = appContext.getResources().getAssets();
        Drawable drawable = null;
        try (XmlResourceParser xml = assetManager.openXmlResourceParser(assetPrefix + assetDir + filename)) {
            drawable = Drawable.createFromXml(appContext.getResources(), xml);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public Bitmap loadBitmap(String filename) {
        AssetManager assetManager = appContext.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            // AssetManager.open is already relative to the assets folder, which is why assetPrefix
            // is left out here.
            InputStream ims = assetManager.open(assetDir + filename);
            // decodeStream returns null when the data cannot be decoded, so the caller may receive
            // null without any exception.
            bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
