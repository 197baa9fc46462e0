// Stand-in for the support library's ActionBar: hands on to the platform action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }
}
