/*
 * Builds an intro slide from four arguments that withArgs puts in the fragment's Bundle, so they
 * survive the system recreating the fragment. onCreateView reads them back and colours both text
 * views with textColor, which subclasses override for light backgrounds.
 */
package com.brilatra.ace.device;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatra.ace.R;

/**
 * An intro slide: title, picture and description on the given background colour.
 */
public class IntroFragment extends Fragment {

    public static IntroFragment newInstance(String title, String description, int imageRes, int bgColor) {
        return withArgs(new IntroFragment(), title, description, imageRes, bgColor);
    }

    /**
     * Generic, so a subclass's newInstance gets back its own type, as TermsIntroFragment does. The
     * arguments must be set before the fragment is added.
     */
    static <T extends IntroFragment> T withArgs(T fragment, String title, String description, int imageRes, int bgColor) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("imageRes", imageRes);
        args.putInt("bgColor", bgColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hook used for both the title and the description; white here.
     */
    int textColor() {
        return Color.WHITE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.fragment_intro, container, false);
        // bgColor is used directly as a colour value, while imageRes below is a drawable resource
        // id.
        view.setBackgroundColor(args.getInt("bgColor"));
        TextView title = (TextView) view.findViewById(R.id.intro_title);
        TextView description = (TextView) view.findViewById(R.id.intro_description);
        title.setText(args.getString("title"));
        title.setTextColor(textColor());
        description.setText(args.getString("description"));
        description.setTextColor(textColor());
        ((ImageView) view.findViewById(R.id.intro_image)).setImageResource(args.getInt("imageRes"));
        return view;
    }
}
