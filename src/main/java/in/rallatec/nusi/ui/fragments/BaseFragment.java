package in.rallatec.nusi.ui.fragments;

import android.support.v4.app.Fragment;

import in.rallatec.nusi.models.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is for holding the Listitems . to show in the fragments
 */
public class BaseFragment extends Fragment
{
    /**
     * One list shared by every subclass instance; each subclass clears it before refilling.
     */
    static List<ListItem> listItems = new ArrayList<ListItem>();

    public static List<ListItem> getListItems()
    {
        return listItems;
    }
}
