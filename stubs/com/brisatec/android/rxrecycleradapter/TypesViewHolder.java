// Stand-in for RxRecyclerAdapter's TypesViewHolder (com.brisatec.android.rxrecycleradapter, not
// served by any registry here): a row of an RxDataSourceSectioned, holding its item and the data
// binding of the layout chosen for its view type.
package com.brisatec.android.rxrecycleradapter;

import androidx.databinding.ViewDataBinding;

public class TypesViewHolder<DataType> extends SimpleViewHolder<DataType, ViewDataBinding> {

    public TypesViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
