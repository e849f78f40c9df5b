/*
 * Builds a month grid of 42 day cells in code, fills it from shownMonth and two day-keyed maps,
 * and reports taps and month changes to one EventHandler. init inflates the frame and creates the
 * cells once. Every later change goes through render, which rewrites each cell's text, tag,
 * colour, font and underline: new statuses, a month step or a change of clickability. A cell's tag
 * holds its day number only while the cell shows a day of the month, and onDayCellClick relies on
 * that tag. enableControls only gates input and does not re-render.
 */
package com.app.bbq.saathi.utilityPackage.myCalender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.bbq.saathi.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Month calendar: a header with the month and previous/next buttons, the week days, and six weeks of
 * day cells (Sunday first). Days of the shown month are coloured by their attendance status
 * (updateCalendar), days with a punch source are underlined. A tap on a day reports its date, a month
 * change reports the new month (1-12) and year; the status maps are cleared on a month change until
 * the next updateCalendar.
 */
public class CalendarView extends LinearLayout {

    /** What the calendar reports: a tapped day of the shown month, and the month shown after a change. */
    public interface EventHandler {
        /**
         * Midnight, in the device time zone, of the tapped day in the shown month.
         */
        void onDayPress(Date date);

        /**
         * month is 1-12, not Calendar's 0-11: Calendar.JANUARY (0) is reported as 1.
         */
        void monthChanged(int month, int year);
    }

    /**
     * Six rows fit every month: a 31-day month that starts on Saturday needs 6 blank cells plus 31
     * days, or 37 cells, more than five weeks (35).
     */
    private static final int WEEKS = 6;
    private static final int DAYS_IN_WEEK = 7;

    /** The nine attendance statuses and their colours (the legend of fragment_mattendence uses the same). */
    private static final HashMap<String, Integer> STATUS_COLORS = new HashMap<>();

    static {
        // Keys must match the status strings passed to updateCalendar exactly; any other string
        // leaves the day uncoloured.
        STATUS_COLORS.put("Present", R.color.attend_status_present);
        STATUS_COLORS.put("Absent", R.color.attend_status_absent);
        STATUS_COLORS.put("Weekly Off", R.color.attend_status_weekly_off);
        STATUS_COLORS.put("Holiday", R.color.attend_status_holiday);
        STATUS_COLORS.put("Privilege Leave", R.color.attend_status_privilege_leave);
        STATUS_COLORS.put("Casual Leave", R.color.attend_status_casual_leave);
        STATUS_COLORS.put("Sick Leave", R.color.attend_status_sick_leave);
        STATUS_COLORS.put("Official Tour", R.color.attend_status_official_tour);
        STATUS_COLORS.put("Compensatory Leave", R.color.attend_status_compensatory_leave);
    }

    // first day of the shown month
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * Filled row by row: cell index = week * 7 + weekday, with 0 meaning Sunday.
     */
    private final TextView[] dayCells = new TextView[WEEKS * DAYS_IN_WEEK];
    /**
     * Replaced rather than edited: updateCalendar installs copies and changeMonth installs empty
     * maps.
     */
    private HashMap<Integer, String> daysStatus = new HashMap<>();
    private HashMap<Integer, String> daysSource = new HashMap<>();
    private EventHandler eventHandler;
    /**
     * Checked only in onDayCellClick; enableControls disables the month buttons directly.
     */
    private boolean controlsEnabled = true;
    /**
     * Also copied into each day cell's clickable flag by render.
     */
    private boolean clickableItems = true;

    private TextView prevButton;
    private TextView nextButton;
    private TextView monthTitle;

    /**
     * All three constructors end in init, so a view built from XML and one built in code get the
     * same grid.
     */
    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // With attachToRoot true the inflated views become children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.attend_calendar_view, this, true);
        prevButton = findViewById(R.id.calendar_prev_button);
        nextButton = findViewById(R.id.calendar_next_button);
        monthTitle = findViewById(R.id.calendar_month_title);
        LinearLayout weekDays = findViewById(R.id.calendar_week_days);
        LinearLayout grid = findViewById(R.id.calendar_grid);

        // getShortWeekdays is indexed by Calendar.SUNDAY (1) through SATURDAY (7), and index 0 is
        // unused, so the loop runs from 1 to 7.
        String[] shortWeekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            TextView label = new TextView(context);
            // Width 0 with weight 1 splits the row into seven equal columns that line up with the
            // day cells below.
            label.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            label.setGravity(Gravity.CENTER);
            label.setText(shortWeekdays[d]);
            weekDays.addView(label);
        }

        int cellHeight = getResources().getDimensionPixelSize(R.dimen.attend_calendar_cell_height);
        int cellMargin = getResources().getDimensionPixelSize(R.dimen.attend_calendar_cell_margin);
        for (int w = 0; w < WEEKS; w++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int d = 0; d < DAYS_IN_WEEK; d++) {
                TextView cell = new TextView(context);
                LayoutParams params = new LayoutParams(0, cellHeight, 1f);
                params.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
                cell.setLayoutParams(params);
                cell.setGravity(Gravity.CENTER);
                // One handler serves every cell; the cell's tag tells which day was tapped.
                cell.setOnClickListener(this::onDayCellClick);
                row.addView(cell);
                dayCells[w * DAYS_IN_WEEK + d] = cell;
            }
        }

        prevButton.setOnClickListener(v -> changeMonth(-1));
        nextButton.setOnClickListener(v -> changeMonth(1));

        // Moving to day 1 makes DAY_OF_WEEK in render give the month's first weekday. It also
        // stops add(MONTH) from clamping: from day 31, one month forward would land on the last
        // day of a shorter month.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Shows the statuses (day of month -> one of the nine status names) and the punch sources (day of
     * month -> source; may be null) of the shown month.
     */
    public void updateCalendar(HashMap<Integer, String> daysStatus, HashMap<Integer, String> daysSource) {
        // Copies, so later edits to the caller's maps do not change what is shown; a null map
        // becomes an empty one.
        this.daysStatus = daysStatus != null ? new HashMap<>(daysStatus) : new HashMap<>();
        this.daysSource = daysSource != null ? new HashMap<>(daysSource) : new HashMap<>();
        render();
    }

    /** Enables or disables the month buttons and the day taps (while data loads). */
    public void enableControls(boolean enable) {
        // No re-render: the cells stay clickable, and onDayCellClick drops their taps instead.
        controlsEnabled = enable;
        prevButton.setEnabled(enable);
        nextButton.setEnabled(enable);
        // Disabled buttons are dimmed to 40% opacity.
        prevButton.setAlpha(enable ? 1f : 0.4f);
        nextButton.setAlpha(enable ? 1f : 0.4f);
    }

    /** Whether a tap on a day is reported to the event handler. */
    public void setClickableItems(boolean clickable) {
        clickableItems = clickable;
        // Re-renders so that each day cell's clickable flag follows the new value.
        render();
    }

    private void changeMonth(int by) {
        shownMonth.add(Calendar.MONTH, by);
        // Statuses of the old month must not show on the new month's days, so both maps are
        // emptied before render.
        daysStatus = new HashMap<>();
        daysSource = new HashMap<>();
        render();
        if (eventHandler != null) {
            // Reported after render, so the handler can load data for the new month and call
            // updateCalendar.
            eventHandler.monthChanged(shownMonth.get(Calendar.MONTH) + 1, shownMonth.get(Calendar.YEAR));
        }
    }

    private void onDayCellClick(View cell) {
        Object day = cell.getTag();
        // Blank cells have a null tag; disabled controls, non-clickable mode or a missing handler
        // also drop the tap.
        if (!(day instanceof Integer) || !controlsEnabled || !clickableItems || eventHandler == null) {
            return;
        }
        // Cloned so shownMonth stays on day 1; the time fields are zeroed because shownMonth keeps
        // the time at which it was created.
        Calendar date = (Calendar) shownMonth.clone();
        date.set(Calendar.DAY_OF_MONTH, (Integer) day);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        eventHandler.onDayPress(date.getTime());
    }

    private void render() {
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH);
        // Number of blank cells before day 1: a month starting on Wednesday gives 4 - 1 = 3, so
        // cell 3 shows day 1.
        int offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            // Cell i shows day i - offset + 1; cells before the offset and after the last day stay
            // blank.
            int day = i - offset + 1;
            if (day < 1 || day > daysInMonth) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                // Blank cells are reset fully because the same cells are reused from month to
                // month.
                cell.setClickable(false);
                cell.setContentDescription(null);
                continue;
            }
            String status = daysStatus.get(day);
            String source = daysSource.get(day);
            // A source counts only when it is not blank and not the text "null".
            boolean hasSource = source != null && !source.trim().isEmpty() && !source.equals("null");
            // An unknown status leaves the cell transparent, as if it had no status.
            Integer color = status != null ? STATUS_COLORS.get(status) : null;
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setClickable(clickableItems);
            cell.setBackgroundColor(color != null ? ContextCompat.getColor(getContext(), color) : Color.TRANSPARENT);
            cell.setTextColor(ContextCompat.getColor(getContext(), R.color.attend_calendar_day_text));
            // Today is bold only while the shown month is the current month.
            cell.setTypeface(null, thisMonth && today.get(Calendar.DAY_OF_MONTH) == day ? Typeface.BOLD : Typeface.NORMAL);
            if (hasSource) {
                // The flag is set or cleared on every render, because a cell keeps its paint flags
                // from the month it showed before.
                cell.setPaintFlags(cell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                cell.setPaintFlags(cell.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            // Spoken description, for example the day number, then its status, then the source in
            // parentheses.
            cell.setContentDescription(day + (status != null ? " " + status : "") + (hasSource ? " (" + source + ")" : ""));
        }
    }
}
