/*
 * Opens the speed dialog the way a user does and checks its controls by tag. The up, down and
 * pause buttons change the shown level and the speed sent to the engine, which records each value
 * under speedup. The pause icon switches between start and pause images, the hint view swaps with
 * the speed layout, and the window width follows the orientation.
 */
package com.mitanor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanor.asset.AssetLoader;
import com.mitanor.overlay.SpeedOverlayManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SpeedDialogTest extends AppTestSupport {

    private SpeedDialog dialog;

    /** Opens the dialog as a user does: a tap on the floating button. */
    private void openDialog() {
        TestActivity activity = startApp();
        activity.getWindow().getDecorView().findViewWithTag(SpeedOverlayManager.BUTTON_TAG).performClick();
        // The dialog field holds the dialog that this click showed, read back from Robolectric's
        // record of the latest dialog.
        dialog = (SpeedDialog) ShadowDialog.getLatestDialog();
    }

    private View view(String tag) {
        // Looks up views by tag in the dialog's own window, not the activity's.
        return dialog.getWindow().getDecorView().findViewWithTag(tag);
    }

    private void tap(String tag, int times) {
        for (int i = 0; i < times; i++) {
            view(tag).performClick();
        }
    }

    private String level() {
        return ((TextView) view("speed_num")).getText().toString();
    }

    private boolean showsIcon(String file) {
        ImageView pause = (ImageView) view("speed_pause_btn");
        // Compares pixels with the bitmap AssetLoader loads from the named file, so the check
        // passes even when the two are different Bitmap objects.
        return ((BitmapDrawable) pause.getDrawable()).getBitmap()
                .sameAs(AssetLoader.getInstance(dialog.getContext()).loadBitmap(file));
    }

    @Test
    public void buttonsSetTheLevelAndSendItToTheEngine() {
        openDialog();
        assertEquals("0", level());
        assertTrue(showsIcon("bf_icon_speed_start.png"));

        // Each level adds 0.3 to the speed sent, so two taps send 0.3 and then 0.6.
        tap("speed_up_btn", 2);
        assertEquals("2", level());
        assertTrue(GameSpeed.getInstance().isActive());
        assertTrue(showsIcon("bf_icon_speed_pause.png"));
        tap("speed_down_btn", 1);
        assertEquals("1", level());

        // Pause sends 0 and keeps level 1; a second tap resumes by sending that level's 0.3 again.
        tap("speed_pause_btn", 1);
        assertFalse(GameSpeed.getInstance().isActive());
        assertTrue(showsIcon("bf_icon_speed_start.png"));
        assertEquals("1", level());
        tap("speed_pause_btn", 1);
        assertTrue(GameSpeed.getInstance().isActive());
        assertTrue(showsIcon("bf_icon_speed_pause.png"));

        // Going down to level 0 sends 0 and leaves the engine inactive, with the start icon shown.
        tap("speed_down_btn", 1);
        assertEquals("0", level());
        assertFalse(GameSpeed.getInstance().isActive());
        assertTrue(showsIcon("bf_icon_speed_start.png"));
        assertEquals(List.of("setSpeed 0.3", "setSpeed 0.6", "setSpeed 0.3", "setSpeed 0", "setSpeed 0.3",
                "setSpeed 0"), logged("speedup"));
    }

    @Test
    public void levelStaysWithinZeroAndTwentyAndPauseNeedsALevel() {
        openDialog();
        // At level 0, down does nothing and pause has no level to resume, so nothing reaches the
        // engine.
        tap("speed_down_btn", 1);
        tap("speed_pause_btn", 1);
        assertEquals("0", level());
        assertTrue(logged("speedup").isEmpty());
        assertFalse(GameSpeed.getInstance().isActive());

        // Twenty taps reach level 20 and send 20 values, the last being 20 × 0.3 = 6; the
        // twenty-first shows a toast and sends nothing.
        tap("speed_up_btn", 21);
        assertEquals("20", level());
        assertEquals("已达加速上限", ShadowToast.getTextOfLatestToast());
        List<String> sent = logged("speedup");
        assertEquals(20, sent.size());
        assertEquals("setSpeed 6", sent.get(19));
    }

    @Test
    public void hintSwitchesWithTheSpeedLayoutAndCloseDismisses() {
        openDialog();
        // 80 dp are 80 px on the host's default (mdpi) screen.
        int width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        // In portrait the width is the full screen width less 80.
        assertEquals(width - 80, dialog.getWindow().getAttributes().width);

        // speed_hint_open hides the speed layout and shows the hint; hint_clos_btn swaps them
        // back.
        tap("speed_hint_open", 1);
        assertEquals(View.GONE, view("speed_layout").getVisibility());
        assertEquals(View.VISIBLE, view("speed_hint_view").getVisibility());
        tap("hint_clos_btn", 1);
        assertEquals(View.VISIBLE, view("speed_layout").getVisibility());
        assertEquals(View.GONE, view("speed_hint_view").getVisibility());

        // speed_close dismisses the dialog.
        tap("speed_close", 1);
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheDialogTakesHalfTheWidthLessEightyDp() {
        openDialog();
        // 80 dp are 80 px on the host's default (mdpi) screen.
        int width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        // Landscape halves the screen width before the same 80 is taken off.
        assertEquals(width / 2 - 80, dialog.getWindow().getAttributes().width);
    }
}
