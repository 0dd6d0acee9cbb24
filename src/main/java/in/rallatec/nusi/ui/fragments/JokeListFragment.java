/*
 * Shows one of three remote lists in one screen, chosen by a type id passed as an argument: 1
 * loads jokes into the list view, 2 loads games into the grid, 3 loads videos into the list view.
 * onCreateView reads the id, binds the views, hides both lists and, when online, shows a spinner
 * and starts the matching request. Each request callback turns the JSON body into model objects
 * with Gson, sets an adapter, hides the spinner and shows the list that was filled. A tap on a
 * game opens its store page, and a tap on a video opens it in the YouTube app or on the web.
 */
package in.rallatec.nusi.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.EntertainmentListDetail;
import in.rallatec.nusi.models.GameListDetail;
import in.rallatec.nusi.models.VideoListDetail;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.activities.GlobalClass;
import in.rallatec.nusi.ui.adapters.GameAdapter;
import in.rallatec.nusi.ui.adapters.JokeAdapter;
import in.rallatec.nusi.ui.adapters.VideoAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JokeListFragment extends BaseFragment {
    ProgressBar joke_progress;
    ListView list_view;
    GridView game_grid_view;
    TextView footerDesc;
    /**
     * Raw type string from the arguments, parsed again on every list tap; it stays empty if the
     * arguments could not be read.
     */
    String IdType="";
    Activity context;
    GlobalClass globalClass;
    private SharedPreferences Pref;

    /**
     * Joke rows live in this field, so they survive between calls on the same instance, unlike the
     * game and video lists, which are built fresh for each call.
     */
    private List<EntertainmentListDetail> list = new ArrayList<>();

    public static  JokeListFragment newInstance(String Id){
        JokeListFragment f = new JokeListFragment();
        // The static field is shared by every instance, so the most recent call decides its value.
        id = Id;
        // onCreateView reads the type from the arguments.
        Bundle args = new Bundle();
        args.putString("TypeId", Id);
        f.setArguments(args);
        return f;
    }
    static  String id;

    public static String extractYTId(String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern.compile("^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch?v=)([^#&?]*).*$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.matches()){
            vId = matcher.group(1);
        }
        return vId;
    }

    public static boolean  isEmptyString(String txt){

        // Trims first, so "  [] " or "   " counts as empty, as do null and the texts "null" and
        // "(null)".
        return txt==null || txt.trim().equals("null") || txt.trim().equals("[]")  || txt.trim().length()<=0 || txt.trim().equals("(null)");
    }

    /**
     * Must run after inflation and while attached, since it uses getActivity for the preferences;
     * it fills the footer with the stored "footerData" text, or an empty string if none is stored.
     */
    public void findView(View v)
    {


        joke_progress = (ProgressBar) v.findViewById(R.id.joke_progress);

        list_view = (ListView) v.findViewById(R.id.list_view);
        game_grid_view= (GridView) v.findViewById(R.id.game_grid_view);
        footerDesc= (TextView)v.findViewById(R.id.footerDesc);
        Pref = getActivity().getSharedPreferences("NUSI_PREF", Context.MODE_PRIVATE);


        String footerData = Pref.getString("footerData","");
        footerDesc.setText(footerData);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_jokes, container, false);
        context = getActivity();
        // Used only for the connectivity check below.
        globalClass = new GlobalClass(context);
        String typeId= null;
        try {
              // A missing arguments bundle throws here and is caught, leaving typeId null and
              // IdType empty.
              typeId = getArguments().getString("TypeId");
            IdType=typeId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        findView(v);

        // Both lists stay hidden until a callback fills one and makes it visible.
        game_grid_view.setVisibility(View.GONE);
        list_view.setVisibility(View.GONE);
        if (globalClass.isConnectedToInternet()) {
            joke_progress.setVisibility(View.VISIBLE);
            try {
                // A null or non-numeric typeId throws here and is caught, so nothing loads and the
                // spinner is hidden. Values other than 1 to 3 also start no request.
                int idType = Integer.parseInt(typeId);
                switch (idType) {
                case 1:
                    callServiceForJoke();
                    break;
                case 2:
                    callServiceForGame();
                    break;
                case 3:
                    callServiceForVideo();
                    break;
            }
            } catch (Exception e) {
                joke_progress.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            // Offline, no request starts and the spinner is never shown; the footer text is
            // replaced by this message.
            footerDesc.setText(R.string.internet_connection_required);
        }
        game_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items come from GameAdapter, and the game URL field is used as the package
                // id for the store link.
                GameListDetail detail = (GameListDetail) parent.getAdapter().getItem(position);
                LauchPlayStore(detail.getGameUrl());
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Parsed on each tap; an empty IdType throws here. Type 1 taps do nothing, and
                // type 2 is never handled here because games use the grid.
                int i = Integer.parseInt(IdType);
                switch (i) {
                case 1:

                    break;

                case 3:
                    VideoListDetail detail = (VideoListDetail) parent.getAdapter().getItem(position);
                    String videoUrl = detail.getVideoUrl();
                    // Keeps the text after the last '=', so ".../watch?v=abc123" gives "abc123"; a
                    // URL with no '=' is passed whole, because lastIndexOf returns -1 and the
                    // substring starts at 0.
                    String vedioId = videoUrl.substring(videoUrl.lastIndexOf('=') + 1);
                    watchYoutubeVideo(vedioId);
                    break;
            }

            }
        });
        return v;
    }

    /**
     * Tries the YouTube app scheme first and opens the web page only when no app can handle it.
     */
    public void watchYoutubeVideo(String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    private void LauchPlayStore(String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" +id));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // No store app, fall back to the web store page
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    /**
     * Rows go into the field list, which is cleared first, so a repeat call on the same instance
     * does not add them again.
     */
    public  void callServiceForJoke(){


        ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);

        // The call runs asynchronously; Retrofit delivers both callbacks on the Android main
        // thread, so the views can be touched in them.
        appService.getJoke().enqueue(new Callback<ResponseBody>() {


            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                if (isEmptyString(response.toString())) {
                    Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                      } else {

                    try {

                            Type listType = new TypeToken<List<EntertainmentListDetail>>() {}.getType();
                            // A null body or JSON that is not an array throws here and is caught
                            // below, which hides the spinner and shows a toast.
                            List<EntertainmentListDetail> details = new Gson().fromJson(response.body().string(), listType);
                        list.clear();
                        // A row that fails to copy is skipped silently, and the rest still load.
                        for (int i = 0; i < details.size(); i++) {
                            try {
                                String orders = details.get(i).getOrders();
                                String description  = details.get(i).getDescription();
                                // Only the order and description fields are copied into the
                                // displayed rows.
                                list.add(new EntertainmentListDetail(orders, description));
                            }
                            catch (Exception e){

                            }

                        }


                        // If the fragment has been detached, getActivity is null here and the
                        // catch below handles the failure.
                        JokeAdapter adapter = new JokeAdapter(getActivity(), R.layout.list_view_item_joke, list);
                        list_view.setAdapter(adapter);
                        joke_progress.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        try {
                            joke_progress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "No Jokes Found", Toast.LENGTH_SHORT).show();

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }


                    }

                }


            }

            // A network or conversion failure hides the spinner; the try guards against toasting
            // after the fragment has lost its activity.
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    joke_progress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


    }
    public void callServiceForGame(){
          // The list is new for each call, so results from an earlier call are not mixed in.
          final List<GameListDetail> allList = new ArrayList<>();


        ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);

        appService.getGames().enqueue(new Callback<ResponseBody>() {


            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                if (isEmptyString(response.toString())) {
                    Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                } else {

                    try {

                        Type listType = new TypeToken<List<GameListDetail>>() {}.getType();
                        List<GameListDetail> details = new Gson().fromJson(response.body().string(), listType);
                        for (int i = 0; i < details.size(); i++) {
                            try {
                                String gameId = details.get(i).getGameId();
                                String name = details.get(i).getGameName();
                                String gameDescription = details.get(i).getGameDescription();
                                String gamePhoto = details.get(i).getGamePhoto();
                                String gameUrl = details.get(i).getGameUrl();
                                String status = details.get(i).getGameStatus();
                                // The constructor takes name, id, url, photo, description and
                                // status, in that order, which differs from the getter order
                                // above.
                                allList.add(new GameListDetail(name, gameId, gameUrl, gamePhoto, gameDescription, status ));
                            }
                            catch (Exception e){

                            }

                        }


                        GameAdapter adapter = new GameAdapter(getActivity(), R.layout.list_view_item_game, allList);
                        // Games are the only type shown in the grid; the list view stays hidden.
                        game_grid_view.setAdapter(adapter);
                        joke_progress.setVisibility(View.GONE);
                        game_grid_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                        try {
                            joke_progress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "No Games Found", Toast.LENGTH_SHORT).show();

                        } catch (Exception e2) {

                        }


                    }

                }

            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    joke_progress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }
    public void callServiceForVideo(){
        // Built fresh for each call, like the game list.
        final List<VideoListDetail> allList = new ArrayList<>();


        ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);

        appService.getVideos().enqueue(new Callback<ResponseBody>() {


            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                if (isEmptyString(response.toString())) {
                    Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                } else {

                    try {

                        Type listType = new TypeToken<List<VideoListDetail>>() {}.getType();
                        List<VideoListDetail> details = new Gson().fromJson(response.body().string(), listType);
                        for (int i = 0; i < details.size(); i++) {
                            try {
                                String videoId = details.get(i).getVideoId();
                                String videoUrl = details.get(i).getVideoUrl();
                                String videoImage = details.get(i).getVideoImage();
                                String videoDescription = details.get(i).getVideoDescription();
                                String videoStatus = details.get(i).getVideoStatus();

                                // The stored video URL is what the list tap later cuts the video
                                // id from.
                                allList.add(new VideoListDetail(videoId, videoUrl, videoImage, videoDescription, videoStatus));
                            }
                            catch (Exception e){

                            }

                        }


                        VideoAdapter adapter = new VideoAdapter(getActivity(), R.layout.list_view_item_video, allList);
                        // Videos share the list view with jokes; the tap handler tells them apart
                        // through IdType.
                        list_view.setAdapter(adapter);
                        joke_progress.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        try {
                            joke_progress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "No Videos Found", Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                }


            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    joke_progress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.data_not_available_message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Inflates the detail layout into a new dialog and shows the given text in it.
     */
    private void showDetailJokeDialog(String desc) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.detail_joke);

        TextView joke_desc= (TextView) dialog.findViewById(R.id.text_joke);
        joke_desc.setText(desc);
        dialog.show();
    }

}
