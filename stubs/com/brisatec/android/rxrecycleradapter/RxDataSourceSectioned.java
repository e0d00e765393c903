// Stand-in for RxRecyclerAdapter's RxDataSourceSectioned (com.brisatec.android.rxrecycleradapter,
// not served by any registry here): a RecyclerView adapter over a list whose rows take the
// data-bound layout of their view type; each row bound is emitted on asObservable().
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

public class RxDataSourceSectioned<DataType> {

    /** Gives the view type of the row at a position; it selects the ViewHolderInfo layout. */
    public interface OnGetItemViewType {
        int getItemViewType(int position);
    }

    private List<DataType> dataSet;
    private final List<ViewHolderInfo> viewHolderInfos;
    private final OnGetItemViewType viewTypeCallback;
    private final PublishSubject<TypesViewHolder<DataType>> boundRows = PublishSubject.create();
    private final RecyclerView.Adapter<TypesViewHolder<DataType>> adapter = new Adapter();

    public RxDataSourceSectioned(List<DataType> dataSet, List<ViewHolderInfo> viewHolderInfos,
            OnGetItemViewType viewTypeCallback) {
        this.dataSet = dataSet;
        this.viewHolderInfos = viewHolderInfos;
        this.viewTypeCallback = viewTypeCallback;
    }

    public Observable<TypesViewHolder<DataType>> asObservable() {
        return boundRows;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    public RxDataSourceSectioned<DataType> updateDataSet(List<DataType> dataSet) {
        this.dataSet = dataSet;
        return this;
    }

    public void updateAdapter() {
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends RecyclerView.Adapter<TypesViewHolder<DataType>> {

        @Override
        public int getItemViewType(int position) {
            return viewTypeCallback.getItemViewType(position);
        }

        @NonNull
        @Override
        public TypesViewHolder<DataType> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            for (ViewHolderInfo info : viewHolderInfos) {
                if (info.getType() == viewType) {
                    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            info.getLayoutRes(), parent, false);
                    return new TypesViewHolder<>(binding);
                }
            }
            throw new IllegalStateException("No ViewHolderInfo for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull TypesViewHolder<DataType> holder, int position) {
            holder.setItem(dataSet.get(position));
            boundRows.onNext(holder);
        }

        @Override
        public int getItemCount() {
            return dataSet == null ? 0 : dataSet.size();
        }
    }
}
