/*
 * Runs an in-app browser that watches pages and loaded resources for video links and lets the user
 * download them. On facebook.com pages the web view client injects a script that reports a clicked
 * video's link back through the JavaScript bridge named "browser" to getVideoData. Resources from
 * other sites go to onResourceLoaded, which sorts them by URL into a SourceType and turns the
 * download button on or off. The captured link sits in the static downloadUrl and its size,
 * fetched in the background, in fileSize. The download button calls handleDownloadRequest, which
 * hands some hosts to fetch tasks or shows a sheet whose action queues the file with the system
 * DownloadManager. Browser tabs are kept in a database, and the tab strip is reloaded after each
 * insert or delete.
 */
package app.video.browser;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.BSUtils;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.VimeoService;

import ads.AdHelper;
import app.data.tabs.TabDao;
import app.data.tabs.TabModel;
import app.tabs.drawer.AppDatabaseHolder;
import app.tabs.drawer.TabActionListener;
import app.tabs.drawer.TabsAdapter;
import app.video.fetch.VideoUrlFetchTask;
import app.util.AppUtils;
import h.i.a.a1;
import h.i.a.b0;
import h.i.a.c;
import h.i.a.c1;
import h.i.a.h0;
import h.i.a.o1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the download button and as the tab strip's listener, so
 * TabsAdapter calls back into onTabOpen and onTabDelete here.
 */
public class VideoBrowserFragment extends Fragment implements View.OnClickListener, TabActionListener {
    /**
     * Static, so every instance of this fragment shares it. It is the tab position that onTabOpen
     * compares against, and onTabDelete moves it.
     */
    public static int selectedTabIndex = 0;
    /**
     * Set to the root layout each time a view is created, which leaves the most recently created
     * fragment's layout here.
     */
    public static RelativeLayout webViewContainer;
    /**
     * Read once in onCreateView as the first URL and header key. A null value shows an empty
     * address bar, and the progress indicator is only shown for a non-empty key.
     */
    public static String currentKey = null;
    public c browserHelper;//浏览器
    /**
     * Static mirror of browserHelper, assigned in onCreateView.
     */
    public static c activeBrowser;
    /**
     * Static and shared: holds the last captured video link until another capture replaces it. No
     * code in this class clears it, so a button press on a later page can still use it.
     */
    public static String downloadUrl="";

    public RelativeLayout webViewRoot;
    public CardView downloadCard;

    public FrameLayout webViewLayout;
    public AppCompatAutoCompleteTextView urlEditText;
    /**
     * Last URL handed to detectVideo or the vimeo branch. detectVideo compares against it to skip
     * repeat automatic lookups.
     */
    public String lastVideoUrl = "";
    /**
     * Human-readable size written by fetchFileSize once its background request finishes. Until
     * then it holds the previous value, which starts as empty.
     */
    public String fileSize = "";
    /**
     * Starts as SUPPORTED and is overwritten by onResourceLoaded. handleDownloadRequest refuses
     * user requests while it is YOUTUBE or UNSUPPORTED.
     */
    public SourceType sourceType = SourceType.SUPPORTED;
    public ProgressDialog progressDialog;
    /**
     * True between onPageStarted and onPageFinished.
     */
    public boolean isPageLoading;
    public ImageView downloadFab;

    public TabsAdapter tabAdapter;

    /**
     * Each override only forwards to the superclass.
     */
    public c1 chromeClient = new c1() {
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

    };
    /**
     * Hooks page loads and resource loads so that video links are detected while browsing.
     */
    public o1 webViewClient = new o1() {
        public void onPageFinished(WebView webView, String url) {
            // Re-injects the same link-marking script as onLoadResource once the page is complete.
            // This only happens on API 19 and above.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.loadUrl("javascript:function clickOnVideo(link, classValueName){browser.getVideoData(link);}function getVideoLink(){try{var items = document.getElementsByTagName(\"div\");for(i = 0; i < items.length; i++){if(items[i].getAttribute(\"data-sigil\") == \"inlineVideo\"){var classValueName = items[i].getAttribute(\"class\");var jsonString = items[i].getAttribute(\"data-store\");var obj = JSON && JSON.parse(jsonString) || $.parseJSON(jsonString);var videoLink = obj.src;var videoName = obj.videoID;items[i].setAttribute('onclick', \"clickOnVideo('\"+videoLink+\"','\"+classValueName+\"')\");}}var links = document.getElementsByTagName(\"a\");for(i = 0; i < links.length; i++){if(links[ i ].hasAttribute(\"data-store\")){var jsonString = links[i].getAttribute(\"data-store\");var obj = JSON && JSON.parse(jsonString) || $.parseJSON(jsonString);var videoName = obj.videoID;var videoLink = links[i].getAttribute(\"href\");var res = videoLink.split(\"src=\");var myLink = res[1];links[i].parentNode.setAttribute('onclick', \"browser.getVideoData('\"+myLink+\"')\");}}}catch(e){}}getVideoLink();");
            }
            // Clears the loading flag and runs an automatic, not user-requested, download check.
            // For most hosts that check does nothing; only dailymotion and vimeo URLs start
            // background lookups here.
            isPageLoading = false;
            urlEditText.setText(webView.getUrl());
            VideoBrowserFragment.this.handleDownloadRequest(false, url,webView);
            super.onPageFinished(webView, url);
        }

        @SuppressLint("RestrictedApi")
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            isPageLoading = true;
            urlEditText.setText(webView.getUrl());
            super.onPageStarted(webView, url, bitmap);
        }

        // Called for every sub-resource, so the script injection below runs many times per
        // facebook.com page. Re-running it only resets the same onclick attributes.
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            // Branches on the page's URL, not on the resource URL, so every resource of a
            // facebook.com page takes the script path. Resources whose page URL is null are
            // ignored.
            String urlStr = webView.getUrl();
            if (urlStr != null) {
                // The third contains test already covers the first two, so any URL containing
                // facebook.com matches, including in a path or query.
                if (urlStr.contains("m.facebook.com") || urlStr.contains("www.facebook.com") || urlStr.contains("facebook.com")) {

                    // Marks inline videos so that a click hands their link to getVideoData
                    String clickScript = "javascript:function clickOnVideo(link, classValueName){browser.getVideoData(link);}";

                    // Sets onclick on anchors that carry data-store so their parent element
                    // reports the text after "src=" in the href. Missing attributes or bad JSON
                    // are swallowed by the try/catch.
                    String linkScript = "function getVideoLink(){" +
                            "try{" +
                            "var items = document.getElementsByTagName(\"div\");" +
                            "for(i = 0; i < items.length; i++){" +
                            "if(items[i].getAttribute(\"data-sigil\") == \"inlineVideo\"){" +
                            "var classValueName = items[i].getAttribute(\"class\");" +
                            "var jsonString = items[i].getAttribute(\"data-store\");" +
                            "var obj = JSON && JSON.parse(jsonString) || $.parseJSON(jsonString);" +
                            "var videoLink = obj.src;" +
                            "var videoName = obj.videoID;" +
                            "items[i].setAttribute('onclick', \"clickOnVideo('\"+videoLink+\"','\"+classValueName+\"')\");" +
                            "}}var links = document.getElementsByTagName(\"a\");for(i = 0; i < links.length; i++){if(links[ i ].hasAttribute(\"data-store\")){var jsonString = links[i].getAttribute(\"data-store\");var obj = JSON && JSON.parse(jsonString) || $.parseJSON(jsonString);var videoName = obj.videoID;var videoLink = links[i].getAttribute(\"href\");var res = videoLink.split(\"src=\");var myLink = res[1];links[i].parentNode.setAttribute('onclick', \"browser.getVideoData('\"+myLink+\"')\");}}" +
                            "}catch(e){}}getVideoLink();";
                    // The two strings are joined into one javascript: URL, so the functions are
                    // defined and getVideoLink() runs in the same evaluation.
                    webView.loadUrl(clickScript + linkScript);

                    webView.loadUrl(
                            "javascript:( window.onload=prepareVideo;)()"
                    );
                } else {
                    // Resources of any other page are classified by URL in onResourceLoaded.
                    VideoBrowserFragment.this.onResourceLoaded(webView, url);
                }
            }
        }

        // Loads every requested URL in the same view itself, then returns whatever the superclass
        // decides.
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Exposed to page scripts as browser.getVideoData. WebView calls bridge methods off the UI
     * thread, so the work is posted to the UI thread. The download button is enabled for any
     * non-null link, but the link is stored and sized only when it lacks the text "undefined",
     * which is what the script's string concatenation produces when obj.src is missing.
     */
    @JavascriptInterface
    public void getVideoData(String link) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the stricter host check in isFacebookPage rather than a substring test.
                // This is because any page can call the bridge once it has been registered.
                if (link != null && isFacebookPage(browserHelper.c_3.k.getUrl())) {
                    try {
                        enableDownloadButton();
                        resetDownloadState();
                        if (!link.contains("undefined")) {
                            downloadUrl = link;
                            fetchFileSize(link);
                        }
                    } catch (Exception e) {

                        Toast.makeText(VideoBrowserFragment.this.getContext(), "Download Failed: " + e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Accepts only the exact host facebook.com or a subdomain of it, compared in lower case. For
     * example, m.facebook.com passes, but facebook.com.example.org fails because its host does not
     * end with ".facebook.com". Null URLs and URLs without a host return false.
     */
    private static boolean isFacebookPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("facebook.com") || host.endsWith(".facebook.com");
    }

    /**
     * Switches the card to the accent colour, makes the button clickable and plays a 50 ms pulse.
     * Any exception is printed and ignored, so a call while the fragment has no activity leaves
     * the button unchanged.
     */
    public final void enableDownloadButton() {
        try {
            downloadCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.accent_color_light)));
            downloadFab.setClickable(true);

            Animation startAnimation = AnimationUtils.loadAnimation(downloadFab.getContext(), R.anim.fab_download);

            startAnimation.setDuration(50);
            downloadFab.startAnimation(startAnimation);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshDownloadButton() {
        enableDownloadButton();
        resetDownloadState();
    }

    /**
     * Binds the views and wires the download button and the Enter key of the address field.
     * Because it uses browserHelper lazily, a key press before onCreateView has finished building
     * the browser would fail.
     */
    public void initViews(View view) {

        urlEditText = (AppCompatAutoCompleteTextView) view.findViewById(R.id.edit_text);

        webViewLayout = (FrameLayout) view.findViewById(R.id.layout_webview);
        FrameLayout bottomLayout = (FrameLayout) view.findViewById(R.id.main_bottom);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rv_webview);
        downloadCard =  view.findViewById(R.id.cvDownloadBrowser);
        downloadFab = (ImageView) view.findViewById(R.id.fab_download);
        downloadFab.setOnClickListener(this);
        this.urlEditText.requestFocus();
        this.urlEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Enter is handled. Other keys return false so the text field
                // still processes them.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {

                    VideoBrowserFragment.hideKeyboard(VideoBrowserFragment.this.getActivity(), view);
                    String trim = VideoBrowserFragment.this.urlEditText.getText().toString().trim();

                    // Empty input and any YouTube address are consumed without loading anything.
                    if ((trim.length() <= 0) || trim.toLowerCase().contains("youtu.be") || trim.toLowerCase().contains("youtube.com")) {
                        return true;
                    }

                    if (trim.startsWith("http://") || trim.startsWith("https://")) {
                        VideoBrowserFragment.this.browserHelper.c_3.k.loadUrl(trim);
                        return true;
                    }

                    if (Patterns.WEB_URL.matcher(trim).matches()) {
                        VideoBrowserFragment.this.browserHelper.c_3.k.loadUrl("http://" + trim);
                        VideoBrowserFragment.this.urlEditText.setText("http://" + trim);
                        return true;
                    }

                    // Anything else becomes a video search. For example, "cats playing" is encoded
                    // to "cats%20playing", and the fixed suffix is appended after encoding to
                    // exclude YouTube results.
                    VideoBrowserFragment.this.browserHelper.c_3.k.loadUrl(String.format("https://www.google.com/search?q=%s", new Object[]{Uri.encode(trim)}) + " -youtube -site:youtube.com&source=lnms&tbm=vid&sa=");
                    VideoBrowserFragment.this.urlEditText.setText(String.format("https://www.google.com/search?q=%s", new Object[]{Uri.encode(trim)}) + " -youtube -site:youtube.com&source=lnms&tbm=vid&sa=");
                    return true;
                }
                return false;
            }
        });

    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the browser through the builder, applies WebView and cookie settings, and registers
     * this fragment as the "browser" bridge. initViews must run first because the builder needs
     * webViewLayout.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_browser_video_downloader, viewGroup, false);
        webViewRoot = (RelativeLayout) inflate.findViewById(R.id.rv_webview);
        webViewContainer = webViewRoot;

        initViews(inflate);
        // Reads the static currentKey once, so later changes to it do not affect this view.
        String key = currentKey;
        c.b builder = c.a(this);
        FrameLayout frameLayout = this.webViewLayout;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        builder.b = frameLayout;
        builder.g = layoutParams;
        builder.f=true;
        builder.q = c.e.STRICT_CHECK;
        builder.x = true;
        builder.i = this.chromeClient;
        builder.h_4 = this.webViewClient;

        // builder.b was just set to webViewLayout, so this throws only when that layout was not
        // found in the inflated view.
        if(builder.D == 1 && builder.b == null) {
            throw new NullPointerException("ViewGroup is null,Please check your parameters .");
        } else {
            c.d preparedBrowser = new c.d(new c(builder, null));
            preparedBrowser.a();
            if (!preparedBrowser.b) {
                // The preparation call is repeated once if the flag is still false after the first
                // call.
                preparedBrowser.a();
            }
            c browser = preparedBrowser.a_4;

            a1 urlLoader = browser.p;
            b0 httpHeaders = urlLoader.b;
            Map<String, Map<String, String>> headersByUrl = httpHeaders.a_4;
            Map<String, String> headers;
            // Reuses the header map stored for this key when one exists. Otherwise a new empty map
            // is passed without being stored in headersByUrl.
            if(headersByUrl != null && headersByUrl.get(key) != null) {
                if(httpHeaders.a_4.get(key) == null) {
                    headers = new ArrayMap<>();
                    httpHeaders.a_4.put(key, headers);
                } else {
                    headers = httpHeaders.a_4.get(key);
                }
            } else {
                headers = new ArrayMap<>();
            }

            urlLoader.a(key, headers);
            // TextUtils.isEmpty treats null as empty, so a null currentKey skips showing the
            // indicator.
            if(!TextUtils.isEmpty(key)) {
                h0 indicator = browser.a();
                if (indicator != null && indicator.a() != null) {
                    browser.a().a().show();
                }
            }
            // browserHelper and the static activeBrowser refer to the same object from here on.
            this.browserHelper = browser;
            this.urlEditText.setText(key);
            this.activeBrowser = this.browserHelper;
            this.activeBrowser.c_3.k.setDrawingCacheBackgroundColor(Color.WHITE);
            this.activeBrowser.c_3.k.setFocusableInTouchMode(true);
            this.activeBrowser.c_3.k.setFocusable(true);
            this.activeBrowser.c_3.k.setDrawingCacheEnabled(false);
            this.activeBrowser.c_3.k.setWillNotCacheDrawing(true);
            // These drawing-cache calls are applied only on API 22 and below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                this.activeBrowser.c_3.k.setAnimationCacheEnabled(false);
                this.activeBrowser.c_3.k.setAlwaysDrawnWithCacheEnabled(false);
            }

            this.activeBrowser.c_3.k.setBackgroundColor(Color.WHITE);
            this.activeBrowser.c_3.k.setScrollbarFadingEnabled(true);
            this.activeBrowser.c_3.k.setSaveEnabled(true);
            this.activeBrowser.c_3.k.setNetworkAvailable(true);
            WebSettings settings = this.browserHelper.c_3.k.getSettings();
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setBuiltInZoomControls(true);
            settings.setSaveFormData(true);
            // The interface name "browser" must match the name the injected scripts call,
            // browser.getVideoData. JavaScript is enabled two lines above so those scripts can
            // run.
            this.browserHelper.c_3.k.addJavascriptInterface(this, "browser");
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            CookieSyncManager.createInstance(getActivity());
            CookieManager.getInstance().setAcceptCookie(true);
            CookieSyncManager.getInstance().startSync();

            // Handles key presses on the page view with BackKeyListener.
            this.browserHelper.c_3.k.setOnKeyListener(new BackKeyListener(this));

            return inflate;
        }
    }

    /**
     * Forwards the fragment's resume and pause to the page view so it pauses and resumes with the
     * fragment.
     */
    public void onResume() {
        super.onResume();
        this.browserHelper.c_3.k.onResume();
    }

    public void onPause() {
        super.onPause();
        this.browserHelper.c_3.k.onPause();
    }

    /**
     * Shared by automatic checks, where userRequested is false after each page finishes, and by
     * the download button, where it is true. Only user requests need a non-empty URL and a source
     * type other than YOUTUBE or UNSUPPORTED; both kinds need a URL matching Patterns.WEB_URL.
     * Dailymotion and vimeo URLs go to background lookups on both paths. The bottom sheet for the
     * stored downloadUrl appears only on a user request.
     */
    public final void handleDownloadRequest(boolean userRequested, String url, WebView webView) {
        if ((!userRequested || !TextUtils.isEmpty(url)) && Patterns.WEB_URL.matcher(url).matches()
                && (!userRequested || sourceType != SourceType.YOUTUBE)
                && (!userRequested || sourceType != SourceType.UNSUPPORTED)) {
            // Passes the page view's current URL to detectVideo rather than the url argument.
            if (url.contains("dailymotion")) {
                detectVideo(browserHelper.c_3.k.getUrl(), userRequested);
            } else if (url.contains("vimeo")) {
                lastVideoUrl = url;

                String videoId = Uri.parse(webView.getUrl()).getLastPathSegment();
                if (videoId != null && !videoId.isEmpty() && !url.equalsIgnoreCase("https://vimeo.com/watch")){
                    String vimeoUrl = VimeoService.playerBaseUrl + videoId;
                    new VimeoService(getActivity(), vimeoUrl, userRequested, new VimeoResultCallback(this, userRequested)).execute();
                } else {
                    disableDownloadButton();
                }

            } else if (!downloadUrl.isEmpty() && userRequested)  {
                {
                    BSUtils bsUtils = new BSUtils(getActivity());

                    String downUrl = downloadUrl;
                    // The timestamp is the fallback title. It is replaced below when the link has
                    // a recognisable file name.
                    String dateTime = new SimpleDateFormat("dd-MM-yyyy hh-mm-ss").format(Long.valueOf(System.currentTimeMillis()));
                    String title = dateTime;

                    // Takes the text between the last "/" and the last ".mp4". For example,
                    // .../media/clip123.mp4?tag=1 gives "clip123". When ".mp4" is absent,
                    // substring throws and the timestamp title is kept.
                    try {
                            title = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.lastIndexOf(".mp4"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The sheet shows whatever fileSize holds now. If fetchFileSize has not
                    // finished, that is the previous value.
                    bsUtils.showSimpleSheet(title, fileSize, new BSUtils.BSCallBack() {
                        @Override
                        public void onDownloadClicked(String quality) {

                            // Reads the static downloadUrl again when the sheet's button is
                            // tapped, not the copy taken above, and ignores the chosen quality.
                            downloadFile(downloadUrl, getActivity());
                        }

                        @Override
                        public void onBsHidden() {
                        }
                    });
                }
            }
        }

    }

    /**
     * Skips a repeat lookup of the same URL, compared ignoring case, unless the user asked for it.
     * The URL is remembered even when it lacks "video", and only URLs containing "video" start a
     * VideoUrlFetchTask.
     */
    public void detectVideo(String url, boolean userRequested) {
        String previousUrl = this.lastVideoUrl;
        if (previousUrl == null || !previousUrl.equalsIgnoreCase(url) || userRequested) {
            this.lastVideoUrl = url;
            if (url != null && url.contains("video")) {
                VideoUrlFetchTask videoUrlFetchTask = new VideoUrlFetchTask(getActivity(), url, !userRequested, new DownloadListCallback(this, userRequested));

                videoUrlFetchTask.execute(new Void[0]);
            }
        }
    }

    /**
     * Does nothing when the URL or context is null, the write-storage permission is not granted,
     * or the download service is unavailable. All of these fail silently.
     */
    public static void downloadFile(String url, Context context) {
        if (url != null && context != null) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {

                Object systemService = context.getSystemService(Context.DOWNLOAD_SERVICE);

                if (systemService instanceof DownloadManager) {
                    // The current time in milliseconds serves as the file name. For example,
                    // 1700000000000 gives "1700000000000.mp4", so two calls within the same
                    // millisecond would produce the same name.
                    final Long downloadId = System.currentTimeMillis();

                    Toast toast = Toast.makeText(context, "Download Start", Toast.LENGTH_SHORT );
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0 , 0);
                    toast.show();

                    AdHelper.showInterstitial();

                    DownloadManager downloadManager = (DownloadManager) systemService;
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                    final String fileName = String.format("%s.mp4", new Object[]{downloadId});

                    // Only checks that the public Downloads directory resolves. The file itself is
                    // written to appName/videoFolderName under external storage, and that folder
                    // is created first if missing.
                    if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) != null) {
                        File file = new File(Environment.getExternalStorageDirectory(), VideoFolderActivity.appName + File.separator + VideoFolderActivity.videoFolderName);

                        if (!file.exists()) {
                            file.mkdir();
                        }

                        // getName() returns only fileName, so the destination is folderPath plus
                        // that file name.
                        File path1 = new File(VideoFolderActivity.appName + File.separator + VideoFolderActivity.videoFolderName, fileName);

                        String filepath = path1.getName();

                        String folderPath = VideoFolderActivity.appName + File.separator + VideoFolderActivity.videoFolderName;
                        // The download manager places the file, asks the media scanner to index it
                        // and keeps a notification after completion.
                        request.setDestinationInExternalPublicDir(folderPath, filepath);
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        downloadManager.enqueue(request);
                    }

                }

            }
        }

    }

    /**
     * Inserts the tab on a background thread, then reloads the tab strip on the UI thread.
     */
    public void updateTab(TabModel tabModel) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                TabDao tabDao = AppDatabaseHolder.getInstance(getActivity()).database.tabDao();
                tabDao.insert(tabModel);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadTabs();
            }
        }.execute();
    }

    /**
     * Deletes the given tab on a background thread, then reloads the strip. onTabDelete relies on
     * this removal.
     */
    public void saveTab(TabModel tabModel) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                TabDao tabDao = AppDatabaseHolder.getInstance(getContext()).database.tabDao();
                tabDao.delete(tabModel);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadTabs();
            }
        }.execute();
    }

    /**
     * Reads all tabs in the background and rebuilds the strip on the UI thread.
     */
    public final void loadTabs() {

        new AsyncTask<Void, Void, List<TabModel>>() {

            @Override
            protected List<TabModel> doInBackground(Void... params) {
                TabDao tabDao = AppDatabaseHolder.getInstance(getActivity()).database.tabDao();
                return tabDao.getAll();
            }

            @SuppressLint("WrongThread")
            @Override
            protected void onPostExecute(List<TabModel> tabModelList) {
                super.onPostExecute(tabModelList);

                if (tabModelList != null) {
                    // With no stored tabs, a "Home screen" tab is inserted using a snapshot of the
                    // page view as its icon. The icon stays null if the snapshot or PNG
                    // compression fails. updateTab then calls loadTabs again, and that second pass
                    // finds one tab and takes the other branch.
                    if (tabModelList.size() <= 0) {
                        Bitmap bitmaps = AppUtils.snapshot(browserHelper.c_3.k, MainActivity.pageWidth, MainActivity.pageHeight, Bitmap.Config.RGB_565);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        byte[] pic = null;

                        if (bitmaps != null && bitmaps.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                            pic = stream.toByteArray();
                        }
                        TabModel pModel = new TabModel();
                        pModel.setTitle("Home screen");
                        pModel.setUrl("");
                        pModel.setIcon(pic);
                        updateTab(pModel);

                    } else if (getActivity() != null) {

                        // A single-span grid laid out horizontally shows the tabs in one scrolling
                        // row.
                        tabAdapter = new TabsAdapter(tabModelList,
                                VideoBrowserFragment.this, getActivity());
                        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1,
                                LinearLayoutManager.HORIZONTAL, false);

                        // The adapter, count text and addedTabs are published to MainActivity's
                        // static fields only while its tab list view exists. onTabDelete indexes
                        // into addedTabs later.
                        if (MainActivity.tabsRecyclerView != null) {
                            MainActivity.tabsRecyclerView.setLayoutManager(layoutManager);
                            MainActivity.tabsRecyclerView.setAdapter(tabAdapter);
                            MainActivity.countText.setText(String.valueOf(tabModelList.size()));
                            MainActivity.addedTabs = tabModelList;
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Hides the tab panel first. Tapping the already-selected tab opens a browser only when no
     * fragment tagged "Browser" exists. Tapping another tab records its index and always opens it.
     * Tabs with an empty URL or about:blank pop the back stack instead.
     */
    @Override
    public void onTabOpen(TabModel tabModel, int i) {
        MainActivity.tabView.setVisibility(View.GONE);
        if (selectedTabIndex == i) {
            if (!tabModel.getUrl().equals("") && !tabModel.getUrl().contains("about:blank")) {

                if (MainActivity.fragmentManager.findFragmentByTag("Browser") == null) {

                    MainActivity.openBrowser(tabModel.getUrl());
                }

            } else {
                MainActivity.fragmentManager.popBackStack();
            }
        } else {
            selectedTabIndex = i;

            if (!tabModel.getUrl().equals("") && !tabModel.getUrl().contains("about:blank")) {

                MainActivity.openBrowser(tabModel.getUrl());
            } else {
                MainActivity.fragmentManager.popBackStack();
            }
        }

    }

    /**
     * Picks the tab to show before deleting, using indices from the list as it was before removal.
     * For example, with 3 tabs, deleting index 2 selects index 1 and loads its URL. Deleting index
     * 0 of 2 or more tabs loads the tab at index 1. Deleting the only tab pops the back stack.
     */
    @Override
    public void onTabDelete(TabModel tabModel, int i) {
        MainActivity.tabView.setVisibility(View.GONE);
        if ((MainActivity.addedTabs.size() > 1) && (i > 0)) {

            selectedTabIndex=(i-1);
            browserHelper.c_3.k.loadUrl(MainActivity.addedTabs.get(i-1).getUrl());
        } else if((i == 0) && (MainActivity.addedTabs.size() == 2)){

            selectedTabIndex=0;
            browserHelper.c_3.k.loadUrl(MainActivity.addedTabs.get((i+1)).getUrl());

        } else if((i == 0) && (MainActivity.addedTabs.size() > 1)){

            String previousMessage = "addedTabs.get(i-1)....deleteTab.." + MainActivity.addedTabs.get(selectedTabIndex).getUrl();
            selectedTabIndex=0;
            browserHelper.c_3.k.loadUrl(MainActivity.addedTabs.get((i+1)).getUrl());

        } else if (i == 0) {
            MainActivity.fragmentManager.popBackStack();
        }
        // The database delete and strip refresh happen after the new URL has started loading.
        saveTab(tabModel);
    }

    /**
     * Classifies each sub-resource URL of a non-facebook.com page. The source type is reset to
     * GENERAL on every call, then set to YOUTUBE for YouTube resources. Instagram and fbcdn .mp4
     * resources become the download link. Resources starting with video.twimg.com grey out the
     * button. Dailymotion video resources are sized. Everything else except one excluded news site
     * is handed to VideoLinkTask.
     */
    public void onResourceLoaded(WebView webView, String urlAddress) {
        sourceType = SourceType.GENERAL;
        String pageUrl = webView.getUrl();

        // Resource URLs starting with youtu.be or containing youtube.com skip all other checks and
        // go straight to the final else branch.
        if (!urlAddress.startsWith("https://youtu.be/") && !urlAddress.contains("youtube.com")) {

            // A resource matches when it comes from one of these Instagram or fbcdn video paths
            // and its URL contains ".mp4" anywhere, query string included.
            if ((urlAddress.startsWith("https://instagram.flhe7-1.fna.fbcdn.net/vp/")
                    || urlAddress.startsWith("https://scontent.cdninstagram.com/vp/")
                    || urlAddress.startsWith("https://www.instagram.com/p/")
                    || urlAddress.startsWith("https://instagram.flhe3-1.fna.fbcdn.net/vp/")
                    || urlAddress.contains("fna.fbcdn.net/vp/")
                    || urlAddress.contains("https://instagram.flhe")
                    || urlAddress.startsWith("https://instagram.fbom9-1.fna.fbcdn.net/v/")
                    || urlAddress.startsWith("https://instagram.fstv5-1.fna.fbcdn.net/v/")
                    || urlAddress.startsWith("https://scontent.cdninstagram.com/v/"))

                    && urlAddress.contains(".mp4")) {
                if (pageUrl.startsWith("https://youtu.be/") && pageUrl.contains("youtube.com")) {
                    if (pageUrl.startsWith("https://youtu.be/") || pageUrl.contains("youtube.com")) {
                        sourceType = SourceType.YOUTUBE;
                        disableDownloadButton();
                    }
                } else {
                    // The size fetch starts from the argument, so it does not depend on
                    // downloadUrl being assigned first.
                    fetchFileSize(urlAddress);
                    downloadUrl = urlAddress;
                    enableDownloadButton();
                    resetDownloadState();
                }

            } else {
                boolean isTwitterVideo = false;
                // Only URLs that literally begin with video.twimg.com, with no scheme, match this
                // test.
                if (urlAddress.startsWith("video.twimg.com")) {
                    if (urlAddress.contains(".mp4?tag")) {
                        urlAddress.endsWith(".mp4");
                    }
                    isTwitterVideo = true;
                }

                if (isTwitterVideo) {
                    disableDownloadButton();
                } else if (urlAddress.contains("dailymotion") && urlAddress.contains("video")) {

                    if (urlAddress.startsWith("https://youtu.be/") && urlAddress.contains("youtube.com")) {
                        if (urlAddress.startsWith("https://youtu.be/") || urlAddress.contains("youtube.com")) {
                            sourceType = SourceType.YOUTUBE;
                            disableDownloadButton();
                        }
                    } else {
                        String urlcaseString = urlAddress.toLowerCase();
                        String url = "https://www.dailymotion.com/player/metadata/video".toLowerCase();
                        // Compares in lower case, so the metadata endpoint matches regardless of
                        // URL casing. The button is enabled only for that endpoint, but the size
                        // is fetched for every dailymotion video resource.
                        if (urlcaseString.contains(url)) {
                            enableDownloadButton();
                        }
                        fetchFileSize(urlAddress);
                    }
                } else {
                    try {
                        new URL(webView.getUrl()).getHost();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    if ((!urlAddress.startsWith("https://youtu.be/") || !urlAddress.contains("youtube.com"))
                            && !urlAddress.startsWith("https://timesofindia.indiatimes.com")) {
                        // Starts one VideoLinkTask per qualifying resource, passing the resource
                        // URL twice along with the page URL and title.
                        new VideoLinkTask(this, getActivity(), urlAddress, webView.getUrl(), webView.getTitle(), urlAddress).start();
                    }
                }
            }

        } else {
            sourceType = SourceType.YOUTUBE;
            disableDownloadButton();
        }
    }


    /**
     * Greys out the card and makes the button unclickable. Errors are printed and ignored, as in
     * enableDownloadButton.
     */
    public final void disableDownloadButton() {
        try {
            downloadCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.lightgray)));
            downloadFab.setClickable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the Content-Length of link in the background and stores the formatted
     * result in fileSize. The value is 0 when the connection fails. The server's length is kept
     * even if the later HttpURLConnection cast throws for a non-HTTP URL, because the exception is
     * caught after it has been assigned.
     */
    public final void fetchFileSize(final String link) {

        new AsyncTask<Void, Void, Long>() {

            public Long doInBackground(Void... voidArr) {
                long length = 0;

                try {

                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();

                    length = connection.getContentLength();
                    ((HttpURLConnection) connection).disconnect();

                } catch (Exception e) {

                    e.printStackTrace();
                }

                return length;
            }

            // Runs on the UI thread, so fileSize is only written from that thread.
            public void onPostExecute(Long length) {
                super.onPostExecute(length);
                fileSize = Formatter.formatFileSize(getActivity(), length);
            }
        }.execute();
    }

    public final void resetDownloadState() {
    }

    /**
     * Only the download button is handled. With both storage permissions granted it runs a
     * user-requested download check on the current page. Otherwise it requests both permissions
     * with request code 1, and the button must be tapped again after they are granted.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.fab_download) {

            int readPermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
            int writePermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            boolean hasPermissions = readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;

            if (hasPermissions) {
                handleDownloadRequest(true, this.browserHelper.c_3.k.getUrl(), this.browserHelper.c_3.k);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {

                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
                }
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            }
        }
    }

    /**
     * SUPPORTED is only the initial value. onResourceLoaded writes GENERAL and YOUTUBE, and
     * handleDownloadRequest blocks user requests for YOUTUBE and UNSUPPORTED.
     */
    public enum SourceType {
        SUPPORTED,
        GENERAL,
        UNSUPPORTED,
        YOUTUBE
    }
}
