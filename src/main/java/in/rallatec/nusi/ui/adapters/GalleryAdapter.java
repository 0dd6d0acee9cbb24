package in.rallatec.nusi.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.rallatec.nusi.models.Images;
import in.rallatec.nusi.ui.fragments.GalleryFragment;
import in.rallatec.nusi.ui.views.GalleryImage;

import java.util.List;

/**
 * Images are taken from GalleryFragment's static list by position. That list must match the
 * constructor list in size and order.
 */
public class GalleryAdapter extends ArrayAdapter<Images> {

    Context context;

    public GalleryAdapter(Context context, int layoutResourceId, List<Images> imageList) {
        super(context, layoutResourceId, imageList);
        this.context = context;

    }

    /**
     * This method will DEFINe what the view inside the list view will look like
     *
     * @param position      The current position in the list view to be return
     * @param parent        The ViewGroup to attach the view to
     */
    @Override
    public
    @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Every call builds a new view; recycled views are not used.
        return GalleryImage.newInstance((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, GalleryFragment.getImageList().get(position), context);

    }
}
