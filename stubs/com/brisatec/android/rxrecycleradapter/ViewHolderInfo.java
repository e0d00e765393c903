// Stand-in for RxRecyclerAdapter's ViewHolderInfo (com.brisatec.android.rxrecycleradapter, not
// served by any registry here): the layout used for one view type of an RxDataSourceSectioned.
package com.brisatec.android.rxrecycleradapter;

public class ViewHolderInfo {

    private final int layoutRes;
    private final int type;

    public ViewHolderInfo(int layoutRes, int type) {
        this.layoutRes = layoutRes;
        this.type = type;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getType() {
        return type;
    }
}
