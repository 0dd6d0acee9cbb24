/*
 * Builds each row with AnchorTileView, taking the item by position from
 * BaseFragment.getListItems() rather than from the constructor's list, which only sets the row
 * count. convertView is ignored, so every call builds a new view.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.ui.fragments.BaseFragment;
import in.rallatec.nusi.ui.views.AnchorTileView;

import java.util.List;

public class ListItemAdapter extends ArrayAdapter<ListItem> {

    Context context;

    public ListItemAdapter(Context context, int layoutResourceId, List<ListItem> listItems) {
        super(context, layoutResourceId, listItems);
        this.context = context;

    }

    /**
     * This method will DEFINe what the view inside the list view will look like
     */
    @Override
    public
    @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Any exception while building the row, including a position missing from BaseFragment's
        // list, is printed, and null is returned in place of a view.
        try {
            return AnchorTileView.newInstance((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    parent,
                    context,
                    BaseFragment.getListItems().get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
