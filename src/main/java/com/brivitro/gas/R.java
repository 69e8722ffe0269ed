package com.brivitro.gas;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131034145;

        public static final int dark_blue = 2131034206;

        public static final int light_blue = 2131034280;

        public static final int main_color = 2131034596;

        public static final int purple_200 = 2131034768;

        public static final int purple_500 = 2131034769;

        public static final int purple_700 = 2131034770;

        public static final int teal_200 = 2131034786;

        public static final int teal_700 = 2131034787;

        public static final int text_color = 2131034791;

        public static final int title_text = 2131034793;

        public static final int transfer = 2131034796;

        public static final int white = 2131034797;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int px_lib_1 = 2131100211;

        public static final int sp_lib_10 = 2131100212;

        public static final int sp_lib_11 = 2131100213;

        public static final int sp_lib_12 = 2131100214;

        public static final int sp_lib_13 = 2131100215;

        public static final int sp_lib_14 = 2131100216;

        public static final int sp_lib_15 = 2131100217;

        public static final int sp_lib_16 = 2131100218;

        public static final int sp_lib_17 = 2131100219;

        public static final int sp_lib_18 = 2131100220;

        public static final int sp_lib_19 = 2131100221;

        public static final int sp_lib_20 = 2131100222;

        public static final int sp_lib_21 = 2131100223;

        public static final int sp_lib_22 = 2131100224;

        public static final int sp_lib_23 = 2131100225;

        public static final int sp_lib_24 = 2131100226;

        public static final int sp_lib_25 = 2131100227;

        public static final int sp_lib_26 = 2131100228;

        public static final int sp_lib_27 = 2131100229;

        public static final int sp_lib_28 = 2131100230;

        public static final int sp_lib_29 = 2131100231;

        public static final int sp_lib_30 = 2131100232;

        public static final int sp_lib_31 = 2131100233;

        public static final int sp_lib_32 = 2131100234;

        public static final int sp_lib_34 = 2131100235;

        public static final int sp_lib_36 = 2131100236;

        public static final int sp_lib_38 = 2131100237;

        public static final int sp_lib_40 = 2131100238;

        public static final int sp_lib_42 = 2131100239;

        public static final int sp_lib_44 = 2131100240;

        public static final int sp_lib_45 = 2131100241;

        public static final int sp_lib_46 = 2131100242;

        public static final int sp_lib_47 = 2131100243;

        public static final int sp_lib_48 = 2131100244;

        public static final int sp_lib_49 = 2131100245;

        public static final int sp_lib_50 = 2131100246;

        public static final int sp_lib_51 = 2131100247;

        public static final int sp_lib_52 = 2131100248;

        public static final int sp_lib_53 = 2131100249;

        public static final int sp_lib_54 = 2131100250;

        public static final int sp_lib_55 = 2131100251;

        public static final int sp_lib_56 = 2131100252;

        public static final int sp_lib_57 = 2131100253;

        public static final int sp_lib_58 = 2131100254;

        public static final int sp_lib_6 = 2131100255;

        public static final int sp_lib_7 = 2131100256;

        public static final int sp_lib_8 = 2131100257;

        public static final int sp_lib_9 = 2131100258;

        public static final int x0_5 = 2131100284;

        public static final int x1 = 2131100285;

        public static final int x10 = 2131100286;

        public static final int x100 = 2131100287;

        public static final int x102 = 2131100288;

        public static final int x104 = 2131100289;

        public static final int x106 = 2131100290;

        public static final int x108 = 2131100291;

        public static final int x11 = 2131100292;

        public static final int x110 = 2131100293;

        public static final int x112 = 2131100294;

        public static final int x1130 = 2131100295;

        public static final int x114 = 2131100296;

        public static final int x116 = 2131100297;

        public static final int x118 = 2131100298;

        public static final int x12 = 2131100299;

        public static final int x120 = 2131100300;

        public static final int x122 = 2131100301;

        public static final int x124 = 2131100302;

        public static final int x125 = 2131100303;

        public static final int x126 = 2131100304;

        public static final int x128 = 2131100305;

        public static final int x13 = 2131100306;

        public static final int x130 = 2131100307;

        public static final int x132 = 2131100308;

        public static final int x134 = 2131100309;

        public static final int x135 = 2131100310;

        public static final int x136 = 2131100311;

        public static final int x138 = 2131100312;

        public static final int x14 = 2131100313;

        public static final int x140 = 2131100314;

        public static final int x142 = 2131100315;

        public static final int x144 = 2131100316;

        public static final int x145 = 2131100317;

        public static final int x146 = 2131100318;

        public static final int x148 = 2131100319;

        public static final int x15 = 2131100320;

        public static final int x150 = 2131100321;

        public static final int x152 = 2131100322;

        public static final int x154 = 2131100323;

        public static final int x155 = 2131100324;

        public static final int x156 = 2131100325;

        public static final int x158 = 2131100326;

        public static final int x16 = 2131100327;

        public static final int x160 = 2131100328;

        public static final int x162 = 2131100329;

        public static final int x164 = 2131100330;

        public static final int x165 = 2131100331;

        public static final int x166 = 2131100332;

        public static final int x168 = 2131100333;

        public static final int x17 = 2131100334;

        public static final int x170 = 2131100335;

        public static final int x172 = 2131100336;

        public static final int x174 = 2131100337;

        public static final int x175 = 2131100338;

        public static final int x176 = 2131100339;

        public static final int x178 = 2131100340;

        public static final int x18 = 2131100341;

        public static final int x180 = 2131100342;

        public static final int x182 = 2131100343;

        public static final int x184 = 2131100344;

        public static final int x185 = 2131100345;

        public static final int x186 = 2131100346;

        public static final int x188 = 2131100347;

        public static final int x19 = 2131100348;

        public static final int x190 = 2131100349;

        public static final int x192 = 2131100350;

        public static final int x194 = 2131100351;

        public static final int x195 = 2131100352;

        public static final int x196 = 2131100353;

        public static final int x198 = 2131100354;

        public static final int x2 = 2131100355;

        public static final int x20 = 2131100356;

        public static final int x200 = 2131100357;

        public static final int x202 = 2131100358;

        public static final int x204 = 2131100359;

        public static final int x205 = 2131100360;

        public static final int x206 = 2131100361;

        public static final int x208 = 2131100362;

        public static final int x21 = 2131100363;

        public static final int x210 = 2131100364;

        public static final int x212 = 2131100365;

        public static final int x214 = 2131100366;

        public static final int x215 = 2131100367;

        public static final int x216 = 2131100368;

        public static final int x218 = 2131100369;

        public static final int x22 = 2131100370;

        public static final int x220 = 2131100371;

        public static final int x222 = 2131100372;

        public static final int x224 = 2131100373;

        public static final int x225 = 2131100374;

        public static final int x226 = 2131100375;

        public static final int x228 = 2131100376;

        public static final int x23 = 2131100377;

        public static final int x230 = 2131100378;

        public static final int x232 = 2131100379;

        public static final int x234 = 2131100380;

        public static final int x235 = 2131100381;

        public static final int x236 = 2131100382;

        public static final int x238 = 2131100383;

        public static final int x24 = 2131100384;

        public static final int x240 = 2131100385;

        public static final int x242 = 2131100386;

        public static final int x244 = 2131100387;

        public static final int x245 = 2131100388;

        public static final int x246 = 2131100389;

        public static final int x248 = 2131100390;

        public static final int x25 = 2131100391;

        public static final int x250 = 2131100392;

        public static final int x252 = 2131100393;

        public static final int x254 = 2131100394;

        public static final int x255 = 2131100395;

        public static final int x256 = 2131100396;

        public static final int x258 = 2131100397;

        public static final int x26 = 2131100398;

        public static final int x260 = 2131100399;

        public static final int x262 = 2131100400;

        public static final int x264 = 2131100401;

        public static final int x265 = 2131100402;

        public static final int x266 = 2131100403;

        public static final int x268 = 2131100404;

        public static final int x27 = 2131100405;

        public static final int x270 = 2131100406;

        public static final int x272 = 2131100407;

        public static final int x274 = 2131100408;

        public static final int x275 = 2131100409;

        public static final int x276 = 2131100410;

        public static final int x278 = 2131100411;

        public static final int x28 = 2131100412;

        public static final int x280 = 2131100413;

        public static final int x282 = 2131100414;

        public static final int x284 = 2131100415;

        public static final int x285 = 2131100416;

        public static final int x286 = 2131100417;

        public static final int x288 = 2131100418;

        public static final int x29 = 2131100419;

        public static final int x290 = 2131100420;

        public static final int x291 = 2131100421;

        public static final int x292 = 2131100422;

        public static final int x294 = 2131100423;

        public static final int x295 = 2131100424;

        public static final int x296 = 2131100425;

        public static final int x298 = 2131100426;

        public static final int x3 = 2131100427;

        public static final int x30 = 2131100428;

        public static final int x300 = 2131100429;

        public static final int x302 = 2131100430;

        public static final int x304 = 2131100431;

        public static final int x305 = 2131100432;

        public static final int x306 = 2131100433;

        public static final int x308 = 2131100434;

        public static final int x310 = 2131100435;

        public static final int x312 = 2131100436;

        public static final int x314 = 2131100437;

        public static final int x315 = 2131100438;

        public static final int x316 = 2131100439;

        public static final int x318 = 2131100440;

        public static final int x32 = 2131100441;

        public static final int x320 = 2131100442;

        public static final int x322 = 2131100443;

        public static final int x324 = 2131100444;

        public static final int x325 = 2131100445;

        public static final int x326 = 2131100446;

        public static final int x328 = 2131100447;

        public static final int x330 = 2131100448;

        public static final int x332 = 2131100449;

        public static final int x333 = 2131100450;

        public static final int x334 = 2131100451;

        public static final int x335 = 2131100452;

        public static final int x336 = 2131100453;

        public static final int x338 = 2131100454;

        public static final int x34 = 2131100455;

        public static final int x340 = 2131100456;

        public static final int x342 = 2131100457;

        public static final int x344 = 2131100458;

        public static final int x345 = 2131100459;

        public static final int x346 = 2131100460;

        public static final int x348 = 2131100461;

        public static final int x35 = 2131100462;

        public static final int x350 = 2131100463;

        public static final int x36 = 2131100464;

        public static final int x38 = 2131100465;

        public static final int x388 = 2131100466;

        public static final int x4 = 2131100467;

        public static final int x40 = 2131100468;

        public static final int x42 = 2131100469;

        public static final int x424 = 2131100470;

        public static final int x44 = 2131100471;

        public static final int x444 = 2131100472;

        public static final int x45 = 2131100473;

        public static final int x46 = 2131100474;

        public static final int x470 = 2131100475;

        public static final int x48 = 2131100476;

        public static final int x480 = 2131100477;

        public static final int x5 = 2131100478;

        public static final int x50 = 2131100479;

        public static final int x52 = 2131100480;

        public static final int x54 = 2131100481;

        public static final int x545 = 2131100482;

        public static final int x55 = 2131100483;

        public static final int x56 = 2131100484;

        public static final int x565 = 2131100485;

        public static final int x58 = 2131100486;

        public static final int x6 = 2131100487;

        public static final int x60 = 2131100488;

        public static final int x62 = 2131100489;

        public static final int x64 = 2131100490;

        public static final int x640 = 2131100491;

        public static final int x65 = 2131100492;

        public static final int x66 = 2131100493;

        public static final int x68 = 2131100494;

        public static final int x7 = 2131100495;

        public static final int x70 = 2131100496;

        public static final int x72 = 2131100497;

        public static final int x74 = 2131100498;

        public static final int x75 = 2131100499;

        public static final int x76 = 2131100500;

        public static final int x78 = 2131100501;

        public static final int x8 = 2131100502;

        public static final int x80 = 2131100503;

        public static final int x82 = 2131100504;

        public static final int x83 = 2131100505;

        public static final int x84 = 2131100506;

        public static final int x85 = 2131100507;

        public static final int x86 = 2131100508;

        public static final int x88 = 2131100509;

        public static final int x9 = 2131100510;

        public static final int x90 = 2131100511;

        public static final int x92 = 2131100512;

        public static final int x94 = 2131100513;

        public static final int x95 = 2131100514;

        public static final int x96 = 2131100515;

        public static final int x98 = 2131100516;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_failed = 2131165320;

        public static final int img_network_failure = 2131165350;

        public static final int img_upgrade = 2131165351;

        public static final int logo = 2131165352;

        public static final int progressbar = 2131165394;

        public static final int selector_btn_fill = 2131165395;

        public static final int shape_btn_fill_blue = 2131165397;

        public static final int shape_btn_fill_darkblue = 2131165398;

        public static final int shape_btn_fill_lightblue = 2131165399;

        public static final int skin_zto_list_selector_background = 2131165403;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_cancel_download = 2131230831;

        public static final int btn_cancel_install = 2131230832;

        public static final int btn_cancel_update = 2131230833;

        public static final int btn_install = 2131230834;

        public static final int btn_photo = 2131230835;

        public static final int btn_update = 2131230836;

        public static final int btn_wifi_setting = 2131230837;

        public static final int content = 2131230879;

        public static final int download_size = 2131230913;

        public static final int iv_network_failure = 2131231021;

        public static final int ll_network_failure = 2131231035;

        public static final int my_frame = 2131231095;

        public static final int panel_download = 2131231124;

        public static final int panel_install = 2131231125;

        public static final int panel_update = 2131231126;

        public static final int progress = 2131231143;

        public static final int progressBar = 2131231144;

        public static final int rl_network_failure = 2131231161;

        public static final int title = 2131231275;

        public static final int tv_network_failure = 2131231299;

        public static final int webView = 2131231320;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_container = 2131427356;

        public static final int activity_splash = 2131427360;

        public static final int dialog_version_update = 2131427381;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131492865;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131623964;
    }

    public static final class style {
        private style() {
        }

        public static final int Base_Theme_MyApplication = 2131689590;

        public static final int QuickDialog = 2131689789;

        public static final int Theme_Gas = 2131689987;

        public static final int Theme_MyApplication = 2131690061;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2131820544;

        public static final int data_extraction_rules = 2131820545;

        public static final int file_paths_public = 2131820546;

        public static final int network_security_config = 2131820547;
    }
}
