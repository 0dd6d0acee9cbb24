/*
 * Shows branch offices, first from the locally stored BranchOffice rows and then from the server.
 * A successful reply replaces both the stored rows and the list on screen. The static
 * branchOffices list backs the adapter and is shared by all instances of this class. onCreateView
 * calls init to bind the adapter, copies in the stored rows, and then enqueues the request. A
 * reply that parses to null keeps the stored rows, and errors show a short toast.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.Branch;
import in.rallatec.nusi.models.BranchOffice;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.adapters.BranchAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment containing branch details.
 */
public class BranchFragment extends android.support.v4.app.Fragment
{
    ListView listView;
    BranchAdapter adapter;
    /**
     * Static, so every instance shows the same list; getBranches returns this object itself.
     */
    static List<BranchOffice> branchOffices = new ArrayList<BranchOffice>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_branch, container, false);
        // Must run before the stored rows are copied, since it creates the adapter that is
        // notified below.
        init(view);

        // Loads all stored rows so something shows before the network answers; the list is emptied
        // again first, so re-creating the view does not double the rows.
        List<BranchOffice> branches = BranchOffice.listAll(BranchOffice.class);
        getBranches().removeAll(getBranches());
        for (int x = 0; x < branches.size(); x++)
        {
            getBranches().add(branches.get(x));
        }
        adapter.notifyDataSetChanged();
        try {

            ASAppService apiService = ASRestAPI.getClient().create(ASAppService.class);
            // Enqueued after the stored rows are shown; the reply may replace them later.
            Call< ResponseBody> call = apiService.getBranch();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                    List<Branch> branches;

                    // A null body, for example from a non-2xx reply, leaves the stored rows shown
                    // and untouched.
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
                            // The TypeToken keeps the generic List<Branch> type for Gson.
                            branches = gson.fromJson(responseString, new TypeToken<List<Branch>>() {
                            }.getType());
                            // An empty reply ends here with the stored rows kept.
                            if (branches == null) {
                                return;
                            }
                            // Stored rows are deleted only after the reply has parsed to a
                            // non-null list, so a parse error keeps the old ones.
                            BranchOffice.deleteAll(BranchOffice.class);
                            getBranches().removeAll(getBranches());
                            for (int i = 0; i< branches.size(); i++) {
                                // Each reply item is copied into a new BranchOffice; the
                                // Description field takes the reply's designation value.
                                BranchOffice branch = new BranchOffice();
                                branch.setBranchCommitteeId(branches.get(i).getId());
                                branch.setBranchCommitteeName(branches.get(i).getName());
                                branch.setBranchCommitteePhoto(branches.get(i).getPhoto());
                                branch.setBranchCommitteeState(branches.get(i).getState());
                                branch.setBranchCommitteeDescription(branches.get(i).getDesignation());
                                branch.setBranchCommitteeAddress1(branches.get(i).getAddress1());
                                branch.setBranchCommitteeAddress2(branches.get(i).getAddress2());
                                branch.setBranchCommitteeAddress3(branches.get(i).getAddress3());
                                branch.setBranchCommitteeMobile(branches.get(i).getMobile());
                                branch.setBranchCommitteeEmail(branches.get(i).getEmail());
                                branch.setBranchCommitteePhoneNo(branches.get(i).getPhoneno());
                                branch.setBranchCommitteeCompany(branches.get(i).getCompany());
                                // Saved and then added to the shared list, so the table and the
                                // screen both hold the same objects.
                                branch.save();
                                getBranches().add(branch);

                            }
                            // A single notify after the loop redraws all replaced rows at once.
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            // Any error in parsing or saving lands here and shows the toast.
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

                        // On a network failure the stored rows loaded earlier stay on screen.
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

    /**
     * True for null, for blank text, and for text that trims to "null", "[]" or "(null)".
     */
    public static boolean isEmptyString(String string) {
        if (string == null || string.trim().equals("null") || string.trim().equals("[]") || string.trim().length() <= 0 || string.trim().equals("(null)")) {
            return true;
        }
        return false;
    }

    public static List<BranchOffice> getBranches()
    {
        return branchOffices;
    }

    /**
     * Empties the shared list and binds a new adapter to it with the branch tile layout.
     */
    public void init(View view)
    {
        getBranches().removeAll(getBranches());
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new BranchAdapter(getActivity(), R.layout.view_branch_tile, getBranches());
        listView.setAdapter(adapter);
    }
}
