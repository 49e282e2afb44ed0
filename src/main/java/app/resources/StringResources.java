/*
 * Holds fixed integer identifiers for string resources as compile-time int constants that share
 * the high half 0x7f11, with low halves rising in step with the alphabetical names.
 */
package app.resources;

public final class StringResources {
	/**
	 * From 0x7f110012 here to 0x7f11002c at abc_toolbar_collapse_description the values step by
	 * one, giving 27 constants in a row.
	 */
	public static final int abc_action_bar_home_description = 0x7f110012;
	public static final int abc_action_bar_up_description = 0x7f110013;
	public static final int abc_action_menu_overflow_description = 0x7f110014;
	public static final int abc_action_mode_done = 0x7f110015;
	public static final int abc_activity_chooser_view_see_all = 0x7f110016;
	public static final int abc_activitychooserview_choose_application = 0x7f110017;
	public static final int abc_capital_off = 0x7f110018;
	public static final int abc_capital_on = 0x7f110019;
	public static final int abc_menu_alt_shortcut_label = 0x7f11001a;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f11001b;
	public static final int abc_menu_delete_shortcut_label = 0x7f11001c;
	public static final int abc_menu_enter_shortcut_label = 0x7f11001d;
	public static final int abc_menu_function_shortcut_label = 0x7f11001e;
	public static final int abc_menu_meta_shortcut_label = 0x7f11001f;
	public static final int abc_menu_shift_shortcut_label = 0x7f110020;
	public static final int abc_menu_space_shortcut_label = 0x7f110021;
	public static final int abc_menu_sym_shortcut_label = 0x7f110022;
	public static final int abc_prepend_shortcut_label = 0x7f110023;
	public static final int abc_search_hint = 0x7f110024;
	public static final int abc_searchview_description_clear = 0x7f110025;
	public static final int abc_searchview_description_query = 0x7f110026;
	public static final int abc_searchview_description_search = 0x7f110027;
	public static final int abc_searchview_description_submit = 0x7f110028;
	public static final int abc_searchview_description_voice = 0x7f110029;
	public static final int abc_shareactionprovider_share_with = 0x7f11002a;
	public static final int abc_shareactionprovider_share_with_application = 0x7f11002b;
	public static final int abc_toolbar_collapse_description = 0x7f11002c;
	/**
	 * The run ends here with a jump from 0x7f11002c to 0x7f1101b2. As with the drawable and layout
	 * gaps, an id cannot be computed from its neighbour.
	 */
	public static final int search_menu_title = 0x7f1101b2;
	/**
	 * This is the largest string id, 0x7f1101ca, which is 0x18 or 24 above search_menu_title.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f1101ca;
}
