/*
 * Integer id constants for string entries. Most are initialised inline and are compile-time
 * constants, which javac copies into any class that reads them. The coke_ ids are blank finals
 * filled in by the static block, so readers fetch them from this class at run time, and they
 * cannot serve as switch case labels.
 */
package app.resources2;

// String resource ids.

public final class StringResourceIds {
  /**
   * Because these are constant expressions, a changed value reaches other classes only when those
   * classes are recompiled.
   */
  public static final int abc_action_bar_home_description=0x7f110012;
  public static final int abc_action_bar_up_description=0x7f110013;
  public static final int abc_action_menu_overflow_description=0x7f110014;
  public static final int abc_action_mode_done=0x7f110015;
  public static final int abc_activity_chooser_view_see_all=0x7f110016;
  public static final int abc_activitychooserview_choose_application=0x7f110017;
  public static final int abc_capital_off=0x7f110018;
  public static final int abc_capital_on=0x7f110019;
  public static final int abc_search_hint=0x7f110024;
  public static final int abc_searchview_description_clear=0x7f110025;
  public static final int abc_searchview_description_query=0x7f110026;
  public static final int abc_searchview_description_search=0x7f110027;
  public static final int abc_searchview_description_submit=0x7f110028;
  public static final int abc_searchview_description_voice=0x7f110029;
  public static final int abc_shareactionprovider_share_with=0x7f11002a;
  public static final int abc_shareactionprovider_share_with_application=0x7f11002b;
  public static final int abc_toolbar_collapse_description=0x7f11002c;
  public static final int app_name=0x7f11002f;
  /**
   * These four fields are declared without a value. Java requires each blank static final to be
   * assigned exactly once in a static initializer, or the class will not compile.
   */
  public static final int coke_app_code;
  public static final int coke_app_gcm_sender_id;
  public static final int coke_app_preburn;
  public static final int coke_config_url;
  public static final int common_google_play_services_enable_button=0x7f11007f;
  public static final int common_google_play_services_enable_text=0x7f110080;
  public static final int common_google_play_services_enable_title=0x7f110081;
  public static final int common_google_play_services_install_button=0x7f110082;
  public static final int common_google_play_services_install_text=0x7f110083;
  public static final int common_google_play_services_install_title=0x7f110084;
  public static final int common_google_play_services_notification_ticker=0x7f110086;
  public static final int common_google_play_services_unknown_issue=0x7f110087;
  public static final int common_google_play_services_unsupported_text=0x7f110088;
  public static final int common_google_play_services_update_button=0x7f110089;
  public static final int common_google_play_services_update_text=0x7f11008a;
  public static final int common_google_play_services_update_title=0x7f11008b;
  public static final int common_google_play_services_updating_text=0x7f11008c;
  public static final int common_google_play_services_wear_update_text=0x7f11008d;
  public static final int common_open_on_phone=0x7f11008e;
  public static final int common_signin_button_text=0x7f11008f;
  public static final int common_signin_button_text_long=0x7f110090;
  public static final int search_menu_title=0x7f1101b2;
  public static final int status_bar_notification_info_overflow=0x7f1101ca;

  static {
    // This block runs once, when the class is initialised. Reading an inlined constant from
    // elsewhere does not trigger that, so only access to these four fields forces it.
    coke_app_code=0x7f110047;
    coke_app_gcm_sender_id=0x7f110048;
    coke_app_preburn=0x7f110049;
    coke_config_url=0x7f11004a;
  }
}
