// Stand-in for MaterialRefreshLayout's listener: onRefresh(layout) refresh, onRefreshLoadMore(layout) load more, onfinish() finished.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout layout);

    public void onRefreshLoadMore(MaterialRefreshLayout layout) {
    }

    public void onfinish() {
    }
}
