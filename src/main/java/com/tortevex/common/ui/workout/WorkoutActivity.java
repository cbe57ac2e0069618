/*
 * Hosts a WorkoutFragment as the single pane supplied through the base class hook.
 */
package com.tortevex.common.ui.workout;

import androidx.fragment.app.Fragment;

import com.tortevex.core.ui.base.SinglePaneActivity;

public class WorkoutActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreateFragment() {
        return new WorkoutFragment();
    }
}
