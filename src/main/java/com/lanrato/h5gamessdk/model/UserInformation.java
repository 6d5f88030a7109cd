/*
 * Lazily created singleton of flat string fields, plus the raw config Properties and one User. The
 * strings start empty, so readers get "" rather than null before startup fills them.
 * adConfigProperties alone starts null until setAdConfigProperties runs. The app's startup writes
 * everything once, and the report manager and page URLs read it later.
 */
package com.lanrato.h5gamessdk.model;

import java.util.Properties;

/**
 * The SDK's game, device and user data, filled at the SDK's start (demo.APPAplication).
 */
public class UserInformation {
    private static UserInformation instance;

    private String appid = "";
    private String data_c_game_id = "";
    private String data_device_code = "";
    private String data_referer = "";
    private Properties adConfigProperties;
    /**
     * Created with the singleton and never replaced. getmUser returns this same object, so callers
     * change its fields in place.
     */
    private User mUser = new User();

    public static UserInformation getInstance() {
        if (instance == null) {
            instance = new UserInformation();
        }
        return instance;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getData_c_game_id() {
        return data_c_game_id;
    }

    public void setData_c_game_id(String data_c_game_id) {
        this.data_c_game_id = data_c_game_id;
    }

    public String getData_device_code() {
        return data_device_code;
    }

    public void setData_device_code(String data_device_code) {
        this.data_device_code = data_device_code;
    }

    public String getData_referer() {
        return data_referer;
    }

    public void setData_referer(String data_referer) {
        this.data_referer = data_referer;
    }

    /**
     * The ad config (SDK_IS_JRTT, SDK_JRTT_APPID, ...) that ThirdDataReportManager reads.
     */
    public Properties getAdConfigProperties() {
        return adConfigProperties;
    }

    public void setAdConfigProperties(Properties adConfigProperties) {
        this.adConfigProperties = adConfigProperties;
    }

    public User getmUser() {
        return mUser;
    }
}
