package in.rallatec.nusi.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {

    Context context;
    WindowManager windowManager;
    Point point = new Point();
    int width;
    int height;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    Display display;
    float  widthInDp;
    float  heightInDp;

    /**
     * Sizes are read only once, here. Rotation or window changes need a new instance.
     */
    public ScreenUtil(Context mcontext) {
        context = mcontext;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        display = windowManager.getDefaultDisplay();
        display.getSize(point);
        // width and height stay in raw pixels. For example, a 1080-pixel width at density 2.75
        // gives widthInDp of about 392.7.
        width = point.x;
        height = point.y;
        // Screen size divided by density, i.e. in density-independent units
        widthInDp=displayMetrics.widthPixels/displayMetrics.density;
        heightInDp=displayMetrics.heightPixels/displayMetrics.density;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getWidthInDp() {
        return widthInDp;
    }

    public float getHeightInDp()
    {
        return heightInDp ;
    }
}
