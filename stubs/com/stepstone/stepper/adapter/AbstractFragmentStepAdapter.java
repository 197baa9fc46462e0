// Stand-in for the stepper library's fragment step adapter: createStep(i) step, getCount() count, getViewModel(i) step view model.
package com.stepstone.stepper.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

public abstract class AbstractFragmentStepAdapter {
    public final FragmentManager fm;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fm = fm;
        this.context = context;
    }

    public abstract Step createStep(int position);

    public abstract int getCount();

    /**
     * Abstract here, while the library's adapter supplies a default getViewModel.
     */
    public abstract StepViewModel getViewModel(int position);
}
