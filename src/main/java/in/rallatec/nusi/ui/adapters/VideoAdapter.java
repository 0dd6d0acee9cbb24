/*
 * Shows each video as a title over a thumbnail, reusing recycled rows through a ViewHolder kept in
 * the row's tag. The thumbnail size comes from SplashActivity's static screen values, and Picasso
 * loads the video image into it.
 */
package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.VideoListDetail;
import in.rallatec.nusi.ui.activities.SplashActivity;

import java.util.List;

public class VideoAdapter extends ArrayAdapter<VideoListDetail> {

    Context context;
    VideoListDetail rowItem;
    ViewHolder holder;
    LayoutInflater mLayoutInflater;

    public VideoAdapter(Context context, int layoutResourceId, List<VideoListDetail> items) {
        super(context, layoutResourceId, items);
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the constructor's list; rowItem and holder are fields, so they hold only
        // the row most recently bound.
        rowItem = getItem(position);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are found and cached only for a new row; a recycled row reuses the holder set by
        // setTag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_view_item_video, null);
            holder = new ViewHolder();
            holder.video_title = convertView.findViewById(R.id.video_title);
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView
                    .getTag();


        holder.video_title.setText(rowItem.getVideoDescription());
        String desImage = rowItem.getVideoImage();

        // For a recycled row, into() on the same ImageView replaces any earlier Picasso request
        // for it; the logo shows until the load completes.
        Picasso.get().load(desImage).placeholder(R.drawable.logo).fit().into(holder.image);
        // The cast requires the image's parent in this layout to be a FrameLayout. Size is 85% by
        // 50% of the screen width, e.g. 918 × 540 px on a 1080 px wide display, or 0 × 0 if
        // SplashActivity never ran.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
        params.height = SplashActivity.screenHeightVideo;
        params.width = SplashActivity.screenWidthVideo;
        holder.image.setLayoutParams(params);

        return convertView;
    }

    /**
     * Holder for the list items.
     */
    private class ViewHolder {
        ImageView image;
        TextView video_title;
    }
}
