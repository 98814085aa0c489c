/*
 * Fills one violation row from a ViolationBean, writing labelled time, plate, behaviour, place,
 * fine, points, responsible person and status text into the item layout. The admin flag fixed at
 * construction decides which rows show: admins see the responsible person, others see the fine and
 * points. The platformDeal value then picks the text colours and whether the status image shows.
 * Each bind sets every visibility and colour it touches on both branches.
 */
package com.cylevik.enterprise.ui.violation.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylevik.enterprise.model.bean.ViolationBean;
import com.cylevik.government.R;

import java.util.List;

public class ViolationAdapter extends BaseQuickAdapter<ViolationBean, BaseViewHolder> {
    /**
     * Read on every bind to pick the visible rows; there is no setter, so it keeps its constructor
     * value.
     */
    private boolean admin;

    /**
     * data may be null and is handed unchanged to BaseQuickAdapter.
     */
    public ViolationAdapter(int layoutResId, @Nullable List<ViolationBean> data,boolean admin) {
        super(layoutResId, data);
        this.admin=admin;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViolationBean item) {
        // setText returns the helper, so these four calls chain on the same row.
        helper.setText(R.id.item_violation_time,"违章时间："+item.getViolationTime())
                .setText(R.id.item_violation_car_number,item.getViolationCarLic())
                .setText(R.id.item_violation_content,"违章行为："+item.getViolationResult())
                .setText(R.id.item_violation_address,"违章地点："+item.getViolationLocation());
        // Fetched here and shown or hidden at the end, once platformDeal is checked.
        ImageView imageView = helper.getView(R.id.item_violation_status_img);
        helper.setText(R.id.item_violation_money,"违章罚款："+item.getViolationDeducteMoney()+"元");
        // The cast drops any fraction, so 3.0 shows as 3 and 2.5 as 2, followed by the points
        // unit.
        helper.setText(R.id.item_violation_score,"违章扣分："+ (int)item.getViolationDeducteScore()+"分");
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // unmatched-person text.
        if (TextUtils.isEmpty(item.getGroupSubName())) {
            helper.setText(R.id.item_violation_subname,"责任人：无法匹配责任人");
        } else {
            helper.setText(R.id.item_violation_subname,"责任人："+item.getGroupSubName());
        }
        helper.setText(R.id.item_violation_status,item.getPlatformDealTypeDesc());
        TextView money = helper.getView(R.id.item_violation_money);
        TextView score = helper.getView(R.id.item_violation_score);
        TextView subname = helper.getView(R.id.item_violation_subname);
        // The choice is the same for every row of this adapter, since admin never changes after
        // construction.
        if (admin) {
            subname.setVisibility(View.VISIBLE);
            money.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
        }else {
            subname.setVisibility(View.GONE);
            money.setVisibility(View.VISIBLE);
            score.setVisibility(View.VISIBLE);
        }
        // Every value other than 1 greys all text and shows the status image. Only 1 hides the
        // image and gives the text back the layout's colours, as a recycled row may be grey.
        if (item.getPlatformDeal()!=1){
            helper.setTextColor(R.id.item_violation_status,mContext.getResources().getColor(R.color._B4B4B4));
            helper.setTextColor(R.id.item_violation_time,mContext.getResources().getColor(R.color._B4B4B4));
            helper.setTextColor(R.id.item_violation_car_number,mContext.getResources().getColor(R.color._B4B4B4));
            helper.setTextColor(R.id.item_violation_money,mContext.getResources().getColor(R.color._B4B4B4));
            helper.setTextColor(R.id.item_violation_score,mContext.getResources().getColor(R.color._B4B4B4));
            helper.setTextColor(R.id.item_violation_subname,mContext.getResources().getColor(R.color._B4B4B4));
            helper.setTextColor(R.id.item_violation_content,mContext.getResources().getColor(R.color._B4B4B4));
            helper.setTextColor(R.id.item_violation_address,mContext.getResources().getColor(R.color._B4B4B4));
            imageView.setVisibility(View.VISIBLE);
        }else {
            // The status text takes the primary colour, while the other seven texts use a fixed
            // dark grey.
            helper.setTextColor(R.id.item_violation_status,mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.item_violation_time,Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_violation_car_number,Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_violation_money,Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_violation_score,Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_violation_subname,Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_violation_content,Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_violation_address,Color.parseColor("#333333"));
            imageView.setVisibility(View.GONE);
        }
    }
}
