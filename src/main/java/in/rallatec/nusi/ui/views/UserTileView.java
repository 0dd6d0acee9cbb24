/*
 * A RelativeLayout tile for one team member, showing a name or title, a designation and a photo.
 * newInstance inflates view_user, finds the child views through a local ViewHolder and fills them
 * from the TeamMember; the constructors only pass their arguments to the superclass.
 */
package in.rallatec.nusi.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.TeamMember;
import in.rallatec.nusi.utils.ImageLoader;

public class UserTileView extends RelativeLayout {

    /**
     * Groups the child views while newInstance fills them; the holder is not stored on the view,
     * so it is only used during that call.
     */
    static class ViewHolder {
        TextView name, designation;
        android.widget.ImageView Image;
    }

    public UserTileView(Context context) {
        super(context);
    }

    public UserTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public UserTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static UserTileView newInstance(LayoutInflater inflater, ViewGroup group, Context context, TeamMember item) {
        // The root element of view_user must be this class for the cast to succeed.
        UserTileView userTileView = (UserTileView) inflater.inflate(R.layout.view_user, group, false);

        UserTileView.ViewHolder holder = new UserTileView.ViewHolder();
        holder.name = (TextView) userTileView.findViewById(R.id.name);
        holder.designation = (TextView) userTileView.findViewById(R.id.designation);
        holder.Image = (android.widget.ImageView) userTileView.findViewById(R.id.Image);

        holder.name.setText(item.getName());
        // A non-empty title replaces the name; for example, a name of "A. Rao" with a title of
        // "Dr. A. Rao" shows "Dr. A. Rao", while an empty title shows "A. Rao". The title must be
        // non-null, because equals is called on it.
        if(item.getTitle().equals("")){
        holder.name.setText(item.getName());
        }else {
            holder.name.setText(item.getTitle());
        }
        holder.designation.setText(item.getDesignation());

        // A new loader is made for each tile; the photo is always requested, with
        // R.drawable.placeholder passed as the drawable argument.
        ImageLoader loader = new ImageLoader(context);
        loader.loadFullSizeImage(item.getPhoto(), holder.Image, R.drawable.placeholder);

        return userTileView;
    }
}
