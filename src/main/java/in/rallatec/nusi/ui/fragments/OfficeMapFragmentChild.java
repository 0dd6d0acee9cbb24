/*
 * Shows, for one office floor, department titles and officer names in up to four blocks, read from
 * the static data list of NSUIHeadOfficeMapFragment. newInstance stores the floor name in the
 * arguments. onCreateView binds the views, reads that name, enqueues the officer-detail request
 * and fills the blocks at once without waiting. When the reply arrives, each entry whose name
 * matches a fixed name runs updateView again, redrawing from the same static data rather than from
 * the reply.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.OfficerDetail;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficeMapFragmentChild extends Fragment {
    /**
     * Title and name fields of the four blocks; block 2 has two name fields, authorName_mh2 and
     * authorName_mh22.
     */
    TextView departmentName_mh1;
    TextView departmentName_mh2;
    TextView departmentName_mh3;
    TextView departmentName_mh4;
    TextView authorName_mh1;
    TextView authorName_mh2;
    TextView authorName_mh22;
    TextView authorName_mh3;
    TextView authorName_mh4;
    TextView authorNumber_mh4;


    /**
     * Containers of the four blocks; updateView sets visible only those the floor uses and leaves
     * the rest as the layout defines them.
     */
    LinearLayout one;
    LinearLayout two;
    LinearLayout three;
    LinearLayout four;

    /**
     * Read from the arguments in onCreateView, so each instance, also one that the system
     * recreates, shows its own floor.
     */
    String floor;

    /**
     * Stores the floor under the key "floor" that onCreateView reads; a fragment built without
     * this method has no arguments and fails there.
     */
    public static OfficeMapFragmentChild newInstance(String string) {
        OfficeMapFragmentChild fragment = new OfficeMapFragmentChild();
        Bundle args = new Bundle();
        args.putString("floor", string);
        fragment.setArguments(args);
        return fragment;
    }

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
        View view = inflater.inflate(R.layout.officemapfragmentchild, container,
                false);
        departmentName_mh1 = (TextView) view.findViewById(R.id.departmentName_mh1);
        departmentName_mh2 = (TextView) view.findViewById(R.id.departmentName_mh2);
        departmentName_mh3 = (TextView) view.findViewById(R.id.departmentName_mh3);
        departmentName_mh4 = (TextView) view.findViewById(R.id.departmentName_mh4);
        authorName_mh1 = (TextView) view.findViewById(R.id.authorName_mh1);
        authorName_mh2 = (TextView) view.findViewById(R.id.authorName_mh2);
        authorName_mh22 = (TextView) view.findViewById(R.id.authorName_mh22);
        authorName_mh3 = (TextView) view.findViewById(R.id.authorName_mh3);
        authorName_mh4 = (TextView) view.findViewById(R.id.authorName_mh4);
        authorNumber_mh4 = (TextView) view.findViewById(R.id.authorNumber_mh4);
        one = (LinearLayout) view.findViewById(R.id.one);
        two = (LinearLayout) view.findViewById(R.id.two);
        three = (LinearLayout) view.findViewById(R.id.three);
        four = (LinearLayout) view.findViewById(R.id.four);
        // floor must be set before updateView, which compares it as text; a null value would throw
        // there.
        floor = getArguments().getString("floor");
        // The request runs in the background, so updateView below draws from the static data
        // before any reply.
        callForOfficerContact();
        updateView();
        return view;
    }

    public void callForOfficerContact() {
        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            Call<ResponseBody> officerDetailCall = service.getOfficerDetail();
            officerDetailCall.enqueue(new Callback<ResponseBody>() {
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
                            // catch below.
                            List<OfficerDetail> data = new Gson().fromJson(response.body().string(), new TypeToken<List<OfficerDetail>>() {
                            }.getType());
                            for (int i = 0; i < data.size(); i++) {
                                // Each entry matching the fixed name, ignoring case, causes one
                                // more redraw; with no match the view stays as first drawn.
                                if (data.get(i).getName().equalsIgnoreCase("MR. ALEX SAMPLE")) {
                                    updateView();
                                }
                            }
                        } catch (Exception e) {
                            // Missing or malformed body: keep the current view.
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
            try {
                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void updateView() {

        // Floor names match ignoring case, so "GROUND FLOOR" takes this branch; any other name
        // changes nothing. Ground floor needs at least four entries in the static data, first
        // floor six and second floor five; a shorter list throws IndexOutOfBoundsException, which
        // nothing here catches.
        if (floor.equalsIgnoreCase("Ground floor")) {
            // Pass i fills block i+1 from entry i; for example i = 2 puts entry 2's title and
            // first name into block 3.
            for (int i = 0; i <= 3; i++) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.VISIBLE);
                three.setVisibility(View.VISIBLE);
                four.setVisibility(View.VISIBLE);
                if (i == 0) {
                    departmentName_mh1.setText(NSUIHeadOfficeMapFragment.data.get(i).getTitle());
                    authorName_mh1.setText(NSUIHeadOfficeMapFragment.data.get(i).getArrayListOfName().get(i));
                }
                if (i == 1) {
                    departmentName_mh2.setText(NSUIHeadOfficeMapFragment.data.get(i).getTitle());
                    // Entry 1 must hold at least two names: the first and second go to block 2's
                    // two name fields.
                    authorName_mh2.setText(NSUIHeadOfficeMapFragment.data.get(i).getArrayListOfName().get(0));
                    authorName_mh22.setText(NSUIHeadOfficeMapFragment.data.get(i).getArrayListOfName().get(1));
                }
                if (i == 2) {
                    departmentName_mh3.setText(NSUIHeadOfficeMapFragment.data.get(i).getTitle());
                    authorName_mh3.setText(NSUIHeadOfficeMapFragment.data.get(i).getArrayListOfName().get(0));
                }
                if (i == 3) {
                    departmentName_mh4.setText(NSUIHeadOfficeMapFragment.data.get(i).getTitle());
                    authorName_mh4.setText(NSUIHeadOfficeMapFragment.data.get(i).getArrayListOfName().get(0));
                }

            }
        } else if (floor.equalsIgnoreCase("First floor")) {
            // First floor uses only block 1, filled from entry 5.
            one.setVisibility(View.VISIBLE);
            departmentName_mh1.setText(NSUIHeadOfficeMapFragment.data.get(5).getTitle());

            authorName_mh1.setText(NSUIHeadOfficeMapFragment.data.get(5).getArrayListOfName().get(0));
        } else if (floor.equalsIgnoreCase("Second floor")) {
            // Second floor uses only block 2, filled from entry 4, which needs at least two names.
            two.setVisibility(View.VISIBLE);
            departmentName_mh2.setText(NSUIHeadOfficeMapFragment.data.get(4).getTitle());

            authorName_mh2.setText(NSUIHeadOfficeMapFragment.data.get(4).getArrayListOfName().get(0));
            authorName_mh22.setText(NSUIHeadOfficeMapFragment.data.get(4).getArrayListOfName().get(1));
        }
    }

}
