/*
 * Draws a six-by-seven month grid, starting on Sunday, for the selected year and zero-based month.
 * It highlights today, shows a per-day count and icons taken from a map keyed by date, and turns
 * short taps on eligible days into listener callbacks. onDraw rebuilds dayTable on every pass, and
 * handleClick and getDayInfo read it, so taps map to cells only after a draw. The navigation
 * methods change selectYear, selectMonth and selectDay, then invalidate and report the needed
 * height through the listener. Many methods first ask PatchProxy with changeQuickRedirect, and
 * when it reports the call as supported they return its result instead of running their own body.
 */
package com.valrilio.az.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarObject;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {

    /**
     * Passed to every PatchProxy.proxy call in this class; the isSupported result of that call
     * decides whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //class variable
    private static final int ROWS = 6;

    /**
     * Six rows of seven give the 42 cells that onDraw and setHeight loop over; column 0 is Sunday
     * because getFirstWeekday returns Calendar.DAY_OF_WEEK.
     */
    private static final int COLUMNS = 7;

    /**
     * Only a default: the constructor replaces it with a theme color, and it fills today's cell.
     */
    private int selectBgColor = Color.parseColor("#22c064");

    private int currentColor = Color.parseColor("#ff0000");

    /**
     * Used for the numbers of in-month days that show no count; the constructor replaces it from
     * the theme.
     */
    private int grayColor = Color.parseColor("#ffcccccc");

    private RectF cellRect = new RectF();

    /**
     * Set by updateCellSize at the start of each draw and zero until then, which handleClick
     * treats as nothing to hit.
     */
    private int cellWidth;

    private int cellHeight;

    private int dayColor;

    private int weekColor;

    /**
     * Day-number size in sp, scaled by scaledDensity in onDraw; smallTextSize sizes the count line
     * the same way.
     */
    private int daySize = 16;

    private int smallTextSize = 12;

    private int touchSlopFlag = 0;

    private int markColor = Color.parseColor("#ff0000");

    private final String monthNames[] = {"Jan", "Feb", "Mar", "Apr", "May", "June",
            "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * Two-digit month strings indexed by the zero-based selectMonth, used to build the date keys
     * in getDayInfo.
     */
    private final String monthNumbers[] = {"01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12"};

    private Paint textPaint;

    private Paint iconPaint;

    /**
     * Width of loveBitmap, used to right-align that icon inside its cell.
     */
    private int iconWidth = 0;

    /**
     * Inset in pixels from the space_5 dimension, used for icon offsets and the gap under the day
     * number.
     */
    private int padding = 0;

    private int selectYear;

    /**
     * Zero-based like Calendar.MONTH, so 0 is January and 11 is December.
     */
    private int selectMonth;

    private int selectDay;

    private int todayYear;

    private int todayMonth;

    private int todayDay;

    /**
     * Holds the same day of month as todayDay; onDraw compares it as text against each cell's
     * label to find today.
     */
    private int todayDate;

    private int todayRow;

    /**
     * Inclusive lower bound checked by isDateInRange; if it or endDate is null, every date counts
     * as in range.
     */
    private Date beginDate;

    private Date endDate;

    private DisplayMetrics metrics;

    private Bitmap loveBitmap;

    private Bitmap noMatchBitmap;

    private TextView yearMonthView;

    private TextView dayInfoView;

    /**
     * Per-day data keyed by strings like 2024-03-05; a day without a key reads as a default object
     * with a zero count.
     */
    private Map<String, CalendarObject> dataMap;

    /**
     * Filled by onDraw with each cell's offset plus one from the month's first day: 1..n for days
     * of the selected month, zero or negative for the trailing days of the previous month, and
     * above n for the leading days of the next month.
     */
    private int[][] dayTable;

    private List<Integer> markedDays;

    /**
     * Set for each cell inside the loop in onDraw; it is true only while the current cell belongs
     * to the selected month.
     */
    private boolean inMonth = false;

    /**
     * Receives taps, month changes and height updates; each use checks it for null first.
     */
    CalendarListener listener;

    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private int touchDownX = 0;

    private int touchDownY = 0;

    private Context context;

    /**
     * Colors come from theme attributes and today's date from a Calendar in DateUtils2's time
     * zone, and the selection starts on today. loveBitmap must be decoded before iconWidth reads
     * its width.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataMap = new HashMap<String, CalendarObject>();
        this.context = context;
        this.metrics = this.getResources().getDisplayMetrics();
        selectBgColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        dayColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        weekColor = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_a6ffffff);
        grayColor = ThemeResolver.getThemeColor(context, R.attr.text_color_cccccc_a6ffffff);
        Calendar calendar = Calendar.getInstance(DateUtils2.getTimeZone());
        textPaint = new Paint();
        iconPaint = new Paint();
        textPaint.setAntiAlias(true);
        iconPaint.setAntiAlias(true);
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayDate = calendar.get(Calendar.DAY_OF_MONTH);
        loveBitmap = BitmapFactory.decodeResource(context.getResources(), ThemeResolver.getThemeResourceId(context, R.attr.calendar_ic_love_nor));
        noMatchBitmap = BitmapFactory.decodeResource(context.getResources(), ThemeResolver.getThemeResourceId(context, R.attr.ic_no_match));
        padding = (int) context.getResources().getDimension(R.dimen.space_5);
        iconWidth = loveBitmap.getWidth();
        setSelectYearMonth(todayYear, todayMonth, todayDay);
    }

    /**
     * Splits the width into seven columns and makes each cell 1.2 times as tall as it is wide; a
     * 720-pixel view gives cells of 102 by 122, with 6 leftover pixels on the right.
     */
    private void updateCellSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cellWidth = this.getWidth() / COLUMNS;
        this.cellHeight = (int) (cellWidth * 1.2);
    }

    private void handleClick(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 28580, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (cellHeight == 0 || cellWidth == 0) {
            return;
        }
        // Integer division maps a point to a cell: with 102 by 122 cells, the point (250, 130)
        // falls in row 1, column 2.
        int rowIndex = y / cellHeight;
        int colIndex = x / cellWidth;
        // A point past the grid, such as in the leftover strip right of column 6 or below row 5,
        // gives an index outside dayTable, and the catch drops that tap.
        try {
            // Only days of the selected month (values 1..n in dayTable) that have a positive match
            // count and lie within the date range reach the listener.
            if (dayTable[rowIndex][colIndex] > 0 && dayTable[rowIndex][colIndex] <= this.daysInMonth(selectYear, selectMonth) &&
                    listener != null && getDayInfo(rowIndex, colIndex).matchNum > 0 && isDateInRange(selectYear, selectMonth, dayTable[rowIndex][colIndex])) {
                listener.onDayClick(selectYear, selectMonth,
                        dayTable[rowIndex][colIndex], getDayInfo(rowIndex, colIndex).section);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Measures the tight bounds of the given glyphs, so the result depends on the characters and
     * not only on the font size.
     */
    public int getTextHeight(String text, Paint paint) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, paint}, this, changeQuickRedirect, false, 28574, new Class[]{String.class, Paint.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Moves the selection one month forward, notifies the listener, redraws and reports the new
     * height. From December it wraps to January of the next year and keeps selectDay. On the last
     * day of any other month the day snaps to the next month's last day, so Jan 31 becomes Feb 28
     * in 2023; otherwise the day is carried over unchanged.
     */
    public void nextMonth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int y = this.selectYear;
        int m = this.selectMonth;
        int day = this.selectDay;

        if (m == 11) {
            y = y + 1;
            m = 0;
        } else if (daysInMonth(y, m) == day) {
            m = m + 1;
            day = daysInMonth(y, m);
        } else {
            m = m + 1;
        }
        this.setSelectYearMonth(y, m, day);

        if (listener != null) {
            listener.onNextMonth(y, m);
        }

        invalidate();
        setHeight();
    }

    /**
     * Selects the date shown in a leading cell that belongs to the previous month. Such cells hold
     * zero or negative values in dayTable, so adding the previous month's length recovers the day:
     * with a 30-day previous month, a cell value of -2 gives 28.
     */
    public void selectPrevMonthCell(int rowIndex, int colIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(rowIndex), new Integer(colIndex)}, this, changeQuickRedirect, false, 28581, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int y = this.selectYear;
        int m = this.selectMonth;
        int day = this.selectDay;

        if (m == 0) {
            y = y - 1;
            m = 11;
        } else if (daysInMonth(y, m) == day) {
            m = m - 1;
            day = daysInMonth(y, m);
        } else {
            m = m - 1;
        }

        int dayPrevMonth = daysInMonth(y, m);
        int realDay = dayTable[rowIndex][colIndex];

        this.setSelectYearMonth(y, m, dayPrevMonth + realDay);
    }

    /**
     * Selects the date shown in a trailing cell of the next month. That cell's dayTable value
     * exceeds the current month's length, so subtracting the length gives the day; for example 33
     * - 31 = 2.
     */
    public void selectNextMonthCell(int rowIndex, int colIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(rowIndex), new Integer(colIndex)}, this, changeQuickRedirect, false, 28582, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int y = this.selectYear;
        int m = this.selectMonth;
        int day = this.selectDay;

        if (m == 11) {
            y = y + 1;
            m = 0;
        } else if (daysInMonth(y, m) == day) {
            m = m + 1;
            day = daysInMonth(y, m);
        } else {
            m = m + 1;
        }

        // Uses the month as it was before the step above, because dayTable was filled for that
        // month.
        int dayCurrentMonth = daysInMonth(this.selectYear, this.selectMonth);
        int realDay = dayTable[rowIndex][colIndex];
        this.setSelectYearMonth(y, m, realDay - dayCurrentMonth);
    }

    public int getmSelDay() {
        return this.selectDay;
    }

    public int getmSelMonth() {
        return this.selectMonth;
    }

    public int getmSelYear() {
        return this.selectYear;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28573, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cell size and dayTable are rebuilt on every draw, so a resize or a month change is
        // picked up before any tap is resolved.
        updateCellSize();
        dayTable = new int[ROWS][COLUMNS];

        // Sizes are in sp and are converted to pixels with scaledDensity, so they follow the
        // user's font scale.
        textPaint.setTextSize((float) daySize * metrics.scaledDensity);
        iconPaint.setTextSize((float) smallTextSize * metrics.scaledDensity);


        int daysOfMonth = this.daysInMonth(this.selectYear, this.selectMonth);
        int daysOfPrevMonth = this.daysInMonth(this.selectYear, this.selectMonth - 1);
        int daysOfNextMonth = this.daysInMonth(this.selectYear, this.selectMonth + 1);

        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday gives 4 and start = -3;
        // the loop then runs i from -3 to 38, and i = 0 (day 1) lands in column 3.
        int currentWeekday = getFirstWeekday(this.selectYear, this.selectMonth);

        int start = -currentWeekday + 1;
        String text;
        int textWidth;
        int textY;
        int matchTextX;
        int realColIndex, realRowIndex;

        for (int i = start; i < start + 42; ++i) {
            String matchText = "";
            iconPaint.setColor(weekColor);
            // Cells before the first day show the tail of the previous month: with a 30-day
            // previous month, i = -3, -2 and -1 give 28, 29 and 30.
            if (i < 0) {
                this.inMonth = false;
                text = "" + (daysOfPrevMonth + 1 + i);
            }
            else if (i >= daysOfMonth) {
                this.inMonth = false;
                text = "" + (i - daysOfMonth + 1);
            }
            else {
                this.inMonth = true;
                text = "" + (i + 1);
            }

            // j is the zero-based cell index 0..41, split into row and column by seven.
            int j = i + currentWeekday - 1;
            realColIndex = (j % 7);
            realRowIndex = (j / 7);

            // Stored before getDayInfo is called, because getDayInfo reads this cell back from
            // dayTable.
            dayTable[realRowIndex][realColIndex] = i + 1;
            CalendarObject itemData = getDayInfo(realRowIndex, realColIndex);

            // A count label appears only for in-range days whose entry has a positive matchNum;
            // the text is the count followed by a one-character suffix.
            if (isDateInRange(this.selectYear, this.selectMonth, dayTable[realRowIndex][realColIndex]) && itemData.matchNum > 0) {
                matchText = itemData.matchNum + "场";
            }

            // These x positions center the day label, the count label and the no-match icon
            // horizontally in the column.
            textWidth = (int) (cellWidth * realColIndex + (cellWidth - textPaint.measureText(text)) / 2);
            matchTextX = (int) (cellWidth * realColIndex + (cellWidth - iconPaint.measureText(matchText)) / 2);
            int iconX = (cellWidth * realColIndex + (cellWidth - noMatchBitmap.getWidth()) / 2);
            // Centers the baseline of the day number vertically by offsetting half of ascent plus
            // descent, then lifts it by a third of padding to leave room for the count below.
            textY = (int) (cellHeight * realRowIndex + cellHeight / 2
                    - (textPaint.ascent() + textPaint.descent()) / 2) - (padding / 3);

            // The love icon sits in the top-right corner of the cell, inset by padding from the
            // top and right edges.
            int topDY = padding + cellHeight * realRowIndex;
            int leftDX = cellWidth * (realColIndex + 1) - iconWidth - padding;

            // Today is matched by label text together with month, year and inMonth, so the same
            // number shown in a neighboring month's cells is not highlighted.
            if (text.equals("" + todayDate) && todayMonth == this.selectMonth && todayYear == this.selectYear && this.inMonth) {
                int left = cellWidth * realColIndex;
                int top = cellHeight * realRowIndex;
                textPaint.setColor(selectBgColor);
                // A round rect with zero radius fills the whole cell with selectBgColor, and the
                // text and count drawn on it switch to white.
                cellRect.set(left, top,
                        left + cellWidth,
                        top + cellHeight);
                canvas.drawRoundRect(cellRect, 0, 0, textPaint);
                todayRow = realRowIndex + 1;
                textPaint.setColor(Color.WHITE);
                iconPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(dayColor);
                // Non-today days without a count label are shown in grayColor.
                if("".equals(matchText)) {
                    textPaint.setColor(grayColor);
                }
            }

            // Only cells of the selected month draw anything; cells of neighboring months stay
            // blank even though their labels were computed.
            if (inMonth) {
                Paint loveIconPaint = new Paint();
                textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                canvas.drawText(text, textWidth, textY, textPaint);
                textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textPaint.setColor(weekColor);
                // The count is drawn with iconPaint, placed one measured text height plus padding
                // below the day number.
                canvas.drawText(matchText, matchTextX, textY + getTextHeight(text, textPaint) + padding, iconPaint);
                if (itemData.isAttention) {
                    canvas.drawBitmap(loveBitmap, leftDX, topDY, loveIconPaint);
                }
                // Days in range with no count get the no-match icon in place of the count label.
                if ("".equals(matchText) && isDateInRange(this.selectYear, this.selectMonth, dayTable[realRowIndex][realColIndex])) {
                    canvas.drawBitmap(noMatchBitmap, iconX, textY + getTextHeight(text, textPaint) - padding, new Paint());
                }
            }

            // The header shows selectYear and the one-based month with unit suffixes; it is
            // written on every loop iteration with the same value.
            if (yearMonthView != null) {
                yearMonthView.setText(this.selectYear + "年" + (this.selectMonth + 1) + "月");
            }

            if(dayInfoView != null) {
                dayInfoView.setText("");
            }
        }
    }

    /**
     * Keeps the standard measurement, then reports the grid height to the listener so the parent
     * can resize.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 28572, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 28578, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns true for every event, including ACTION_DOWN, which keeps the later MOVE and UP
        // events coming to this view.
        final int action = event.getAction();
        int curX, curY;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            	touchDownX = (int)event.getX();
            	touchDownY = (int)event.getY();
            	break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
            	curX = (int) event.getX();
                curY = (int) event.getY();
                // A press that moves less than 10 pixels on both axes counts as a tap;
                // performClick runs the standard View click handling first, then the midpoint of
                // the down and up points picks the cell.
                if (Math.abs(curX - touchDownX) < 10 && Math.abs(curY - touchDownY) < 10) {
                    performClick();
                    handleClick((curX + touchDownX) / 2, (curY + touchDownY) / 2);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28577, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.performClick();
    }

    /**
     * Takes effect on the next draw or tap; no redraw is requested here.
     */
    public void setBeginDate(Date date) {
        this.beginDate = date;
    }

    /**
     * Replaces the day map, redraws and reports the height again.
     */
    public void setData(Map<String, CalendarObject> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28570, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dataMap = data;
        invalidate();
        setHeight();
    }

    public void setEndDate(Date date) {
        this.endDate = date;
    }

    /**
     * Reports how tall the grid must be to show every row that holds a day of the selected month.
     * The loop leaves rowIndex at the last such row plus one: a 31-day month starting on a
     * Saturday has day 31 at cell 36, in row 5, so six rows. The height is measuredWidth / 7
     * (integer division) times rows times 1.2, so a width of 720 gives 102 * 6 * 1.2 = 734.
     * Nothing is reported without a listener.
     */
    public void setHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int daysOfMonth = this.daysInMonth(this.selectYear, this.selectMonth);
        int currentWeekday = getFirstWeekday(this.selectYear, this.selectMonth);
        int start = -currentWeekday + 1;
        int rowIndex = 0;
        int realRowIndex = 0;

        for (int i = start; i < start + 42; ++i) {

            boolean isNeedToDraw = !(i < 0 || i >= daysOfMonth);
            if (isNeedToDraw) {
                int j = i + currentWeekday - 1;
                realRowIndex = j / 7;
                rowIndex = realRowIndex + 1;
            }
        }

        if (this.listener != null) {
            this.listener.setHeight((int) (this.getMeasuredWidth() / 7 * rowIndex * 1.2));
        }
    }

    /**
     * Takes a CalendarListener, so it overloads View's own setOnClickListener rather than
     * replacing it.
     */
    public void setOnClickListener(CalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the selection as given, with a zero-based month, without checks or a redraw; callers
     * invalidate afterwards.
     */
    public void setSelectYearMonth(int year, int month, int day) {
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;
    }

    /**
     * The given view receives the year-month header on each draw.
     */
    public void setTextView(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 28585, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.yearMonthView = textView;
        invalidate();
    }

    /**
     * Returns the selection to the date captured in the constructor, not to the current clock.
     */
    public void setTodayToView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSelectYearMonth(todayYear, todayMonth, todayDay);
        invalidate();
    }

    public void setmCurrentColor(int color) {
        this.currentColor = color;
    }

    public void setmDayColor(int color) {
        this.dayColor = color;
    }

    public void setmDaySize(int size) {
        this.daySize = size;
    }

    public void setmSelectBGColor(int color) {
        this.selectBgColor = color;
    }

    /**
     * Months passed to these callbacks are zero-based like selectMonth; setHeight receives the
     * pixel height computed by this view's setHeight().
     */
    public interface CalendarListener {
        public void onDayClick(int year, int month, int day, int section);

        public void onNextMonth(int year, int month);

        public void onPrevMonth(int year, int month);

        public void setHeight(int newHeight);
    }

    /**
     * Takes a zero-based month and applies the Gregorian leap rule to February: 2024 and 2000 give
     * 29 and 1900 gives 28. Months outside 0..11 give -1.
     */
    public int daysInMonth(int year, int month) {

        switch (month + 1) {
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) ? 29 : 28;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
        }

        return -1;
    }

    /**
     * Builds a yyyy-MM-dd key from the selection and the cell's dayTable value, padding days below
     * 10 with a zero, so 2024, month 2, day 5 gives 2024-03-05. When the key is absent it returns
     * a new CalendarObject(0, false, 0).
     */
    public CalendarObject getDayInfo(int rowIndex, int colIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(rowIndex), new Integer(colIndex)}, this, changeQuickRedirect, false, 28575, new Class[]{Integer.TYPE, Integer.TYPE}, CalendarObject.class);
        if (result.isSupported) {
            return (CalendarObject) result.result;
        }
        String curDay = "";
        if (this.dayTable[rowIndex][colIndex] < 10) {
            curDay = "0" + this.dayTable[rowIndex][colIndex];
        } else {
            curDay = this.dayTable[rowIndex][colIndex] + "";
        }
        String key = this.selectYear + "-" + this.monthNumbers[this.selectMonth] + "-" + curDay;
        if (dataMap.containsKey(key)) {
            key = this.selectYear + "-" + this.monthNumbers[this.selectMonth] + "-" + curDay;
            return dataMap.get(key);
        } else
            return new CalendarObject(0, false, 0);

    }

    private void drawMark(int rowIndex, int colIndex, int day, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{new Integer(rowIndex), new Integer(colIndex), new Integer(day), canvas}, this, changeQuickRedirect, false, 28576, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.markedDays == null || this.markedDays.size() <= 0) {
            return;
        }
        if (this.markedDays.contains(day) == false) {
            return;
        }
        textPaint.setColor(markColor);
        canvas.drawRect((float) colIndex * cellWidth, (float) rowIndex * cellHeight, (float) (colIndex + 1) * cellWidth, (float) (rowIndex + 1) * cellHeight, textPaint);
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for the first of the month in DateUtils2's time zone, from 1
     * for Sunday to 7 for Saturday; the grid subtracts it to place day 1.
     */
    public int getFirstWeekday(int year, int month) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(year), new Integer(month)}, this, changeQuickRedirect, false, 28587, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Calendar cal = Calendar.getInstance(DateUtils2.getTimeZone());
        cal.set(year, month, 1);
        int firstWeekday = cal.get(Calendar.DAY_OF_WEEK);
        return firstWeekday;
    }

    /**
     * Works like nextMonth in the other direction: January wraps to December of the previous year
     * and keeps the day, and a selection on a month's last day snaps to the previous month's last
     * day, so Mar 31 becomes Feb 29 in 2024.
     */
    public void previousMonth() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28583, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int y = this.selectYear;
        int m = this.selectMonth;
        int day = this.selectDay;

        if (m == 0) {
            y = y - 1;
            m = 11;
        } else if (daysInMonth(y, m) == day) {
            m = m - 1;
            day = daysInMonth(y, m);
        } else {
            m = m - 1;
        }

        this.setSelectYearMonth(y, m, day);

        if (listener != null) {
            listener.onPrevMonth(y, m);
        }

        invalidate();
        setHeight();
    }

    /**
     * 日期是否在一定的范围内
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     * @return
     */
    public boolean isDateInRange(int year, int monthOfYear, int dayOfMonth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(year), new Integer(monthOfYear), new Integer(dayOfMonth)}, this, changeQuickRedirect, false, 28588, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With both bounds set, only dates strictly before beginDate or strictly after endDate are
        // rejected.
        if(beginDate == null || endDate == null) {
            return true;
        }
        Date date = new Date(year, monthOfYear, dayOfMonth);
        if(date.before(beginDate)) {
            return false;
        }

        if(date.after(endDate)) {
            return false;
        }

        return true;
    }
}
