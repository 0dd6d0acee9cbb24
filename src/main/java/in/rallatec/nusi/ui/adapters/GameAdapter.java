/*
 * Shows each game as a title and a square image, reusing recycled rows through a ViewHolder kept
 * in the row's tag. The image side comes from SplashActivity.screenWidthGame, and Picasso loads
 * the game photo into it.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.GameListDetail;
import in.rallatec.nusi.ui.activities.SplashActivity;

import java.util.List;

public class GameAdapter extends ArrayAdapter<GameListDetail> {

    Context context;
    GameListDetail rowItem;
    ViewHolder holder;
    LayoutInflater mLayoutInflater;

    public GameAdapter(Context context, int layoutResourceId, List<GameListDetail> items) {
        super(context, layoutResourceId, items);
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the constructor's list; rowItem and holder are fields, so they hold only
        // the row most recently bound.
        rowItem = getItem(position);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Views are looked up and cached only for a new row; a recycled row reuses the holder
            // set by setTag.
            convertView = mLayoutInflater.inflate(R.layout.list_view_item_game, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.gameTitle = convertView.findViewById(R.id.game_title);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView
                    .getTag();

        holder.gameTitle.setText(rowItem.getGameName());
        String desImage = rowItem.getGamePhoto();
        // The cast requires the image's parent in this layout to be a LinearLayout. Equal sides
        // give a square 45% of the screen width, e.g. 486 × 486 px on a 1080 px wide display, or 0
        // × 0 if SplashActivity never ran.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        params.height = SplashActivity.screenWidthGame;

        params.width = SplashActivity.screenWidthGame;

        holder.image.setLayoutParams(params);

        // fit() scales the image to the ImageView's measured size; the logo shows until the load
        // completes.
        Picasso.get().load(desImage).placeholder(R.drawable.logo).fit().into(holder.image);
        return convertView;
    }

    /**
     * Holder for the list items.
     */
    private class ViewHolder {
        ImageView image;
        TextView gameTitle;
    }
}
