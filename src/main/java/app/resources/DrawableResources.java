/*
 * Holds fixed integer identifiers for drawable resources, one public static final int per name,
 * with no methods and no state beyond these constants. Callers read a constant by name and pass
 * the number on to whatever lookup resolves it; nothing in this class resolves it. Every value
 * shares the high half 0x7f08, and the low half rises in the same order as the names, which run
 * alphabetically. Each constant is a compile-time constant, so Java copies its value into every
 * class that reads it, and a changed value takes effect there only after those classes are
 * recompiled.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance carries no state because every member is static.
 */
public final class DrawableResources {
	/**
	 * This is the smallest value here: 0x7f080006 is 0x7f08 × 65536 + 6 = 32520 × 65536 + 6 =
	 * 2131230726. That stays below Integer.MAX_VALUE (2147483647), so every value in this class is
	 * a positive int and none reaches the sign bit.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
	public static final int abc_action_bar_item_background_material = 0x7f080007;
	public static final int abc_btn_borderless_material = 0x7f080008;
	public static final int abc_btn_check_material = 0x7f080009;
	public static final int abc_btn_check_material_anim = 0x7f08000a;
	/**
	 * Numbered suffixes such as _000 and _015 are part of the name only. The ids still follow
	 * plain declaration order, 0x7f08000b then 0x7f08000c, and have no link to the suffix digits.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
	public static final int abc_btn_colored_material = 0x7f08000d;
	public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
	public static final int abc_btn_radio_material = 0x7f08000f;
	public static final int abc_btn_radio_material_anim = 0x7f080010;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;
	public static final int abc_cab_background_internal_bg = 0x7f080015;
	public static final int abc_cab_background_top_material = 0x7f080016;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080017;
	public static final int abc_control_background_material = 0x7f080018;
	public static final int abc_dialog_material_background = 0x7f080019;
	public static final int abc_edit_text_material = 0x7f08001a;
	public static final int abc_ic_ab_back_material = 0x7f08001b;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001c;
	public static final int abc_ic_clear_material = 0x7f08001d;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e;
	public static final int abc_ic_go_search_api_material = 0x7f08001f;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080021;
	public static final int abc_ic_menu_overflow_material = 0x7f080022;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080024;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080025;
	public static final int abc_ic_search_api_material = 0x7f080026;
	public static final int abc_ic_star_black_16dp = 0x7f080027;
	public static final int abc_ic_star_black_36dp = 0x7f080028;
	public static final int abc_ic_star_black_48dp = 0x7f080029;
	public static final int abc_ic_star_half_black_16dp = 0x7f08002a;
	public static final int abc_ic_star_half_black_36dp = 0x7f08002b;
	public static final int abc_ic_star_half_black_48dp = 0x7f08002c;
	public static final int abc_ic_voice_search_api_material = 0x7f08002d;
	public static final int abc_item_background_holo_dark = 0x7f08002e;
	public static final int abc_item_background_holo_light = 0x7f08002f;
	public static final int abc_list_divider_material = 0x7f080030;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080031;
	public static final int abc_list_focused_holo = 0x7f080032;
	public static final int abc_list_longpressed_holo = 0x7f080033;
	public static final int abc_list_pressed_holo_dark = 0x7f080034;
	public static final int abc_list_pressed_holo_light = 0x7f080035;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080036;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080037;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080038;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080039;
	public static final int abc_list_selector_holo_dark = 0x7f08003a;
	public static final int abc_list_selector_holo_light = 0x7f08003b;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003c;
	public static final int abc_popup_background_mtrl_mult = 0x7f08003d;
	public static final int abc_ratingbar_indicator_material = 0x7f08003e;
	public static final int abc_ratingbar_material = 0x7f08003f;
	public static final int abc_ratingbar_small_material = 0x7f080040;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080041;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080042;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080043;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080044;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080045;
	public static final int abc_seekbar_thumb_material = 0x7f080046;
	public static final int abc_seekbar_tick_mark_material = 0x7f080047;
	public static final int abc_seekbar_track_material = 0x7f080048;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080049;
	public static final int abc_spinner_textfield_background_material = 0x7f08004a;
	public static final int abc_switch_thumb_material = 0x7f08004b;
	public static final int abc_switch_track_mtrl_alpha = 0x7f08004c;
	public static final int abc_tab_indicator_material = 0x7f08004d;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004e;
	public static final int abc_text_cursor_material = 0x7f08004f;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080050;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f080051;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080052;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080053;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080054;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f080055;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080056;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f080057;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080058;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080059;
	public static final int abc_textfield_search_material = 0x7f08005a;
	/**
	 * From 0x7f080006 up to this entry each constant is exactly one above the one before it, so
	 * this first stretch is contiguous.
	 */
	public static final int abc_vector_test = 0x7f08005b;
	/**
	 * The sequence breaks here: 0x7f08006c minus 0x7f08005b is 0x11, a gap of 17. The ids are
	 * therefore not dense, and one constant cannot be derived from another by adding an offset.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f08006c;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006d;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f08006e;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006f;
	/**
	 * Another gap: the step from 0x7f08006f to 0x7f080072 skips the two values 0x70 and 0x71.
	 */
	public static final int btn_radio_off_mtrl = 0x7f080072;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080073;
	public static final int btn_radio_on_mtrl = 0x7f080074;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080075;
	/**
	 * This is the largest jump in the class, from 0x7f080075 to 0x7f08011b, a difference of 0xa6
	 * or 166. The values stay strictly increasing, so no two constants share a number.
	 */
	public static final int notification_action_background = 0x7f08011b;
	public static final int notification_bg = 0x7f08011c;
	public static final int notification_bg_low = 0x7f08011d;
	public static final int notification_bg_low_normal = 0x7f08011e;
	public static final int notification_bg_low_pressed = 0x7f08011f;
	public static final int notification_bg_normal = 0x7f080120;
	public static final int notification_bg_normal_pressed = 0x7f080121;
	public static final int notification_icon_background = 0x7f080122;
	public static final int notification_template_icon_bg = 0x7f080123;
	public static final int notification_template_icon_low_bg = 0x7f080124;
	public static final int notification_tile_bg = 0x7f080125;
	/**
	 * notify_ sorts after notification_ because 'y' follows 'i', and its value 0x7f080126 keeps
	 * number order in step with name order.
	 */
	public static final int notify_panel_notification_icon_bg = 0x7f080126;
	/**
	 * After a step of 27 from 0x7f080126 to 0x7f080141, which skips 26 values, the two tooltip
	 * constants close the class at 0x7f080142, the largest drawable id here.
	 */
	public static final int tooltip_frame_dark = 0x7f080141;
	public static final int tooltip_frame_light = 0x7f080142;
}
