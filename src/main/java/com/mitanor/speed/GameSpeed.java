/*
 * Holds the speed level chosen in the dialog and whether acceleration is on, in a lazily created
 * singleton. It passes the actual factor to the native speedup library through setSpeed, and that
 * factor is kept separate from the stored level.
 */
package com.mitanor.speed;

import java.util.concurrent.atomic.AtomicBoolean;

public class GameSpeed {

    private float speed = 0.0f;
    private boolean active;
    public static AtomicBoolean enabledFlag = new AtomicBoolean(false);

    public static GameSpeed instance = null;

    static {
        System.loadLibrary("speedup");
    }

    public static GameSpeed getInstance() {
        if (instance == null) {
            instance = new GameSpeed();
        }
        return instance;
    }

    public void setSpeedValue(float value) {
        this.speed = value;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    public float getSpeedValue() {
        return speed;
    }

    /**
     * Implemented in the library loaded by the static block, which must have run before the first
     * call.
     */
    public native void setSpeed(float value);
}
