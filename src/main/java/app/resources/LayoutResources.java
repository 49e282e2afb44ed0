/*
 * Holds fixed integer identifiers for layout resources as compile-time int constants, which
 * callers read by name and which are copied into each reading class at compile time. All values
 * share the high half 0x7f0c. That differs from the drawable half 0x7f08 and the string half
 * 0x7f11, so no layout id equals any other id in these classes.
 */
package app.resources;

public final class LayoutResources {
	/**
	 * The values start at 0x7f0c0000 and step by one through 0x7f0c001b at abc_tooltip, giving 28
	 * contiguous values.
	 */
	public static final int abc_action_bar_title_item = 0x7f0c0000;
	public static final int abc_action_bar_up_container = 0x7f0c0001;
	public static final int abc_action_menu_item_layout = 0x7f0c0002;
	public static final int abc_action_menu_layout = 0x7f0c0003;
	public static final int abc_action_mode_bar = 0x7f0c0004;
	public static final int abc_action_mode_close_item_material = 0x7f0c0005;
	public static final int abc_activity_chooser_view = 0x7f0c0006;
	public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;
	public static final int abc_alert_dialog_material = 0x7f0c0009;
	public static final int abc_alert_dialog_title_material = 0x7f0c000a;
	public static final int abc_cascading_menu_item_layout = 0x7f0c000b;
	public static final int abc_dialog_title_material = 0x7f0c000c;
	public static final int abc_expanded_menu_layout = 0x7f0c000d;
	public static final int abc_list_menu_item_checkbox = 0x7f0c000e;
	public static final int abc_list_menu_item_icon = 0x7f0c000f;
	public static final int abc_list_menu_item_layout = 0x7f0c0010;
	public static final int abc_list_menu_item_radio = 0x7f0c0011;
	public static final int abc_popup_menu_header_item_layout = 0x7f0c0012;
	public static final int abc_popup_menu_item_layout = 0x7f0c0013;
	public static final int abc_screen_content_include = 0x7f0c0014;
	public static final int abc_screen_simple = 0x7f0c0015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0016;
	public static final int abc_screen_toolbar = 0x7f0c0017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0018;
	public static final int abc_search_view = 0x7f0c0019;
	public static final int abc_select_dialog_material = 0x7f0c001a;
	public static final int abc_tooltip = 0x7f0c001b;
	/**
	 * From here the ids jump, first from 0x7f0c001b to 0x7f0c0041 and then to 0x7f0c0093. They
	 * still rise in step with the alphabetical names, so each value stays unique.
	 */
	public static final int custom_dialog = 0x7f0c0041;
	public static final int notification_action = 0x7f0c0093;
	public static final int notification_action_tombstone = 0x7f0c0094;
	public static final int notification_template_custom_big = 0x7f0c009b;
	public static final int notification_template_icon_group = 0x7f0c009c;
	public static final int notification_template_part_chronometer = 0x7f0c00a0;
	public static final int notification_template_part_time = 0x7f0c00a1;
	public static final int select_dialog_item_material = 0x7f0c00a9;
	public static final int select_dialog_multichoice_material = 0x7f0c00aa;
	public static final int select_dialog_singlechoice_material = 0x7f0c00ab;
	/**
	 * This is the largest layout id, 0x7f0c00b2, seven above the previous 0x7f0c00ab.
	 */
	public static final int support_simple_spinner_dropdown_item = 0x7f0c00b2;
}
