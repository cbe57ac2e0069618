package com.tortevex.common.ui.premium;

import androidx.fragment.app.Fragment;

import com.tortevex.core.ui.base.SinglePaneActivity;

/**
 * Purchase screen opened from the drawer and from locked sets; hosts PremiumFragment.
 */
public class PremiumActivity extends SinglePaneActivity {
    @Override
    protected Fragment onCreateFragment() {
        // Hosts a new PremiumFragment as the single pane.
        return new PremiumFragment();
    }
}
