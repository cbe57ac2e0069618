/*
 * Shows and edits the daily alert settings kept by AlertScheduler. Turning the switch changes only
 * the on/off flag, and picking a time stores that time with alerts on. Both go through setAlert,
 * which stores the values and sets or cancels the alarm. Turning alerts on also asks for the
 * notification permission when it is missing.
 */
package com.tortevex.common.ui.alerts;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortevex.common.R;
import com.tortevex.common.util.NotificationHelper;

import java.util.Calendar;

/**
 * Daily alert settings: a switch and the time of day; each change reschedules the alarm.
 */
public class AlertsFragment extends Fragment {
    /**
     * Request code passed to the permission request.
     */
    private static final int REQUEST_NOTIFICATIONS = 30;

    private AlertScheduler mScheduler;
    private Button mTimeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view so onCreateView can read the stored settings.
        mScheduler = new AlertScheduler(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alerts, container, false);
        CompoundButton enabled = view.findViewById(R.id.alert_switch);
        mTimeButton = view.findViewById(R.id.alert_time);
        enabled.setChecked(mScheduler.isEnabled());
        // The time can only be changed while alerts are on.
        mTimeButton.setEnabled(mScheduler.isEnabled());
        enabled.setOnCheckedChangeListener((button, checked) -> {
            // Keeps the stored hour and minute, so turning the switch off and on again restores
            // the same time.
            mScheduler.setAlert(checked, mScheduler.getHour(), mScheduler.getMinute());
            mTimeButton.setEnabled(checked);
            NotificationHelper helper = new NotificationHelper(requireContext());
            // The alarm is set either way; without the permission, AlertReceiver posts nothing
            // when it fires.
            if (checked && !helper.isNotificationPermissionGranted()) {
                helper.requestNotificationPermission(requireActivity(), REQUEST_NOTIFICATIONS);
            }
        });
        mTimeButton.setOnClickListener(v -> new TimePickerDialog(requireContext(), (picker, hour, minute) -> {
            // Choosing a time always stores alerts as on. The switch is left as it is, but the
            // button is only enabled while it is on.
            mScheduler.setAlert(true, hour, minute);
            updateTime();
        }, mScheduler.getHour(), mScheduler.getMinute(), DateFormat.is24HourFormat(requireContext())).show());
        updateTime();
        return view;
    }

    /**
     * Only the hour and minute are set on today's date, and the user's 12- or 24-hour format shows
     * them; seconds are not shown.
     */
    private void updateTime() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, mScheduler.getHour());
        time.set(Calendar.MINUTE, mScheduler.getMinute());
        mTimeButton.setText(DateFormat.getTimeFormat(requireContext()).format(time.getTime()));
    }
}
