/*
 * A RelativeLayout row for a drawer list that shows only a list item's text. newInstance inflates
 * view_drawer_itme and sets the title; the constructors only pass their arguments to the
 * superclass.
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

public class DrawerItemView extends RelativeLayout {

    TextView drawerItemTitle;

    public DrawerItemView(Context context) {
        super(context);
    }

    public DrawerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public DrawerItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The root element of view_drawer_itme must be this class for the cast to succeed. The context
     * parameter is not read here.
     */
    public static DrawerItemView newInstance(LayoutInflater inflater, ViewGroup group, Context context, ListItem item) {
        DrawerItemView  drawerItemView = (DrawerItemView) inflater.inflate(R.layout.view_drawer_itme, group, false);
        drawerItemView.drawerItemTitle = (TextView) drawerItemView.findViewById(R.id.drawerItemTitle);
        drawerItemView.drawerItemTitle.setText(item.getText());
        return drawerItemView;
    }
}
