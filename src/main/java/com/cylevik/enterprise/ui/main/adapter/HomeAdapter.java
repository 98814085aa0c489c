/*
 * Binds each GroupCarBean to one car row. A row shows the model name and plate, an optional charge
 * and range line, the car's side image with a fallback drawable, and a button image chosen by car
 * state. BaseQuickAdapter calls convert for each row it shows and reuses row views. The mileage
 * line's visibility and the button image are therefore set in every branch, so a reused row never
 * keeps the previous car's values.
 */
package com.cylevik.enterprise.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylevik.enterprise.manager.ImageLoader;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.government.R;

import java.text.DecimalFormat;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<GroupCarBean, BaseViewHolder> {
    public HomeAdapter(int layoutResId, @Nullable List<GroupCarBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupCarBean item) {
        helper.setText(R.id.tv_name, item.getModelName());
        helper.setText(R.id.tv_plate_number, item.getCarNo());

        LinearLayout lineMileage = helper.getView(R.id.line_mileage);
        ProgressBar proGroup = helper.getView(R.id.pro_group);
        // Without cached vehicle data the whole charge line is hidden. Otherwise the progress bar
        // takes the state of charge cut to int, so 57.8 becomes 57, while the text keeps the
        // decimals, as in "57.8%/210km".
        if (!item.isTboxCache()) {
            lineMileage.setVisibility(View.GONE);
        } else {
            lineMileage.setVisibility(View.VISIBLE);
            // The pattern drops trailing zeros and uses no grouping separator, so 80.0 prints as
            // "80" and 12.5 as "12.5", with up to eleven fractional digits kept.
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            proGroup.setProgress((int) item.getDbc_SOC());
            helper.setText(R.id.tv_mileage, decimalFormat.format(item.getDbc_SOC()) + "%/" + decimalFormat.format(item.getUsableKmBySOC()) + "km");
        }

        ImageView carImage = helper.getView(R.id.car_image);
        ImageLoader.getInstance().loadUrlWithPlaceholder(mContext, item.getCarSideImg(), carImage, mContext.getResources().getDrawable(R.mipmap.default_nocar));

        ImageView useCarIv = helper.getView(R.id.iv_use_car);
        // States 0 to 3 each have their own button image; any other value falls back to the
        // state-0 image.
        if (item.getCarState() == 0) {
            useCarIv.setImageResource(R.mipmap.home_carlist_btn_apply);
        } else if (item.getCarState() == 1) {
            useCarIv.setImageResource(R.mipmap.home_carlist_btn_subscribe);
        } else if (item.getCarState() == 2) {
            useCarIv.setImageResource(R.mipmap.home_carlist_btn_use);
        } else if (item.getCarState() == 3) {
            useCarIv.setImageResource(R.mipmap.home_carlist_btn_takeover);
        } else {
            useCarIv.setImageResource(R.mipmap.home_carlist_btn_apply);
        }
    }
}
