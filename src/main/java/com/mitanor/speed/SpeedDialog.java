/*
 * Dialog that lets the user step a speed level between 0 and 20 and switch acceleration on or off,
 * with the whole UI built from asset files and views found by tag. Each change stores the level in
 * the GameSpeed singleton, sends the level times speedFactor to native setSpeed, and refreshes the
 * number and the pause/start icon. A hint panel can be swapped in for the main panel. onCreate
 * sets the window width according to orientation.
 */
package com.mitanor.speed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitanor.asset.AssetLoader;
import com.mitanor.asset.DensityUtil;

public class SpeedDialog extends Dialog {

    private RelativeLayout speedLayout;
    private ImageView closeButton;
    private ImageView pauseButton;
    private ImageView speedDownButton;
    private ImageView speedUpButton;
    private TextView speedNumText;

    private RelativeLayout hintView;
    private ImageView hintCloseButton;
    private ImageView hintOpenView;

    private Context context;
    /**
     * Converts the displayed level into the native factor: level 5 gives about 1.5 and level 20
     * gives 6.0.
     */
    private double speedFactor = 0.3;

    @SuppressLint("ResourceType")
    public SpeedDialog(Context context) {
        super(context);
        // Must be called before setContentView; otherwise the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题

        //修改背景
        getWindow().setBackgroundDrawable(AssetLoader.getInstance(context).loadDrawable("bf_dialog_bg.xml"));

        this.context = context;
        //绑定UI
        View view = AssetLoader.getInstance(context).inflateLayout("bf_dialog_speed.xml");
        setContentView(view);
        // Each tag must match a tag in bf_dialog_speed.xml exactly, including "hint_clos_btn"; a
        // missing tag yields null and the setImageBitmap calls below then throw.
        hintOpenView = (ImageView) AssetLoader.getInstance(context).findViewByTag(view, "speed_hint_open");
        speedLayout = (RelativeLayout) AssetLoader.getInstance(context).findViewByTag(view, "speed_layout");
        speedUpButton = (ImageView) AssetLoader.getInstance(context).findViewByTag(view, "speed_up_btn");
        speedDownButton = (ImageView) AssetLoader.getInstance(context).findViewByTag(view, "speed_down_btn");
        pauseButton = (ImageView) AssetLoader.getInstance(context).findViewByTag(view, "speed_pause_btn");
        speedNumText = (TextView) AssetLoader.getInstance(context).findViewByTag(view, "speed_num");
        closeButton = (ImageView) AssetLoader.getInstance(context).findViewByTag(view, "speed_close");

        hintView = (RelativeLayout) AssetLoader.getInstance(context).findViewByTag(view, "speed_hint_view");
        hintCloseButton = (ImageView) AssetLoader.getInstance(context).findViewByTag(view, "hint_clos_btn");

        //初始化图标
        hintOpenView.setImageBitmap(AssetLoader.getInstance(context).loadBitmap("bf_icon_speed_hint.png"));
        closeButton.setImageBitmap(AssetLoader.getInstance(context).loadBitmap("bf_icon_dialog_close.png"));

        speedUpButton.setImageBitmap(AssetLoader.getInstance(context).loadBitmap("bf_icon_speed_up.png"));
        speedDownButton.setImageBitmap(AssetLoader.getInstance(context).loadBitmap("bf_icon_speed_down.png"));

        hintCloseButton.setImageBitmap(AssetLoader.getInstance(context).loadBitmap("bf_icon_dialog_close.png"));

        // The icon comes from the singleton's state, which outlives any single dialog, so a
        // reopened dialog shows the current pause state.
        updatePauseIcon();

        bindListeners();
    }

    private void bindListeners() {
        // The level is shown cut to a whole number.
        speedNumText.setText("" + (int)GameSpeed.getInstance().getSpeedValue());

        speedUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedUp();
            }
        });
        speedDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slowDown();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With level 0 the toggle does nothing, so acceleration cannot be switched on
                // without a level.
                if (GameSpeed.getInstance().getSpeedValue() == 0.0f) {
                    return;
                }

                if (GameSpeed.getInstance().isActive()) {
                    //pause/active
                    GameSpeed.getInstance().setActive(false);
                    // Pausing sends 0 to native code but keeps the stored level, so switching back
                    // on restores level times speedFactor; for example, level 4 gives 1.2.
                    GameSpeed.getInstance().setSpeed(0.0f);
                } else {
                    GameSpeed.getInstance().setActive(true);
                    GameSpeed.getInstance().setSpeed((float) (GameSpeed.getInstance().getSpeedValue() * speedFactor));
                }
                updatePauseIcon();
            }
        });
        hintOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint panel replaces the controls; hintCloseButton swaps them back.
                speedLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
            }
        });
        hintCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedLayout.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
            }
        });
    }

    private void updatePauseIcon() {
        if (GameSpeed.getInstance().isActive()) {
            pauseButton.setImageBitmap(AssetLoader.getInstance(context).loadBitmap("bf_icon_speed_pause.png"));
        } else {
            pauseButton.setImageBitmap(AssetLoader.getInstance(context).loadBitmap("bf_icon_speed_start.png"));
        }
    }

    private void slowDown() {
        // The level goes no lower than 0.
        if (GameSpeed.getInstance().getSpeedValue() == 0.0f) {
            return;
        }
        GameSpeed.getInstance().setSpeedValue(GameSpeed.getInstance().getSpeedValue() - 1.0f);
        // For example, level 3 drops to 2 and sends 0.6; going from 1 to 0 sends 0.0 and the next
        // line turns acceleration off.
        GameSpeed.getInstance().setSpeed((float) (GameSpeed.getInstance().getSpeedValue() * speedFactor));
        speedNumText.setText("" + (int)GameSpeed.getInstance().getSpeedValue());

        GameSpeed.getInstance().setActive(GameSpeed.getInstance().getSpeedValue() != 0.0f);
        updatePauseIcon();
    }

    private void speedUp() {
        // Exact comparison works because this dialog only changes the level by whole steps from 0,
        // so 20 is the ceiling.
        if (GameSpeed.getInstance().getSpeedValue() == 20.0f) {
            Toast.makeText(context, "已达加速上限", Toast.LENGTH_SHORT).show();
            return;
        }
        GameSpeed.getInstance().setSpeedValue(GameSpeed.getInstance().getSpeedValue() + 1.0f);
        GameSpeed.getInstance().setSpeed((float) (GameSpeed.getInstance().getSpeedValue() * speedFactor));
        speedNumText.setText("" + (int)GameSpeed.getInstance().getSpeedValue());

        // Raising the level always switches acceleration on, even if it was paused.
        GameSpeed.getInstance().setActive(true);
        updatePauseIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first shown, after the constructor has set up the content.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();

        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){ // 横屏
            // In landscape the width is half the screen minus 80 dp; for example, 2400 px wide at
            // density 2.625 gives 1200 − 240 = 960. Other orientation values leave the width
            // unchanged.
            p.width = (dm.widthPixels / 2) - DensityUtil.dpToPx(getContext(), 80.0f);
        }else if (orientation == Configuration.ORIENTATION_PORTRAIT){// 竖屏
            // In portrait the dialog spans the full screen width minus 80 dp.
            p.width = (dm.widthPixels) - DensityUtil.dpToPx(getContext(), 80.0f);
        }
        window.setAttributes(p);
    }
}
