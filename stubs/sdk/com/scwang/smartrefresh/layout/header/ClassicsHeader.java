/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not the vendor's code): a line of text that
 * says a refresh is running and, once one has succeeded, when that was (in the given time format).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private DateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private String lastUpdate = "";

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinish(boolean success) {
        if (success) lastUpdate = "\n" + timeFormat.format(new Date());
        setText("正在刷新..." + lastUpdate);
    }
}
