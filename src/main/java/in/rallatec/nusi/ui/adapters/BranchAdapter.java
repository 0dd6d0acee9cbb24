/*
 * Builds each row with BranchTileView, taking the office by position from
 * BranchFragment.getBranches(); the constructor's list only sets the row count. convertView is
 * ignored, so every call builds a new view.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.rallatec.nusi.models.BranchOffice;
import in.rallatec.nusi.ui.fragments.BranchFragment;
import in.rallatec.nusi.ui.views.BranchTileView;

import java.util.List;

public class BranchAdapter extends ArrayAdapter<BranchOffice> {

    Context context;

    public BranchAdapter(Context context, int layoutResourceId, List<BranchOffice> branch) {
        super(context, layoutResourceId, branch);
        this.context = context;

    }

    /**
     * This method will DEFINe what the view inside the list view will look like
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The fragment's list must match the constructor's list in length and order, or rows show
        // other offices or get throws.
        return BranchTileView.newInstance((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, context, BranchFragment.getBranches().get(position));

    }
}
