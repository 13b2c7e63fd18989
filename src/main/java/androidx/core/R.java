package androidx.core;

public final class R {

    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, R.attr.alpha};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689764;
        public static final int TextAppearance_Compat_Notification_Info = 2131689765;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689767;
        public static final int TextAppearance_Compat_Notification_Time = 2131689770;
        public static final int TextAppearance_Compat_Notification_Title = 2131689772;
        public static final int Widget_Compat_NotificationActionContainer = 2131689940;
        public static final int Widget_Compat_NotificationActionText = 2131689941;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624008;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427402;
        public static final int notification_action_tombstone = 2131427403;
        public static final int notification_template_custom_big = 2131427410;
        public static final int notification_template_icon_group = 2131427411;
        public static final int notification_template_part_chronometer = 2131427415;
        public static final int notification_template_part_time = 2131427416;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296271;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230747;
        public static final int action_divider = 2131230749;
        public static final int action_image = 2131230750;
        public static final int action_text = 2131230760;
        public static final int actions = 2131230761;
        public static final int async = 2131230778;
        public static final int blocking = 2131230785;
        public static final int chronometer = 2131230820;
        public static final int forever = 2131230860;
        public static final int icon = 2131230870;
        public static final int icon_group = 2131230871;
        public static final int info = 2131230877;
        public static final int italic = 2131230879;
        public static final int line1 = 2131230891;
        public static final int line3 = 2131230892;
        public static final int normal = 2131230923;
        public static final int time = 2131231017;
        public static final int title = 2131231018;
        public static final int text = 2131231008;
        public static final int text2 = 2131231009;
        public static final int right_icon = 2131230948;
        public static final int right_side = 2131230949;
        public static final int notification_background = 2131230924;
        public static final int notification_main_column = 2131230925;
        public static final int notification_main_column_container = 2131230926;
        public static final int tag_transition_group = 2131231004;
        public static final int tag_unhandled_key_event_manager = 2131231005;
        public static final int tag_unhandled_key_listeners = 2131231006;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_bg = 2131165363;
        public static final int notification_bg_low = 2131165364;
        public static final int notification_icon_background = 2131165369;
        public static final int notification_template_icon_bg = 2131165370;
        public static final int notification_template_icon_low_bg = 2131165371;
        public static final int notification_action_background = 2131165362;
        public static final int notification_bg_normal = 2131165367;
        public static final int notification_bg_normal_pressed = 2131165368;
        public static final int notification_bg_low_normal = 2131165365;
        public static final int notification_bg_low_pressed = 2131165366;
        public static final int notification_tile_bg = 2131165372;
        public static final int notify_panel_notification_icon_bg = 2131165373;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_notification_large_icon_max_height = 2131099735;
        public static final int compat_notification_large_icon_max_width = 2131099736;
        public static final int notification_big_circle_margin = 2131099848;
        public static final int notification_large_icon_width = 2131099851;
        public static final int notification_right_icon_size = 2131099854;
        public static final int notification_small_icon_background_padding = 2131099856;
        public static final int notification_small_icon_size_as_large = 2131099857;
        public static final int notification_subtext_size = 2131099858;
        public static final int notification_top_pad = 2131099859;
        public static final int notification_top_pad_large_text = 2131099860;

        public static final int compat_button_inset_horizontal_material = 2131099730;
        public static final int compat_button_inset_vertical_material = 2131099731;
        public static final int compat_button_padding_horizontal_material = 2131099732;
        public static final int compat_button_padding_vertical_material = 2131099733;
        public static final int compat_control_corner_material = 2131099734;
        public static final int notification_action_icon_size = 2131099846;
        public static final int notification_action_text_size = 2131099847;
        public static final int notification_content_margin_start = 2131099849;
        public static final int notification_large_icon_height = 2131099850;
        public static final int notification_main_column_padding_top = 2131099852;
        public static final int notification_media_narrow_margin = 2131099853;
        public static final int notification_right_side_padding_top = 2131099855;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034231;
        public static final int notification_icon_bg_color = 2131034232;
        public static final int ripple_material_light = 2131034246;
        public static final int secondary_text_default_material_light = 2131034248;

        private color() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130903082;

        public static final int font = 2130903252;
        public static final int fontProviderAuthority = 2130903254;
        public static final int fontProviderCerts = 2130903255;
        public static final int fontProviderFetchStrategy = 2130903256;
        public static final int fontProviderFetchTimeout = 2130903257;
        public static final int fontProviderPackage = 2130903258;
        public static final int fontProviderQuery = 2130903259;
        public static final int fontStyle = 2130903260;
        public static final int fontVariationSettings = 2130903261;
        public static final int fontWeight = 2130903262;
        public static final int ttcIndex = 2130903524;

        private attr() {
        }

    }
}
