// Stand-in for RxRecyclerAdapter's RxDataSource (com.brisatec.android.rxrecycleradapter, not served
// by any registry here): a RecyclerView adapter over a list, one data-bound layout for every row;
// each row bound is emitted on asObservable() so the caller fills its views.
package com.brisatec.android.rxrecycleradapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxDataSource<LayoutBinding extends ViewDataBinding, DataType> {

    private final int layout;
    private List<DataType> dataSet;
    private final PublishSubject<SimpleViewHolder<DataType, LayoutBinding>> boundRows = PublishSubject.create();
    private final RecyclerView.Adapter<SimpleViewHolder<DataType, LayoutBinding>> adapter = new Adapter();

    public RxDataSource(int layout, List<DataType> dataSet) {
        this.layout = layout;
        this.dataSet = dataSet;
    }

    public Observable<SimpleViewHolder<DataType, LayoutBinding>> asObservable() {
        return boundRows;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    public RxDataSource<LayoutBinding, DataType> updateDataSet(List<DataType> dataSet) {
        this.dataSet = dataSet;
        return this;
    }

    public void updateAdapter() {
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends RecyclerView.Adapter<SimpleViewHolder<DataType, LayoutBinding>> {

        @NonNull
        @Override
        public SimpleViewHolder<DataType, LayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
            return new SimpleViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewHolder<DataType, LayoutBinding> holder, int position) {
            holder.setItem(dataSet.get(position));
            boundRows.onNext(holder);
        }

        @Override
        public int getItemCount() {
            return dataSet == null ? 0 : dataSet.size();
        }
    }
}
