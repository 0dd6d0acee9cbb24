/*
 * Shows entertainment categories as a tappable list, first from rows stored in the local database
 * and then from the server. onCreateView calls init to bind a ListItemAdapter to the list from
 * getListItems, fills that list from stored EntertainmentModel rows, and enqueues a request whose
 * callback replaces both the stored rows and the list. A tap reads EntertainmentModelList, which
 * the callback reassigns after saving, and opens a JokeListFragment for the tapped category.
 * Failures end in a toast or a printed stack trace.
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
import in.rallatec.nusi.models.EntertainmentModel;
import in.rallatec.nusi.models.Entertnmnt;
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

public class EntertainmentFragment extends BaseFragment {
    ListItemAdapter adapter;
    ListView listView;
    /**
     * Rows behind the shown items. Clicks index into this with the adapter position, so it is
     * reassigned whenever the items are rebuilt.
     */
    List<EntertainmentModel> EntertainmentModelList = new ArrayList<>();

    public EntertainmentFragment() {
    }

    /**
     * True for null, for blank text, or for text that trims to "null", "[]" or "(null)"; for
     * example "  [] " trims to "[]" and counts as empty.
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
        View rootView = inflater.inflate(R.layout.fragment_maritime_info, container, false);
        // Must run first, because it creates the adapter that the fill below notifies.
        init(rootView);
        /**
         *  Get Entertainment data from db
         */
        EntertainmentModelList = EntertainmentModel.listAll(EntertainmentModel.class);
        // Cleared before adding, so stored rows are not appended to items left from an earlier
        // view.
        getListItems().removeAll(getListItems());
        for (int i = 0; i < EntertainmentModelList.size(); i++) {
            getListItems().add(new ListItem(EntertainmentModelList.get(i).getName(), ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_right_black_36dp)));
        }
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no stored or fetched rows, a tap is ignored.
                if (EntertainmentModelList.size() != 0) {
                    String typeId = EntertainmentModelList.get(position).getmId();
                    Bundle args = new Bundle();
                    JokeListFragment jokeListFragment = new JokeListFragment();
                    // The tapped row's id goes into the new fragment's arguments under "TypeId",
                    // and HomeActivity then shows that fragment in fragmentContainer.
                    args.putString("TypeId", typeId);
                    jokeListFragment.setArguments(args);
                    ((HomeActivity) getActivity()).addFragmentWithBackStack(R.id.fragmentContainer, jokeListFragment);
                }
            }
        });
        // Catches exceptions thrown while building the service or enqueuing the call; the reply
        // itself arrives later in the callback.
        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            Call<ResponseBody> call = service.getEntertainment();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit gives a null body for non-success replies, so this branch covers
                    // server errors as well as empty responses.
                    if (response.body() == null) {
                        try {
                            // Showing the toast is wrapped so that an exception from it is only
                            // printed.
                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            // Expects a JSON array of entries. Reading the body or parsing it
                            // throws into the catch below on bad input.
                            List<Entertnmnt> details = new Gson().fromJson(response.body().string(), new TypeToken<List<Entertnmnt>>() {
                            }.getType());

                            // An empty reply, or a screen closed before the reply (each row
                            // shown below needs its activity), ends here with the stored rows kept.
                            if (details == null || getActivity() == null) {
                                return;
                            }
                            // Stored rows are replaced, not merged. With five rows stored and
                            // three returned, both the database and the list end with three.
                            EntertainmentModel.deleteAll(EntertainmentModel.class);
                            getListItems().removeAll(getListItems());
                            for (int i = 0; i < details.size(); i++) {
                                EntertainmentModel entertainmentModel = new EntertainmentModel();
                                entertainmentModel.setmId(details.get(i).getId());
                                entertainmentModel.setName(details.get(i).getName());
                                entertainmentModel.setUrl(details.get(i).getUrl());
                                entertainmentModel.save();
                                getListItems().add(new ListItem(details.get(i).getName(), ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_right_black_36dp)));
                            }
                            // Reloaded from the database so that later taps use the freshly saved
                            // rows and their ids.
                            EntertainmentModelList =EntertainmentModel.listAll(EntertainmentModel.class);
                            adapter.notifyDataSetChanged();

                        } catch (Exception ex) {
                            // Any failure while reading, parsing or saving shows the same message
                            // as a missing reply.
                            try {
                                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
            try {
                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    /**
     * Clears the list returned by getListItems and binds a new adapter to it. The later removeAll,
     * add and notifyDataSetChanged calls then act on that same list.
     */
    public void init(View rootView) {
        getListItems().removeAll(getListItems());
        listView = (ListView) rootView.findViewById(R.id.listView);
        adapter = new ListItemAdapter(
                getActivity(), R.layout.view_anchor_tile,
                getListItems());

        listView.setAdapter(adapter);
    }
}
