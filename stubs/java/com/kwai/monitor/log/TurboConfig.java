/*
 * Chained builder setters fill app ID, name and debug flag; build copies them, so later setter
 * calls leave built configs unchanged.
 */
package com.kwai.monitor.log;

import android.content.Context;

/**
 * Stand-in for the Kuaishou ad SDK's init config (see TurboAgent): holds the values that
 * KSReporter sets, shown by toString in TurboAgent's record.
 */
public class TurboConfig {
    private final String appId;
    private final String appName;
    private final boolean enableDebug;

    private TurboConfig(TurboConfigBuilder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.enableDebug = builder.enableDebug;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ",appName=" + appName + ",debug=" + enableDebug;
    }

    public static class TurboConfigBuilder {
        private String appId;
        private String appName;
        private boolean enableDebug;

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(this);
        }
    }
}
