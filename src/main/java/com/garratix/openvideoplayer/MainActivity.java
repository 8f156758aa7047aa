/*
 * Shows a scrollable list of videos fetched from a video API. onCreate wires up the header buttons
 * and ads, then starts a background fetch of the most-popular chart, narrowed to the device's
 * network country when one is known. The search button starts the same kind of fetch with the
 * typed query. FetchVideosTask downloads the response off the main thread into its responseBody
 * field, and onPostExecute parses the items into the shared static videoList and installs a new
 * VideoAdapter on the RecyclerView. Row taps come back through onItemClick, while the info and
 * share buttons open other screens and show the interstitial if it has loaded.
 */
package com.garratix.openvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

public class MainActivity extends Activity implements ItemClickListener {
    ItemClickListener itemClickListener;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    Activity activity;
    /**
     * Static, so one list is shared by every instance of this activity; each parsed response
     * clears and refills it, and every adapter is handed this same list.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    public int requestCode = 5469;
    InterstitialAd interstitialAd;
    /**
     * Base URL for every request; the youtube.api.url system property overrides the default, and
     * paths such as search? and videos? are appended directly, so a custom value needs its
     * trailing slash.
     */
    String apiUrl = System.getProperty("youtube.api.url", "https://www.googleapis.com/youtube/v3/");

    /**
     * Requests one interstitial and must run after the ad unit id is set in onCreate; the click
     * handlers show it only once isLoaded reports true.
     */
    private void loadInterstitialAd() {
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    /**
     * Receives row taps from VideoAdapter; it ignores the position and only shows a long notice.
     */
    @Override
    public void onItemClick(int position) {
        Toast.makeText(getApplicationContext(), "We are working on Application Update, we will shortly provide new functionality, Stay with App. Thank You", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        itemClickListener = this;

        recyclerView = (RecyclerView) findViewById(R.id.drawerList);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The spinner stays visible until the first fetch ends, whatever the outcome, because
        // onPostExecute hides it before parsing.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        ImageView infoImage = (ImageView) findViewById(R.id.info);
        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
                startActivity(intent);

                // interstitialAd is read at tap time, by which point onCreate has already assigned
                // it further down.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        ImageView shareImage = (ImageView) findViewById(R.id.share);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or launching the share chooser is caught and
                // ignored, and the ad is then not shown either.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = "\nUnique Application that play video while screen off, can use other application while Playing video\n\n";
                    // The shared text ends with a store link built from this app's package name.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(share, "choose one"));

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception exception) {

                }
            }
        });

        final EditText searchField = (EditText) findViewById(R.id.editSearch);

        ImageView searchImage = (ImageView) findViewById(R.id.buttonSearch);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input only marks the field with an error, and nothing is fetched.
                if (TextUtils.isEmpty(searchField.getText().toString())) {
                    searchField.setError("Please Enter Search Value");
                } else {
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    } catch (Exception exx) {
                        Log.e("Error", "" + exx.getMessage());
                    }

                    // Spaces are removed rather than encoded, so typing "funny cats" sends
                    // q=funnycats; up to 50 results are requested.
                    new FetchVideosTask().execute(apiUrl + "search?&part=snippet&q=" + searchField.getText().toString().replaceAll(" ", "") + "&maxResults=50&key=YOUR_API_KEY");
                }
            }
        });

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.fullbanner_ad_unit_id));
        // The listener only logs when a load completes; closing the ad does not request another
        // one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                Log.e("IN LOAD", "LOADER");
                super.onAdLoaded();
            }
        });

        // Load Interstitial Ad
        loadInterstitialAd();

        // The banner ad loads independently of the interstitial.
        AdView mAdView = (AdView) findViewById(R.id.banner_AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        String regionQuery = "";
        TelephonyManager telephonyManager = null;
        // If the service lookup returns null or the country read throws, regionQuery stays empty
        // and the chart below is fetched without a region.
        try {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // An empty country code adds nothing; otherwise "us" becomes "&regionCode=US".
            if (!telephonyManager.getNetworkCountryIso().toUpperCase().equalsIgnoreCase("")) {
                regionQuery = "&regionCode=" + telephonyManager.getNetworkCountryIso().toUpperCase();
            }
        } catch (Exception ex) {
            Log.e("Errorr CODE", "" + ex.getMessage());
        }

        // The first list is the most-popular chart of up to 50 videos, fetched in the background
        // while onCreate returns.
        new FetchVideosTask().execute(apiUrl + "videos?&part=snippet&maxResults=50&chart=mostPopular" + regionQuery + "&key=YOUR_API_KEY");

        // Hides the soft keyboard if some view already has focus when onCreate finishes.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each chart or search request uses a new task instance, so responseBody starts as null for
     * every request.
     */
    public class FetchVideosTask extends AsyncTask<String, Void, String> {
        /**
         * Carries the downloaded body from the background thread to onPostExecute, and stays null
         * when the request throws or the status is not 200.
         */
        String responseBody;

        /**
         * Runs on the background thread and reads the body only on HTTP 200. It returns null on
         * every path, so onPostExecute receives a null result and gets the body through the field
         * instead.
         */
        protected String fetchResponse(String... uri) {
            try {
                URL url = new URL(uri[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                int response = connection.getResponseCode();
                Log.e("responseCode", "" + response);
                if (response == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    responseBody = readStream(in);
                }
                connection.disconnect();
            } catch (Exception e) {
                Log.e("Error CatalogClient", "" + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the background work, and hides the spinner whether or
            // not anything gets parsed.
            progressBar.setVisibility(View.GONE);

            try {
                // A null body skips parsing, so the list and adapter from the previous request
                // stay on screen.
                if (responseBody != null) {
                    JSONObject jsonObject = new JSONObject(responseBody);

                    // This runs only after the body has parsed as JSON, so a malformed response
                    // throws first and the old list survives.
                    videoList.clear();

                    // Each item is parsed inside its own try, so an entry missing its snippet,
                    // title or medium thumbnail is logged and skipped while the rest are kept.
                    for (int i = 0; i < jsonObject.getJSONArray("items").length(); i++) {
                        try {
                            // getString on an object-valued id returns that object's JSON text, so
                            // the tokenizer below parses the text again to tell the two shapes
                            // apart; for an object id, its inner videoId is used.
                            VideoItem item = new VideoItem();

                            // Search results wrap the id in an object, video lists give it as a plain string
                            if (new JSONTokener(jsonObject.getJSONArray("items").getJSONObject(i).getString("id")).nextValue() instanceof JSONObject) {
                                item.setVideoId(new JSONObject(jsonObject.getJSONArray("items").getJSONObject(i).getString("id")).getString("videoId"));
                            } else {
                                item.setVideoId(jsonObject.getJSONArray("items").getJSONObject(i).getString("id"));
                            }

                            item.setTitle(jsonObject.getJSONArray("items").getJSONObject(i).getJSONObject("snippet").getString("title"));
                            item.setThumbnailUrl(jsonObject.getJSONArray("items").getJSONObject(i).getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url"));

                            videoList.add(item);

                        } catch (Exception exx) {
                            Log.e("Error", "" + exx.getMessage());
                        }
                    }

                    // A new adapter over the refilled shared list replaces the previous one after
                    // each successful parse.
                    RecyclerView.Adapter adapter = new VideoAdapter(videoList, activity, itemClickListener);
                    recyclerView.setAdapter(adapter);
                }
            } catch (Exception exe) {
                Log.e("Eception ", "" + exe.getMessage());
            }

            Log.e("!!Response", "" + responseBody);
            super.onPostExecute(result);
        }

        /**
         * Hands the execute arguments to fetchResponse, which uses only the first URL.
         */
        @Override
        protected String doInBackground(String... uri) {

            return fetchResponse(uri);
        }
    }

    /**
     * Joins all lines of the stream with no separator between them, and closing the reader in
     * finally also closes the stream; if reading fails partway, the text read so far is returned.
     */
    private String readStream(InputStream is) {
        StringBuffer sb = null;
        BufferedReader reader = null;
        try {
            sb = new StringBuffer();
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
