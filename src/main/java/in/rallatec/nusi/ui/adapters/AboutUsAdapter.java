/*
 * Builds each row with DrawerItemView. It takes the item by position from
 * AboutUsFragment.getListItems(), not from the list given to the constructor, which only sets the
 * row count. convertView is ignored, so a new view is built on every call.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.ui.fragments.AboutUsFragment;
import in.rallatec.nusi.ui.views.DrawerItemView;

import java.util.List;

public class AboutUsAdapter extends ArrayAdapter<ListItem> {

    Context context;

    public AboutUsAdapter(Context context, int layoutResourceId, List<ListItem> listItems) {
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
        return DrawerItemView.newInstance((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, context, AboutUsFragment.getListItems().get(position));

    }
}
