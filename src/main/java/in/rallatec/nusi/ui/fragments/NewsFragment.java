/*
 * Shows a list of news items fetched from the server and opens an item's PDF link when it is
 * tapped. onCreateView binds the ListView to an adapter over the static newsItemList, then
 * enqueues the news request. The reply replaces that list's contents and tells the adapter to
 * redraw. Because the list is static, all instances share it, and init empties it whenever a view
 * is built.
 */
package in.rallatec.nusi.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.News;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.adapters.NewsItemAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment {
    NewsItemAdapter adapter;
    ListView news;
    /**
     * One list for the whole class; the adapter draws it and the click handler indexes it, so row
     * n is element n.
     */
    static List<News> newsItemList = new ArrayList<>();

    /**
     * True for null, for empty or all-space text, and for the texts "null", "[]" and "(null)"
     * after trimming; for example " [] " gives true and "news" gives false.
     */
    public static boolean isEmptyString(String string) {
        if (string == null || string.trim().equals("null") || string.trim().equals("[]") || string.trim().length() <= 0 || string.trim().equals("(null)")) {
            return true;
        } else {
            return false;
        }
    }

    public static List<News> getNewsItemList() {
        return newsItemList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container,
                false);
        init(view);

        news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The tapped position indexes the same list the adapter draws, so the PDF field
                // comes from the item shown in that row.
                String url = getNewsItemList().get(position).getPdffile();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        try {
            ASAppService service = ASRestAPI.getClient().create(ASAppService.class);
            Call<ResponseBody> newsCall = service.getNews();
            newsCall.enqueue(new Callback<ResponseBody>() {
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
                            List<News> data = new Gson().fromJson(response.body().string(), new TypeToken<List<News>>() {
                            }.getType());
                            // Removing the list from itself empties it in place, keeping the
                            // object the adapter holds; notifyDataSetChanged after the refill
                            // makes the ListView redraw.
                            getNewsItemList().removeAll(getNewsItemList());
                            getNewsItemList().addAll(data);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Missing or malformed body: keep the current list.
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
        // Clearing before binding makes a rebuilt view start empty rather than show items from an
        // earlier view.
        getNewsItemList().removeAll(getNewsItemList());
        news = (ListView) view
                .findViewById(R.id.news);
        adapter = new NewsItemAdapter(getActivity(), R.layout.view_news_tile,
                getNewsItemList());
        news.setAdapter(adapter);
    }
}
