package com.zenbevia.lyricsgram;

public final class R {

    public static final class attr {
        public static final int customFont = 2130771968;
    }

    public static final class drawable {
        public static final int app_icon = 2130837504;
        public static final int black_gradient = 2130837505;
        public static final int circle_off = 2130837506;
        public static final int circle_on = 2130837507;
        public static final int dialog_body = 2130837508;
        public static final int dialog_footer = 2130837509;
        public static final int dialog_title = 2130837510;
        public static final int general_background = 2130837511;
        public static final int ic_launcher = 2130837512;
        public static final int ic_menu_add = 2130837513;
        public static final int ic_menu_share = 2130837514;
        public static final int splash = 2130837515;
        public static final int splash1 = 2130837516;
        public static final int splash2 = 2130837517;
    }

    public static final class id {
        public static final int alertTitle = 2131099652;
        public static final int circle1 = 2131099668;
        public static final int circle2 = 2131099669;
        public static final int circle3 = 2131099670;
        public static final int circle4 = 2131099671;
        public static final int et_mainText = 2131099665;
        public static final int icon = 2131099651;
        public static final int iv_addButton = 2131099656;
        public static final int iv_background = 2131099657;
        public static final int iv_background_sharing = 2131099662;
        public static final int iv_sharingButton = 2131099659;
        public static final int layout_main = 2131099672;
        public static final int message = 2131099649;
        public static final int pageControl = 2131099667;
        public static final int rl_adsView = 2131099666;
        public static final int rl_backgroundContainer = 2131099658;
        public static final int rl_sharedView = 2131099661;
        public static final int rl_sharingContainer = 2131099660;
        public static final int rl_titleContainer = 2131099654;
        public static final int scrollView = 2131099648;
        public static final int titleDivider = 2131099653;
        public static final int titleTextSavings = 2131099655;
        public static final int title_template = 2131099650;
        public static final int tv_bottomText = 2131099664;
        public static final int tv_mainText = 2131099663;
        public static final int viewpager = 16842752;
    }

    public static final class layout {
        public static final int alert_dialog_message = 2130903040;
        public static final int alert_dialog_title = 2130903041;
        public static final int empty = 2130903042;
        public static final int fragment_background = 2130903043;
        public static final int fragment_background_default = 2130903044;
        public static final int fragment_sharing = 2130903045;
        public static final int fragment_text = 2130903046;
        public static final int main = 2130903047;
        public static final int viewpager_layout = 2130903048;
        public static final int welcome_splash = 2130903049;
    }

    public static final class string {
        public static final int app_name = 2130968577;
        public static final int fragment_title_background = 2130968578;
        public static final int fragment_title_sharing = 2130968580;
        public static final int fragment_title_text = 2130968579;
        public static final int hello = 2130968576;
        public static final int insert_text_placeholder = 2130968581;
        public static final int sharing_info = 2130968582;
    }

    public static final class style {
        public static final int MyTheme = 2131034116;
        public static final int base = 2131034112;
        public static final int body = 2131034114;
        public static final int dialog = 2131034115;
        public static final int title = 2131034113;
    }

    public static final class styleable {
        public static final int CustomFontTextView_customFont = 0;
        public static final int[] CustomFontTextView = {R.attr.customFont};
    }
}
