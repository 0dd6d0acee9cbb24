/*
 * A RelativeLayout tile that shows a list item's text and icon. Instances come from newInstance,
 * which inflates the layout and fills the two child views; the constructors only pass their
 * arguments to the superclass and leave both fields null.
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
import in.rallatec.nusi.models.ListItem;

public class AnchorTileView extends RelativeLayout {

    TextView titleText;
    android.widget.ImageView actionIcon;

    public AnchorTileView(Context context) {
        super(context);
    }

    public AnchorTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public AnchorTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The cast requires the root element of view_anchor_tile to be this class; otherwise inflation
     * returns another type and the cast throws ClassCastException.
     */
    public static AnchorTileView newInstance(LayoutInflater inflater, ViewGroup group, Context context, ListItem item) {
        AnchorTileView anchorTileView = (AnchorTileView) inflater.inflate(R.layout.view_anchor_tile, group, false);

        anchorTileView.titleText = (TextView) anchorTileView.findViewById(R.id.tileText);
        anchorTileView.actionIcon = (android.widget.ImageView) anchorTileView.findViewById(R.id.actionIcon);

        anchorTileView.titleText.setText(item.getText());
        // The icon is taken as a Drawable straight from the item, not as a resource id.
        anchorTileView.actionIcon.setImageDrawable(item.getIcon());

        return anchorTileView;
    }
}
