/*
 * Inflates the header layout and wires its two icons so that a tap on the home icon starts
 * HomeActivity and a tap on the settings icon starts SettingsActivity. Both icon references are
 * kept as fields but are used only while the view is being created.
 */
package com.example.utopiainventorymanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.activity.HomeActivity;
import com.example.utopiainventorymanagement.activity.SettingsActivity;

public class HeaderFragment extends Fragment {
    private ImageView homeLogo;
    private ImageView settingsLogo;

    /**
     * The empty public constructor lets the framework recreate the fragment by reflection.
     */
    public HeaderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_header, container, false);
        homeLogo = view.findViewById(R.id.headerHomeIcon);
        settingsLogo = view.findViewById(R.id.headerSettingsIcon);

        homeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the tap is handled.
                startActivity(new Intent(requireActivity(), HomeActivity.class));
            }
        });
        settingsLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireActivity(), SettingsActivity.class));
            }
        });

        return view;

    }
}
