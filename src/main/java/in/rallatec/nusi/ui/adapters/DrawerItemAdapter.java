/*
 * Builds each navigation row with DrawerItemView, taking the item by position from
 * DrawerFragment.getListItems(); the constructor's list only sets the row count. convertView is
 * ignored, so every call builds a new view.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.ui.fragments.DrawerFragment;
import in.rallatec.nusi.ui.views.DrawerItemView;

import java.util.List;

public class DrawerItemAdapter extends ArrayAdapter<ListItem> {

    Context context;

    public DrawerItemAdapter(Context context, int layoutResourceId, List<ListItem> listItems) {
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
        // position must also be valid in the fragment's list, so both lists must keep the same
        // length and order, or get throws.
        return DrawerItemView.newInstance((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, context, DrawerFragment.getListItems().get(position));

    }
}
