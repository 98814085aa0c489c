/*
 * Binds each PersonBean to a list row: the sub name and sub phone go into two text views, and the
 * choose flag sets the selected state of an image view.
 */
package com.cylevik.enterprise.ui.mine.personmanager.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.government.R;

import java.util.List;

public class PersonManagerAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        // Rows are recycled, so the selected state is set on every bind, both true and false,
        // which keeps a reused row from showing the previous item's choice.
        helper.setText(R.id.tv_name, item.getSubName())
                .setText(R.id.tv_phone, item.getSubPhone())
                .<ImageView>getView(R.id.iv_choose)
                .setSelected(item.isChoose());
    }

    public PersonManagerAdapter(int layoutResId, @Nullable List<PersonBean> data) {
        super(layoutResId, data);
    }
}
