/*
 * Lazily created singleton with a single Context field, replaced on every activity resume, so code
 * that holds no activity can reach the one in front.
 */
package com.lanrato.h5gamessdk.manager;

import android.content.Context;

/**
 * Holds the activity in front, kept current by the SDK start's activity callbacks.
 */
public class SDKAppManager {
    private static SDKAppManager instance;

    /**
     * Keeps a strong reference to the last resumed activity and stays null until the first resume.
     */
    private Context context;

    public static SDKAppManager getInstance() {
        if (instance == null) {
            instance = new SDKAppManager();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
