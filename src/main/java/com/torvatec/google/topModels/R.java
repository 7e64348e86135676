package com.torvatec.google.topModels;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int facebook_icon=0x7f020000;
        public static int ic_launcher=0x7f020001;
        public static int splash=0x7f020002;
        public static int splash_bg=0x7f020003;
    }
    public static final class layout {
        public static int main=0x7f030000;
    }
    public static final class raw {
        public static int muneris=0x7f040000;
    }
    public static final class string {
        public static int addenergy=0x7f050012;
        public static int addpoints=0x7f050010;
        public static int addtokens=0x7f050013;
        public static int antmwinner=0x7f050033;
        public static int app_name=0x7f050000;
        public static int beautyblogger=0x7f050031;
        public static int bonusexpired=0x7f050046;
        public static int bonusgained=0x7f05003f;
        public static int boothbabe=0x7f050032;
        public static int buytokens=0x7f05000f;
        public static int camnotsaved=0x7f050015;
        public static int camsaved=0x7f050014;
        public static int claimprize=0x7f050057;
        public static int coffee=0x7f050043;
        public static int comebacktmrw=0x7f050047;
        public static int comfirmemail=0x7f050039;
        public static int confirmpurchase=0x7f050040;
        public static int congrats=0x7f05003b;
        public static int covergirl=0x7f050034;
        public static int covergirlmag=0x7f05001f;
        public static int dojobstolevelup=0x7f05003d;
        public static int earnedpoints_1=0x7f050048;
        public static int earnedpoints_2=0x7f050049;
        public static int energyfull=0x7f05004a;
        public static int facebook_app_id=0x7f050002;
        public static int facebook_app_link=0x7f050001;
        public static int facialtreatment=0x7f050042;
        public static int facialtreatmentdone=0x7f05004c;
        public static int fashionicon=0x7f050036;
        public static int fbcompleted=0x7f050019;
        public static int fbfail=0x7f05001a;
        public static int fblogin=0x7f050018;
        public static int fbuploading=0x7f050017;
        public static int firstfblogin=0x7f050025;
        public static int gift_glasses=0x7f050062;
        public static int gift_necklace=0x7f050061;
        public static int gift_top=0x7f05005f;
        public static int gift_wig=0x7f050060;
        public static int go=0x7f05002f;
        public static int hintsBeauty=0x7f05002e;
        public static int hintsCam=0x7f050028;
        public static int hintsFashionStore=0x7f05002b;
        public static int hintsFblogin=0x7f050026;
        public static int hintsJewel=0x7f05002d;
        public static int hintsJobs=0x7f050027;
        public static int hintsLuckydraw=0x7f050029;
        public static int hintsSalon=0x7f05002c;
        public static int hintsSpa=0x7f05002a;
        public static int jewelphotoshoot=0x7f05001d;
        public static int jobs=0x7f05005a;
        public static int levelup=0x7f050022;
        public static int lipstickbooth=0x7f05001b;
        public static int missedday_1=0x7f05005b;
        public static int missedday_2=0x7f05005c;
        public static int movieactress=0x7f050037;
        public static int newseasonsphotoshoot=0x7f05001e;
        public static int nonetwork=0x7f050016;
        public static int notenoughenergy=0x7f05003e;
        public static int notenoughpoints=0x7f05003a;
        public static int nothanks=0x7f050030;
        public static int one_free_token=0x7f05000d;
        public static int oscarwinner=0x7f050038;
        public static int outoftokens=0x7f050011;
        public static int pasta=0x7f050045;
        public static int perfumeproducticon=0x7f050021;
        public static int points=0x7f050059;
        public static int prizes=0x7f05000e;
        public static int quest0text=0x7f05004d;
        public static int quest1text=0x7f05004e;
        public static int quest2text=0x7f05004f;
        public static int quest3text=0x7f050050;
        public static int quest4text=0x7f050051;
        public static int quest5text=0x7f050052;
        public static int quest6text=0x7f050053;
        public static int quest7text=0x7f050054;
        public static int quest8text=0x7f050055;
        public static int quest9text=0x7f050056;
        public static int questscomplete=0x7f050058;
        public static int rate=0x7f050023;
        public static int rateme=0x7f050024;
        public static int receivedgift_1=0x7f05005d;
        public static int receivedgift_2=0x7f05005e;
        public static int requirement=0x7f05003c;
        public static int runwayqueen=0x7f050035;
        public static int sandwich=0x7f050044;
        public static int spa=0x7f050041;
        public static int tapface=0x7f05004b;
        public static int teenagermag=0x7f05001c;
        public static int title_sheet=0x7f050003;
        public static int tut1_1_agency_2=0x7f050004;
        public static int tut1_2_agency=0x7f050005;
        public static int tut2_1_shop_entered=0x7f050006;
        public static int tut3_1_leftshop=0x7f050007;
        public static int tut5_1_street=0x7f050008;
        public static int tut5_2_agency=0x7f050009;
        public static int tut6_1_job=0x7f05000a;
        public static int tut6_2_job=0x7f05000b;
        public static int tut6_3_job=0x7f05000c;
        public static int tvtalkshow=0x7f050020;
    }
    public static final class style {
        public static int Theme_Splash=0x7f060000;
    }
}
