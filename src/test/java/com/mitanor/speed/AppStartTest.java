/*
 * Checks one start through TestActivity: the app's viewport config holds the default position and
 * is enabled, the overlay manager exists, the engine receives a speed, and the content view's
 * first child shows the expected text.
 */
package com.mitanor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

public class AppStartTest extends AppTestSupport {

    @Test
    public void launchingTestActivityStartsMyAppAndShowsItsLayout() {
        TestActivity activity = startApp();
        MyApp app = (MyApp) activity.getApplication();

        assertEquals(0, app.viewportConfig.getX());
        // The default y is a third of the screen height, with int division.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels / 3, app.viewportConfig.getY());
        assertTrue(app.viewportConfig.isEnabled());
        // The lifecycle callbacks gave the resumed activity its overlay.
        assertNotNull(app.speedOverlayManager);
        // The native library is loaded: its engine records the value it receives.
        GameSpeed.getInstance().setSpeed(1.5f);
        assertEquals(List.of("setSpeed 1.5"), logged("speedup"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("下载完成", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
