/*
 * Lists study materials fetched from the server and opens an item's link when tapped. onCreateView
 * binds the ListView to an adapter over getListItems(), rebuilds rows from studyModelList, then
 * enqueues the study-material request. The reply clears both the rows and studyModelList and
 * refills them in the same loop, one row and one model per item, so a row's position is also its
 * index for the click handler. Nothing is stored outside the fragment instance, so a new instance
 * shows an empty list until the reply.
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
import in.rallatec.nusi.models.StudyInfoModel;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.adapters.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyFragment extends BaseFragment {
    ListView listView;
    ListItemAdapter adapter;
    /**
     * Held in memory only: empty for each new instance, kept while this instance lives, for
     * example across a rebuilt view.
     */
    List<StudyInfoModel> studyModelList = new ArrayList<>();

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
        View view = inflater.inflate(R.layout.fragment_study_info, container,
                false);
        init(view);

        getListItems().removeAll(getListItems());
        // On a fresh instance this adds nothing; on a rebuilt view it restores rows from the last
        // reply's models.
        for (int i = 0; i < studyModelList.size(); i++) {
            getListItems().add(new ListItem(studyModelList.get(i).getName(), ContextCompat.getDrawable(
                    getActivity(),
                    R.drawable.ic_keyboard_arrow_right_black_36dp)));
        }
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // With no models there is no link to open, so the tap is ignored.
                if (studyModelList.size() != 0) {
                    String url = studyModelList.get(position).getLink();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });

        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            Call<ResponseBody> studyMaterialCall = service.getStudyMaterial();
            studyMaterialCall.enqueue(new Callback<ResponseBody>() {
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
                            // An empty body parses to null, and data.size() then throws into the
                            // catch below, which shows the toast.
                            List<StudyInfoModel> data = new Gson().fromJson(response.body().string(), new TypeToken<List<StudyInfoModel>>() {
                            }.getType());
                            getListItems().removeAll(getListItems());
                            studyModelList.clear();
                            // Row i and model i are added in the same pass, keeping positions
                            // aligned; a reply of two items gives rows 0 and 1 and models 0 and 1.
                            // Only id, name and link are copied into each model.
                            for (int i = 0; i < data.size(); i++) {
                                StudyInfoModel studyInfoModel = new StudyInfoModel();
                                studyInfoModel.setId(data.get(i).getId());
                                studyInfoModel.setName(data.get(i).getName());
                                studyInfoModel.setLink(data.get(i).getLink());

                                getListItems().add(new ListItem(data.get(i).getName(), ContextCompat.getDrawable(
                                        getActivity(),
                                        R.drawable.ic_keyboard_arrow_right_black_36dp)));
                                studyModelList.add(studyInfoModel);
                            }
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
        // onCreateView refills them from studyModelList.
        getListItems().removeAll(getListItems());
        listView = (ListView) view.findViewById(R.id.listView);

        adapter = new ListItemAdapter(getActivity(), R.layout.view_anchor_tile,
                getListItems());
        listView.setAdapter(adapter);
    }
}
