// Stand-in for aigestudio's WheelPicker (not served by any registry here): a vertical wheel View
// holding a data list and a selected position; dragging turns the wheel item by item and, once the
// finger lifts on another item, fires the OnItemSelectedListener. Setting the position from code
// fires nothing.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private float lastY;
    private float dragOffset;
    private int positionAtTouchDown;

    /**
     * Only the text size and item height are set here, from fixed dp values; none of the wheel_
     * layout attributes that the real WheelPicker reads (visible item count, cyclic, curved, text
     * colours) is taken from attrs.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (36 * density);
    }

    /** A position beyond the new list moves to its last item. */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selectedItemPosition = Math.max(0, Math.min(selectedItemPosition, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = (int) widest + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f + dragOffset;
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selectedItemPosition + i;
            if (index < 0 || index >= data.size()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f,
                    centerY + i * itemHeight + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                positionAtTouchDown = selectedItemPosition;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down by half an item brings up the previous one, and up the next one.
                while (dragOffset > itemHeight / 2f && selectedItemPosition > 0) {
                    selectedItemPosition--;
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2f && selectedItemPosition < data.size() - 1) {
                    selectedItemPosition++;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            // Lifting the finger stops the wheel at once and reports the item here, with no fling;
            // the real WheelPicker lets a fling carry on and reports the item once its scroll
            // settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (selectedItemPosition != positionAtTouchDown && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition),
                            selectedItemPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
