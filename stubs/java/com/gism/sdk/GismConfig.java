/*
 * Chained Builder setters fill app ID, name and channel; build keeps that builder, so toString
 * reflects later setter calls.
 */
package com.gism.sdk;

import android.app.Application;

/**
 * Stand-in for the UC (GISM) ad SDK's init config (see GismSDK).
 */
public class GismConfig {
    private final Builder builder;

    private GismConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder(Application application) {
        return new Builder();
    }

    @Override
    public String toString() {
        return "appID=" + builder.appID + ",appName=" + builder.appName + ",appChannel=" + builder.appChannel;
    }

    public static class Builder {
        private String appID;
        private String appName;
        private String appChannel;

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}
