/*
 * Builds the About screen from two parts: a fixed four-row menu that opens team lists, and a set
 * of text views plus an image. The text and image are filled first from the locally stored
 * AboutUsModel rows and then, if the asynchronous request succeeds, from the server reply, which
 * is saved for later opens. onCreateView must call init before switchDrawer and before the final
 * notifyDataSetChanged, because both use the listView and adapter that init binds. The static row
 * list is shared by every instance of this class. Network and view errors are caught and either
 * printed or shown as a short toast.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.AboutUs;
import in.rallatec.nusi.models.AboutUsModel;
import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.adapters.AboutUsAdapter;
import in.rallatec.nusi.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment is for AboutUs.
 */
public class AboutUsFragment extends Fragment
{
    ListView listViewAboutUs;
    AboutUsAdapter adapter;
    TextView description, small_description, name_about, designation_about;
    ImageView image;
    /**
     * Static, so all instances share one list; init empties it before adding, so creating the view
     * twice still gives four rows, not eight.
     */
    static List<ListItem> listItems = new ArrayList<ListItem>();
    ImageLoader imageLoader;

    /**
     * Returns the shared list itself, so a caller that changes it changes what the adapter shows.
     */
    public static List<ListItem> getListItems()
    {
        return listItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Must be found before init runs, since init attaches the adapter to this list view.
        listViewAboutUs = (ListView) view.findViewById(R.id.listView_aboutUs);
        init();
        switchDrawer();

        description = (TextView) view.findViewById(R.id.description);
        small_description = (TextView) view.findViewById(R.id.small_description);
        name_about = (TextView) view.findViewById(R.id.name_about);
        designation_about = (TextView) view.findViewById(R.id.designation_about);
        image = (ImageView) view.findViewById(R.id.image);
        imageLoader = new ImageLoader(getActivity());

        // For setting the values if net connection is not available
        try {
            // Reads every stored AboutUsModel row but shows only the first; with none stored, the
            // views keep their layout text. Name and designation are set only from the network
            // reply, not from this stored row.
            List<AboutUsModel> about = AboutUsModel.listAll(AboutUsModel.class);
            if (about.size() != 0) {

                description.setText(about.get(0).getDescription());
                small_description.setText(about.get(0).getSmallDescription());
                imageLoader.loadFullSizeImage(about.get(0).getImage(), image, R.drawable.placeholder);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            // The request is only enqueued here, so the stored values above stay on screen until a
            // reply arrives.
            ASAppService apiService = ASRestAPI.getClient().create(ASAppService.class);


            Call<ResponseBody> call = apiService.getAboutUs();
            // enqueue returns at once; Retrofit on Android runs these callbacks later on the main
            // thread, where the views may be updated.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit gives a null body for non-2xx replies, so this branch also covers
                    // server errors.
                    if (response.body() == null) {
                        try {
                            // getActivity() returns null once the fragment is detached, so the
                            // toast call is guarded.
                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            // string() reads the whole body, and it can be read only once.
                            String responseString = response.body().string();
                            Gson gson = new Gson();

                            AboutUs aboutus = gson.fromJson(responseString, AboutUs.class);
                            // Saved before the views are filled, so a later open without a
                            // connection shows this reply through the stored-row path above.
                            new AboutUsModel().saveFromAboutUs(aboutus);
                            description.setText(aboutus.getDescription());
                            small_description.setText(aboutus.getSmall_description());
                            name_about.setText(aboutus.getName());
                            designation_about.setText(aboutus.getDesignation());
                            imageLoader.loadFullSizeImage(aboutus.getImage(), image, R.drawable.anchor_icon);
                        }catch (Exception e)
                        {
                            // A parse or view error is only printed, and the views keep whatever
                            // the stored row set.
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        // On a network failure the stored values stay on screen; only the toast is
                        // added.
                        Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            // Covers errors while building the client or the call, before any request is sent.
            try {
                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }



        // The adapter exists because init ran above; this refreshes the list with the four rows.
        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     * True for null, for blank text, and for text that trims to "null", "[]" or "(null)"; for
     * example " null " gives true and "nullx" gives false.
     */
    public static boolean isEmptyString(String string) {
        if (string == null || string.trim().equals("null") || string.trim().equals("[]") || string.trim().length() <= 0 || string.trim().equals("(null)")) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The cast throws if the host is not HomeActivity; the error is printed and the title is
        // left unchanged.
        try {
            ((HomeActivity) getActivity()).getToolbar().setTitle("About NUSI");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void init()
    {
        // removeAll with the list itself as argument empties it.
        getListItems().removeAll(getListItems());
        // The order of these four rows fixes the positions 0 to 3 that switchDrawer maps to team
        // keys.
        getListItems().add(new ListItem("Team NUSI"));
        getListItems().add(new ListItem("Executive Committee"));
        getListItems().add(new ListItem("Women's Committee"));
        getListItems().add(new ListItem("Youth Committee"));
        // A new adapter is built on each call and bound to the current list view.
        adapter = new AboutUsAdapter(getActivity(), R.layout.view_drawer_itme, getListItems());
        listViewAboutUs.setAdapter(adapter);
    }

    public void switchDrawer()
    {
        listViewAboutUs.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
               // Each position opens a TeamFragment with its own key; for example, position 2
               // passes "women". After the switch, the toolbar title is taken from the tapped row
               // and the menu drawer is closed.
               switch (position)
               {
                   case 0:
                       ((HomeActivity) getActivity()).addFragmentWithBackStackForAbout(R.id.fragmentContainer, TeamFragment.newInstance("nusi"));
                       break;
                   case 1:
                       ((HomeActivity) getActivity()).addFragmentWithBackStackForAbout(R.id.fragmentContainer, TeamFragment.newInstance("executive"));
                       break;
                   case 2:
                       ((HomeActivity) getActivity()).addFragmentWithBackStackForAbout(R.id.fragmentContainer, TeamFragment.newInstance("women"));
                       break;
                   case 3:
                       ((HomeActivity) getActivity()).addFragmentWithBackStackForAbout(R.id.fragmentContainer, TeamFragment.newInstance("youth"));
                       break;
               }
                ((HomeActivity) getActivity()).getToolbar().setTitle(getListItems().get(position).getText());
                ((HomeActivity)getActivity()).getmMenuDrawer().closeMenu();

            }
        });
    }
}
