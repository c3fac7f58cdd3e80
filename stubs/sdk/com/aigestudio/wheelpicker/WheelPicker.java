/*
 * Stand-in for AigeStudio's WheelPicker (not the vendor's code): a scrollable column of the items'
 * texts. Tapping an item selects it, marks it and tells the listener; scrolling is reported too.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.List;

/**
 * The library's WheelPicker is a View that draws its items and selects by scrolling; this stub is
 * a ScrollView of TextViews where a tap selects.
 */
public class WheelPicker extends ScrollView {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        /**
         * This stub never calls it, while the library reports scroll state changes here.
         */
        void onWheelScrollStateChanged(int state);
    }

    private final LinearLayout column;
    private OnWheelChangeListener listener;
    private int selectedPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List data) {
        column.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < data.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(data.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            final int position = i;
            item.setOnClickListener(v -> select(position));
            column.addView(item);
        }
        selectedPosition = 0;
        mark();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    private void select(int position) {
        selectedPosition = position;
        mark();
        if (listener != null) listener.onWheelSelected(position);
    }

    private void mark() {
        for (int i = 0; i < column.getChildCount(); i++) {
            column.getChildAt(i).setSelected(i == selectedPosition);
            column.getChildAt(i).setAlpha(i == selectedPosition ? 1f : 0.5f);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onWheelScrolled(t);
    }
}
