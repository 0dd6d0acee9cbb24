/*
 * Lists skill items that open a PDF link when tapped, and stores them locally so rows appear
 * before the server answers. onCreateView binds the ListView to an adapter over getListItems(),
 * builds rows from the stored SkillsModel records, then enqueues the skills request. A parsed
 * reply deletes the stored records, saves one per received item, rebuilds the rows and rereads the
 * records into skillsModelList, which the click handler indexes. A failed request or unreadable
 * reply shows a short "data not available" toast.
 */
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
import in.rallatec.nusi.models.Skills;
import in.rallatec.nusi.models.SkillsModel;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.adapters.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SECSFragment extends BaseFragment {
    ListView listView;
    ListItemAdapter adapter;
    /**
     * Records behind the rows: row n is built from element n, so a tapped position indexes this
     * list directly.
     */
    List<SkillsModel> skillsModelList = new ArrayList<>();

    /**
     * True for null, for empty or all-space text, and for "null", "[]" or "(null)" after trimming.
     */
    public static boolean isEmptyString(String string) {
        if (string == null || string.trim().equals("null") || string.trim().equals("[]") || string.trim().length() <= 0 || string.trim().equals("(null)")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maritime_info, container,
                false);
        init(view);

        // Records saved by an earlier reply give rows at once; with none stored the list stays
        // empty until the reply.
        skillsModelList = SkillsModel.listAll(SkillsModel.class);
        getListItems().removeAll(getListItems());
        for (int i = 0; i < skillsModelList.size(); i++) {
            getListItems().add(new ListItem(skillsModelList.get(i).getName(), ContextCompat.getDrawable(
                    getActivity(),
                    R.drawable.ic_keyboard_arrow_right_black_36dp)));
        }
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // With no records there is no link to open, so the tap is ignored.
                if (skillsModelList.size() != 0) {
                    String url = skillsModelList.get(position).getPdffile();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });

        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            Call<ResponseBody> skillsCall = service.getSkills();
            skillsCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    if (response.body() == null) {
                        try {
                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            List<Skills> data = new Gson().fromJson(response.body().string(), new TypeToken<List<Skills>>() {
                            }.getType());
                            // An empty reply, or a screen closed before the reply (each row
                            // shown below needs its activity), ends here with the stored rows kept.
                            if (data == null || getActivity() == null) {
                                return;
                            }
                            // Old records go before the new ones are saved, so items absent from
                            // the reply vanish; a reply of three items leaves three saved records
                            // and three rows.
                            SkillsModel.deleteAll(SkillsModel.class);
                            getListItems().removeAll(getListItems());
                            for (int i = 0; i < data.size(); i++) {
                                SkillsModel skillsModel = new SkillsModel();
                                skillsModel.setSkillId(data.get(i).getId());
                                skillsModel.setName(data.get(i).getName());
                                skillsModel.setPdffile(data.get(i).getPdffile());
                                skillsModel.save();

                                getListItems().add(new ListItem(data.get(i).getName(), ContextCompat.getDrawable(
                                        getActivity(),
                                        R.drawable.ic_keyboard_arrow_right_black_36dp)));
                            }
                            // Rereading makes taps use the records just saved instead of those
                            // loaded in onCreateView.
                            skillsModelList = SkillsModel.listAll(SkillsModel.class);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Missing or malformed body: keep the current list and say so.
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
                        Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Building the client or enqueuing the call threw, so no request runs and only the
            // toast is shown.
            try {
                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return view;
    }

    public void init(View view) {
        // Clearing before the new adapter is bound drops rows left from an earlier view;
        // onCreateView refills them.
        getListItems().removeAll(getListItems());
        listView = (ListView) view.findViewById(R.id.listView);

        adapter = new ListItemAdapter(getActivity(), R.layout.view_anchor_tile,
                getListItems());
        listView.setAdapter(adapter);
    }
}
