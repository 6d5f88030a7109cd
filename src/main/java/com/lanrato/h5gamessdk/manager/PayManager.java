/*
 * Lazily created singleton carrying one public flag that page code reads and clears; the test
 * shows getFloatViewURL clearing it.
 */
package com.lanrato.h5gamessdk.manager;

public class PayManager {
    private static PayManager instance;

    /**
     * Whether a payment page is being opened; opening another SDK page resets it.
     */
    public boolean isGoPay = false;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }
}
