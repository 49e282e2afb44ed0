/*
 * Exposes, as public final references, every view of a settings screen: a circular avatar image,
 * twelve icon ImageViews, twelve row layouts, a notification Switch, six info texts, ten row
 * labels and a divider. A concrete subclass maps the view tree and passes all these views once
 * through the constructor. The class holds no other state, no rebind logic and no layout
 * variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.CircularImageView;

public abstract class SettingsBinding
  extends ViewDataBinding
{
  /**
   * The fields are declared in alphabetical order, which differs from the constructor's parameter
   * order.
   */
  public final CircularImageView avatarImage;
  public final ImageView backIcon;
  public final ImageView closeIcon;
  public final ImageView deleteIcon;
  /**
   * This is typed as a plain View, so any view type can fill the divider slot.
   */
  public final View divider;
  public final ImageView editIcon;
  public final TextView emailText;
  public final ImageView helpIcon;
  public final ImageView infoIcon;
  public final TextView labelAbout;
  public final TextView labelFeedback;
  public final TextView labelFont;
  public final TextView labelLanguage;
  public final TextView labelLogout;
  public final TextView labelNotifications;
  public final TextView labelPrivacy;
  public final TextView labelProfile;
  public final TextView labelRate;
  public final TextView labelTheme;
  public final ImageView logoutIcon;
  public final ImageView menuIcon;
  public final TextView nameText;
  /**
   * This is the only toggle control among the fields. The icons and rows are plain ImageViews and
   * RelativeLayouts.
   */
  public final Switch notificationSwitch;
  public final ImageView notifyIcon;
  public final TextView phoneText;
  public final ImageView refreshIcon;
  /**
   * There are twelve row containers. Label fields exist for ten of them; rowTerms and rowSupport
   * have no label field here.
   */
  public final RelativeLayout rowAbout;
  public final RelativeLayout rowFeedback;
  public final RelativeLayout rowFont;
  public final RelativeLayout rowLanguage;
  public final RelativeLayout rowLogout;
  public final RelativeLayout rowNotifications;
  public final RelativeLayout rowPrivacy;
  public final RelativeLayout rowProfile;
  public final RelativeLayout rowRate;
  public final RelativeLayout rowSupport;
  public final RelativeLayout rowTerms;
  public final RelativeLayout rowTheme;
  public final ImageView searchIcon;
  public final ImageView shareIcon;
  public final TextView subtitleText;
  public final TextView titleText;
  public final TextView versionText;
  
  /**
   * The parameters are grouped as avatar, icons, rows, switch, texts, labels and divider. Because
   * many neighbours share a type, swapping two arguments still compiles but binds each field to
   * the wrong view, so a subclass must follow this exact order.
   */
  protected SettingsBinding(Object bindingComponent, View root, int localFieldCount, CircularImageView avatarImage, ImageView closeIcon, ImageView backIcon, ImageView shareIcon, ImageView editIcon, ImageView deleteIcon, ImageView infoIcon, ImageView helpIcon, ImageView searchIcon, ImageView menuIcon, ImageView notifyIcon, ImageView logoutIcon, ImageView refreshIcon, RelativeLayout rowProfile, RelativeLayout rowNotifications, RelativeLayout rowLanguage, RelativeLayout rowTheme, RelativeLayout rowFont, RelativeLayout rowPrivacy, RelativeLayout rowTerms, RelativeLayout rowAbout, RelativeLayout rowFeedback, RelativeLayout rowRate, RelativeLayout rowSupport, RelativeLayout rowLogout, Switch notificationSwitch, TextView titleText, TextView subtitleText, TextView emailText, TextView phoneText, TextView nameText, TextView versionText, TextView labelProfile, TextView labelNotifications, TextView labelLanguage, TextView labelTheme, TextView labelFont, TextView labelPrivacy, TextView labelAbout, TextView labelFeedback, TextView labelRate, TextView labelLogout, View divider)
  {
    // The base class receives the binding component, the root and the count of observed local
    // fields, and only then are the 43 fields assigned.
    super(bindingComponent, root, localFieldCount);
    // Each assignment copies one constructor argument into the matching final field, so the
    // references are fixed for the binding's lifetime.
    this.avatarImage = avatarImage;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.infoIcon = infoIcon;
    this.helpIcon = helpIcon;
    this.searchIcon = searchIcon;
    this.menuIcon = menuIcon;
    this.notifyIcon = notifyIcon;
    this.logoutIcon = logoutIcon;
    this.refreshIcon = refreshIcon;
    this.rowProfile = rowProfile;
    this.rowNotifications = rowNotifications;
    this.rowLanguage = rowLanguage;
    this.rowTheme = rowTheme;
    this.rowFont = rowFont;
    this.rowPrivacy = rowPrivacy;
    this.rowTerms = rowTerms;
    this.rowAbout = rowAbout;
    this.rowFeedback = rowFeedback;
    this.rowRate = rowRate;
    this.rowSupport = rowSupport;
    this.rowLogout = rowLogout;
    this.notificationSwitch = notificationSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.nameText = nameText;
    this.versionText = versionText;
    this.labelProfile = labelProfile;
    this.labelNotifications = labelNotifications;
    this.labelLanguage = labelLanguage;
    this.labelTheme = labelTheme;
    this.labelFont = labelFont;
    this.labelPrivacy = labelPrivacy;
    this.labelAbout = labelAbout;
    this.labelFeedback = labelFeedback;
    this.labelRate = labelRate;
    this.labelLogout = labelLogout;
    this.divider = divider;
  }

  /**
   * Accepts no layout variables: every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
