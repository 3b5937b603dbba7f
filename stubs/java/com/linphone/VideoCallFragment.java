// Stand-in for the Linphone media engine (its video view); see README, "Stand-ins".
package com.linphone;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the media engine's video view of a call: a plain black view (the stand-in engine
 * decodes no picture).
 */
public class VideoCallFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }
}
