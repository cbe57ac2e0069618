package com.tortevex.common.ui.premium;

import android.app.Activity;

/**
 * Build placeholder only: common/ui/premium/PremiumActivity (the purchase screen) is written with
 * common/ui, and Utils.getPremiumPurchaseActivity() names it. Delete this folder and its line in
 * app/pom.xml once the real class is in the build.
 */
public class PremiumActivity extends Activity {
}
