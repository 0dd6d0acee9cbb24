package in.rallatec.nusi.ui.fragments;

import android.content.Intent;
import android.net.Uri;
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
import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.models.Maritime;
import in.rallatec.nusi.models.MaritimeModel;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.adapters.ListItemAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaritimeInfoFragment extends BaseFragment{
    ListItemAdapter adapter;
    ListView listView;
    /**
     * Rows read back from storage; the tap handler looks up links here by position.
     */
    List<MaritimeModel> MaritimeModelList = new ArrayList<>();


    public static  boolean  isEmptyString(String txt){

        // Trims first, so null, blank, "null", "[]" and "(null)" all count as empty.
        return txt==null || txt.trim().equals("null") || txt.trim().equals("[]")  || txt.trim().length()<=0 || txt.trim().equals("(null)");
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_maritime_info, container, false);
// Creates the adapter over the shared item list, which the code below fills.
init(view);

        // Cached rows from the last successful reply, shown before the network answers.
        MaritimeModelList = MaritimeModel.listAll(MaritimeModel.class);
        // Clears the shared list in place, so the adapter bound in init keeps the same list
        // object.
        getListItems().removeAll(getListItems());
        for (int i = 0; i < MaritimeModelList.size(); i++) {
            getListItems().add(new ListItem(MaritimeModelList.get(i).getName(), ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_right_black_36dp)));
        }
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Guards against a tap when nothing is stored yet.
                if (MaritimeModelList.size() != 0) {


                    String url = MaritimeModelList.get(position).getLink();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://" + url));
                    startActivity(i);
                }

            }

        });

        try {
            ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);

            appService.getMaritime().enqueue(new Callback<ResponseBody>() {

                @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A reply with no body, such as an error status, keeps the cached rows and
                    // shows only a toast.
                    if (response.body() == null) {
                        try {
                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {

                        try {



                            Type listType = new TypeToken<List<Maritime>>() {
                            }.getType();
                            List<Maritime> details = new Gson().fromJson(response.body().string(), listType);
                            // An empty reply, or a screen closed before the reply (each row
                            // shown below needs its activity), ends here with the stored rows kept.
                            if (details == null || getActivity() == null) {
                                return;
                            }
                            // The stored table is cleared and rewritten from the reply, then read
                            // back for click lookup.
                            MaritimeModel.deleteAll(MaritimeModel.class);
                            // Cleared only after the stored table is deleted, so the screen and
                            // the store are rebuilt together from the same reply.
                            getListItems().removeAll(getListItems());
                            for (int i = 0; i < details.size(); i++) {
                                MaritimeModel model = new MaritimeModel();
                                model.setmId(details.get(i).getId());
                                model.setName(details.get(i).getName());
                                model.setLink(details.get(i).getLink());

                                model.save();
                                getListItems().add(new ListItem(details.get(i).getName(),
                                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_right_black_36dp)));


                            }
                            // Reloaded so the tap lookup uses the rows just saved, not the older
                            // cached ones.
                            MaritimeModelList = MaritimeModel.listAll(MaritimeModel.class);
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            try {
                                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }


                }

                @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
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
                return  view;
    }

    public void init(View v){

        // The same list may already hold rows from an earlier view, so it is emptied before the
        // adapter is built.
        getListItems().removeAll(getListItems());

        listView = (ListView) v.findViewById(R.id.listView);
        adapter = new ListItemAdapter(getActivity(),R.layout.view_anchor_tile, getListItems());
        listView.setAdapter(adapter);

    }

}
