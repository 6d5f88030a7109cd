/*
 * Lazily created process-wide holder for one flag, the logo switch, which the app's startup sets
 * from its config.
 */
package com.lanrato.h5gamessdk.manager;

public class AccountManager {
    private static AccountManager instance;

    /**
     * False until setShowLogo runs, so no logo is asked for before startup has read the config.
     */
    private boolean showLogo;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Whether this build shows the SDK's logo, as the shipped config says (SDK_IS_SHOW_LOGO).
     */
    public boolean isShowLogo() {
        return showLogo;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }
}
