package zh;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int a = 2130968618;

        public static final int b = 2130968657;

        public static final int c = 2130968658;

        public static final int d = 2130968659;

        public static final int e = 2130968660;

        public static final int f = 2130968778;

        public static final int g = 2130968784;

        public static final int h = 2130968867;

        public static final int i = 2130968870;

        public static final int j = 2130968872;

        public static final int k = 2130968873;

        public static final int l = 2130968874;

        public static final int m = 2130968875;

        public static final int n = 2130968876;

        public static final int o = 2130968877;

        public static final int p = 2130968879;

        public static final int q = 2130968880;

        public static final int r = 2130968881;

        public static final int s = 2130968940;

        public static final int t = 2130968942;

        public static final int u = 2130968943;

        public static final int v = 2130968947;

        public static final int w = 2130968948;

        public static final int x = 2130968949;

        public static final int y = 2130968993;

        public static final int z = 2130969002;

        public static final int A = 2130969003;

        public static final int B = 2130969028;

        public static final int C = 2130969096;

        public static final int D = 2130969112;

        public static final int E = 2130969129;

        public static final int F = 2130969143;

        public static final int G = 2130969245;
    }

    public static final class color {
        private color() {
        }

        public static final int a = 2131099851;

        public static final int b = 2131099852;

        public static final int c = 2131099853;

        public static final int d = 2131099859;

        public static final int e = 2131099864;

        public static final int f = 2131099865;

        public static final int g = 2131099866;

        public static final int h = 2131099881;

        public static final int i = 2131099882;

        public static final int j = 2131099883;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int a = 2131165272;

        public static final int b = 2131165273;

        public static final int c = 2131165274;

        public static final int d = 2131165275;

        public static final int e = 2131165276;

        public static final int f = 2131165277;

        public static final int g = 2131165278;

        public static final int h = 2131165642;

        public static final int i = 2131165643;

        public static final int j = 2131165644;

        public static final int k = 2131165645;

        public static final int l = 2131165646;

        public static final int m = 2131165647;

        public static final int n = 2131165648;

        public static final int o = 2131165649;

        public static final int p = 2131165650;

        public static final int q = 2131165651;

        public static final int r = 2131165652;

        public static final int s = 2131165653;

        public static final int t = 2131165654;

        public static final int u = 2131165655;

        public static final int v = 2131165656;

        public static final int w = 2131165680;

        public static final int x = 2131165681;

        public static final int y = 2131165682;

        public static final int z = 2131165683;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int a = 2131230881;

        public static final int b = 2131230882;

        public static final int c = 2131230883;

        public static final int d = 2131230884;

        public static final int e = 2131230885;

        public static final int f = 2131230886;

        public static final int g = 2131230887;

        public static final int h = 2131230888;

        public static final int i = 2131230889;

        public static final int j = 2131230890;

        public static final int k = 2131230891;

        public static final int l = 2131230892;
    }

    public static final class id {
        private id() {
        }

        public static final int a = 2131296299;

        public static final int b = 2131296308;

        public static final int c = 2131296310;

        public static final int d = 2131296311;

        public static final int e = 2131296317;

        public static final int f = 2131296323;

        public static final int g = 2131296330;

        public static final int h = 2131296344;

        public static final int i = 2131296345;

        public static final int j = 2131296352;

        public static final int k = 2131296363;

        public static final int l = 2131296402;

        public static final int m = 2131296403;

        public static final int n = 2131296422;

        public static final int o = 2131296435;

        public static final int p = 2131296436;

        public static final int q = 2131296449;

        public static final int r = 2131296460;

        public static final int s = 2131296478;

        public static final int t = 2131296479;

        public static final int u = 2131296480;

        public static final int v = 2131296494;

        public static final int w = 2131296530;

        public static final int x = 2131296531;

        public static final int y = 2131296532;

        public static final int z = 2131296533;

        public static final int A = 2131296534;

        public static final int B = 2131296588;

        public static final int C = 2131296589;

        public static final int D = 2131296590;

        public static final int E = 2131296637;

        public static final int F = 2131296639;

        public static final int G = 2131296657;

        public static final int H = 2131296658;

        public static final int I = 2131296659;

        public static final int J = 2131296663;

        public static final int K = 2131296664;

        public static final int L = 2131296675;

        public static final int M = 2131296676;

        public static final int N = 2131296679;
    }

    public static final class integer {
        private integer() {
        }

        public static final int a = 2131361796;

        public static final int b = 2131361812;

        public static final int c = 2131361813;

        public static final int d = 2131361814;
    }

    public static final class layout {
        private layout() {
        }

        public static final int a = 2131492950;

        public static final int b = 2131492951;

        public static final int c = 2131492952;

        public static final int d = 2131492953;

        public static final int e = 2131492954;

        public static final int f = 2131492955;

        public static final int g = 2131492956;

        public static final int h = 2131492957;

        public static final int i = 2131492958;

        public static final int j = 2131492959;

        public static final int k = 2131492960;

        public static final int l = 2131492961;

        public static final int m = 2131492962;

        public static final int n = 2131492963;

        public static final int o = 2131492964;
    }

    public static final class raw {
        private raw() {
        }

        public static final int a = 2131755309;
    }

    public static final class string {
        private string() {
        }

        public static final int a = 2131820894;

        public static final int b = 2131820895;

        public static final int c = 2131820896;

        public static final int d = 2131820897;

        public static final int e = 2131820898;

        public static final int f = 2131820899;

        public static final int g = 2131820900;

        public static final int h = 2131820901;

        public static final int i = 2131820902;

        public static final int j = 2131820903;

        public static final int k = 2131821125;

        public static final int l = 2131821126;

        public static final int m = 2131821229;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] a = new int[]{2130968657, 2130968658, 2130968659, 2130968660, 2130968784, 2130968867, 2130968942, 2130968943, 2130969028, 2130969096, 2130969112, 2130969129};

        public static final int b = 0;

        public static final int c = 1;

        public static final int d = 2;

        public static final int e = 3;

        public static final int f = 4;

        public static final int g = 5;

        public static final int h = 6;

        public static final int i = 7;

        public static final int j = 8;

        public static final int k = 9;

        public static final int l = 10;

        public static final int m = 11;

        public static final int[] n = new int[]{16843173, 16843551, 2130968618};

        public static final int o = 0;

        public static final int p = 1;

        public static final int q = 2;

        public static final int[] r = new int[]{2130968940, 2130969143};

        public static final int s = 0;

        public static final int t = 1;

        public static final int[] u = new int[]{16842931, 2130968947, 2130968948, 2130968949, 2130968993, 2130969002, 2130969003};

        public static final int v = 0;

        public static final int w = 1;

        public static final int x = 2;

        public static final int y = 3;

        public static final int z = 4;

        public static final int A = 5;

        public static final int B = 6;

        public static final int[] C = new int[]{2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878};

        public static final int D = 0;

        public static final int E = 1;

        public static final int F = 2;

        public static final int G = 3;

        public static final int H = 4;

        public static final int I = 5;

        public static final int J = 6;

        public static final int[] K = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968870, 2130968879, 2130968880, 2130968881, 2130969245};

        public static final int L = 0;

        public static final int M = 1;

        public static final int N = 2;

        public static final int O = 3;

        public static final int P = 4;

        public static final int Q = 5;

        public static final int R = 6;

        public static final int S = 7;

        public static final int T = 8;

        public static final int U = 9;

        public static final int[] V = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static final int W = 0;

        public static final int X = 1;

        public static final int Y = 2;

        public static final int Z = 3;

        public static final int a0 = 4;

        public static final int b0 = 5;

        public static final int c0 = 6;

        public static final int d0 = 7;

        public static final int e0 = 8;

        public static final int f0 = 9;

        public static final int g0 = 10;

        public static final int h0 = 11;

        public static final int[] i0 = new int[]{16843173, 16844052};

        public static final int j0 = 0;

        public static final int k0 = 1;
    }
}
