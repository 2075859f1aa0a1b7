package org.valleno.moonminor;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */
public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int transperent=0x7f080000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int notif_icon=0x7f020001;
    }
    public static final class id {
        public static final int add_view=0x7f0a0002;
        public static final int game_view=0x7f0a0000;
        public static final int menu_settings=0x7f0a0004;
        public static final int top_layout=0x7f0a0001;
        public static final int video_view=0x7f0a0003;
    }
    public static final class layout {
        public static final int gameholder=0x7f030000;
        public static final int playerlayout=0x7f030001;
    }
    public static final class menu {
        public static final int gameholder=0x7f090000;
    }
    public static final class raw {
        public static final int background=0x7f050000;
        public static final int backsound=0x7f050001;
        public static final int buttonpress=0x7f050002;
        public static final int buycell=0x7f050003;
        public static final int drill=0x7f050004;
        public static final int effect=0x7f050005;
        public static final int engine=0x7f050006;
        public static final int flying=0x7f050007;
        public static final int high_temp_warning=0x7f050008;
        public static final int hitminral=0x7f050009;
        public static final int impact_with_ground=0x7f05000a;
        public static final int low_fuel_warning=0x7f05000b;
        public static final int low_health_warning=0x7f05000c;
        public static final int spencorp=0x7f05000d;
    }
    public static final class string {
        public static final int activity_actionmanagertest=0x7f060001;
        public static final int activity_actionstest=0x7f060002;
        public static final int activity_atlastest=0x7f060003;
        public static final int activity_box2dtest=0x7f060004;
        public static final int activity_clickandmovetest=0x7f060005;
        public static final int activity_cocosnodetest=0x7f060006;
        public static final int activity_drawprimitivestest=0x7f060007;
        public static final int activity_easeactionstest=0x7f060008;
        public static final int activity_effectsadvancedtest=0x7f060009;
        public static final int activity_effectstest=0x7f06000a;
        public static final int activity_fonttest=0x7f06000b;
        public static final int activity_jbox2dtest=0x7f06000c;
        public static final int activity_menutest=0x7f06000d;
        public static final int activity_motionstreaktest=0x7f06000e;
        public static final int activity_parallaxtest=0x7f060017;
        public static final int activity_particletest=0x7f06000f;
        public static final int activity_schedulertest=0x7f060010;
        public static final int activity_tilemaptest=0x7f060011;
        public static final int activity_scenetest=0x7f060012;
        public static final int activity_soundenginetest=0x7f060013;
        public static final int activity_spritestest=0x7f060014;
        public static final int activity_rotateworldtest=0x7f060016;
        public static final int activity_transitionstest=0x7f060015;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060018;
        public static final int menu_settings=0x7f060019;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int AppTheme=0x7f070002;
        public static final int Theme=0x7f070000;
    }
}
