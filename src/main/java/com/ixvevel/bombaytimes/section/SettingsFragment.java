/*
 * Runs the settings screen. It shows a profile header and a tracking switch, records the
 * image-download choice, and links to web pages, the store listing, sharing, a feedback e-mail,
 * bookmarks, notifications, login and logout. initViews routes the rows to the single onClick
 * switch, draws the profile through SSOHelper, and restores the switch and image-download values
 * from SettingsManager. settingsItems holds the current image-download status. onResume hands it
 * to CokeSettingsTracker as a snapshot, and onStop flushes the tracker. Login and profile editing
 * both start with request code 9001, and onActivityResult redraws the profile header for that
 * code.
 */
package com.ixvevel.bombaytimes.section;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.WebViewActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.bookmark.BookMarkActivity;
import com.ixvevel.bombaytimes.databinding.SettingsBinding;
import com.ixvevel.bombaytimes.notification.PushNotificationActivity;
import com.ixvevel.bombaytimes.settings.SettingsItems;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.ui.ImageDownloadSettings;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;
import com.sybezo.reader.activities.login.activities.UserEditActivity;
import com.urbanairship.h0;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One instance for the fragment's lifetime. The stored status and the image-download dialog
     * both write into it, and onResume passes it to the tracker.
     */
    private final SettingsItems settingsItems = new SettingsItems();
    private SettingsBinding binding;
    /**
     * Created at the end of initViews. Used by onResume, onStop and the logout callback.
     */
    private CokeSettingsTracker cokeSettingsTracker;
    private String gtmPath;

    private void loadImageDownloadStatus() {
        SettingsManager manager = SettingsManager.getInstance();
        // Copies the saved IMAGE_DOWNLOAD_STATUS into settingsItems, so the first tracker snapshot
        // starts from the stored choice.
        String status = manager.getString("IMAGE_DOWNLOAD_STATUS");
        settingsItems.setValue(status);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SettingsFragment.
     */
    public static SettingsFragment newInstance() {
        // Takes no arguments, because everything the screen shows comes from SettingsManager and
        // SSO.
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        setClickListeners();
        refreshProfile();
        // Appends a literal version string to lbl_version. The same literal appears in the
        // feedback e-mail, its subject and the analytics labels, so all of them must change
        // together.
        binding.labelLogout.setText(context.getString(R.string.lbl_version) + "2.0.9");
        // onResume logs this path as the screen view.
        gtmPath = "/" + getString(R.string.event_category_settings);

        // Defaults to checked when nothing is stored. The checked state is set before the listener
        // is attached, so restoring it neither writes the preference nor logs an event.
        binding.notificationSwitch.setChecked(SettingsManager.getInstance().getBoolean("TRACK_APPS_DATA", true));
        binding.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The new value is stored first, and AppUtils.updateDmpTracking is then called
                // with only the context.
                SettingsManager.getInstance().putBoolean("TRACK_APPS_DATA", isChecked);
                AppUtils.updateDmpTracking(context);

                // The event action is the enabled or disabled label, chosen by the new switch
                // state.
                String eventAction = isChecked ? getString(R.string.event_action_enabled) : getString(R.string.event_action_disabled);
                AnalyticsManager.getInstance().trackEvent(1, getString(R.string.event_name_user_consent),
                        eventAction, getString(R.string.event_category_tracking_installed_apps), "");
            }
        });

        loadImageDownloadStatus();
        cokeSettingsTracker = new CokeSettingsTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        View view = binding.getRoot();
        return view;
    }

    private void openWebPage(String url, String title) {
        // Passes the URL and title as the "URL" and "title" extras for WebViewActivity.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void openPlayStore() {
        // The market: URI opens a store app. If no activity handles it, ActivityNotFoundException
        // leads to the web listing URL instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixvevel.bombaytimes"));
            startActivity(intent);
        } catch (ActivityNotFoundException activityEx) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.ixvevel.bombaytimes"));
            startActivity(intent1);
        }
    }

    private void sendFeedbackEmail() {
        // Send a feedback e-mail that carries app and device details
        final String versionMsg;

        // The prefilled body holds the version literal, the device maker and model, the OS release
        // and an app id value, so the user does not have to type them.
        versionMsg = "Below information is required to address your issue in more detail. Please do not delete/modify this information.\n"
                + "App Version - " + "2.0.9" + "\n" + "Device Model - " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "OS Version - " + Build.VERSION.RELEASE + "\n" + "App ID - " + h0.H().z().v() + "\n\n";


        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")); // only email apps should handle this
        // The recipient comes from AppConfig, and the subject is the feedback subject followed by
        // the version literal.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConfig.settingsDefaultAndroidMailId});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject) + " " + "2.0.9");
        intent.putExtra(Intent.EXTRA_TEXT, versionMsg);
        // The chooser lets the user pick among the apps that accept the mailto intent.
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }


    /**
     * Every row sends clicks to this fragment's onClick, where the clicked view's id selects the
     * action.
     */
    private void setClickListeners() {
        binding.labelProfile.setOnClickListener(this);
        binding.rowTerms.setOnClickListener(this);
        binding.rowAbout.setOnClickListener(this);
        binding.rowPrivacy.setOnClickListener(this);
        binding.rowLanguage.setOnClickListener(this);
        binding.rowRate.setOnClickListener(this);
        binding.rowSupport.setOnClickListener(this);
        binding.rowFont.setOnClickListener(this);
        binding.rowTheme.setOnClickListener(this);
        binding.rowProfile.setOnClickListener(this);
        binding.rowLogout.setOnClickListener(this);
        binding.rowFeedback.setOnClickListener(this);
        binding.rowNotifications.setOnClickListener(this);
        binding.labelRate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Ids with no matching case fall through and do nothing.
        switch (view.getId()) {
            case R.id.rl_terms_of_use:
                openWebPage(AppConfig.urlTerms, getString(R.string.lbl_terms_of_use));
                break;
            case R.id.rl_about:
                openWebPage(AppConfig.urlAbout, getString(R.string.lbl_about_us));
                break;
            case R.id.rl_privacy_policy:
                openWebPage(AppConfig.urlPrivacy, getString(R.string.lbl_privacy_policy));
                break;

            case R.id.rl_share:
                shareApp();
                // The share event is logged right after the chooser starts, whatever the user
                // picks, and its label is the version literal.
                AnalyticsManager.getInstance().trackEvent(1, getString(R.string.event_name_app_share),
                        getString(R.string.event_action_app_share), getString(R.string.event_category_settings), "2.0.9");
                break;
            case R.id.rl_rate:
                openPlayStore();
                // The rate event is logged after the store is opened, whichever branch of
                // openPlayStore ran.
                AnalyticsManager.getInstance().trackEvent(1, getString(R.string.event_name_app_rate),
                        getString(R.string.event_action_app_rate), getResources().getString(R.string.event_category_settings), "2.0.9");
                break;

            case R.id.rl_feedback:
                sendFeedbackEmail();
                break;
            case R.id.rl_notification:
                openNotifications();
                break;
            case R.id.rl_my_bookmarks:
                openBookmarks();
                break;

            case R.id.rl_logout:
                showLogoutDialog();
                break;

            case R.id.tv_login:
                openLogin();
                break;
            case R.id.tv_user_name:
                // The "Hi, ..." header, shown only when signed in, opens the profile; 9001 re-reads it on return.
                startActivityForResult(new Intent(context, UserEditActivity.class), 9001);
                break;
            case R.id.rl_image_download:
                // Only the status is kept in settingsItems; the hasChanged flag is not used.
                ImageDownloadSettings.showDownloadSettings(context, new ImageDownloadSettings.SelectionListener() {
                    @Override
                    public void onSelected(Boolean hasChanged, String status) {
                        settingsItems.setValue(status);
                    }
                });
                break;

        }
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Plain-text share, with the store web link appended to the share text.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text)
                + "\nhttp://play.google.com/store/apps/details?id=com.ixvevel.bombaytimes");
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    private void openBookmarks() {
        Intent intent = new Intent(context, BookMarkActivity.class);
        startActivity(intent);
    }

    private void openLogin() {
        // Login uses the same request code as the profile editor, so onActivityResult handles both
        // the same way.
        Intent intent = new Intent(context, LoginSignUpActivity.class);
        // the profile is refreshed when this request code comes back
        startActivityForResult(intent, 9001);
    }

    /**
     * Asks for confirmation before logging out. Only the two buttons close the dialog, because it
     * is not cancelable.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.dialog_title_confirm));
        builder.setMessage(getString(R.string.msg_logout));
        builder.setPositiveButton(getString(R.string.lbl_logout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The current user is checked before logout. onFailure is empty, so if that check
                // fails the dialog closes with no logout and no message.
                SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {
                    @Override
                    public void onSuccess(User user) {
                        SSOHelper.logout(context, new BaseSSOManager.OnLogutProcessed() {
                            @Override
                            public void onLogout(Boolean val) {

                                // On success the logout is sent to the tracker and the header is
                                // redrawn from whatever user SSO now reports. On failure a toast
                                // shows AppConfig.processingFailed.
                                if (val) {
                                    cokeSettingsTracker.trackEvent(getActivity(), getActivity().getString(R.string.coke_event_name_logout),getString(R.string.coke_event_section_login),null,getString(R.string.coke_event_navpath_login),null);
                                    refreshProfile();
                                } else {
                                    Toast.makeText(context, AppConfig.processingFailed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(SSOResponse response) {

                    }
                });
            }
        });
        builder.setNegativeButton(getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openNotifications() {
        Intent intent = new Intent(context, PushNotificationActivity.class);
        startActivity(intent);
    }

    /**
     * Runs asynchronously, and the header changes only inside the callback. onFailure is empty, so
     * a failed check leaves the header as it was.
     */
    private void refreshProfile() {
        SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    // Signed in: labelRate shows the greeting, the notifications row and divider
                    // appear, and the login prompt is hidden.
                    binding.labelRate.setVisibility(View.VISIBLE);
                    binding.rowNotifications.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.labelProfile.setVisibility(View.GONE);

                    // For example, first name "Sam" and an empty last name give "Hi, Sam". Both
                    // names empty give just "Hi,".
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append("Hi,");
                    if (!TextUtils.isEmpty(user.getFirstName())) {
                        nameBuilder.append(" ");
                        nameBuilder.append(user.getFirstName());
                    }
                    if (!TextUtils.isEmpty(user.getLastName())) {
                        nameBuilder.append(" ");
                        nameBuilder.append(user.getLastName());
                    }
                    binding.labelRate.setText(nameBuilder.toString());
                    // With an empty image URL the avatar keeps whatever image it already had.
                    if (!TextUtils.isEmpty(user.getImgUrl())) {
                        binding.avatarImage.loadUrl(user.getImgUrl());
                    }
                } else {
                    showLoggedOutProfile();
                }
            }

            @Override
            public void onFailure(SSOResponse response) {

            }
        });
    }

    /**
     * Reverses every visibility change of the signed-in branch and resets the avatar to the
     * default drawable.
     */
    private void showLoggedOutProfile() {
        binding.avatarImage.setImageResource(R.drawable.ic_profile);
        binding.labelProfile.setVisibility(View.VISIBLE);
        binding.labelRate.setVisibility(View.GONE);
        binding.rowNotifications.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new snapshot of settingsItems is taken on each resume, matching the flush done in each
        // onStop.
        cokeSettingsTracker.setSnapshot(settingsItems);
        AnalyticsManager.getInstance().trackScreenView(1, gtmPath, null);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Hides the search action on this screen before the base class prepares the menu.
        if (menu != null) {
            MenuItem searchItem = menu.findItem(R.id.action_search);
            searchItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Flushes the tracker on every stop, so changes made while the screen was visible get
        // reported.
        if (cokeSettingsTracker != null) {
            cokeSettingsTracker.flushSettings();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so a cancelled login or edit also re-reads the profile.
        if (requestCode == 9001) {
            refreshProfile();
        }
    }
}
