/*
 * Draws one month as a 6-row, 7-column grid under a row of week-day names, starting from the
 * Sunday on or before the 1st of mMonth, which always holds the first day of the shown month.
 * onDraw walks a cloned Calendar forward one day per cell and asks DayManager's normal and
 * abnormal sets about each in-month day to pick the fill and text colour. Taps pass through the
 * GestureDetector to onTap, which maps the touch back to the same cell index, stores the selected
 * year, month and day, redraws, and reports the date as DayManager.format builds it. preMonth and
 * nextMonth move mMonth one month and redraw.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Month calendar of the task screen: a week-day header (Sunday first) and a grid of days. Days in
 * DayManager are marked, green when the daily target was reached and grey when not; today's
 * number is drawn in orange and a tapped day is circled. Days of the months before and after fill
 * the first and last rows when drawOtherDays is on (the default).
 */
public class CalendarView extends View {
    /**
     * Header labels by column; index 0 is Sunday, matching the Sunday-first cell order from
     * firstCell.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLUMNS = 7;
    /**
     * Six rows cover any month: a 31-day month whose 1st falls in column 6 needs 6 + 31 = 37
     * cells, within the 42 drawn.
     */
    private static final int ROWS = 6;
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int OTHER_DAY_COLOR = Color.parseColor("#CCCCCC");
    private static final int WEEK_COLOR = Color.parseColor("#999999");
    private static final int TODAY_COLOR = Color.parseColor("#FF8A00");
    private static final int NOMAL_COLOR = Color.parseColor("#4CAF50");
    private static final int ABNOMAL_COLOR = Color.parseColor("#BBBBBB");

    /**
     * Told the tapped day as yyyy-MM-dd.
     */
    public interface OnDateClickListener {
        void onDateClick(String date);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converts the dp sizes used here (text size, header height, circle inset, outline width) to
     * pixels.
     */
    private final float mDensity;
    private final GestureDetector mGestureDetector;
    /**
     * First day of the month shown.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private boolean mDrawOtherDays = true;
    /**
     * -1 in all three fields means nothing is selected, since no drawn day matches it; the month
     * is kept 1 to 12, unlike Calendar.MONTH.
     */
    private int mSelectedYear = -1;
    private int mSelectedMonth = -1;
    private int mSelectedDay = -1;
    private OnDateClickListener mOnDateClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * mDensity);
        // Keeping mMonth on the 1st matters because Calendar.add(MONTH) clamps the day, and
        // firstCell reads the weekday of this exact date.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture;
                // otherwise, unless the view is clickable, it would not see the up event and
                // onSingleTapUp would never fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * @param drawOtherDays false leaves the cells before the 1st and after the last day empty
     */
    public void setDrawOtherDays(boolean drawOtherDays) {
        mDrawOtherDays = drawOtherDays;
        invalidate();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mOnDateClickListener = listener;
    }

    /**
     * Shows the month before.
     */
    public void preMonth() {
        // Calendar rolls the year: January 1 minus one month gives December 1 of the year before.
        mMonth.add(Calendar.MONTH, -1);
        invalidate();
    }

    /**
     * Shows the month after.
     */
    public void nextMonth() {
        mMonth.add(Calendar.MONTH, 1);
        invalidate();
    }

    public int getCurrentYear() {
        return mMonth.get(Calendar.YEAR);
    }

    /**
     * @return the month shown, 1 to 12
     */
    public int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January reads 0 and is returned as 1.
        return mMonth.get(Calendar.MONTH) + 1;
    }

    private float headerHeight() {
        return 32 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each row is 0.8 of a cell's width; for example width 700 px at density 2 gives 64 + 6 ×
        // 100 × 0.8 = 544 px, which resolveSize then caps by an exact or at-most parent spec.
        int wanted = (int) (headerHeight() + ROWS * (width / (float) COLUMNS) * 0.8f);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * Grid index of the 1st of the month: 0 when it is a Sunday.
     */
    private int firstCell() {
        // Calendar.SUNDAY is 1, so a month starting on Wednesday (4) gives 3: the 1st sits in cell
        // 3 and cells 0 to 2 hold the previous month's last three days.
        return mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        // Rows share the real height after the header, so a height imposed by the parent stretches
        // or squeezes them.
        float cellHeight = (getHeight() - headerHeight()) / ROWS;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this offset moves the baseline down by half the text height and
        // centres each label on the given y.
        float textOffset = -(fm.ascent + fm.descent) / 2;

        mTextPaint.setColor(WEEK_COLOR);
        for (int i = 0; i < COLUMNS; i++) {
            canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2, headerHeight() / 2 + textOffset, mTextPaint);
        }

        Calendar today = Calendar.getInstance();
        // A clone keeps mMonth on the 1st; stepping back firstCell days puts it on the grid's
        // first Sunday.
        Calendar day = (Calendar) mMonth.clone();
        day.add(Calendar.DAY_OF_MONTH, -firstCell());
        int month = mMonth.get(Calendar.MONTH);
        // Leaves a 4 dp gap between each mark and its cell edge.
        float radius = Math.min(cellWidth, cellHeight) / 2 - 4 * mDensity;
        // The day advances with the cell, so cell n always shows the grid's first day plus n days.
        for (int cell = 0; cell < COLUMNS * ROWS; cell++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            // Comparing only the month field is enough because the 42 cells span no more than the
            // previous, current and next months.
            boolean inMonth = day.get(Calendar.MONTH) == month;
            if (!inMonth && !mDrawOtherDays) {
                continue;
            }
            float cx = cellWidth * (cell % COLUMNS) + cellWidth / 2;
            float cy = headerHeight() + cellHeight * (cell / COLUMNS) + cellHeight / 2;
            int y = day.get(Calendar.YEAR);
            int m = day.get(Calendar.MONTH) + 1;
            int d = day.get(Calendar.DAY_OF_MONTH);

            int textColor = inMonth ? TEXT_COLOR : OTHER_DAY_COLOR;
            // Marks apply only to in-month days; the normal set is checked first, so a date in
            // both sets is drawn green, and a marked today keeps white text rather than orange.
            if (inMonth && DayManager.isNomalDate(y, m, d)) {
                mMarkPaint.setStyle(Paint.Style.FILL);
                mMarkPaint.setColor(NOMAL_COLOR);
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
                textColor = Color.WHITE;
            } else if (inMonth && DayManager.isAbNomalDate(y, m, d)) {
                mMarkPaint.setStyle(Paint.Style.FILL);
                mMarkPaint.setColor(ABNOMAL_COLOR);
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
                textColor = Color.WHITE;
            } else if (y == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                textColor = TODAY_COLOR;
            }
            // The outline is drawn after any fill so it stays visible; mSelectedMonth is 1-based,
            // like m.
            if (y == mSelectedYear && m == mSelectedMonth && d == mSelectedDay) {
                // mMarkPaint is shared by both kinds of circle, so style and colour are set again
                // before every use.
                mMarkPaint.setStyle(Paint.Style.STROKE);
                mMarkPaint.setStrokeWidth(1.5f * mDensity);
                mMarkPaint.setColor(TODAY_COLOR);
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
            }
            mTextPaint.setColor(textColor);
            canvas.drawText(String.valueOf(d), cx, cy + textOffset, mTextPaint);
        }
    }

    private void onTap(float x, float y) {
        // Touches on the week-day header select nothing.
        if (y < headerHeight()) {
            return;
        }
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = (getHeight() - headerHeight()) / ROWS;
        // Clamping keeps a tap on the far right or bottom edge, where x / cellWidth can reach 7,
        // inside the last column or row.
        int column = Math.min(COLUMNS - 1, (int) (x / cellWidth));
        int row = Math.min(ROWS - 1, (int) ((y - headerHeight()) / cellHeight));
        Calendar day = (Calendar) mMonth.clone();
        // Same indexing as onDraw: with firstCell 3, row 1 column 2 gives 7 + 2 - 3 = 6 days after
        // the 1st, the 7th.
        day.add(Calendar.DAY_OF_MONTH, row * COLUMNS + column - firstCell());
        // Taps on other months' days are ignored even when they are drawn, so a selection always
        // lies in the shown month.
        if (day.get(Calendar.MONTH) != mMonth.get(Calendar.MONTH)) {
            return;
        }
        mSelectedYear = day.get(Calendar.YEAR);
        mSelectedMonth = day.get(Calendar.MONTH) + 1;
        mSelectedDay = day.get(Calendar.DAY_OF_MONTH);
        invalidate();
        if (mOnDateClickListener != null) {
            // The listener gets a zero-padded string such as 2020-05-03.
            mOnDateClickListener.onDateClick(DayManager.format(mSelectedYear, mSelectedMonth, mSelectedDay));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to View's own handling when the detector does not consume the event.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
