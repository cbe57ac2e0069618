/*
 * Single-pane activity that hosts a new CongratulationFragment as its only content.
 */
package com.tortevex.common.ui.workout;

import androidx.fragment.app.Fragment;

import com.tortevex.core.ui.base.SinglePaneActivity;

public class CongratulationActivity extends SinglePaneActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new CongratulationFragment();
    }
}
