// Stand-in for the stepper library's step view model (the step's title) and its Builder.
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {
    public final CharSequence title;

    StepViewModel(CharSequence title) {
        this.title = title;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Titles come only from resource ids here; the library's Builder also accepts text.
         */
        public Builder setTitle(int titleRes) {
            title = context.getString(titleRes);
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(title);
        }
    }
}
