/*
 * Starts the app's third-party SDKs once, and only after the user has accepted the privacy policy.
 * initIfPrivacyAccepted checks the stored acceptance flag. It then runs, in order, the referral
 * setup on CokeManager, the h0 setup in initUrbanAirship, Colombia initialisation, and DmpManager
 * initialisation with its tracking update. An instance flag records a completed run, so later
 * calls return at once. Until acceptance is stored, every call re-checks the setting and does
 * nothing.
 */
package com.ixvevel.bombaytimes.deeplink;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.notification.CustomDeepLinkAction;
import com.ixvevel.bombaytimes.notification.CustomUrlLinkAction;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.coke.manager.CokeManager;
import com.urbanairship.h0;
import com.urbanairship.location.LocationRequestOptions;

import java.util.concurrent.TimeUnit;

/**
 * Initializes third party SDK libraries once the Privacy Policy has been accepted by the user.
 */
public class SdkInitializer {
    /**
     * Eagerly created singleton. The initialized flag lives on it, so all callers share a single
     * run.
     */
    private static SdkInitializer instance = new SdkInitializer();
    private boolean initialized = false;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return instance;
    }

    /**
     * Reads the stored referral parameter and falls back to "playstore" when it is null or empty.
     * CokeManager then receives it as the attribution source.
     */
    private void initReferral(Context context) {
        try {
            CokeManager cokeManager = CokeManager.getInstance();
            String refer = SettingsManager.getInstance().getString("REFERAL_PARAMETER");
            if (TextUtils.isEmpty(refer)) {
                refer = "playstore";
            }

            // setEnabled before init would be undone by init, and setAttributionSource is ignored
            // until the manager is enabled, so the order is init, enable, source.
            cokeManager.init(context);
            cokeManager.setEnabled(AppConfig.cokeSdkEnabled, null);
            cokeManager.setAttributionSource(refer);
            // the settings snapshot, sent at most once a day
            new CokeSettingsTracker().trackSettingsSnapshot();
        } catch (Exception e) {
            // failures here are ignored
        }
    }

    /**
     * Configures the h0 SDK from string resources and then attaches this app's deep-link and
     * external-URL actions to its registry. The five key resources go to the c_2.b_2 object, and
     * H() yields the config that h0.I receives along with a callback.
     */
    private void initUrbanAirship(Context context) {
        com.urbanairship.c_2.b_2 aconfig = new com.urbanairship.c_2.b_2();
        aconfig.T(context.getResources().getString(R.string.UA_DEV_KEY));
        aconfig.U(context.getResources().getString(R.string.UA_DEV_SECRET_KEY));
        aconfig.g0(context.getResources().getString(R.string.UA_PROD_KEY));
        aconfig.h0(context.getResources().getString(R.string.UA_PROD_SECRET_KEY));
        aconfig.Y(context.getResources().getString(R.string.UA_FCM_SENDER_KEY));
        aconfig.b0(true);
        final com.urbanairship.c_2 config = aconfig.H();
        h0.I(BTApplication.getInstance(), config, new h0.b_2() {
            @Override
            public void a(h0 urbanAirship) {
                // The b_2 factory is only set up and passed to X on API level 21 and above. Older
                // devices skip this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    com.urbanairship.push.s.f_2 pushAppNotificationFactory =
                            new com.urbanairship.push.s.b_2(h0.k());
                    pushAppNotificationFactory.s(R.drawable.ic_notification_small);
                    pushAppNotificationFactory.q(R.mipmap.ic_launcher);
                    urbanAirship.z().X(pushAppNotificationFactory);
                }
            }
        });
        h0.H().z().c0(true);

        LocationRequestOptions.b_2 locationOptionsBuilder = new LocationRequestOptions.b_2();
        locationOptionsBuilder.e(10000);
        locationOptionsBuilder.g(3);
        locationOptionsBuilder.f(1, TimeUnit.DAYS);
        LocationRequestOptions options = locationOptionsBuilder.d();
        h0.H().s().B(true);
        h0.H().s().A(options);
        h0.H().s().y(true);

        h0.H().z().d0(false);

        CustomDeepLinkAction customDeepLinkAction = new CustomDeepLinkAction();
        CustomUrlLinkAction customUrlLinkAction = new CustomUrlLinkAction();

        com.urbanairship.actions.d_2 actionRegistry = h0.H().e();

        // The same registry entries are looked up again below by the same names so the predicate
        // can be attached.
        actionRegistry.a("deep_link_action").f(customDeepLinkAction);
        actionRegistry.a("open_external_url_action").f(customUrlLinkAction);


        com.urbanairship.actions.d_2.b_2 deepLinkEntry = actionRegistry.a("deep_link_action");
        com.urbanairship.actions.d_2.b_2 openUrlEntry = actionRegistry.a("open_external_url_action");

        // One predicate is shared by both entries. It returns true for any arguments whose b()
        // value is not 1.
        com.urbanairship.actions.d_2.c_2 example = new com.urbanairship.actions.d_2.c_2() {
            @Override
            public boolean a(com.urbanairship.actions.b_2 arguments) {
                return 1 != arguments.b();
            }
        };

        deepLinkEntry.g(example);
        openUrlEntry.g(example);

    }

    /**
     * Returns at once after a completed run. Without acceptance, initialized stays false, so
     * calling again after the user accepts performs the full setup.
     */
    public void initIfPrivacyAccepted() {
        if (initialized)
            return;

        Context context = BTApplication.getInstance().getApplicationContext();
        SettingsManager settingsManager = SettingsManager.getInstance();
        boolean privacyAccepted = settingsManager.getBoolean("PRIVACY_POLICY_ACCEPTED", false);
        if (privacyAccepted) {
            initReferral(context);
            initUrbanAirship(context);

            // The resource is parsed as an int. A non-numeric value throws NumberFormatException
            // here, before Colombia and DMP start and before initialized is set. A later call
            // would then run every step again, including the referral and h0 setup.
            int toi_lotame_Id = Integer.parseInt(context.getString(R.string.TOI_LOTAME_ID));
            Colombia.initialize(context, toi_lotame_Id);

            DmpManager.initialize(context);
           AppUtils.updateDmpTracking(context);

            // Set last, so the flag becomes true only once every step above has returned without
            // throwing. Exceptions inside initReferral are caught there and do not stop this.
            initialized = true;
        }
    }

}
