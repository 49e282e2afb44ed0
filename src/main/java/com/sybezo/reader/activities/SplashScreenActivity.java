/*
 * A splash screen that resets data left by a recorded crash, prepares the image cache and feed
 * storage, and then loads the master feed. When the load succeeds, it shows the privacy consent
 * panel unless consent was stored before. Once consent exists, it configures the image loader and
 * opens the main screen or routes a deep link from the launching intent. When the load fails, it
 * shows the message and closes itself three seconds later.
 */
package com.sybezo.reader.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.library.managers.FeedManager;
import com.library.managers.ReadManager;
import com.library.util.ImageDownloaderCrossFade;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.app.LaunchSource;
import com.ixvevel.bombaytimes.deeplink.DeepLinkHandler;
import com.ixvevel.bombaytimes.deeplink.ImageLoaderAdapter;
import com.ixvevel.bombaytimes.deeplink.MasterFeedLoader;
import com.ixvevel.bombaytimes.deeplink.SdkInitializer;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.views.HTMLTextView;
import com.sybezo.imageloader.ImageLoader;
import com.sybezo.imageloader.ImageLoaderConfig;

public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runs first so that data from a crashed session is cleared before this launch sets up
        // caches and feeds.
        handleCrashState();
        AppUtils.initImageCache(this);
        FeedManager.getInstance().initDBHelper(getApplicationContext());
        // This is a static flag, so it stays set for every later image load in the process.
        ImageDownloaderCrossFade.isProgressBarToBeShown = true;

        // Consent and launch both wait for the master feed callback.
        loadAppConfig();
    }

    /**
     * Reached only after the master feed loads. Consent is kept in settings, so the panel shows
     * until it is accepted once. Tapping continue stores the flag, starts the consent-gated SDK
     * setup, launches the app and then logs the acceptance.
     */
    private void showPrivacyPolicy() {
        if (SettingsManager.getInstance().getBoolean("PRIVACY_POLICY_ACCEPTED", false)) {
            launchApp();
        } else {
            AnalyticsManager.getInstance().trackScreenView(1,
                    "/" + getString(R.string.event_category_user_consent), null);
            findViewById(R.id.rl_privacy_policy).setVisibility(View.VISIBLE);
            HTMLTextView tvTermsAndPrivacyPolicy = (HTMLTextView) findViewById(R.id.tv_terms_and_privacy_policy);
            // Built as HTML so that HTMLTextView renders the terms and privacy links. The URLs
            // come from AppConfig.
            tvTermsAndPrivacyPolicy.setText("By continuing, you accept the <a href='" + AppConfig.urlTerms + "'>"
                    + getString(R.string.lbl_terms_of_use) + "</a>&nbsp; & &nbsp;<a href='" + AppConfig.urlPrivacy + "'>"
                    + getString(R.string.lbl_privacy_policy) + "</a>. This app uses data about your installed apps to personalize your newsfeed content.\n"
                    + " You can turn this off in Settings.");
            tvTermsAndPrivacyPolicy.setAnalyticsEventName(getString(R.string.event_name_user_consent));
            TextView tvContinue = (TextView) findViewById(R.id.tv_continue);
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsManager.getInstance().putBoolean("PRIVACY_POLICY_ACCEPTED", true);
                    SdkInitializer.getInstance().initIfPrivacyAccepted();
                    launchApp();
                    AnalyticsManager.getInstance().trackEvent(1,
                            getString(R.string.event_name_user_consent),
                            getString(R.string.event_action_accepted),
                            getString(R.string.event_category_continue), "");
                }
            });
        }
    }

    private void loadAppConfig() {
        MasterFeedLoader.FeedLoadCallback masterFeedCallback = new MasterFeedLoader.FeedLoadCallback() {
            @Override
            public void onSuccess(boolean isRootFeedCallPending) {
                // The pending root-feed flag is ignored, so consent and launch go ahead either
                // way.
                showPrivacyPolicy();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(SplashScreenActivity.this, message, Toast.LENGTH_LONG).show();
                // The no-argument Handler posts to the looper of the calling thread. The delay
                // leaves the toast visible for three seconds before the activity closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void onRootFeedReady() {
            }
        };

        new MasterFeedLoader().refreshFeeds(this, masterFeedCallback);
    }

    private void handleCrashState() {
        // The flag is cleared before the reset, so the reset runs only once for each recorded
        // crash, even if it fails partway.
        boolean isCrashObserved = SettingsManager.getInstance().getBoolean("Crash_observed", false);
        if (isCrashObserved) {
            SettingsManager.getInstance().putBoolean("Crash_observed", false);
            resetCachedData();
        }
    }

    /**
     * Sets the feed DB helper up, which clearing needs, then clears feed and read data. onCreate
     * sets the helper up again on the new feed manager.
     */
    private void resetCachedData(){
        FeedManager.getInstance().initDBHelper(this.getApplicationContext());
        FeedManager.getInstance().clearFeedManager();
        ReadManager.getInstance(this).clearReadItems();
    }

    /**
     * Sets the shared ImageLoader config before later screens load images. Thumbnails use
     * AppConfig.urlThumb with the "<photoid>" token, size 300 and downsample 10.
     */
    private void loadSplashImage() {
        ImageLoaderConfig config = new ImageLoaderConfig();
        config.setListener(new ImageLoaderAdapter(AppConfig.urlThumb, "<photoid>"));
        config.setImageSize(300);
        config.setDownsample(10);
        ImageLoader.getInstance().setConfig(config);
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    /**
     * Runs only once consent exists. It sends the launch tracking and configures images, then
     * routes. An absent or empty deepLinkValue extra opens the main screen. Otherwise the link is
     * routed as a push-notification launch and the splash finishes.
     */
    private void launchApp() {
        AnalyticsManager.getInstance().startApsalarSession();
        AnalyticsManager.getInstance().trackScreenView(256, getString(R.string.APP_TITLE_SMALL) + getString(R.string.apsalar_event_name_launch), null);

        loadSplashImage();
        String deepLinkValue = getIntent().getStringExtra("deepLinkValue");
        if (TextUtils.isEmpty(deepLinkValue)) {
            openMainActivity();
        } else {
            new DeepLinkHandler(this, LaunchSource.FROM_PUSH_NOTIFICATION, deepLinkValue).route();
            finish();
        }
    }
}
