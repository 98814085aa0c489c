/*
 * Draws group headers for a RecyclerView whose rows mirror a list of SuspensionEntity items. A
 * group starts at index 0 and wherever an item's tag differs from the previous item's tag.
 * getItemOffsets reserves suspensionHeight above each group start, onDraw paints the header into
 * that gap, and onDrawOver paints a pinned header at the top for the first visible item, sliding
 * it up as the next group arrives. Layout positions are shifted by headerCount so leading header
 * rows are skipped, and datas must stay in step with the adapter.
 */
package com.cylevik.enterprise.widget.indexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import suspension.SuspensionEntity;

import util.common.DensityUtil;

import java.util.List;

/**
 * 描述：支持悬浮的Decoration
 */

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    // 数据
    private List<? extends SuspensionEntity> datas;

    // 悬浮条背景色
    private static int backgroundColor = Color.parseColor("#FAFAFA");

    // 字体颜色
    private static int textColor = Color.parseColor("#B4B4B4");

    // 字体大小
    private static int textSize;

    // 悬浮条高度
    private int suspensionHeight;

    // 用于测量文字尺寸
    private Rect textBounds;

    // paint
    private Paint paint;

    private LayoutInflater inflater;

    /**
     * Count of leading adapter rows that have no entry in datas; with 1, layout position 3 maps to
     * datas index 2.
     */
    private int headerCount = 0;

    public SuspensionDecoration(Context context, List<? extends SuspensionEntity> list) {
        datas = list;
        paint = new Paint();
        textBounds = new Rect();
        // 30dp converted to pixels, e.g. 60px at density 2.
        suspensionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        // The text size field is static, so each new instance overwrites it for all instances; the
        // paint gets its own copy here.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Subtracting headerCount turns a layout position into a datas index; header rows give
        // negatives and trailing rows give indexes past the end, and both get no offset.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - getHeaderCount();
        if (null == datas || datas.isEmpty()) {
            return;
        }
        if (pos > datas.size() - 1 || pos <= -1) {
            return;
        }

        SuspensionEntity suspensionEntity = datas.get(pos);
        if (!suspensionEntity.isShowSuspension()) {
            return;
        }
        // The first item always gets a header gap; a later item gets one only when its non-null
        // tag differs from the one before, so a null tag never starts a group.
        if (pos == 0) {
            outRect.set(0, suspensionHeight, 0, 0);

        } else {
            if (null != suspensionEntity.getSuspensionTag() && !suspensionEntity.getSuspensionTag().equals(datas.get(pos - 1).getSuspensionTag())) {
                outRect.set(0, suspensionHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        int pos;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            pos = params.getViewLayoutPosition() - getHeaderCount();
            if (null == datas || datas.isEmpty()) {
                continue;
            }

            if (pos > datas.size() - 1 || pos < 0) {
                continue;
            }
            SuspensionEntity suspensionEntity = datas.get(pos);
            if (!suspensionEntity.isShowSuspension()) {
                continue;
            }
            if (pos > -1) {
                if (pos == 0) {
                    drawSuspension(c, left, right, child, params, pos);

                } else {
                    // Uses the same group-start rule as getItemOffsets so each header lands
                    // exactly in a reserved gap.
                    if (null != datas.get(pos).getSuspensionTag() && !datas.get(pos).getSuspensionTag().equals(datas.get(pos - 1).getSuspensionTag())) {
                        drawSuspension(c, left, right, child, params, pos);
                    }
                }
            }
        }
    }

    private void drawSuspension(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int pos) {
        paint.setColor(backgroundColor);
        // The band spans the suspensionHeight pixels just above the child's top margin, which is
        // the gap getItemOffsets reserved.
        c.drawRect(left, child.getTop() - params.topMargin - suspensionHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(textColor);
        paint.getTextBounds(datas.get(pos).getSuspensionTag(), 0, datas.get(pos).getSuspensionTag().length(), textBounds);
        // The baseline sits half the band height minus half the text height above the band's
        // bottom edge; with a 60px band and 20px text, it is 20px above it, which centres the
        // text. The x position is a fixed 15dp.
        c.drawText(datas.get(pos).getSuspensionTag(), DensityUtil.dp2px(15.0F), child.getTop() - params.topMargin - (suspensionHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Needs a LinearLayoutManager; the first visible row, minus headers, picks which group's
        // tag is pinned.
        final int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - getHeaderCount();
        if (null == datas || datas.isEmpty()) {
            return;
        }
        if (pos > datas.size() - 1 || pos < 0) {
            return;
        }

        SuspensionEntity suspensionEntity = datas.get(pos);
        if (!suspensionEntity.isShowSuspension()) {
            return;
        }

        final String tag = suspensionEntity.getSuspensionTag();
        boolean isCover = false;
        // headerCount is added back because the lookup takes a layout position, not a datas index.
        final View child = parent.findViewHolderForLayoutPosition(pos + getHeaderCount()).itemView;
        if (pos + 1 < datas.size()) {
            if (null != tag && !tag.equals(datas.get(pos + 1).getSuspensionTag())) {
                // 若该Item的底部高于悬浮条高度，说明其Suspension已经发生了变换
                Log.d("Suspension", "onDrawOver() called with: c = [" + child.getTop());
                // When the next item starts a new group and this item's bottom is above the band
                // height, the canvas shifts up by the difference. E.g. top -30 and height 70 give
                // bottom 40; with a 60px band it moves up by 20, so the incoming header pushes the
                // pinned one out.
                if (child.getHeight() + child.getTop() < suspensionHeight) {
                    isCover = true;
                    c.save();
                    // 悬停的tag跟随ItemView滑动
                    c.translate(0, child.getHeight() + child.getTop() - suspensionHeight);
                }
            }
        }

        paint.setColor(backgroundColor);
        // Drawn in onDrawOver, after the rows, so the pinned bar covers whatever row content
        // scrolls beneath it.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + suspensionHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        c.drawText(tag, DensityUtil.dp2px(15.0F), parent.getPaddingTop() + suspensionHeight - (suspensionHeight / 2 - textBounds.height() / 2), paint);
        // restore pairs with the save made only when the canvas was shifted.
        if (isCover) {
            c.restore();
        }
    }

    public SuspensionDecoration setDatas(List<? extends SuspensionEntity> datas) {
        this.datas = datas;
        return this;
    }

    public SuspensionDecoration setBackgroundColor(int backgroundColor) {
        // The colour field is static, so this changes the background for every instance, not just
        // this one.
        SuspensionDecoration.backgroundColor = backgroundColor;
        return this;
    }

    public SuspensionDecoration setTextColor(int textColor) {
        SuspensionDecoration.textColor = textColor;
        return this;
    }

    public SuspensionDecoration setSuspensionHeight(int suspensionHeight) {
        this.suspensionHeight = suspensionHeight;
        return this;
    }

    public SuspensionDecoration setTextSize(int textSize) {
        // Changes only the paint's size; the static textSize field is left unchanged.
        paint.setTextSize(textSize);
        return this;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * Must match the number of header rows the adapter puts before the datas rows, or every index
     * lookup is off by the difference.
     */
    public SuspensionDecoration setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
        return this;
    }
}
