/*
 * A RelativeLayout tile for one news item, showing its title, its description and an image.
 * newInstance inflates view_news_tile, finds the three child views, fills the text and hands the
 * image to an ImageLoader; the constructors only pass their arguments to the superclass.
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
import in.rallatec.nusi.models.News;
import in.rallatec.nusi.utils.ImageLoader;

public class NewTileView extends RelativeLayout {
    TextView articleTitle, articleContent;
    android.widget.ImageView newImage;

    public NewTileView(Context context) {
        super(context);
    }

    public NewTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public NewTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static NewTileView newInstance(LayoutInflater inflater, ViewGroup group, Context context, News item) {
        // The root element of view_news_tile must be this class for the cast to succeed.
        NewTileView newTileView = (NewTileView) inflater.inflate(R.layout.view_news_tile, group, false);

        newTileView.articleTitle = (TextView) newTileView.findViewById(R.id.articleTitle);
        newTileView.articleContent = (TextView) newTileView.findViewById(R.id.articleContent);
        newTileView.newImage = (android.widget.ImageView) newTileView.findViewById(R.id.newImage);

        newTileView.articleTitle.setText(item.getTitle());
        newTileView.articleContent.setText(item.getDescription());
        ImageLoader loader= new ImageLoader(context);
        // The image is always requested, with R.drawable.anchor_icon passed as the drawable
        // argument; an empty one shows just that. A new ImageLoader is made for each tile.
        loader.loadFullSizeImage(item.getImage(), newTileView.newImage, R.drawable.anchor_icon);

        return newTileView;
    }
}
