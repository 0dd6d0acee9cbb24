/*
 * Lists gallery archives fetched from the server and opens a GalleryFragment for the tapped row.
 * The rows live in the static list inherited from BaseFragment. init empties that list and binds
 * the adapter before the request is enqueued, and the response callback empties it again, refills
 * it and notifies the adapter. Any failure shows a short toast.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.Gallery;
import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.adapters.ListItemAdapter;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment lists the gallery archives and opens the selected one.
 */
public class ArchivesFragment extends BaseFragment
{
    ListView listView;
    ListItemAdapter adapter;
    /**
     * True for null, for blank text, and for text that trims to "null", "[]" or "(null)"; " [] "
     * gives true.
     */
    public static boolean isEmptyString(String string) {
        if (string == null || string.trim().equals("null") || string.trim().equals("[]") || string.trim().length() <= 0 || string.trim().equals("(null)")) {
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_archive, container, false);
        // init has to run first, because the listener below is set on the listView that init
        // assigns.
        init(view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    ((HomeActivity)getActivity()).
                            addFragmentWithBackStack(R.id.fragmentContainer, GalleryFragment.newInstance(getListItems().get(position).getAction()));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // For Networking
        try {

            ASAppService apiService = ASRestAPI.getClient().create(ASAppService.class);
            // Returns at once; the rows appear only when onResponse refills the list.
            Call< ResponseBody> call = apiService.getGallery();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                    List<Gallery> gallerys;

                    // A non-2xx reply has a null body in Retrofit and ends here with the list left
                    // empty.
                    if (response.body() == null) {
                        try {
                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            String responseString = response.body().string();
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic List<Gallery> type for Gson. A body
                            // that parses to null makes gallerys.size() throw, and the catch below
                            // shows the toast.
                            gallerys = gson.fromJson(responseString, new TypeToken<List<Gallery>>(){}.getType());
                            // Cleared first so a second reply replaces the rows rather than adding
                            // to them.
                            getListItems().removeAll(getListItems());
                            for (int i = 0; i< gallerys.size(); i++) {
                                // Each row gets the gallery title, its id and a right-arrow icon;
                                // loading the icon needs the activity context.
                                getListItems().add(new ListItem(gallerys.get(i).getTitle(), gallerys.get(i).getId(), ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_right_black_36dp)));
                            }

                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            // On any parse or row-building error the user sees the toast, and the
                            // list keeps what it held before.
                            try {
                                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        // On a network failure the list stays as init left it.
                        Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            try {

                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }



        return view;
    }

    public void init(View view)
    {
        // Empties the shared list, so the screen starts blank until the reply fills it.
        getListItems().removeAll(getListItems());
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new ListItemAdapter(getActivity(), R.layout.view_anchor_tile, getListItems());
        listView.setAdapter(adapter);
    }
}
