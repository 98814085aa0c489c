/*
 * Draws a column of index tags and scrolls a linear list to the first item carrying the touched
 * tag. Setting the data sorts it through the helper and rebuilds the tag list, either the fixed A
 * to Z and # or only the tags found in the data. The layout manager must be set for touches to
 * scroll anything, and a touch maps to a tag through the same gap height the drawing uses.
 */
package com.cylevik.enterprise.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cylevik.enterprise.widget.indexbar.helper.IndexBarHelper;
import com.cylevik.enterprise.widget.indexbar.helper.IndexBarHelperImpl;

import indexbar.IndexEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：侧边索引栏。数据源按拼音排序并打上索引，触摸某个索引时列表滚到该索引的第一项。
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
        "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final IndexBarHelper helper = new IndexBarHelperImpl();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 索引栏显示的索引
    private List<String> indexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    // 数据源，排序后由列表直接使用
    private List<? extends IndexEntity> sourceDatas;
    // 是否只显示数据中存在的索引
    private boolean realIndex;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
            getResources().getDisplayMetrics()));
    }

    /**
     * The list is kept by reference and later searched by scrollToTag, so its order must stay the
     * one the helper gave it.
     */
    public IndexBar setSourceData(List<? extends IndexEntity> sourceDatas) {
        this.sourceDatas = sourceDatas;
        initSourceData();
        return this;
    }

    /**
     * Sorts the list in place, so the caller's list is the sorted one.
     */
    public IndexBar updateSourceData(List<? extends IndexEntity> sourceDatas) {
        return setSourceData(sourceDatas);
    }

    public IndexBar setRealIndex(boolean realIndex) {
        this.realIndex = realIndex;
        initSourceData();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    private void initSourceData() {
        helper.sortByPinyin(sourceDatas);
        // A new list each time, so tags from earlier data never remain.
        indexDatas = new ArrayList<>();
        if (realIndex) {
            helper.collectIndexTags(sourceDatas, indexDatas);
        } else {
            indexDatas.addAll(Arrays.asList(INDEX_STRING));
        }
        requestLayout();
    }

    private float gapHeight() {
        // Height left after padding, split evenly among the tags; max(1, …) avoids dividing by
        // zero when realIndex finds no tags.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, indexDatas.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = gapHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexDatas.size(); i++) {
            // Centers each tag in its slot: ascent is negative, so subtracting half of ascent plus
            // descent moves the baseline below the slot's middle. E.g. gap 20, ascent -11 and
            // descent 3 put the first baseline at 10 + 4 = 14.
            float baseline = getPaddingTop() + gap * i + gap / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Tinted while pressed or dragged, cleared on up or cancel.
                setBackgroundColor(Color.parseColor("#33000000"));
                // E.g. 27 tags on 540 px without padding give a gap of 20, so a touch at y 45
                // picks index 2, C. Casting truncates toward zero, so a touch less than one gap
                // above the first slot still picks index 0.
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight());
                if (index >= 0 && index < indexDatas.size()) {
                    scrollToTag(indexDatas.get(index));
                }
                // Consuming the down is what makes the later move and up events come here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToTag(String tag) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            // Stops at the first item with the tag and scrolls it to the top of the list; a tag
            // with no item does nothing.
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
