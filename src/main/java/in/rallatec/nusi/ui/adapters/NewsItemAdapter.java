/*
 * Builds each news row with NewTileView, taking the item by position from
 * NewsFragment.getNewsItemList(); the constructor's list only sets the row count. convertView is
 * ignored, so every call builds a new view.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.rallatec.nusi.models.News;
import in.rallatec.nusi.ui.fragments.NewsFragment;
import in.rallatec.nusi.ui.views.NewTileView;

import java.util.List;

public class NewsItemAdapter extends ArrayAdapter<News> {

    Context context;

    public NewsItemAdapter(Context context, int layoutResourceId, List<News> listItems) {
        super(context, layoutResourceId, listItems);
        this.context = context;

    }

    /**
     * This method will DEFINe what the view inside the list view will look like
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both lists must keep the same length and order, or get throws.
        return NewTileView.newInstance((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, context, NewsFragment.getNewsItemList().get(position));

    }
}
