/*
 * Provides a base Activity that loads up to five comma-separated page URLs from a raw resource
 * into fields, reads the app's label and version name, and sets up a ProgressWebView with back and
 * reload buttons. onCreate fills these fields before a subclass's own code after super.onCreate
 * can read them. webView is never assigned here, so a subclass must set it before calling
 * setWebView or before the back key is pressed. Link loads and key presses stay inside this
 * WebView, and the back button is shown only while the WebView has history.
 */
package com.jalnero.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalnero.sc6672563cn.activity.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

@SuppressLint({"HandlerLeak", "SetJavaScriptEnabled"})
public class BaseActivity extends Activity {
    /**
     * 程序名称
     */
    public static final String APP_NAME = "zcmcywd";
    /**
     * 随机串
     */
    public static final String RANDOM = "RANDOM_PLACEHOLDER";
    /**
     * 版本
     */
    public static final String VER = Build.VERSION.RELEASE;
    /**
     * 参数url 后拼接
     */
    public static String URL_PARAMS = "";
    public static final String EXPAND = null;
    /**
     * 手机存储码唯一识别码
     */
    public static String IMEI;
    /**
     * 手机屏幕大小
     */
    public static String DPI;
    public LinearLayout back;// 返回按钮
    private LinearLayout reload;// 刷新按钮
    // Never assigned in this class; onKeyDown, setWebView, goBack and both listeners dereference
    // it, so a subclass must set it first.
    public ProgressWebView webView;
    private String appName = "";
    private String versionName = "";
    private String msg = "";
    PackageInfo pkg;

    // Filled by readFile in file order, each entry with URL_PARAMS appended at read time; a later
    // change to URL_PARAMS does not alter URLs already built.
    public String indexUrl = "";
    public String introductionUrl = "";
    public String dynamicUrl = "";
    public String productUrl = "";
    public String messageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getVersion runs before init, and init runs before the subclass sets up its WebView, so
        // the URL fields are ready when a subclass picks a page to load.
        getVersion();
        init();
    }

    /*
     * 重写onKeyDown事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled; auto-repeat events from a held key fall
        // through to super.
        if (event.getRepeatCount() == 0) {// 判断是否为连续点击
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back first walks the WebView history and closes the Activity only when there
                    // is none left; returning true stops the default back handling.
                    if (webView.canGoBack()) {// 判断是否可以返回
                        webView.goBack();// 返回上一页
                    } else {
                        finish();
                    }
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    return true;// 如果返回true，不显示菜单。false显示。
                case KeyEvent.KEYCODE_HOME:// 如果点击了home
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化
     */
    private void init() {
        // All five fields start empty, so a new instance reads the file unless a subclass filled
        // every field beforehand.
        if ("".equals(indexUrl) || "".equals(introductionUrl) || "".equals(dynamicUrl) || "".equals(productUrl) || "".equals(messageUrl)) {
            readFile();
        }
    }

    /**
     * 载入加载页面初始化
     */
    public void setWebView(String url) {
        // Wide viewport plus overview mode makes pages zoom out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);//JS支持
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NORMAL);
        // The client is installed before loadUrl so the first page's finish event already drives
        // the back button.
        webView.setWebViewClient(new ClientWebView());
        webView.loadUrl(url);
        // Looks the buttons up in the current content view, so setContentView must have run with a
        // layout containing both ids; back starts hidden until a page with history finishes.
        back = (LinearLayout) findViewById(R.id.go_back);// 返回按钮
        reload = (LinearLayout) findViewById(R.id.reload);// 刷新按钮
        back.setOnClickListener(new ClickListener());
        reload.setOnClickListener(new ClickListener());
        back.setVisibility(View.GONE);
    }

    /**
     * 解析url 文件
     */
    private void readFile() {
        String res = "";
        try {
            InputStream in = getResources().openRawResource(R.raw.url);
            //获取文件的字节数
            int lenght = in.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            // The text is split on commas only, so spaces or a trailing newline stay part of an
            // entry; for "a,b" indexUrl becomes "a"+URL_PARAMS and introductionUrl "b"+URL_PARAMS,
            // the other three stay empty.
            res = EncodingUtils.getString(buffer, "UTF-8");
            //关闭文件流
            in.close();
        } catch (IOException e) {
            // After a read failure res is still empty, and splitting it gives one empty entry, so
            // indexUrl becomes URL_PARAMS alone.
            e.printStackTrace();
        }
        String[] url = res.split(",");
        // Entries past the fifth are ignored.
        for (int i = 0; i < url.length; i++) {
            if (i == 0) {
                indexUrl = url[i] + URL_PARAMS;
            } else if (i == 1) {
                introductionUrl = url[i] + URL_PARAMS;
            } else if (i == 2) {
                dynamicUrl = url[i] + URL_PARAMS;
            } else if (i == 3) {
                productUrl = url[i] + URL_PARAMS;
            } else if (i == 4) {
                messageUrl = url[i] + URL_PARAMS;
            }
        }

    }

    /**
     * 返回键点击事件
     *
     * @param v
     */
    public void goBack(View v) {
        webView.goBack();
    }

    /**
     * 自定义WebView
     * ClientWebView
     *
     */
    public class ClientWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                view.loadUrl(url);
            } catch (Exception e) {
                Log.v("ClientWebView", "Exception");
            }
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            // Checks the outer webView rather than the view argument, so this client is meant only
            // for that instance.
            if (webView.canGoBack()) {
                // 可以后退
                back.setVisibility(View.VISIBLE);
            } else {
                // 不可以后退
                back.setVisibility(View.GONE);
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * 刷新和返回键等按钮点击事件
     *
     */
    class ClickListener implements View.OnClickListener {//监听

        public void onClick(View v) {
            // One listener class serves both buttons and dispatches by view id; other ids are
            // ignored.
            switch (v.getId()) {
                case R.id.go_back:// 返回点击事件
                    webView.goBack();
                    break;
                case R.id.reload:// 刷新点击事件
                    webView.reload();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取app的名称，版本号
     */
    private void getVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getApplication()
                    .getPackageName(), 0);

            // On NameNotFoundException appName and versionName stay empty.
            appName = info.applicationInfo.loadLabel(getPackageManager())
                    .toString();
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取渠道标识
     */
    @SuppressWarnings("unused")
    private void testApplicationMetaData() {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the "channel" manifest meta-data into msg; if the app has no meta-data, the
            // resulting NullPointerException is caught and msg is left unchanged.
            msg = appInfo.metaData.getString("channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面跳转
     *
     * @param cls
     */
    protected void toActivity(Class<?> cls) {
        toActivity(cls, false);
    }

    /**
     * 是否结束当前页面跳转
     *
     * @param cls
     * @param isFinish
     */
    protected void toActivity(Class<?> cls, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        this.startActivity(intent);
        // Finishing after starting removes this Activity from the back stack, so back from the new
        // screen does not return here.
        if (isFinish) {
            this.finish();
        }
    }

    /**
     * intent页面跳转
     *
     * @param intent
     */
    protected void toActivity(Intent intent) {
        this.startActivity(intent);
    }

    /**
     * 是否结束当前页面跳转
     *
     * @param intent
     * @param isFinish
     */
    protected void toActivity(Intent intent, boolean isFinish) {
        this.startActivity(intent);
        if (isFinish) {
            this.finish();
        }
    }

    /**
     * @param intent
     * @param requestCode
     */
    protected void toActivityResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    // The result goes to the given activity's onActivityResult, not to this one's.
    protected void toActivityResult(Activity activity, Intent intent,
                                    int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

}
