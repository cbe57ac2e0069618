/*
 * Single-pane activity whose only content is a newly created TimePickerFragment.
 */
package com.tortevex.common.ui.time;

import androidx.fragment.app.Fragment;

import com.tortevex.core.ui.base.SinglePaneActivity;

public class TimePickerActivity extends SinglePaneActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new TimePickerFragment();
    }
}
