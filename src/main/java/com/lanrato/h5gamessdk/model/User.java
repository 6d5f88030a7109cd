/*
 * Holds the player's login account, which starts as an empty string rather than null until it is
 * set.
 */
package com.lanrato.h5gamessdk.model;

/**
 * The SDK's user; its login account goes with each purchase report.
 */
public class User {
    private String login_account = "";

    public String getLogin_account() {
        return login_account;
    }

    public void setLogin_account(String login_account) {
        this.login_account = login_account;
    }
}
