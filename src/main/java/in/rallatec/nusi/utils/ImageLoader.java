package in.rallatec.nusi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    Context context;

    public ImageLoader(Context context)
    {
        this.context = context;

    }
    /**
     * The placeholder resource stays in the view until the drawable has loaded.
     */
    public void LoadBigDrawable(int drawable, int placeHolder, ImageView imageView){
        Picasso.get().load(drawable).placeholder(placeHolder)
                .into(imageView);
    }
    public void LoadDrawable(int drawable, ImageView imageView){
        Picasso.get().load(drawable)
                .into(imageView);
    }

    /**
     * The parameter order differs from LoadBigDrawable: here the placeholder comes last. A blank
     * path is loaded as null, so the placeholder shows; Picasso throws for an empty path.
     */
    public void loadFullSizeImage(String imagePath, ImageView imageView, int placeHolder) {
      Picasso.get().load(imagePath == null || imagePath.trim().isEmpty() ? null : imagePath).placeholder(placeHolder)

                        .into(imageView);

    }
}
