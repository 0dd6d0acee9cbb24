package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.rallatec.nusi.models.TeamMember;
import in.rallatec.nusi.ui.fragments.TeamFragment;
import in.rallatec.nusi.ui.views.UserTileView;

import java.util.List;

/**
 * Team tiles come from TeamFragment's static list by position, not from the constructor list. The
 * two must stay aligned.
 */
public class UserItemAdapter extends ArrayAdapter<TeamMember> {

    Context context;

    public UserItemAdapter(Context context, int layoutResourceId, List<TeamMember> users) {
        super(context, layoutResourceId, users);
        this.context = context;

    }

    /**
     * This method will DEFINe what the view inside the list view will look like
     *
     * @param position      The current position in the list view to be return
     * @param parent        The ViewGroup to attach the view to
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A position outside the static list throws. No view recycling happens here.
        return UserTileView.newInstance((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, context, TeamFragment.getTeamMembers().get(position));

    }
}
