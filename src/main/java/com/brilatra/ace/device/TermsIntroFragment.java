/*
 * The same slide as IntroFragment; only the text colour differs.
 */
package com.brilatra.ace.device;

import android.graphics.Color;

/**
 * The welcome slide with the terms notice; its background is light, so its text is dark.
 */
public class TermsIntroFragment extends IntroFragment {

    public static TermsIntroFragment newInstance(String title, String description, int imageRes, int bgColor) {
        // Goes through withArgs so the arguments are stored exactly as IntroFragment stores them.
        return withArgs(new TermsIntroFragment(), title, description, imageRes, bgColor);
    }

    @Override
    int textColor() {
        return Color.DKGRAY;
    }
}
