/*
 * Shows a swipeable gallery of the images in the static GalleryFragment.imageList, opened at the
 * index given by the "position" string extra, and saves the current image to external storage on
 * demand. The ViewPager swipe listener and the left and right arrow handlers each update the "pos
 * / size" counter and the shared Url field through GetImageUrl. The Download button downloads
 * whatever Url the last navigation set. CustomPagerAdapter inflates one page per image and loads
 * it with Picasso. DownloadFileFromURL streams the file on a background thread behind a progress
 * dialog, then reports the outcome in a toast.
 */
package in.rallatec.nusi.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.Images;
import in.rallatec.nusi.ui.fragments.GalleryFragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class GalleryActivity extends AppCompatActivity {
    ViewPager mViewPager;
    LinearLayout left, right;
    TextView count;
    Button Download;
    /**
     * URL of the image the Download button saves; it starts empty and is set by GetImageUrl in
     * onCreate and on each page change or arrow tap.
     */
    String Url = "";

    /**
     * Posts the toast to the UI thread, so it can be called from any thread.
     */
    void showError(final String err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the URL through the pager's adapter, so the adapter must be set before the first call;
     * an index outside the image list throws from List.get.
     */
    private void GetImageUrl(int position) {
        Url = ((CustomPagerAdapter) mViewPager.getAdapter()).getImageUrl(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        count = (TextView) findViewById(R.id.count);
        left = (LinearLayout) findViewById(R.id.left_arrow);
        right = (LinearLayout) findViewById(R.id.right_arrow);
        Download = (Button) findViewById(R.id.download);
        Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads whatever Url holds at tap time; while it is still empty, new URL
                // throws inside doInBackground and the failure toast shows.
                new DownloadFileFromURL().execute(Url);

            }
        });


        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Steps back one page and keeps pos equal to the page now shown; at the first page
                // it stays at 0.
                int pos = mViewPager.getCurrentItem();
                if (pos > 0) {
                    mViewPager.setCurrentItem(pos - 1);
                    pos--;
                } else if (pos == 0) {
                    mViewPager.setCurrentItem(pos);

                }
                // The counter is 1-based, e.g. stepping back from index 3 of 10 leaves pos at 2
                // and shows "3 / 10"; a pos equal to the list size is shown without the +1.
                if (pos == GalleryFragment.imageList.size()) {
                    updateTextView(pos, mViewPager.getAdapter().getCount());
                } else {
                    updateTextView(pos + 1, mViewPager.getAdapter().getCount());
                }
                try {
                    GetImageUrl(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Shows the right arrow again, which the right-arrow handler and the page listener
                // hide on the last page.
                right.setVisibility(View.VISIBLE);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = mViewPager.getCurrentItem();
                pos = pos + 1;

                // Hides the right arrow when the target is the last page, e.g. moving to index 9
                // of 10 pages.
                if (pos == mViewPager.getAdapter().getCount() - 1) {
                    right.setVisibility(View.GONE);
                }


                mViewPager.setCurrentItem(pos);
                if (pos == GalleryFragment.imageList.size()) {
                    updateTextView(pos, mViewPager.getAdapter().getCount());
                } else {
                    updateTextView(pos + 1, mViewPager.getAdapter().getCount());
                }
                try {
                    GetImageUrl(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The adapter keeps a reference to the shared static list, so the list must be filled
        // before this activity starts; an empty list gives an empty pager with both arrows hidden.
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this, GalleryFragment.imageList);

        mViewPager = (ViewPager) findViewById(R.id.pagergallery);


        mViewPager.setAdapter(mCustomPagerAdapter);
        // The extra arrives as a string, so it must hold a decimal index; a missing or non-numeric
        // value makes parseInt throw here, before the guarded call below.
        mViewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("position")));
        try {
            GetImageUrl(Integer.parseInt(getIntent().getStringExtra("position")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // With zero or one image there is nowhere to move, so both arrows are hidden but still
        // take up space (INVISIBLE rather than GONE).
        if (mViewPager.getAdapter().getCount() == 1 || mViewPager.getAdapter().getCount() == 0) {
            right.setVisibility(View.INVISIBLE);
            left.setVisibility(View.INVISIBLE);
        } else {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
        }
        // The listener is added only after setCurrentItem, so it does not set the first counter
        // value; it is set here, e.g. opening at index 0 of 5 shows "1 / 5".
        updateTextView(mViewPager.getCurrentItem() + 1, mViewPager.getAdapter().getCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and arrow taps both end up here, keeping the counter, Url and right arrow
                // in step with the page shown.
                if (position == GalleryFragment.imageList.size()) {
                    updateTextView(position, mViewPager.getAdapter().getCount());
                } else {
                    updateTextView(position + 1, mViewPager.getAdapter().getCount());
                }
                try {
                    GetImageUrl(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the right arrow depends on the position; the left arrow keeps its current
                // visibility.
                if (position == mViewPager.getAdapter().getCount() - 1) {
                    right.setVisibility(View.GONE);
                } else {
                    right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void updateTextView(int pos, int size) {
        count.setText(pos + " / " + size);
    }

    /**
     * Builds pages on demand from the images list; each page's root view is its own key object,
     * which isViewFromObject and destroyItem rely on.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        List<Images> images;

        public CustomPagerAdapter(Context context, List<Images> images) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.images = images;
        }

        public String getImageUrl(int position) {
            // Turns the same photo value that instantiateItem passes to Picasso into the string
            // the download uses.
            return images.get(position).getPhoto().toString();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the view is added to the container explicitly below
            // and returned as the page key.
            View itemView = mLayoutInflater.inflate(R.layout.viewpageritem, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            Picasso.get()
                    .load(images.get(position).getPhoto())
                    .into(imageView);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed back here is the view that instantiateItem returned.
            container.removeView((View) object);
        }
    }

    /**
     * Runs the download off the UI thread. onPreExecute shows the dialog. doInBackground returns
     * true only after every byte is written and both streams are closed. onPostExecute reports the
     * outcome.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(GalleryActivity.this);
            dialog.setTitle("Please wait");
            dialog.show();


        }

        @Override
        protected Boolean doInBackground(String... f_url) {
            try {
                // Only the first argument is used.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // This connection is used only to read the content length; the bytes come from a
                // second stream opened by url.openStream below.
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream to write file

                File direct = new File(Environment.getExternalStorageDirectory(), "NUSI/Images");
                // Creates the NUSI/Images folder and any missing parents under external storage;
                // if creation fails, opening the output file throws and the download reports
                // failure.
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                // Naming each file by the current time in milliseconds gives each save a new file
                // rather than overwriting an earlier one.
                File file = new File(direct, System.currentTimeMillis() + ".jpg");
                OutputStream output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                try {
                    while ((count = input.read(data)) != -1) {
                        // Progress is the percentage of the reported length, e.g. 51200 of 204800
                        // bytes gives 25.
                        total += count;
                        // publishing the progress
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                } finally {
                    // closing streams, also when reading or writing throws
                    output.close();
                    input.close();
                }

                // Any exception in the steps above, from parsing the URL to writing the file,
                // lands in the catch and returns false.
                return true;
            } catch (Exception e) {
                return false;
            }

        }


        @Override
        protected void onPostExecute(Boolean result) {
            // Either result dismisses the dialog and says how the download went.
            if (dialog != null) {
                // The result message shows only while the dialog is still on screen; if it was
                // already dismissed, no toast appears.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (result == true) {
                        Toast.makeText(getApplicationContext(), "Picture saved successfully to NUSI folder on sd card.", Toast.LENGTH_LONG).show();
                    } else {
                        showError("Picture could not be saved.");
                    }
                }
            }
        }
    }

}
