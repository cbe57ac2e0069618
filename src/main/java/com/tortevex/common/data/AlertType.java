package com.tortevex.common.data;

import com.tortevex.common.R;

/**
 * Kinds of notifications; each one has its own notification channel.
 */
public enum AlertType {
    /**
     * code is also the notification channel id that AlertReceiver posts with.
     */
    DAILY("daily", R.string.alert_daily);

    public final String code;
    public final int title;

    AlertType(String code, int title) {
        this.code = code;
        this.title = title;
    }
}
