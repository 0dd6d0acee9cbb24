/*
 * Shows the home text and picture, first from the first stored AboutUsModel row and then from the
 * server. onCreateView looks up the views, fills them from the cache, and enqueues a request. The
 * reply is saved through AboutUsModel.saveFromAboutUs and then written into the same views. The
 * cached path fills only the description, short description and image; the name and designation
 * views are set only from a reply. onResume sets the toolbar title through the host HomeActivity.
 */
package in.rallatec.nusi.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.AboutUs;
import in.rallatec.nusi.models.AboutUsModel;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.utils.ImageLoader;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: fills the views from the cached entry at once, then overwrites them with the
 * server response.
 */
public class HomeInfoFragment extends Fragment {
    TextView description;
    TextView small_description;
    ImageView image;
    /**
     * Created once per view in onCreateView and used by both the cached path and the server path.
     */
    ImageLoader imageLoader;
    TextView name_about;
    TextView designation_about;

    public HomeInfoFragment() {
    }


    /**
     * True for null, for blank text, or for text that trims to "null", "[]" or "(null)"; for
     * example " null " counts as empty.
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
        View rootView = inflater.inflate(R.layout.fragment_homeinfo, container, false);

        description = (TextView) rootView.findViewById(R.id.description);
        small_description = (TextView) rootView.findViewById(R.id.small_description);
        name_about = (TextView) rootView.findViewById(R.id.name_about);
        designation_about = (TextView) rootView.findViewById(R.id.designation_about);
        image = (ImageView) rootView.findViewById(R.id.image);
        imageLoader = new ImageLoader(getActivity());

        // A database error here is only printed, so the network request below still runs.
        try {
            List<AboutUsModel> aboutUsModels = AboutUsModel.listAll(AboutUsModel.class);
            // Only the first stored row is read. With none stored, the views keep their layout
            // defaults until the reply arrives.
            if (aboutUsModels.size() != 0) {

                description.setText(aboutUsModels.get(0).getDescription());
                small_description.setText(aboutUsModels.get(0).getSmallDescription());
                // The cached image uses R.drawable.placeholder, while the server path below uses
                // anchor_icon.
                imageLoader.loadFullSizeImage(aboutUsModels.get(0).getImage(), image, R.drawable.placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            Call<ResponseBody> call = service.getHome();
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
                        // Any exception from reading, parsing, saving or filling the views is
                        // dropped with no message, so whatever the cached path showed stays on
                        // screen.
                        try {
                            // The reply is one JSON object, not an array as on the list screens.
                            AboutUs aboutUs = new Gson().fromJson(response.body().string(), AboutUs.class);

                            AboutUsModel aboutUsModel = new AboutUsModel();
                            // Saved before the views are touched, so the cache is updated even if
                            // setting a view throws later.
                            aboutUsModel.saveFromAboutUs(aboutUs);

                            description.setText(aboutUs.getDescription());
                            small_description.setText(aboutUs.getSmall_description());
                            name_about.setText(aboutUs.getName());
                            designation_about.setText(aboutUs.getDesignation());
                            imageLoader.loadFullSizeImage(aboutUs.getImage(), image, R.drawable.anchor_icon);
                        } catch (Exception ex) {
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

    @Override
    public void onResume() {
        super.onResume();
        // The cast fails if the host is not a HomeActivity. That exception, like one from a
        // missing toolbar, is only printed.
        try {
            ((HomeActivity) getActivity()).getToolbar().setTitle("NUSI");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
