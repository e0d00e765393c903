// Stand-in for RxRecyclerAdapter's SimpleViewHolder (com.brisatec.android.rxrecycleradapter, not
// served by any registry here): a row of an RxDataSource, holding its item and its data binding.
package com.brisatec.android.rxrecycleradapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder<DataType, LayoutBinding extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final LayoutBinding viewDataBinding;
    private DataType item;

    public SimpleViewHolder(LayoutBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    public DataType getItem() {
        return item;
    }

    void setItem(DataType item) {
        this.item = item;
    }

    public LayoutBinding getViewDataBinding() {
        return viewDataBinding;
    }
}
