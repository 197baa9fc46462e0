// Stand-in for MaterialRefreshLayout's listener: a(layout) refresh, b(layout) load more, a() finished.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void a(MaterialRefreshLayout layout);

    public void b(MaterialRefreshLayout layout) {
    }

    public void a() {
    }
}
