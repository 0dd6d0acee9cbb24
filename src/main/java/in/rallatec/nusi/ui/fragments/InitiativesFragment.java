/*
 * Shows initiatives as a tappable list, first from rows stored in the local database and then from
 * the server. onCreateView calls init to bind a ListItemAdapter to the list from getListItems,
 * then fills it from stored InitiativeModel rows. It enqueues a request whose callback deletes the
 * stored rows, saves the fetched ones and rebuilds the list. A tap passes the tapped row's name,
 * photo, description and url to DescriptionFragment.newInstance and hands the result to
 * HomeActivity. A failed parse is only printed, and a failure to start the request shows nothing.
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
import in.rallatec.nusi.models.Initiative;
import in.rallatec.nusi.models.InitiativeModel;
import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.adapters.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitiativesFragment extends BaseFragment {
    ListItemAdapter adapter;
    ListView listView;
    /**
     * Clicks index this with the adapter position. The callback reassigns it from the database
     * after saving, so it follows the refreshed rows.
     */
    List<InitiativeModel> initiativeModelList = new ArrayList<>();

    public InitiativesFragment() {
    }


    /**
     * True for null, for blank text, or for text that trims to "null", "[]" or "(null)"; for
     * example "(null) " counts as empty.
     */
    public static boolean isEmptyString(String text) {
        return (text == null
                || text.trim().equals("null")
                || text.trim().equals("[]")
                || text.trim().length() <= 0
                || text.trim().equals("(null)"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_initiatives, container, false);
        // Creates the adapter before the fill below calls notifyDataSetChanged on it.
        init(rootView);
        /**
         * Fetch initiatives from db
         */
        initiativeModelList = InitiativeModel.listAll(InitiativeModel.class);

        // Cleared so the stored rows replace, rather than follow, items from an earlier view.
        getListItems().removeAll(getListItems());
        for (int i = 0; i < initiativeModelList.size(); i++) {
            getListItems()
                    .add(new ListItem(initiativeModelList.get(i).getName(), ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_right_black_36dp)));
        }

        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list makes taps do nothing.
                if (initiativeModelList.size() != 0) {
                    ((HomeActivity) getActivity())
                            .addFragmentWithBackStack(R.id.fragmentContainer, DescriptionFragment
                                    .newInstance(initiativeModelList.get(position).getName(), initiativeModelList.get(position).getPhoto(), initiativeModelList.get(position).getDescription(), initiativeModelList.get(position).getUrl()));
                }
            }
        });
        // Exceptions from building the service or enqueuing the call land in the empty catch at
        // the end, and no message is shown for them.
        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            Call<ResponseBody> call = service.getInitiatives();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A null body means a non-success reply. The toast is guarded so that a
                    // failure to show it is only printed.
                    if (response.body() == null) {
                        try {
                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            // Expects a JSON array of initiatives.
                            List<Initiative> details = new Gson().fromJson(response.body().string(), new TypeToken<List<Initiative>>() {
                            }.getType());
                            // An empty reply, or a screen closed before the reply (each row
                            // shown below needs its activity), ends here with the stored rows kept.
                            if (details == null || getActivity() == null) {
                                return;
                            }
                            /**
                             * New initiatives are available, save them in db
                             */
                            InitiativeModel.deleteAll(InitiativeModel.class);
                            // The database and the list are both rebuilt from the reply. With
                            // eight rows stored and two returned, two remain.
                            getListItems().removeAll(getListItems());
                            for (int i = 0; i < details.size(); i++) {

                                InitiativeModel initiativeModel = new InitiativeModel();
                                // The server id is stored as did. The list uses only the name, and
                                // the click handler uses the name, photo, description and url.
                                initiativeModel.setDid(details.get(i).getId());
                                initiativeModel.setName(details.get(i).getName());
                                initiativeModel.setDescription(details.get(i).getDescription());
                                initiativeModel.setPhoto(details.get(i).getPhoto());
                                initiativeModel.setUrl(details.get(i).getUrl());
                                initiativeModel.save();

                                // getResources() needs the fragment to be attached, which the
                                // check above makes sure of.
                                getListItems().add(new ListItem(details.get(i).getName(), getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black_36dp)));
                            }
                            // Reloaded so that later taps read the rows just saved.
                            initiativeModelList = InitiativeModel.listAll(InitiativeModel.class);
                            adapter.notifyDataSetChanged();

                        } catch (Exception ex) {
                            // A read, parse or save failure is only printed, with no toast, unlike
                            // a missing body or a network failure.
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Runs when no reply was received at all; the user sees the same message as
                    // for missing data.
                    try {
                        Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
        }

        return rootView;
    }

    /**
     * Clears the list from getListItems and binds a new adapter to it. The later removeAll, add
     * and notifyDataSetChanged calls act on that list.
     */
    public void init(View rootView) {
        getListItems().removeAll(getListItems());
        listView = (ListView) rootView.findViewById(R.id.listView);
        adapter = new ListItemAdapter(getActivity(),
                R.layout.view_anchor_tile,
                getListItems());

        listView.setAdapter(adapter);
    }
}
