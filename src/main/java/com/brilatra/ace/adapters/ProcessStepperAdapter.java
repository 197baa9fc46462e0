/*
 * Supplies one ServiceGuideFragment step for each entry in the process_titles resource, pairing
 * each title with the HTML text at the same index in process_text.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;

import com.brilatra.ace.R;
import com.brilatra.ace.device.ServiceGuideFragment;

/**
 * This adapter provides {@link ServiceGuideFragment} steps for the process stepper.
 */
public class ProcessStepperAdapter extends com.stepstone.stepper.adapter.AbstractFragmentStepAdapter {

    /**
     * These arrays are static, so each new adapter overwrites them for every instance.
     * process_text needs at least as many entries as process_titles, because getCount uses the
     * titles alone.
     */
    public static String[] processTitles;
    public static String[] processTexts;

    public ProcessStepperAdapter(android.support.v4.app.FragmentManager fm, Context context) {
        super(fm, context);
        processTitles = context.getResources().getStringArray(R.array.process_titles);
        processTexts = context.getResources().getStringArray(R.array.process_text);
    }

    @Override
    public com.stepstone.stepper.Step createStep(int position) {
        // Html.fromHtml turns the stored markup into styled text before it reaches the fragment.
        return ServiceGuideFragment.newInstance(processTitles[position], Html.fromHtml(processTexts[position]),
                Color.parseColor("#FFFFFF"), 0, 0);
    }

    @Override
    public int getCount() {
        return processTitles.length;
    }

    @Override
    public com.stepstone.stepper.viewmodel.StepViewModel getViewModel(int position) {
        // Every step gets the same tab_title, whatever its position.
        return new com.stepstone.stepper.viewmodel.StepViewModel.Builder(context)
                .setTitle(R.string.tab_title)
                .create();
    }
}
