/*
 * Activity that only shows the gus_view_dialog_update_down_finish layout from the com.usdk.lib
 * resources.
 */
package com.mitanor.speed;

import android.app.Activity;
import android.os.Bundle;

import com.usdk.lib.R;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gus_view_dialog_update_down_finish);
    }
}
