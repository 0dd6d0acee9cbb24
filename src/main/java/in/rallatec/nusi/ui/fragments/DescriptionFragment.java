package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rallatec.nusi.R;

/**
 * This fragment is for showing description of Gallery Images.
 */
public class DescriptionFragment extends Fragment
{
    TextView title, description, link;
    /**
     * These are static, so every instance shows whatever the most recent newInstance() call
     * stored.
     */
    static String titleString = "", imageUrlString = "", descriptionString = "", linkString = "";

    /**
     * Stores the values in static fields rather than in the fragment's arguments.
     */
    public static DescriptionFragment newInstance(String title, String url, String description, String link)
    {
        DescriptionFragment fragment = new DescriptionFragment();
        DescriptionFragment.titleString = title;
        DescriptionFragment.imageUrlString = url;
        DescriptionFragment.descriptionString = description;
        DescriptionFragment.linkString = link;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(R.id.description);
        link = (TextView) view.findViewById(R.id.link);
        title.setText(titleString);
        description.setText(descriptionString);
        link.setText(linkString);
        return view;
    }
}
