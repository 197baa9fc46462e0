// Stand-in for the stepper library's step view model (the step's title) and its builder a_3.
package com.stepstone.stepper.b;

import android.content.Context;

public class a_2 {
    public final CharSequence title;

    a_2(CharSequence title) {
        this.title = title;
    }

    public static class a_3 {
        private final Context context;
        private CharSequence title;

        public a_3(Context context) {
            this.context = context;
        }

        public a_3 a(int titleRes) {
            title = context.getString(titleRes);
            return this;
        }

        public a_2 a() {
            return new a_2(title);
        }
    }
}
