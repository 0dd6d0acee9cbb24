/*
 * A RelativeLayout cell that shows one gallery image as a square crop. newInstance inflates
 * view_gallery_image and lets Picasso load the image into the child image view; the constructors
 * only pass their arguments to the superclass.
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
import in.rallatec.nusi.models.Image;

public class GalleryImageView extends RelativeLayout {
    android.widget.ImageView imageView;

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public GalleryImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static GalleryImageView newInstance(LayoutInflater inflater, ViewGroup group, Image image, Context context) {
        GalleryImageView galleryImage = (GalleryImageView) inflater.inflate(R.layout.view_gallery_image, group, false);
        galleryImage.imageView=(android.widget.ImageView)galleryImage.findViewById(R.id.imageView);
        // The value returned by getId() is used as the image source. No placeholder is set, so the
        // cell shows the layout's own content until the image arrives.
        Picasso.get()
                .load(image.getId())
                .resize(550, 550)
                .centerCrop()
                .into(galleryImage.imageView);
        return galleryImage;
    }
}
