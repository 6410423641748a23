/*
 * Holds named int constants for dimension entries, one public static final field per name, with no
 * methods and no state beyond these fixed values. Other code reads them directly as
 * DimenResources.name. Because each field is a compile-time constant, javac copies its number into
 * every class that uses it, so reading one needs no class loading, and no call order is involved.
 * No two fields in the class share a value, and within each blank-line-separated group every value
 * is larger than the one above it.
 */
package app.resources;

/**
 * Declared final with only static members, so it cannot be subclassed and its fields are read
 * without an instance. A new entry goes in as another public static final int. Its value must
 * differ from every other field here: two equal constants used as case labels in one switch would
 * not compile, and a reader holding the number could not tell the names apart.
 */
public final class DimenResources
{
    /**
     * The three item_touch_helper fields hold 2131165394, 2131165395 and 2131165396, one apart.
     * These are constant variables, so a using class carries the literal number in its own
     * bytecode. Changing a value here reaches that class only after it is recompiled; an old build
     * keeps 2131165394 even if this line now says something else.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165394;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165395;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165396;
    
    /**
     * The seekbar preference fields run 2131165530 to 2131165532. They sit above the abc block
     * even though their numbers are higher. Field order in a Java class has no effect on constant
     * values, so moving a group changes nothing at run time.
     */
    public static final int preference_seekbar_padding_end = 2131165530;
    public static final int preference_seekbar_padding_start = 2131165531;
    public static final int preference_seekbar_value_width = 2131165532;
    
    /**
     * The abc action bar block runs one per line from 2131165185 for
     * abc_action_bar_content_inset_material to 2131165201 for abc_alert_dialog_button_bar_height.
     * That makes seventeen fields, which matches 2131165201 minus 2131165185 plus one.
     */
    public static final int abc_action_bar_content_inset_material = 2131165185;
    public static final int abc_action_bar_content_inset_with_nav = 2131165186;
    public static final int abc_action_bar_default_height_material = 2131165187;
    public static final int abc_action_bar_default_padding_end_material = 2131165188;
    public static final int abc_action_bar_default_padding_start_material = 2131165189;
    public static final int abc_action_bar_elevation_material = 2131165190;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
    public static final int abc_action_bar_stacked_max_height = 2131165194;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static final int abc_action_button_min_height_material = 2131165198;
    public static final int abc_action_button_min_width_material = 2131165199;
    public static final int abc_action_button_min_width_overflow_material = 2131165200;
    public static final int abc_alert_dialog_button_bar_height = 2131165201;
    
    /**
     * The button and control entries take 2131165203 through 2131165211, nine values one apart.
     * Every number in this class stays below Integer.MAX_VALUE, 2147483647, so each one is a plain
     * positive int literal that needs no cast or long suffix. For example, 2147483647 minus
     * 2131165211 leaves about sixteen million of headroom.
     */
    public static final int abc_button_inset_horizontal_material = 2131165203;
    public static final int abc_button_inset_vertical_material = 2131165204;
    public static final int abc_button_padding_horizontal_material = 2131165205;
    public static final int abc_button_padding_vertical_material = 2131165206;
    public static final int abc_cascading_menus_min_smallest_width = 2131165207;
    public static final int abc_config_prefDialogWidth = 2131165208;
    public static final int abc_control_corner_material = 2131165209;
    public static final int abc_control_inset_material = 2131165210;
    public static final int abc_control_padding_material = 2131165211;
    
    /**
     * This is the longest run, from 2131165213 for abc_dialog_fixed_height_major to 2131165259 for
     * abc_text_size_title_material_toolbar. It covers 47 fields, each exactly one above the line
     * before, so any entry's value can be checked by counting from this one.
     */
    public static final int abc_dialog_fixed_height_major = 2131165213;
    public static final int abc_dialog_fixed_height_minor = 2131165214;
    public static final int abc_dialog_fixed_width_major = 2131165215;
    public static final int abc_dialog_fixed_width_minor = 2131165216;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
    public static final int abc_dialog_list_padding_top_no_title = 2131165218;
    public static final int abc_dialog_min_width_major = 2131165219;
    public static final int abc_dialog_min_width_minor = 2131165220;
    public static final int abc_dialog_padding_material = 2131165221;
    public static final int abc_dialog_padding_top_material = 2131165222;
    public static final int abc_dialog_title_divider_material = 2131165223;
    /**
     * abc_disabled_alpha_material_dark and abc_disabled_alpha_material_light hold 2131165224 and
     * 2131165225. They are plain ints like every neighbour, and no type distinction is kept here
     * between entries of different meaning.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165224;
    public static final int abc_disabled_alpha_material_light = 2131165225;
    public static final int abc_dropdownitem_icon_width = 2131165226;
    public static final int abc_dropdownitem_text_padding_left = 2131165227;
    public static final int abc_dropdownitem_text_padding_right = 2131165228;
    public static final int abc_edit_text_inset_bottom_material = 2131165229;
    public static final int abc_edit_text_inset_horizontal_material = 2131165230;
    public static final int abc_edit_text_inset_top_material = 2131165231;
    public static final int abc_floating_window_z = 2131165232;
    public static final int abc_list_item_padding_horizontal_material = 2131165233;
    public static final int abc_panel_menu_list_width = 2131165234;
    public static final int abc_progress_bar_height_material = 2131165235;
    public static final int abc_search_view_preferred_height = 2131165236;
    public static final int abc_search_view_preferred_width = 2131165237;
    public static final int abc_seekbar_track_background_height_material = 2131165238;
    public static final int abc_seekbar_track_progress_height_material = 2131165239;
    public static final int abc_select_dialog_padding_start_material = 2131165240;
    public static final int abc_switch_padding = 2131165241;
    /**
     * The text size entries run from body_1 at 2131165242 to title_material_toolbar at 2131165259.
     * Because all of them are distinct compile-time constants, any two can serve as separate case
     * labels in the same switch statement.
     */
    public static final int abc_text_size_body_1_material = 2131165242;
    public static final int abc_text_size_body_2_material = 2131165243;
    public static final int abc_text_size_button_material = 2131165244;
    public static final int abc_text_size_caption_material = 2131165245;
    public static final int abc_text_size_display_1_material = 2131165246;
    public static final int abc_text_size_display_2_material = 2131165247;
    public static final int abc_text_size_display_3_material = 2131165248;
    public static final int abc_text_size_display_4_material = 2131165249;
    public static final int abc_text_size_headline_material = 2131165250;
    public static final int abc_text_size_large_material = 2131165251;
    public static final int abc_text_size_medium_material = 2131165252;
    public static final int abc_text_size_menu_header_material = 2131165253;
    public static final int abc_text_size_menu_material = 2131165254;
    public static final int abc_text_size_small_material = 2131165255;
    public static final int abc_text_size_subhead_material = 2131165256;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165257;
    public static final int abc_text_size_title_material = 2131165258;
    public static final int abc_text_size_title_material_toolbar = 2131165259;
    
    /**
     * The entries prefixed ate occupy 2131165274 to 2131165284, eleven consecutive values. They
     * are all above the last abc value, 2131165259, so they cannot collide with that block.
     */
    public static final int ate_circleview_border = 2131165274;
    public static final int ate_default_textsize_body = 2131165275;
    public static final int ate_default_textsize_caption = 2131165276;
    public static final int ate_default_textsize_display1 = 2131165277;
    public static final int ate_default_textsize_display2 = 2131165278;
    public static final int ate_default_textsize_display3 = 2131165279;
    public static final int ate_default_textsize_display4 = 2131165280;
    public static final int ate_default_textsize_headline = 2131165281;
    public static final int ate_default_textsize_subheading = 2131165282;
    public static final int ate_default_textsize_title = 2131165283;
    public static final int ate_preference_inset = 2131165284;
    
    /**
     * The design entries climb from 2131165319 for design_appbar_elevation to 2131165361 for
     * design_tab_text_size_2line. Not every step is one:
     * design_bottom_navigation_active_item_max_width is 2131165320, and the next field is
     * 2131165322. A value therefore can't be inferred from a neighbour's value and must be copied
     * exactly.
     */
    public static final int design_appbar_elevation = 2131165319;
    public static final int design_bottom_navigation_active_item_max_width = 2131165320;
    public static final int design_bottom_navigation_active_text_size = 2131165322;
    public static final int design_bottom_navigation_elevation = 2131165323;
    public static final int design_bottom_navigation_height = 2131165324;
    public static final int design_bottom_navigation_item_max_width = 2131165326;
    public static final int design_bottom_navigation_item_min_width = 2131165327;
    public static final int design_bottom_navigation_margin = 2131165328;
    public static final int design_bottom_navigation_shadow_height = 2131165329;
    public static final int design_bottom_navigation_text_size = 2131165330;
    public static final int design_bottom_sheet_modal_elevation = 2131165331;
    public static final int design_bottom_sheet_peek_height_min = 2131165332;
    public static final int design_fab_border_width = 2131165333;
    public static final int design_fab_elevation = 2131165334;
    public static final int design_fab_image_size = 2131165335;
    public static final int design_fab_size_mini = 2131165336;
    public static final int design_fab_size_normal = 2131165337;
    public static final int design_fab_translation_z_pressed = 2131165339;
    public static final int design_navigation_elevation = 2131165340;
    public static final int design_navigation_icon_padding = 2131165341;
    public static final int design_navigation_icon_size = 2131165342;
    public static final int design_navigation_max_width = 2131165345;
    public static final int design_navigation_padding_bottom = 2131165346;
    public static final int design_navigation_separator_vertical_padding = 2131165347;
    public static final int design_snackbar_action_inline_max_width = 2131165348;
    public static final int design_snackbar_background_corner_radius = 2131165349;
    public static final int design_snackbar_elevation = 2131165350;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165351;
    public static final int design_snackbar_max_width = 2131165352;
    public static final int design_snackbar_min_width = 2131165353;
    public static final int design_snackbar_padding_horizontal = 2131165354;
    public static final int design_snackbar_padding_vertical = 2131165355;
    public static final int design_snackbar_padding_vertical_2lines = 2131165356;
    public static final int design_snackbar_text_size = 2131165357;
    public static final int design_tab_max_width = 2131165358;
    public static final int design_tab_scrollable_min_width = 2131165359;
    public static final int design_tab_text_size = 2131165360;
    public static final int design_tab_text_size_2line = 2131165361;
    
    /**
     * These two disabled_alpha fields, 2131165363 and 2131165364, are separate from the
     * abc_disabled_alpha pair at 2131165224 and 2131165225. Dropping or adding the abc prefix
     * therefore selects a different number.
     */
    public static final int disabled_alpha_material_dark = 2131165363;
    public static final int disabled_alpha_material_light = 2131165364;
    
    /**
     * The highlight and hint entries run 2131165387 to 2131165393, seven values. The last,
     * hint_pressed_alpha_material_light, ends just below
     * item_touch_helper_max_drag_scroll_per_frame at 2131165394 near the top of the class.
     */
    public static final int highlight_alpha_material_colored = 2131165387;
    public static final int highlight_alpha_material_dark = 2131165388;
    public static final int highlight_alpha_material_light = 2131165389;
    public static final int hint_alpha_material_dark = 2131165390;
    public static final int hint_alpha_material_light = 2131165391;
    public static final int hint_pressed_alpha_material_dark = 2131165392;
    public static final int hint_pressed_alpha_material_light = 2131165393;    
    
    /**
     * The first three notification entries hold 2131165505 to 2131165507, one apart.
     */
    public static final int notification_action_icon_size = 2131165505;
    public static final int notification_action_text_size = 2131165506;
    public static final int notification_big_circle_margin = 2131165507;
    
    /**
     * The remaining notification entries run 2131165509 to 2131165520, twelve consecutive values.
     * Together with the three above, they all lie below the preference entries at 2131165528 and
     * up.
     */
    public static final int notification_content_margin_start = 2131165509;
    public static final int notification_large_icon_height = 2131165510;
    public static final int notification_large_icon_width = 2131165511;
    public static final int notification_main_column_padding_top = 2131165512;
    public static final int notification_media_narrow_margin = 2131165513;
    public static final int notification_right_icon_size = 2131165514;
    public static final int notification_right_side_padding_top = 2131165515;
    public static final int notification_small_icon_background_padding = 2131165516;
    public static final int notification_small_icon_size_as_large = 2131165517;
    public static final int notification_subtext_size = 2131165518;
    public static final int notification_top_pad = 2131165519;
    public static final int notification_top_pad_large_text = 2131165520;
    
    /**
     * preference_icon_minWidth, 2131165528, is numbered just below the seekbar preference group
     * that starts at 2131165530 near the top of the class. It still differs from all three of
     * those values.
     */
    public static final int preference_icon_minWidth = 2131165528;
}
