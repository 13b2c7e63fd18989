/*
 * Downloads a cricket RSS feed and turns each item into a News entry with a title, date, cleaned
 * description and list of image URLs. The entries are shown in a one-column RecyclerView through
 * NewsAdapter. DownloadXMLNews fills newsList on a background thread, and onPostExecute then
 * installs the adapter, or offers a Retry dialog when nothing was parsed. Tapping an item stores
 * its title, description, date and first image in fields. If the interstitial has loaded it is
 * shown, and its close handler opens NewsDetailActivity with those fields; otherwise
 * NewsDetailActivity opens directly.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NewsActivity extends AppCompatActivity implements NewsAdapter.NewsListClick {
    private RecyclerView recyclerView_news;
    private NewsAdapter newsAdapter;
    private ArrayList<News> newsList;
    PreferenceHelper preferenceHelper;
    private InterstitialAd interstitial;
    private AdRequest adRequest1;
    /**
     * Set by onNewsLictClick and read when the interstitial closes, so they hold the last tapped
     * item.
     */
    String name, description, dates;
    String imag;
    /**
     * Written for each item in doInBackground from media:content and stored as that News entry's
     * imgurl.
     */
    String image_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newslayout);
        setTitle("Sports News");

        preferenceHelper = new PreferenceHelper(NewsActivity.this);
        recyclerView_news = findViewById(R.id.recycler_view_news);
        newsList = new ArrayList<News>();

        GridLayoutManager mLayoutManagerCategory = new GridLayoutManager(this, 1);
        // One column with 2dp spacing; the decoration class comes from Schedule.
        recyclerView_news.addItemDecoration(new Schedule.GridSpacingItemDecoration(1, dpToPx(2), true));
        recyclerView_news.setItemAnimator(new DefaultItemAnimator());
        recyclerView_news.setLayoutManager(mLayoutManagerCategory);
        recyclerView_news.setNestedScrollingEnabled(false);
        recyclerView_news.setHasFixedSize(true);

        // When offline, no download starts and the Retry dialog appears at once.
        if (isNetworkConnected()) {
            newsList.clear();
            new DownloadXMLNews().execute("https://www.news18.com/rss/cricketnext.xml");
        } else {
            exit();
        }

        RelativeLayout adContainer = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(NewsActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        MobileAds.initialize(NewsActivity.this, preferenceHelper.getAd1());
        adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(NewsActivity.this);
        interstitial.setAdUnitId(preferenceHelper.getAd2());
        interstitial.loadAd(adRequest1);
        // The detail screen opens only after the ad is dismissed, using the fields set in
        // onNewsLictClick.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(NewsActivity.this, NewsDetailActivity.class);
                i.putExtra("title", name);
                i.putExtra("desc", description);
                i.putExtra("date", dates);
                i.putExtra("url", imag);
                startActivity(i);
            }
        });


    }

    /**
     * Fetches and parses the feed off the main thread while a progress dialog shows. Every item is
     * appended to newsList before onPostExecute reads it.
     */
    public class DownloadXMLNews extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            Andyutil.showCustomProgressDialog(NewsActivity.this, "Loading...", false);
        }

        @Override
        protected Void doInBackground(String... url) {
            Document doc;
            XMLParser parser = new XMLParser();
            String xml = parser.getXmlFromUrl(url[0]); // getting XML from URL

            doc = parser.getDomElement(xml); // getting DOM element

            // Any exception while walking the document is caught below, so the items parsed before
            // it stay in newsList.
            try {
                NodeList nodeList = doc.getElementsByTagName("item");
                String desc = "", title, date;
                // Each item gets a fresh image list. The image sources are tried in a fixed order,
                // and most of them are used only while the list is still empty.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    ArrayList<String> imgUrl = new ArrayList<>();
                    // desc and image_url are reset per item so an item without them does not inherit
                    // the previous one's.
                    desc = "";
                    image_url = null;
                    Element e = (Element) nodeList.item(i);

                    // Title and date come from the first child's text of the first matching
                    // element, falling back to XMLParser.getValue when that element is absent.
                    NodeList titleNodes = e.getElementsByTagName("title");
                    if (titleNodes.getLength() > 0) {
                        title = getCharacterDataFromElement((Element) titleNodes.item(0));
                    } else {
                        // Handle the case where the title element is missing
                        title = parser.getValue(e, "title");
                    }
                    NodeList pubDate = e.getElementsByTagName("pubDate");
                    if (pubDate.getLength() > 0) {
                        date = getCharacterDataFromElement((Element) pubDate.item(0));
                    } else {
                        date = parser.getValue(e, "pubDate");
                    }

                    // cd keeps the description element so its img children can be searched below,
                    // even when its text came back empty.
                    Element cd = null;
                    NodeList descriptionNodes = e.getElementsByTagName("description");
                    if (descriptionNodes.getLength() > 0) {
                        cd = (Element) descriptionNodes.item(0);
                        desc = getCharacterDataFromElement(cd);
                    }

                    if (desc.isEmpty()) {
                        desc = parser.getValue(e, "description");
                    }
                    if (cd != null) {
                        // An img element nested in description as markup, not as escaped text,
                        // gives the first image.
                        NodeList imgNodeList = cd.getElementsByTagName("img");
                        if (imgNodeList.getLength() > 0) {
                            Element img = (Element) imgNodeList.item(0);
                            String src = img.getAttribute("src");
                            imgUrl.add(src);
                        }
                    }

                    String encodedString = "";
                    NodeList encodedNodes = e.getElementsByTagName("content:encoded");
                    if (encodedNodes.getLength() > 0) {
                        encodedString = getCharacterDataFromElement((Element) encodedNodes.item(0));
                    }

                        // The first media:content inside media:group is added whether or not an
                        // earlier image was found.
                        NodeList mediaGroups = e.getElementsByTagName("media:group");
                        if (mediaGroups.getLength() > 0) {
                            Element mediaGroup = (Element) mediaGroups.item(0);

                            NodeList mediaContents = mediaGroup.getElementsByTagName("media:content");
                            if (mediaContents.getLength() > 0) {
                                Element mediaContent = (Element) mediaContents.item(0);
                                String thumbnailUrl = mediaContent.getAttribute("url");
                                imgUrl.add(thumbnailUrl);
                            }
                        }

                    Element img_url_thumb;
                    NodeList mediaContent1 = e.getElementsByTagName("media:thumbnail");
                    // The thumbnail is used only when no earlier source gave an image.
                    if (mediaContent1.getLength() > 0 && imgUrl.isEmpty()) {
                        img_url_thumb = (Element) mediaContent1.item(0);
                        imgUrl.add(img_url_thumb.getAttribute("url"));
                    }

                    Element img_url;
                    NodeList mediaContent = e.getElementsByTagName("media:content");

                    if (mediaContent.getLength() > 0) {
                        if (imgUrl.isEmpty()) {
                            img_url = (Element) mediaContent.item(0);
                            image_url = img_url.getAttribute("url");
                            // The URL is kept only when its last five characters contain a dot,
                            // read as a file extension. For example, ".../a.jpg" ends in "a.jpg"
                            // and is kept, while ".../photo" ends in "photo" and is skipped.
                            String lastFiveCharacters = image_url.substring(image_url.length() - 5);
                            if (lastFiveCharacters.contains(".")){
                                imgUrl.add(image_url);
                            }
                        }
                    }
                    // A plain image child element is the next fallback; empty text adds nothing.
                    if (imgUrl.isEmpty()) {
                        if (!parser.getValue(e, "image").isEmpty()) {
                            imgUrl.add(parser.getValue(e, "image"));
                        }
                    }

                    // The enclosure url is the last fallback and uses the same five-character
                    // extension check.
                    NodeList enclosure = e.getElementsByTagName("enclosure");
                    if (enclosure.getLength() > 0) {
                        if (imgUrl.isEmpty()) {
                            Element media = (Element) enclosure.item(0);
                            String mediaUrl = media.getAttribute("url");
                            String lastFiveCharacters = mediaUrl.substring(mediaUrl.length() - 5);
                            if (lastFiveCharacters.contains(".")){
                                imgUrl.add(mediaUrl);
                            }
                        }
                    }

                    // The description and content:encoded are joined with a newline. str has its
                    // img tags blanked out to form the shown text, while string keeps them for URL
                    // extraction.
                    String str = desc +"\n"+ encodedString;
                    Log.d("DATA",str);
                    String string = desc +"\n"+ encodedString;
                    if (!str.equals("")) {
                        Pattern pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
                        Matcher matcher2 = pattern.matcher(str);
                        // Each whole img tag is replaced by a space, so "Hi<img src='a.jpg'>there"
                        // becomes "Hi there".
                        while (matcher2.find()) {
                            String imgTag = matcher2.group();
                            str = str.replace(imgTag, " ");
                        }
                        desc = str.trim();

                        Pattern pattern2 = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
                        Matcher matcher3 = pattern2.matcher(string);
                        // Group 1 is the src value. Only URLs whose last three characters are jpg
                        // or png are appended, after any images found above.
                        while (matcher3.find()) {
                            String imgUrll = matcher3.group(1);
                            Log.i("img url: ", "" + matcher3.group(1));
                            if (imgUrll.substring(imgUrll.length() - 3).equals("jpg") || imgUrll.substring(imgUrll.length() - 3).equals("png")) {
                                imgUrl.add(matcher3.group(1));
                            }

                        }

                        News news = new News();
                        // image_url is only set from media:content.
                        news.setImgurl(image_url);
                        news.setTitle(title);
                        news.setDesc(desc);
                        news.setDate(date);

                        news.setImageList(imgUrl);
                        news.setViewType(2);

                        // An ad placeholder with view type 1 goes before every fourth feed item.
                        // Items 0 to 3 are added, then an ad, then item 4, and another ad before
                        // item 8. i counts feed items, not list positions.
                        if (i != 0 && (i % 4) == 0) {
                            News news1 = new News();
                            news1.setViewType(1);
                            newsList.add(news1);
                        }
                        newsList.add(news);
                    }
                }

            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns the text of the element's first child only when that child is text or CDATA. An
         * empty element, or one that starts with a nested element, gives "".
         */
        private String getCharacterDataFromElement(Element e) {
            Node child = e.getFirstChild();
            if (child instanceof CharacterData) {
                CharacterData cd = (CharacterData) child;
                return cd.getData();
            }
            return "";
        }

        @Override
        protected void onPostExecute(Void result) {
            Andyutil.removeCustomProgressDialog();
            if (newsList.size() > 0) {
                // The adapter is rebuilt only when entries exist; an empty or failed feed offers
                // Retry instead.
                newsAdapter = new NewsAdapter(NewsActivity.this, newsList, NewsActivity.this);
                recyclerView_news.setAdapter(newsAdapter);
            } else if (!isDestroyed()) {
                exit();
            }
        }
    }

    @Override
    public void onNewsLictClick(String name1, String desc, String date, ArrayList<String> imageList) {
        name = name1;
        description = desc;
        dates = date;
        // An item without images opens with no url.
        imag = imageList.isEmpty() ? null : imageList.get(0);

        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Intent i = new Intent(NewsActivity.this, NewsDetailActivity.class);
            i.putExtra("title", name);
            i.putExtra("desc", description);
            i.putExtra("date", dates);
            i.putExtra("url", imag);
            startActivity(i);
        }

    }

    /**
     * Converts density-independent pixels to whole pixels for the current screen; for example, 2dp
     * at density 3.0 gives 6px.
     */
    int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows a dialog with only a Retry button, which starts a fresh download.
     */
    public void exit() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button exists, so no other case is handled.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // A retry that is still offline finds no items and asks again.
                        new DownloadXMLNews().execute("https://www.news18.com/rss/cricketnext.xml");
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(NewsActivity.this);
        builder.setMessage("Network Problem !!").setPositiveButton("Retry", dialogClickListener).show();
    }
}
