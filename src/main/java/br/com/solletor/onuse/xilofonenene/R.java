package br.com.solletor.onuse.xilofonenene;

public final class R {
    public static final class string {
        public static final int app_name = 2131034112;
        public static final int cancelar = 2131034113;
        public static final int fechar = 2131034114;
        public static final int load = 2131034115;
        public static final int menssagem0 = 2131034116;
        public static final int menssagem1 = 2131034117;
        public static final int menssagem10 = 2131034118;
        public static final int menssagem11 = 2131034119;
        public static final int menssagem12 = 2131034120;
        public static final int menssagem2 = 2131034121;
        public static final int menssagem3 = 2131034122;
        public static final int menssagem4 = 2131034123;
        public static final int menssagem5 = 2131034124;
        public static final int menssagem6 = 2131034125;
        public static final int menssagem7 = 2131034126;
        public static final int menssagem8 = 2131034127;
        public static final int menssagem9 = 2131034128;
        public static final int mus_des = 2131034129;
        public static final int mus_li = 2131034130;
        public static final int nao = 2131034131;
        public static final int sim = 2131034132;
        public static final int title_activity_menu_principal = 2131034133;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130968576;
    }

    public static final class layout {
        public static final int activity_game = 2130903040;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130837504;
        public static final int activity_vertical_margin = 2130837505;
    }

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
    }
}
