/*
 * A RelativeLayout tile that shows one gallery photo. newInstance inflates view_gallery, finds the
 * image view and hands the loading of the photo to Picasso; the constructors only pass their
 * arguments to the superclass.
 */
package in.rallatec.nusi.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.Images;

public class GalleryImage extends RelativeLayout {
    android.widget.ImageView imageView;

    public GalleryImage(Context context) {
        super(context);
    }

    public GalleryImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public GalleryImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Unlike most tiles in this package, the context comes last here, after the item.
     */
    public static GalleryImage newInstance(LayoutInflater inflater, ViewGroup group, Images tile, Context context) {
        GalleryImage galleryImage = (GalleryImage) inflater.inflate(R.layout.view_gallery, group, false);
        galleryImage.imageView=(android.widget.ImageView)galleryImage.findViewById(R.id.imageView);
        // Picasso loads the image asynchronously and shows the placeholder drawable until the
        // image arrives, so newInstance returns before the image is ready.
        Picasso.get()
                .load(tile.getPhoto())
                .placeholder(R.drawable.placeholder)
                .into(galleryImage.imageView);

        return galleryImage;


    }
}
