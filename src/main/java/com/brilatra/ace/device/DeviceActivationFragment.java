package com.brilatra.ace.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatra.ace.R;

/**
 * The last intro slide. Its "Get started" button calls the activity's getStarted(View) through
 * android:onClick in the layout.
 */
public class DeviceActivationFragment extends Fragment {

    public static DeviceActivationFragment newInstance() {
        return new DeviceActivationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_activation, container, false);
    }
}
