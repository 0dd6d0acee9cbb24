/*
 * Shows a grid of images for one album, whose type id arrives through the arguments set by
 * newInstance. onCreateView clears the static imageList, binds a GalleryAdapter to it, and
 * enqueues a request for that id. The reply is appended to the list and the grid is redrawn.
 * Because imageList and id are static, all instances share them, and they stay set after the
 * fragment's view is gone. A tap starts GalleryActivity with the tapped position as text.
 */
package in.rallatec.nusi.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.Images;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.activities.GalleryActivity;
import in.rallatec.nusi.ui.adapters.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryFragment extends Fragment {
    GalleryAdapter galleryAdapter;
    GridView gallery;
    static String id;
    /**
     * Public and static, so code outside this fragment can reach the current album's images
     * through getImageList. Each new view clears it first.
     */
    public static List<Images> imageList = new ArrayList<>();

    public GalleryFragment() {
    }

    public static GalleryFragment newInstance(String typeId) {
        GalleryFragment fragment = new GalleryFragment();
        // The type id goes into the fragment's arguments, so each instance, also one that the
        // system recreates, fetches its own album.
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Clearing here keeps images from a previously opened album out of this grid.
        getImageList().removeAll(getImageList());
        gallery = (GridView) rootView.findViewById(R.id.gallery);

        galleryAdapter = new GalleryAdapter(getActivity(), R.layout.view_gallery, getImageList());

        gallery.setAdapter(galleryAdapter);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(getActivity(), GalleryActivity.class);
                // The index is sent as a String, for example "3", not as an int extra.
                i.putExtra("position", "" + position);
                startActivity(i);
            }
        });
        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            // If the fragment was created without arguments, this throws, and the outer catch
            // shows the toast.
            id = getArguments().getString("typeId");
            Call<ResponseBody> call = service.getImages(id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit gives a null body for non-success replies.
                    if (response.body() == null) {
                        try {
                            Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                        }
                    } else {
                        try {
                            List<Images> details = new Gson().fromJson(response.body().string(), new TypeToken<List<Images>>() {
                            }.getType());
                            // Appends rather than replaces. A JSON null reply leaves details null,
                            // so addAll throws and the catch below shows the toast.
                            getImageList().addAll(details);
                            galleryAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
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
     * True for null, for blank text, or for text that trims to "null", "[]" or "(null)".
     */
    public static boolean isEmptyString(String text) {
        return (text == null
                || text.trim().equals("null")
                || text.trim().equals("[]")
                || text.trim().length() <= 0
                || text.trim().equals("(null)"));
    }

    /**
     * Returns the shared static list itself, so changes made by callers show in the grid after
     * notifyDataSetChanged.
     */
    public static List<Images> getImageList() {
        return imageList;
    }
}
