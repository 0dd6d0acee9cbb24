/*
 * Shows the team members of one type in a list: first the rows stored on the device, then the
 * members from a network reply, which replace both the stored rows and the list. newInstance puts
 * the type string into the fragment arguments. onCreateView builds the adapter over the static
 * teamMembers list and then calls getTeam with that type. getTeam copies the stored rows into the
 * list, and for four known type values it starts an asynchronous request; each reply is parsed
 * with Gson, written back through dbOperation and copied into the same list. Because the list is
 * static, every instance of this fragment reads and writes one shared list.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.TeamMember;
import in.rallatec.nusi.models.TeamMemberModel;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.adapters.UserItemAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamFragment extends Fragment {
    /**
     * Shared by every TeamFragment instance. The adapter keeps a reference to this exact list
     * object, so the code changes it in place (clear, add, addAll) and never reassigns it; a new
     * list would leave the adapter showing the old one.
     */
    static List<TeamMember> teamMembers = new ArrayList<>();
    UserItemAdapter userItemAdapter;
    ListView listView;
    /**
     * Stores the type under the "type" key of the arguments Bundle, which Android keeps when it
     * recreates the fragment; onCreateView reads it back with the same key.
     */
    public static TeamFragment newInstance(String type) {
        TeamFragment fragment = new TeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        listView = view.findViewById(R.id.listView);
        // The adapter must exist before getTeam runs, because getTeam calls notifyDataSetChanged
        // on it straight away.
        userItemAdapter = new UserItemAdapter(getActivity(), R.layout.view_user, getTeamMembers());
        listView.setAdapter(userItemAdapter);
        // getArguments() is null if the fragment was made without newInstance, and then this line
        // throws.
        getTeam(getArguments().getString("type"));
        return  view;
    }

    /**
     * Returns true when the trimmed text is empty or is exactly "null", "[]" or "(null)", and also
     * when str itself is null; for example "  []  " trims to "[]" and gives true, while "[ ]"
     * gives false.
     */
    public static boolean isEmptyString(String str) {

        return (str == null || str.trim().equals("null") || str.trim().equals("[]") || str.trim().length() <= 0 || str.trim().equals("(null)"));
    }
    public static List<TeamMember> getTeamMembers() {

        return teamMembers;
    }
    public void getTeam(final String type) {

        // Empties the shared list, so rows left from a previously shown type are not mixed with
        // this type's cached rows.
        getTeamMembers().removeAll(getTeamMembers());
        getTeamMembers().clear();

        // Loads the rows saved on the device for this type, so the list has content before, or
        // without, a network reply.
        List<TeamMemberModel> teamMemberModels = TeamMemberModel.find(TeamMemberModel.class, "type = ?", type);
        for (int i = 0; i < teamMemberModels.size(); i++) {
            TeamMember teamMember = new TeamMember();
                    teamMember.setContact(teamMemberModels.get(i).getContact());
                    teamMember.setDesignation(teamMemberModels.get(i).getDesignation());
                    teamMember.setPhoto(teamMemberModels.get(i).getPhoto());
                    teamMember.setTitle(teamMemberModels.get(i).getTitle());
                    // The stored model keeps the member id in its did field; dbOperation writes it
                    // back the same way.
                    teamMember.setId(teamMemberModels.get(i).getDid());
                    teamMember.setName(teamMemberModels.get(i).getName());
                    getTeamMembers().add(teamMember);
                }
// Shows the cached rows at once; the network reply, if one comes, replaces them later.
userItemAdapter.notifyDataSetChanged();

                // Only "youth", "women", "executive" and "nusi" start a request, each calling its
                // own endpoint; any other value shows just the cached rows. A null type makes the
                // String switch throw a NullPointerException.
                switch (type){
                    case "youth":
                        try {
                            // The service is built afresh for each call from the client returned
                            // by ASRestAPI.getClient().
                            ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);
                            Call<ResponseBody> jsonCall = appService.getYouthCommittee();
                            // enqueue returns at once and the callback runs later, so getTeam ends
                            // before any reply arrives.
                            jsonCall.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    // Retrofit gives a null body when the response is not
                                    // successful, so an error status ends here with a toast and
                                    // leaves the list and stored rows unchanged.
                                    if (response.body() == null) {
                                        try {
                                            // The fragment may be detached when the reply arrives,
                                            // so getActivity() can be null; the catch logs
                                            // whatever the toast call throws.
                                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Gson gson = new Gson();
                                            // string() reads the whole body into memory, and a
                                            // body can be read only once.
                                            String jsonRs = response.body().string();
                                            Type teamMemberType = new TypeToken<List<TeamMember>>() {
                                            }.getType();
                                            // The reply must be a JSON array of member objects; if
                                            // parsing throws, the empty catch leaves both the list
                                            // and the stored rows as they were.
                                            List<TeamMember> teamMembers = gson.fromJson(jsonRs, teamMemberType);
                                            // The stored rows are replaced before the list is
                                            // updated, so the next opening of this type shows
                                            // these members from the cache.
                                            dbOperation(type,teamMembers);
                                            // clear plus addAll keeps the same list object that
                                            // the adapter holds.
                                            getTeamMembers().clear();
                                            getTeamMembers().addAll(teamMembers);
                                            userItemAdapter.notifyDataSetChanged();
                                        } catch (Exception ex) {
                                        }
                                    }

                                }

                                // Called for a network or I/O failure; the list keeps the cached
                                // rows and only a toast is shown.
                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                    try {
                                        Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } catch (Exception ex) {
                            // This outer catch covers exceptions thrown while building the client
                            // or queueing the call, not failures reported later to the callback.
                            try {
                                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ex.printStackTrace();
                        }
                        break;
                    // Same flow as the "youth" branch, but using the getWomenCommittee endpoint.
                    case "women":
                        try {
                            ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);
                            Call<ResponseBody> jsonCall = appService.getWomenCommittee();
                            jsonCall.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    if (response.body() == null) {
                                        try {
                                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Gson gson = new Gson();
                                            String jsonRs = response.body().string();
                                            Type teamMemberType = new TypeToken<List<TeamMember>>() {
                                            }.getType();
                                            List<TeamMember> teamMembers = gson.fromJson(jsonRs, teamMemberType);
                                            dbOperation(type,teamMembers);
                                            getTeamMembers().clear();
                                            getTeamMembers().addAll(teamMembers);
                                            userItemAdapter.notifyDataSetChanged();
                                        } catch (Exception ex) {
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
                        } catch (Exception ex) {
                            try {
                                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    // Same flow as the "youth" branch, but using the getExecutiveCommittee
                    // endpoint.
                    case "executive":
                        try {
                            ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);
                            Call<ResponseBody> jsonCall = appService.getExecutiveCommittee();
                            jsonCall.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    if (response.body() == null) {
                                        try {
                                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Gson gson = new Gson();
                                            String jsonRs = response.body().string();
                                            Type teamMemberType = new TypeToken<List<TeamMember>>() {
                                            }.getType();
                                            List<TeamMember> teamMembers = gson.fromJson(jsonRs, teamMemberType);
                                            dbOperation(type,teamMembers);
                                            getTeamMembers().clear();
                                            getTeamMembers().addAll(teamMembers);
                                            userItemAdapter.notifyDataSetChanged();
                                        } catch (Exception ex) {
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
                        } catch (Exception ex) {
                            try {
                                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Same flow as the "youth" branch, but using the getTeamNusi endpoint.
                    case "nusi":
                        try {
                            ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);
                            Call<ResponseBody> jsonCall = appService.getTeamNusi();
                            jsonCall.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    if (response.body() == null) {
                                        try {
                                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Gson gson = new Gson();
                                            String jsonRs = response.body().string();
                                            Type teamMemberType = new TypeToken<List<TeamMember>>() {
                                            }.getType();
                                            List<TeamMember> teamMembers = gson.fromJson(jsonRs, teamMemberType);
                                            dbOperation(type,teamMembers);
                                            getTeamMembers().clear();
                                            getTeamMembers().addAll(teamMembers);
                                            userItemAdapter.notifyDataSetChanged();
                                        } catch (Exception ex) {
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
                        } catch (Exception ex) {
                            try {
                                Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ex.printStackTrace();
                        }
                        break;
                }

    }
    /**
     * Replaces the stored rows of one type with the given members. For example, with 3 rows stored
     * for "youth" and a reply of 2 members, all 3 rows are deleted and 2 new ones are saved. Rows
     * of other types are untouched.
     */
    public void dbOperation(String type,List<TeamMember> teamMembers){
        // An empty reply stores nothing and keeps the stored rows.
        if (teamMembers == null) {
            return;
        }
        // A non-null empty list still reaches this point, so it deletes every stored row of the
        // type and saves none.
        List<TeamMemberModel> toBeDeleted = TeamMemberModel.find(TeamMemberModel.class, "type = ?", type);
        for (int i = 0; i < toBeDeleted.size(); i++) {
            toBeDeleted.get(i).delete();
        }
        for(int i=0;i<teamMembers.size();i++){
            TeamMemberModel teamMemberModel = new TeamMemberModel();
            // The type is stored on each row so that the "type = ?" queries in getTeam and here
            // find it again.
            teamMemberModel.setType(type);
            teamMemberModel.setDid(teamMembers.get(i).getId());
            teamMemberModel.setName(teamMembers.get(i).getName());
            teamMemberModel.setDesignation(teamMembers.get(i).getDesignation());
            teamMemberModel.setContact(teamMembers.get(i).getContact());
            teamMemberModel.setTitle(teamMembers.get(i).getTitle());
            teamMemberModel.setPhoto(teamMembers.get(i).getPhoto());
            teamMemberModel.save();

        }
    }
}
