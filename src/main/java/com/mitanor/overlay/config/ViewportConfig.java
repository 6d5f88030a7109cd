/*
 * Plain holder: x and y are fixed at construction, while enabled can change.
 */
package com.mitanor.overlay.config;

/**
 * Where the floating speed button first stands (x, y in pixels) and whether the overlay shows at
 * all.
 */
public class ViewportConfig {
    private int x;
    private int y;
    /**
     * Defaults to false, so an overlay manager's start does nothing until setEnabled(true) is
     * called.
     */
    private boolean enabled;

    public ViewportConfig(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
