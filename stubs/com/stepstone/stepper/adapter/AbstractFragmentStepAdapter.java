// Stand-in for the stepper library's fragment step adapter: e(i) step, b() count, f(i) step view model.
package com.stepstone.stepper.a;

import android.content.Context;
import android.support.v4.app.n;

import com.stepstone.stepper.c_2;

public abstract class a_2 {
    public final n fm;
    protected final Context c;

    public a_2(n fm, Context context) {
        this.fm = fm;
        this.c = context;
    }

    public abstract c_2 e(int position);

    public abstract int b();

    public abstract com.stepstone.stepper.b.a_2 f(int position);
}
