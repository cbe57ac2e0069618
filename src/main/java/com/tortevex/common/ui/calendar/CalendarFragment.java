/*
 * Shows the workout history for one day at a time. Picking a date in the CalendarView, or opening
 * the screen (which uses today), queries workout_records for that local day. Each record becomes a
 * line of title, minutes and calories in a plain list adapter, refilled on every pick.
 */
package com.tortevex.common.ui.calendar;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortevex.common.R;
import com.tortevex.common.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Workout history: a calendar and the workouts recorded on the chosen day (from workout_records).
 */
public class CalendarFragment extends Fragment {

    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        CalendarView calendarView = view.findViewById(R.id.calendar);
        ListView list = view.findViewById(R.id.records);
        mAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        // CalendarView months are 0-based like Calendar.MONTH, so they pass straight through.
        calendarView.setOnDateChangeListener((v, year, month, day) -> showDay(year, month, day));
        Calendar today = Calendar.getInstance();
        showDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return view;
    }

    /**
     * clear() zeroes the time fields, so start is local midnight of the day and end the next
     * midnight. The half-open range [start, end) in ms matches datetime: for 15 March, records
     * from 00:00 on the 15th up to, but not including, 00:00 on the 16th. add rolls over month and
     * year ends.
     */
    private void showDay(int year, int month, int day) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month, day);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, 1);
        List<String> rows = new ArrayList<>();
        // Rows come sorted by time. Try-with-resources closes the cursor even when reading a
        // column throws.
        try (Cursor cursor = DatabaseHelper.getInstance(requireContext()).getReadableDatabase().query(
                "workout_records", null, "datetime >= ? AND datetime < ?",
                new String[]{String.valueOf(start.getTimeInMillis()), String.valueOf(end.getTimeInMillis())},
                null, null, "datetime")) {
            while (cursor.moveToNext()) {
                rows.add(getRecordTitle(cursor) + " – "
                        + getString(R.string.x_minutes, cursor.getInt(cursor.getColumnIndexOrThrow("duration"))) + ", "
                        + getString(R.string.x_calories, cursor.getInt(cursor.getColumnIndexOrThrow("calories"))));
            }
        }
        // Clear, then add all, so the previous day's rows never stay behind.
        mAdapter.clear();
        mAdapter.addAll(rows);
    }

    /**
     * Records keep the title's resource entry name; custom workouts keep the literal title.
     */
    private String getRecordTitle(Cursor cursor) {
        String titleRes = cursor.getString(cursor.getColumnIndexOrThrow("titleRes"));
        if (!TextUtils.isEmpty(titleRes)) {
            // getIdentifier returns 0 when no string has that entry name, and the code then falls
            // back to the title column.
            int id = getResources().getIdentifier(titleRes, "string", requireContext().getPackageName());
            if (id != 0) {
                return getString(id);
            }
        }
        // The title column may be null when neither title was stored.
        return cursor.getString(cursor.getColumnIndexOrThrow("title"));
    }
}
