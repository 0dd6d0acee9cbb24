package in.rallatec.nusi.models;

import android.graphics.drawable.Drawable;

/**
 * One row of a menu or list: its text, an optional action (such as a gallery id) and an optional
 * icon.
 */
public class ListItem {
    String text;
    String action;
    Drawable icon;

    public ListItem(String text) {
        this.text = text;
    }

    public ListItem(String text, Drawable icon) {
        this.text = text;
        this.icon = icon;
    }

    public ListItem(String text, String action, Drawable icon) {
        this.text = text;
        this.action = action;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public Drawable getIcon() {
        return icon;
    }
}
