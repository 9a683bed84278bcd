package com.dorrobex.uipickerview;

public final class R
{
  public static final class attr
  {
    public static final int font = 2130771979;
    public static final int fontProviderAuthority = 2130771972;
    public static final int fontProviderCerts = 2130771975;
    public static final int fontProviderFetchStrategy = 2130771976;
    public static final int fontProviderFetchTimeout = 2130771977;
    public static final int fontProviderPackage = 2130771973;
    public static final int fontProviderQuery = 2130771974;
    public static final int fontStyle = 2130771978;
    public static final int fontWeight = 2130771980;
  }

  public static final class bool
  {
    public static final int abc_action_bar_embed_tabs = 2131230720;
  }

  public static final class color
  {
    public static final int bgColor_overlay = 2131361793;
    public static final int notification_action_color_filter = 2131361792;
    public static final int notification_icon_bg_color = 2131361800;
    public static final int notification_material_background_media_default_color = 2131361801;
    public static final int pickerview_bg_topbar = 2131361802;
    public static final int pickerview_timebtn_nor = 2131361803;
    public static final int pickerview_timebtn_pre = 2131361804;
    public static final int pickerview_topbar_title = 2131361805;
    public static final int pickerview_wheelview_textcolor_center = 2131361806;
    public static final int pickerview_wheelview_textcolor_divider = 2131361807;
    public static final int pickerview_wheelview_textcolor_out = 2131361808;
    public static final int primary_text_default_material_dark = 2131361809;
    public static final int ripple_material_light = 2131361810;
    public static final int secondary_text_default_material_dark = 2131361811;
    public static final int secondary_text_default_material_light = 2131361812;
  }

  public static final class dimen
  {
    public static final int compat_button_inset_horizontal_material = 2131296260;
    public static final int compat_button_inset_vertical_material = 2131296261;
    public static final int compat_button_padding_horizontal_material = 2131296262;
    public static final int compat_button_padding_vertical_material = 2131296263;
    public static final int compat_control_corner_material = 2131296264;
    public static final int notification_action_icon_size = 2131296271;
    public static final int notification_action_text_size = 2131296272;
    public static final int notification_big_circle_margin = 2131296273;
    public static final int notification_content_margin_start = 2131296257;
    public static final int notification_large_icon_height = 2131296274;
    public static final int notification_large_icon_width = 2131296275;
    public static final int notification_main_column_padding_top = 2131296258;
    public static final int notification_media_narrow_margin = 2131296259;
    public static final int notification_right_icon_size = 2131296276;
    public static final int notification_right_side_padding_top = 2131296256;
    public static final int notification_small_icon_background_padding = 2131296277;
    public static final int notification_small_icon_size_as_large = 2131296278;
    public static final int notification_subtext_size = 2131296279;
    public static final int notification_top_pad = 2131296280;
    public static final int notification_top_pad_large_text = 2131296281;
    public static final int pickerview_textsize = 2131296282;
    public static final int pickerview_topbar_btn_textsize = 2131296283;
    public static final int pickerview_topbar_height = 2131296284;
    public static final int pickerview_topbar_paddingleft = 2131296285;
    public static final int pickerview_topbar_paddingright = 2131296286;
    public static final int pickerview_topbar_title_textsize = 2131296287;
  }

  public static final class drawable
  {
    public static final int notification_action_background = 2130837593;
    public static final int notification_bg = 2130837594;
    public static final int notification_bg_low = 2130837595;
    public static final int notification_bg_low_normal = 2130837596;
    public static final int notification_bg_low_pressed = 2130837597;
    public static final int notification_bg_normal = 2130837598;
    public static final int notification_bg_normal_pressed = 2130837599;
    public static final int notification_icon_background = 2130837600;
    public static final int notification_template_icon_bg = 2130837898;
    public static final int notification_template_icon_low_bg = 2130837899;
    public static final int notification_tile_bg = 2130837601;
    public static final int notify_panel_notification_icon_bg = 2130837602;
    public static final int selector_pickerview_btn = 2130837604;
  }

  public static final class id
  {
    public static final int action0 = 2131558443;
    public static final int action_container = 2131558440;
    public static final int action_divider = 2131558447;
    public static final int action_image = 2131558441;
    public static final int action_text = 2131558442;
    public static final int actions = 2131558457;
    public static final int async = 2131558406;
    public static final int blocking = 2131558407;
    public static final int btnCancel = 2131558420;
    public static final int btnSubmit = 2131558422;
    public static final int cancel_action = 2131558444;
    public static final int chronometer = 2131558452;
    public static final int content_container = 2131558424;
    public static final int end_padder = 2131558459;
    public static final int forever = 2131558408;
    public static final int icon = 2131558454;
    public static final int icon_group = 2131558458;
    public static final int info = 2131558453;
    public static final int italic = 2131558409;
    public static final int line1 = 2131558401;
    public static final int line3 = 2131558402;
    public static final int media_actions = 2131558446;
    public static final int normal = 2131558410;
    public static final int notification_background = 2131558456;
    public static final int notification_main_column = 2131558449;
    public static final int notification_main_column_container = 2131558448;
    public static final int optionspicker = 2131558463;
    public static final int outmost_container = 2131558423;
    public static final int right_icon = 2131558455;
    public static final int right_side = 2131558450;
    public static final int rlt_head_view = 2131558419;
    public static final int status_bar_latest_event_content = 2131558445;
    public static final int text = 2131558403;
    public static final int text2 = 2131558404;
    public static final int time = 2131558451;
    public static final int title = 2131558405;
    public static final int tvTitle = 2131558421;
  }

  public static final class integer
  {
    public static final int cancel_button_image_alpha = 2131623936;
    public static final int status_bar_notification_info_maxnum = 2131623937;
  }

  public static final class layout
  {
    public static final int include_pickerview_topbar = 2130903041;
    public static final int layout_basepickerview = 2130903042;
    public static final int notification_action = 2130903048;
    public static final int notification_action_tombstone = 2130903049;
    public static final int notification_media_action = 2130903050;
    public static final int notification_media_cancel_action = 2130903051;
    public static final int notification_template_big_media = 2130903052;
    public static final int notification_template_big_media_custom = 2130903053;
    public static final int notification_template_big_media_narrow = 2130903054;
    public static final int notification_template_big_media_narrow_custom = 2130903055;
    public static final int notification_template_custom_big = 2130903056;
    public static final int notification_template_icon_group = 2130903057;
    public static final int notification_template_lines_media = 2130903058;
    public static final int notification_template_media = 2130903059;
    public static final int notification_template_media_custom = 2130903060;
    public static final int notification_template_part_chronometer = 2130903061;
    public static final int notification_template_part_time = 2130903062;
    public static final int pickerview_options = 2130903065;
  }

  public static final class string
  {
    public static final int pickerview_cancel = 2131165195;
    public static final int pickerview_submit = 2131165196;
    public static final int status_bar_notification_info_overflow = 2131165184;
  }

  public static final class style
  {
    public static final int TextAppearance_Compat_Notification = 2131427328;
    public static final int TextAppearance_Compat_Notification_Info = 2131427329;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131427330;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131427340;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427341;
    public static final int TextAppearance_Compat_Notification_Media = 2131427331;
    public static final int TextAppearance_Compat_Notification_Time = 2131427332;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131427333;
    public static final int TextAppearance_Compat_Notification_Title = 2131427334;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131427335;
    public static final int Widget_Compat_NotificationActionContainer = 2131427336;
    public static final int Widget_Compat_NotificationActionText = 2131427337;
  }

  public static final class styleable
  {
    public static final int[] FontFamily = { 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977 };
    public static final int[] FontFamilyFont = { 2130771978, 2130771979, 2130771980 };
    public static final int FontFamilyFont_font = 1;
    public static final int FontFamilyFont_fontStyle = 0;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
  }
}
