package com.bytedance.applog;

/**
 * Stand-in for the Toutiao (JRTT) ad SDK's init config (see AppLog).
 */
public class InitConfig {
    private final String appId;
    private final String channel;
    private String appName;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ",appName=" + appName + ",channel=" + channel;
    }
}
