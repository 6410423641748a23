/*
 * Gives each string entry name a fixed int, again as public static final fields with no behaviour.
 * The values are all distinct and, as compile-time constants, are inlined into callers when those
 * callers compile.
 */
package app.resources;

public final class StringResources
{
    /**
     * appbar_scrolling_view_behavior (2131689604) and bottom_sheet_behavior (2131689615) come
     * first, although the abc entries below have lower numbers. Declaration order doesn't affect
     * any value.
     */
    public static final int appbar_scrolling_view_behavior = 2131689604;
    public static final int bottom_sheet_behavior = 2131689615;
    
    /**
     * The abc entries here and below run 2131689473 to 2131689492, twenty values one apart. The
     * blank line after 2131689474 splits them visually, not numerically.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_font_family_body_1_material = 2131689481;
    public static final int abc_font_family_body_2_material = 2131689482;
    public static final int abc_font_family_button_material = 2131689483;
    public static final int abc_font_family_caption_material = 2131689484;
    public static final int abc_font_family_display_1_material = 2131689485;
    public static final int abc_font_family_display_2_material = 2131689486;
    public static final int abc_font_family_display_3_material = 2131689487;
    public static final int abc_font_family_display_4_material = 2131689488;
    public static final int abc_font_family_headline_material = 2131689489;
    public static final int abc_font_family_menu_material = 2131689490;
    public static final int abc_font_family_subhead_material = 2131689491;
    public static final int abc_font_family_title_material = 2131689492;
    
    /**
     * The search and toolbar entries take 2131689503 to 2131689511. character_counter_pattern
     * follows at 2131689634, well past that run but still distinct.
     */
    public static final int abc_search_hint = 2131689503;
    public static final int abc_searchview_description_clear = 2131689504;
    public static final int abc_searchview_description_query = 2131689505;
    public static final int abc_searchview_description_search = 2131689506;
    public static final int abc_searchview_description_submit = 2131689507;
    public static final int abc_searchview_description_voice = 2131689508;
    public static final int abc_shareactionprovider_share_with = 2131689509;
    public static final int abc_shareactionprovider_share_with_application = 2131689510;
    public static final int abc_toolbar_collapse_description = 2131689511;
    public static final int character_counter_pattern = 2131689634;
    
    public static final int password_toggle_content_description = 2131689894;
    public static final int path_password_eye = 2131689896;
    public static final int path_password_eye_mask_strike_through = 2131689897;
    public static final int path_password_eye_mask_visible = 2131689898;
    public static final int path_password_strike_through = 2131689899;
    public static final int search_menu_title = 2131689992;
    public static final int status_bar_notification_info_overflow = 2131690013;
    
    /**
     * The pair 2131690040 and 2131690041 holds the largest values in this class, still far under
     * 2147483647.
     */
    public static final int v7_preference_off = 2131690040;
    public static final int v7_preference_on = 2131690041;
    
}
