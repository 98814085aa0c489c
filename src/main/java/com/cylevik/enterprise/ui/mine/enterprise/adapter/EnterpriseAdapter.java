/*
 * RecyclerView adapter that shows one row per SelectEnterprise with its group name and reports row
 * taps to an OnEnterpriseClickListener. The list is held by reference and replaced through
 * setEnterprises; the caller must notify whichever adapter is attached.
 */
package com.cylevik.enterprise.ui.mine.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylevik.enterprise.model.bean.SelectEnterprise;
import com.cylevik.government.R;

import java.util.List;

public class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseAdapter.EnterpriseViewHolder> {


    public interface OnEnterpriseClickListener{
        void onEnterpriseSelected(SelectEnterprise enterprise);
    }

    protected List<SelectEnterprise> enterprises;
    protected Context context;
    private OnEnterpriseClickListener clickListener;

    public EnterpriseAdapter(Context mContext, List<SelectEnterprise> enterprises){
        this.context = mContext;
        // The list is stored by reference, not copied, and may be null.
        this.enterprises = enterprises;
    }

    @Override
    public EnterpriseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EnterpriseViewHolder holder = new EnterpriseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(EnterpriseViewHolder holder, final int position) {
        final SelectEnterprise enterprise=enterprises.get(position);
        holder.nameView.setText(enterprise.getChooseGroupName());

        // The lambda captures the enterprise bound at this position, so a tap reports that item;
        // rebinding replaces the listener.
        holder.contentView.setOnClickListener(view -> onItemClicked(enterprise,view));
    }

    private void onItemClicked(SelectEnterprise enterprise,View view){
        // setClickListener must have been called before any row is tapped.
        clickListener.onEnterpriseSelected(enterprise);
    }

    /**
     * Does not notify observers; returns this so calls can be chained.
     */
    public EnterpriseAdapter setEnterprises(List<SelectEnterprise> mList) {
        enterprises=mList;
        return this;
    }

    public void setClickListener(OnEnterpriseClickListener listener){
        clickListener=listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, letting the adapter exist before data arrives.
        return enterprises==null?0:enterprises.size();
    }

    static class EnterpriseViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View contentView;
        public EnterpriseViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvCity);
            contentView = view.findViewById(com.cylevik.http.R.id.content);
        }
    }
}
