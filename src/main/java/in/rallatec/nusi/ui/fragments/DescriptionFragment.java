/*
 * Displays the title, description and link of one item, taken from the arguments that newInstance
 * stores. The fragment must be created through newInstance, because onCreateView reads
 * getArguments() and would fail on a null bundle.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rallatec.nusi.R;

/**
 * This fragment shows the title, description and link of one initiative.
 */
public class DescriptionFragment extends Fragment
{
    TextView title, description, link;
    /**
     * Start as empty strings and are replaced by the argument values in onCreateView.
     */
    String titleString = "", imageUrlString = "", descriptionString = "", linkString = "";

    /**
     * Stores the values in the fragment's arguments, so each instance, also one that the system
     * recreates, shows its own.
     */
    public static DescriptionFragment newInstance(String title, String url, String description, String link)
    {
        DescriptionFragment fragment = new DescriptionFragment();
        // The keys here must match the ones read back in onCreateView.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("description", description);
        args.putString("link", link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(R.id.description);
        link = (TextView) view.findViewById(R.id.link);
        // getArguments() is null for an instance not made by newInstance, so this call would
        // throw.
        titleString = getArguments().getString("title");
        imageUrlString = getArguments().getString("url");
        descriptionString = getArguments().getString("description");
        linkString = getArguments().getString("link");
        // An argument that was stored as null leaves the matching view with empty text.
        title.setText(titleString);
        description.setText(descriptionString);
        link.setText(linkString);
        return view;
    }
}
