/*
 * Lets a user reorder the cells of a grid by dragging. A long press calls startDrag, which copies
 * the cell into a bitmap, hides the real cell and turns on drag mode. From then on the grid
 * intercepts every touch. onTouchEvent moves the copy with the finger, and each time the finger is
 * over another movable cell it asks the adapter to move the item there. dispatchDraw paints the
 * copy over the children. Lifting or cancelling the touch calls resetDrag, which frees the bitmap,
 * shows every cell again and tells the adapter the drag is over.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid (shown at its full height) whose items can be reordered: a long press lifts an item,
 * which then follows the finger; passing over another cell moves the item there through the
 * adapter's {@link DragListener#moveItem}. The first {@link DragListener#getFixedCount()} items
 * can neither be lifted nor displaced.
 */
public class DragGridView extends GridView {

    /** What the adapter of a DragGridView does to reorder its items. */
    public interface DragListener {
        /** How many leading items stay in place. */
        int getFixedCount();

        /** Moves the item at oldPosition to newPosition (and notifies). */
        void moveItem(int oldPosition, int newPosition);

        /** A drag started (true) or ended (false). */
        void onDragStateChanged(boolean enable);
    }

    private final Paint mirrorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mirror;
    /**
     * The adapter position the lifted item occupies now; it is updated after each moveItem, and
     * INVALID_POSITION means no drag is running.
     */
    private int dragPosition = INVALID_POSITION;
    private float mirrorLeft;
    private float mirrorTop;
    /**
     * The distance from the lifted cell's top-left corner to the finger at the moment of the long
     * press, so the same point of the image stays under the finger; e.g. a cell at left 100 lifted
     * at x 130 gives 30, and a finger at 200 then puts the image at 170.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * The latest touch point, stored for every event by dispatchTouchEvent, because the long-click
     * callback does not carry the point that was pressed.
     */
    private float lastX;
    private float lastY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An alpha of 220 out of 255, so the floating copy is drawn slightly see-through.
        mirrorPaint.setAlpha(220);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press; startDrag returns false whenever it
                // refuses the drag.
                return startDrag(view, position);
            }
        });
    }

    private DragListener listener() {
        ListAdapter adapter = getAdapter();
        // The adapter itself has to implement DragListener; with any other adapter this returns
        // null, and dragging is refused.
        return adapter instanceof DragListener ? (DragListener) adapter : null;
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    private boolean startDrag(View view, int position) {
        DragListener listener = listener();
        // A drag is refused when there is no listener, when the item is one of the fixed leading
        // items, or when the cell has no width yet, since a bitmap cannot be created with zero
        // width.
        if (listener == null || position < listener.getFixedCount() || view.getWidth() == 0) {
            return false;
        }
        mirror = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(mirror));
        dragPosition = position;
        touchOffsetX = lastX - view.getLeft();
        touchOffsetY = lastY - view.getTop();
        mirrorLeft = view.getLeft();
        mirrorTop = view.getTop();
        // The real cell is hidden so that only the floating copy is seen and the cell's slot shows
        // as a gap.
        view.setVisibility(INVISIBLE);
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        if (getParent() != null) {
            // Stops a scrolling parent from taking over the gesture while the item is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        listener.onDragStateChanged(true);
        invalidate();
        return true;
    }

    /** Drops any item being dragged where it is. */
    public void resetDrag() {
        // Read before it is cleared, so the listener hears that a drag ended only when one was
        // actually running.
        boolean was = isDragging();
        dragPosition = INVALID_POSITION;
        if (mirror != null) {
            // Frees the bitmap's pixels, and the null makes dispatchDraw stop painting the copy.
            mirror.recycle();
            mirror = null;
        }
        // Every child is made visible again, including the cell hidden when the drag started or by
        // hideDraggedChild.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        invalidate();
        DragListener listener = listener();
        if (was && listener != null) {
            listener.onDragStateChanged(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children see the event, so lastX and lastY already hold the press point
        // when the long-click callback reaches startDrag.
        lastX = ev.getX();
        lastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, the grid keeps every event for itself, so its children never receive the
        // moves.
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                mirrorLeft = ev.getX() - touchOffsetX;
                mirrorTop = ev.getY() - touchOffsetY;
                // Gives the adapter position of the cell under the finger, or INVALID_POSITION
                // over a gap between cells.
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                DragListener listener = listener();
                // The item moves only onto a different cell outside the fixed range; e.g. with a
                // fixed count of 2, dragging item 5 over position 1 changes nothing.
                if (listener != null && target != INVALID_POSITION && target != dragPosition
                        && target >= listener.getFixedCount()) {
                    listener.moveItem(dragPosition, target);
                    dragPosition = target;
                    // Posted, so the cells are hidden and shown after the current touch event has
                    // been handled, against the children as they are at that point.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            hideDraggedChild();
                        }
                    });
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetDrag();
                return true;
            // Other actions, such as a second finger going down, are consumed and ignored.
            default:
                return true;
        }
    }

    private void hideDraggedChild() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i shows adapter position getFirstVisiblePosition() + i, so that sum is
            // compared with dragPosition.
            int position = getFirstVisiblePosition() + i;
            getChildAt(i).setVisibility(position == dragPosition ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The copy is drawn after the children, so it floats above them.
        super.dispatchDraw(canvas);
        if (mirror != null && isDragging()) {
            canvas.drawBitmap(mirror, mirrorLeft, mirrorTop, mirrorPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // all rows, no inner scrolling
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
