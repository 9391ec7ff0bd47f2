package com.simplealertdialog;

public final class R {
    public static final class attr {
        public static final int simpleAlertDialogStyle = 2130772277;
        public static final int sadTitleTextStyle = 2130772278;
        public static final int sadMessageTextStyle = 2130772279;
        public static final int sadButtonTextStyle = 2130772280;
        public static final int sadListItemTextStyle = 2130772281;
        public static final int sadListSelectorBackground = 2130772282;
        public static final int sadTitleSeparatorBackground = 2130772283;
        public static final int sadTitleSeparatorHeight = 2130772284;
        public static final int sadListChoiceIndicatorSingle = 2130772285;
        public static final int sadButtonTopDividerBackground = 2130772286;
        public static final int sadButtonVerticalDividerBackground = 2130772287;
        public static final int sadBackgroundFull = 2130772288;
        public static final int sadBackgroundTop = 2130772289;
        public static final int sadBackgroundMiddle = 2130772290;
        public static final int sadBackgroundBottom = 2130772291;
    }

    public static final class color {
        public static final int sad__black = 2131558490;
        public static final int sad__holo_blue = 2131558491;
        public static final int sad__holo_dark_divider = 2131558492;
        public static final int sad__holo_light_divider = 2131558493;
        public static final int sad__white = 2131558494;
    }

    public static final class dimen {
        public static final int sad__dialog_title_height = 2131296408;
        public static final int sad__dialog_title_separator_height = 2131296409;
        public static final int sad__simple_list_item_padding_left = 2131296410;
        public static final int sad__simple_list_item_padding_right = 2131296411;
    }

    public static final class string {
        public static final int sad__icon_description = 2131230815;
    }

    public static final class style {
        public static final int TextAppearance = 2131362025;
        public static final int Theme_SimpleAlertDialog = 2131361835;
        public static final int Theme = 2131362099;
        public static final int Theme_SimpleAlertDialog_Light = 2131361836;
        public static final int Theme_SimpleAlertDialogBase_Light = 2131362122;
        public static final int Theme_SimpleAlertDialogBase = 2131362121;
        public static final int TextAppearance_SimpleAlertDialog_Widget_ListItem = 2131362093;
        public static final int TextAppearance_SimpleAlertDialog_Widget = 2131362091;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Button = 2131362092;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Title = 2131362095;
        public static final int TextAppearance_SimpleAlertDialog = 2131362084;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Button = 2131362087;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Title = 2131362090;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Message = 2131362094;
        public static final int TextAppearance_SimpleAlertDialog_Light = 2131362085;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget = 2131362086;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_ListItem = 2131362088;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Message = 2131362089;
    }

    public static final class drawable {
        public static final int sad__btn_radio_holo_dark = 2130837661;
        public static final int sad__btn_radio_holo_light = 2130837662;
        public static final int sad__btn_radio_off_disabled_focused_holo_dark = 2130837663;
        public static final int sad__btn_radio_off_disabled_focused_holo_light = 2130837664;
        public static final int sad__btn_radio_off_disabled_holo_dark = 2130837665;
        public static final int sad__btn_radio_off_disabled_holo_light = 2130837666;
        public static final int sad__btn_radio_off_focused_holo_dark = 2130837667;
        public static final int sad__btn_radio_off_focused_holo_light = 2130837668;
        public static final int sad__btn_radio_off_holo_dark = 2130837669;
        public static final int sad__btn_radio_off_holo_light = 2130837670;
        public static final int sad__btn_radio_off_pressed_holo_dark = 2130837671;
        public static final int sad__btn_radio_off_pressed_holo_light = 2130837672;
        public static final int sad__btn_radio_on_disabled_focused_holo_dark = 2130837673;
        public static final int sad__btn_radio_on_disabled_focused_holo_light = 2130837674;
        public static final int sad__btn_radio_on_disabled_holo_dark = 2130837675;
        public static final int sad__btn_radio_on_disabled_holo_light = 2130837676;
        public static final int sad__btn_radio_on_focused_holo_dark = 2130837677;
        public static final int sad__btn_radio_on_focused_holo_light = 2130837678;
        public static final int sad__btn_radio_on_holo_dark = 2130837679;
        public static final int sad__btn_radio_on_holo_light = 2130837680;
        public static final int sad__btn_radio_on_pressed_holo_dark = 2130837681;
        public static final int sad__btn_radio_on_pressed_holo_light = 2130837682;
        public static final int sad__dialog_bottom_holo_dark = 2130837683;
        public static final int sad__dialog_bottom_holo_light = 2130837684;
        public static final int sad__dialog_full_holo_dark = 2130837685;
        public static final int sad__dialog_full_holo_light = 2130837686;
        public static final int sad__dialog_middle_holo_dark = 2130837687;
        public static final int sad__dialog_middle_holo_light = 2130837688;
        public static final int sad__dialog_top_holo_dark = 2130837689;
        public static final int sad__dialog_top_holo_light = 2130837690;
        public static final int sad__list_focused_holo = 2130837691;
        public static final int sad__list_longpressed_holo = 2130837692;
        public static final int sad__list_longpressed_holo_dark = 2130837693;
        public static final int sad__list_longpressed_holo_light = 2130837694;
        public static final int sad__list_pressed_holo_dark = 2130837695;
        public static final int sad__list_pressed_holo_light = 2130837696;
        public static final int sad__list_pressed_jb_holo = 2130837697;
        public static final int sad__list_selector_background_transition_holo_dark = 2130837698;
        public static final int sad__list_selector_background_transition_holo_light = 2130837699;
        public static final int sad__list_selector_background_transition_jb_holo_dark = 2130837700;
        public static final int sad__list_selector_background_transition_jb_holo_light = 2130837701;
        public static final int sad__list_selector_disabled_holo_dark = 2130837702;
        public static final int sad__list_selector_disabled_holo_light = 2130837703;
        public static final int sad__list_selector_focused_holo_dark = 2130837704;
        public static final int sad__list_selector_focused_holo_light = 2130837705;
        public static final int sad__list_selector_holo_dark = 2130837706;
        public static final int sad__list_selector_holo_light = 2130837707;
        public static final int sad__list_selector_jb_holo_dark = 2130837708;
        public static final int sad__list_selector_jb_holo_light = 2130837709;
    }

    public static final class id {
        public static final int fill_parent = 2131689566;
        public static final int header = 2131689831;
        public static final int bar_wrapper = 2131689832;
        public static final int bar = 2131689833;
        public static final int body = 2131689834;
        public static final int message = 2131689835;
        public static final int view = 2131689836;
        public static final int list = 2131689837;
        public static final int button_divider_top = 2131689838;
        public static final int footer = 2131689839;
        public static final int button_negative = 2131689840;
        public static final int button_negative_label = 2131689841;
        public static final int button_divider = 2131689842;
        public static final int button_neutral = 2131689843;
        public static final int button_neutral_label = 2131689844;
        public static final int button_divider_neutral = 2131689845;
        public static final int button_positive = 2131689846;
        public static final int button_positive_label = 2131689847;
        public static final int match_parent = 2131689567;
        public static final int icon = 2131689578;
        public static final int title = 2131689492;
        public static final int wrap_content = 2131689522;
    }

    public static final class layout {
        public static final int sad__dialog_simple = 2130968662;
        public static final int sad__dialog_simple_footer = 2130968663;
        public static final int sad__dialog_view_editor = 2130968664;
    }

    public static final class styleable {
        public static final int[] SimpleAlertDialog = {R.attr.simpleAlertDialogStyle};
        public static final int[] SimpleAlertDialogStyle = {R.attr.sadTitleTextStyle, R.attr.sadMessageTextStyle, R.attr.sadButtonTextStyle, R.attr.sadListItemTextStyle, R.attr.sadListSelectorBackground, R.attr.sadTitleSeparatorBackground, R.attr.sadTitleSeparatorHeight, R.attr.sadListChoiceIndicatorSingle, R.attr.sadButtonTopDividerBackground, R.attr.sadButtonVerticalDividerBackground, R.attr.sadBackgroundFull, R.attr.sadBackgroundTop, R.attr.sadBackgroundMiddle, R.attr.sadBackgroundBottom};
        public static final int SimpleAlertDialog_simpleAlertDialogStyle = 0;
        public static final int SimpleAlertDialogStyle_sadTitleTextStyle = 0;
        public static final int SimpleAlertDialogStyle_sadMessageTextStyle = 1;
        public static final int SimpleAlertDialogStyle_sadButtonTextStyle = 2;
        public static final int SimpleAlertDialogStyle_sadListItemTextStyle = 3;
        public static final int SimpleAlertDialogStyle_sadListSelectorBackground = 4;
        public static final int SimpleAlertDialogStyle_sadTitleSeparatorBackground = 5;
        public static final int SimpleAlertDialogStyle_sadTitleSeparatorHeight = 6;
        public static final int SimpleAlertDialogStyle_sadListChoiceIndicatorSingle = 7;
        public static final int SimpleAlertDialogStyle_sadButtonTopDividerBackground = 8;
        public static final int SimpleAlertDialogStyle_sadButtonVerticalDividerBackground = 9;
        public static final int SimpleAlertDialogStyle_sadBackgroundFull = 10;
        public static final int SimpleAlertDialogStyle_sadBackgroundTop = 11;
        public static final int SimpleAlertDialogStyle_sadBackgroundMiddle = 12;
        public static final int SimpleAlertDialogStyle_sadBackgroundBottom = 13;
    }
}
