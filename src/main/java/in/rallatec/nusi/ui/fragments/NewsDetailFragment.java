/*
 * Shows a news detail layout and keeps a reference to its text view; newInstance stores the given
 * number under the "Id" argument key.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rallatec.nusi.R;

public class NewsDetailFragment extends Fragment {

    TextView newsText;
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v =inflater.inflate(R.layout.fragment_news_detail, container, false);
        newsText = (TextView) v.findViewById(R.id.newsText);
        return v;
    }

    public static NewsDetailFragment newInstance(int id) {
       NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();

        // Stored as an int under "Id".
        args.putInt("Id",id);

        fragment.setArguments(args);
        return fragment;
    }
}
