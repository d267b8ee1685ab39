/*
 * A self-contained splash-ad view. Its constructor builds the child views, hides itself,
 * configures the shared ImageLoader and posts the ad request to the main looper. A successful
 * response shows the view, takes the first ad's image and click URL, and starts loading the image.
 * Once the image has loaded, a six-second countdown runs; when it finishes, the view hides and the
 * listener is told. A request failure or an image failure hides the view without starting any
 * countdown. Tapping the loaded image opens BrowserActivity with the ad's page URL.
 */
package com.obsalin.android.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.obsalin.android.sdk.ManagerCallBack;
import com.obsalin.android.sdk.MyConstant;
import com.obsalin.android.sdk.MySocket;
import com.obsalin.android.sdk.R;
import com.obsalin.android.sdk.activity.BrowserActivity;
import com.obsalin.android.sdk.http.MyHttpRequest;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SndoMoAdSplashView extends RelativeLayout {
    /**
     * The countdown currently running, if any. startCountDownTimer cancels it before replacing it.
     */
    private ShortMessageCountDownTimer mCountTimer;
    private ImageView iv;
    private ProgressBar progressBar;
    private TextView tvNum;
    private MySocket socket;
    /**
     * Holds the process-wide ImageLoader singleton, which initImageLoader configures.
     */
    public ImageLoader imageLoader = null;
    private Context ctx;
    /**
     * Only pageUrl starts as an empty string, and adId starts as null. pageUrl is later filled
     * from the ad's "curl" field.
     */
    private String adId,pageUrl = "";

    private OnCountDownTimerCompleteListener onCountDownTimerCompleteListener;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public SndoMoAdSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.ctx = context;
        initView();
        imageLoader = ImageLoader.getInstance();
        // Must run after imageLoader is assigned, because initImageLoader calls init on that
        // field.
        initImageLoader(context);
        // The ad is asked for after the caller's current step, so an ad id set through setAdId
        // right after construction is the one used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    private void initView() {
        // The view stays hidden until an ad response arrives.
        setVisibility(GONE);
        iv = new ImageView(ctx);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(layoutParams);
        addView(iv);

        tvNum = new TextView(ctx);
        RelativeLayout.LayoutParams tvNumlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvNumlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvNumlayoutParams.setMargins(20,20,20,20);
        tvNum.setTextColor(Color.parseColor("#FF0000"));
        tvNum.setLayoutParams(tvNumlayoutParams);
        addView(tvNum);

        ImageView logo =new ImageView(ctx);
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logoLayoutParams.setMargins(10,0,0,10);
        logo.setLayoutParams(logoLayoutParams);
        logo.setImageResource(R.mipmap.sndo_logo);
        addView(logo);

        TextView tv =new TextView(ctx);
        RelativeLayout.LayoutParams tvlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvlayoutParams.setMargins(0,0,10,10);
        tv.setTextColor(Color.parseColor("#FAFAFA"));
        tv.setLayoutParams(tvlayoutParams);
        tv.setTextSize(12);
        tv.setText("广告");
        addView(tv);

        // The spinner shows while the ad image downloads and is hidden once loading completes.
        progressBar = new ProgressBar(ctx, null,
                android.R.style.Widget_DeviceDefault_Light_ProgressBar);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParam);
        addView(progressBar);

        // Taps are ignored until onSuccess enables them. The failure paths and the end of the
        // countdown disable them again.
        iv.setClickable(false);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if(!pageUrl.startsWith("http")){
                    pageUrl="http://"+pageUrl;
                }
                Bundle bundle = new Bundle();
                bundle.putString(BrowserActivity.INTENT_WEBURL, pageUrl);
                intent.setClass(ctx, BrowserActivity.class);
                intent.putExtra(BrowserActivity.INTENT_DATA, bundle);
                ctx.startActivity(intent);
            }
        });
    }

    private void requestData(){
        String userId = MyConstant.APPID;
        // The string comparison comes first and is safe with null. A null or empty adId therefore
        // falls back to MyConstant.ADID, while any other value is kept.
        adId = (!"".equals(adId) && adId!=null)?adId: MyConstant.ADID;
        String url = "http://cpro.splashads.example/cpro/";
        MyHttpRequest.sendGet(0,url,adId,userId, new ManagerCallBack<String>(){
            @Override
            public void onSuccess(String returnContent) {
                super.onSuccess(returnContent);
                try {
                    // The view is shown and made tappable before the JSON is parsed.
                    setVisibility(VISIBLE);
                    iv.setClickable(true);
                    JSONObject jsonObject = new JSONObject(returnContent);
                    // "ads" is read as a string and then parsed again as an array. Only element 0
                    // is used, so an empty array throws a JSONException, which the catch below
                    // only prints.
                    String jsonarray = jsonObject.getString("ads");
                    JSONArray array = new JSONArray(jsonarray);
                    JSONObject jsonObject1 = array.getJSONObject(0);
                    String imageUrl = jsonObject1.getString("material");
                    pageUrl = jsonObject1.getString("curl");
                    // The listener drives the rest of the display. Loading shows the spinner,
                    // success starts the countdown, and failure hides the view.
                    imageLoader.displayImage(imageUrl,iv,new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            progressBar.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // After an image failure the view hides, no countdown starts and the
                            // completion listener is never called.
                            iv.setClickable(false);
                            setVisibility(GONE);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            progressBar.setVisibility(GONE);
                            // The countdown runs for 6000 ms with 1000 ms ticks, so the counter
                            // first reads "6".
                            startCountDownTimer(6 * 1000,1000);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                iv.setClickable(false);
                setVisibility(GONE);
            }
        });

    }

    private class ShortMessageCountDownTimer extends CountDownTimer {

        public ShortMessageCountDownTimer(long millisInFuture,
                                          long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The whole-second total appears before the first tick. For example, 6000 ms shows
            // "6".
            tvNum.setText(millisInFuture / 1000 + "");
        }

        @Override
        public void onFinish() {
            // The view is hidden and taps are disabled before the listener runs, so the listener
            // always finds the view already gone.
            setVisibility(GONE);
            iv.setClickable(false);
            if(onCountDownTimerCompleteListener!=null){
                onCountDownTimerCompleteListener.countDownTimerComplete();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 5999 ms remaining shows "5" and 1200 ms
            // shows "1".
            tvNum.setText(millisUntilFinished / 1000 + "");
        }
    }

    public void startCountDownTimer(long millisInFuture, long countDownInterval) {
        // Cancelling first keeps two timers from updating tvNum and firing onFinish at once.
        stopCountDownTimer();
        mCountTimer = new ShortMessageCountDownTimer(
                millisInFuture, countDownInterval);
        mCountTimer.start();
    }

    public void stopCountDownTimer() {
        tvNum.setClickable(true);
        if (mCountTimer != null)
            mCountTimer.cancel();
    }




    /**
     * 初始化该SDK内部使用的 图片框架
     * @param context
     */
    public void initImageLoader(Context context) {
        // Cached image files go under the app's cache directory returned by StorageUtils.
        File cacheDir = StorageUtils.getCacheDirectory(context);

        // Loads run newest-first on three slightly lowered-priority threads. They use a
        // weak-reference memory cache and an unbounded disk cache whose file names are MD5 hashes
        // of the URLs. Each new view calls init again on the same singleton.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .memoryCache(new WeakMemoryCache())
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(true)).writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        imageLoader.init(config);
    }

    public void setOnCountDownTimerCompleteListener(
            OnCountDownTimerCompleteListener onCountDownTimerCompleteListener) {
        // Passing null is allowed, because onFinish checks for a listener before calling it.
        this.onCountDownTimerCompleteListener = onCountDownTimerCompleteListener;
    }

    /**
     * Called once, when the countdown ends, and only after an ad image has loaded.
     */
    public interface OnCountDownTimerCompleteListener {
        void countDownTimerComplete();
    }
}
