/*
 * Shows each entry's description text in a list_view_item_joke row, reusing recycled rows through
 * a ViewHolder kept as the row's tag.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.EntertainmentListDetail;

import java.util.List;

public class JokeAdapter extends ArrayAdapter<EntertainmentListDetail> {

    Context context;
    EntertainmentListDetail rowItem;
    ViewHolder holder;
    LayoutInflater mLayoutInflater;

    public JokeAdapter(Context context, int layoutResourceId, List<EntertainmentListDetail> items) {
        super(context, layoutResourceId, items);
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the constructor's list; rowItem and holder are fields, so they hold only
        // the row most recently bound.
        rowItem = getItem(position);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The TextView is found and cached only for a new row; a recycled convertView already
        // carries its holder from setTag, so the lookup is skipped.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_view_item_joke, null);
            holder = new ViewHolder();

            holder.Description = convertView.findViewById(R.id.joke_description);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView
                    .getTag();


        // Set on every call, because a recycled row still shows the text of its previous item.
        holder.Description.setText(rowItem.getDescription());

        return convertView;
    }

    /**
     * Holder for the list items.
     */
    private class ViewHolder {
        TextView Description;
    }
}
