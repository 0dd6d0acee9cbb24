/*
 * Inflates the fragment_office_map layout as this fragment's view, leaving attachment to the
 * container to the fragment system; it keeps no state and loads nothing.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.rallatec.nusi.R;

public class OfficeMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_office_map, container,
                false);
    }
}
