// Stand-in for RxRecyclerAdapter's TypesViewHolder (com.brisatec.android.rxrecycleradapter, not
// served by any registry here): a row of an RxDataSourceSectioned, holding its item and the data
// binding of the layout chosen for its view type.
package com.brisatec.android.rxrecycleradapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TypesViewHolder<DataType> extends RecyclerView.ViewHolder {

    private final ViewDataBinding viewDataBinding;
    private DataType item;

    public TypesViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    public DataType getItem() {
        return item;
    }

    void setItem(DataType item) {
        this.item = item;
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }
}
