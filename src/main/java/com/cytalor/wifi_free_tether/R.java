package com.cytalor.wifi_free_tether;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int continuebutton=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int lock=0x7f020003;
        public static final int mobilead=0x7f020004;
        public static final int off=0x7f020005;
        public static final int offbg=0x7f020006;
        public static final int on=0x7f020007;
        public static final int onbg=0x7f020008;
        public static final int save=0x7f020009;
        public static final int studycardsmobiled=0x7f02000a;
        public static final int studycardsmobileds=0x7f02000b;
        public static final int turnoffbutton=0x7f02000c;
        public static final int turnonbutton=0x7f02000d;
        public static final int wifi=0x7f02000e;
        public static final int wifibackground=0x7f02000f;
        public static final int wifibg=0x7f020010;
        public static final int wifiicon=0x7f020011;
    }
    public static final class id {
        public static final int ButtonBack=0x7f070003;
        public static final int Password=0x7f070008;
        public static final int PasswordMsg=0x7f070007;
        public static final int SSIDName=0x7f07000e;
        public static final int Wifi=0x7f070004;
        public static final int WifiHome=0x7f07000a;
        public static final int WifiName=0x7f07000c;
        public static final int bannerAd=0x7f070002;
        public static final int bannerAd2=0x7f07000f;
        public static final int btnContinue=0x7f070001;
        public static final int btnName=0x7f070006;
        public static final int btnPassword=0x7f070009;
        public static final int btnSSID=0x7f07000d;
        public static final int btnWifi=0x7f070005;
        public static final int btnWifiToggle=0x7f07000b;
        public static final int menu_settings=0x7f070010;
        public static final int textview=0x7f070000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_settings=0x7f030001;
        public static final int activity_wifi=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int home_slogan=0x7f040003;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
