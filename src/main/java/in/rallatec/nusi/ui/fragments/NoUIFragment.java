/*
 * Inflates the fragment_no_ui layout as this fragment's view without attaching it to the
 * container; it keeps no state and loads no data.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.rallatec.nusi.R;

public class NoUIFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_ui, container,
                false);
    }
}
