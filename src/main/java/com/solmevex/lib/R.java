package com.solmevex.lib;

public final class R {
    public static final class drawable {
        public static final int favs_icon_normal=0x7f020004;
        public static final int favs_icon_selected=0x7f020005;
        public static final int icon=0x7f020007;
        public static final int mail_icon=0x7f020008;
        public static final int stub=0x7f02000d;
        public static final int video_frame=0x7f02000e;
        public static final int vk_icon=0x7f02000f;
    }
    public static final class id {
        public static final int action_settings=0x7f09001a;
        public static final int controller=0x7f09000c;
        public static final int video_view=0x7f09000b;
    }
    public static final class layout {
        public static final int dialog_video_player=0x7f030003;
    }
    public static final class menu {
        public static final int main_menu=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int download_btn=0x7f050004;
        public static final int download_str=0x7f050005;
        public static final int error_popup_text=0x7f050003;
        public static final int error_popup_title=0x7f050002;
        public static final int favorites=0x7f050006;
        public static final int hello=0x7f050000;
        public static final int settings=0x7f050007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
