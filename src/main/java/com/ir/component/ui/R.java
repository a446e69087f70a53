package com.ir.component.ui;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_bottom_in = 2130837516;
        public static final int anim_bottom_out = 2130837517;
        public static final int anim_left_in = 2130837518;
        public static final int anim_left_out = 2130837519;
        public static final int anim_right_in = 2130837520;
        public static final int anim_right_out = 2130837521;
        public static final int anim_rotate = 2130837522;
        public static final int anim_top_out = 2130837523;

        private anim() {
        }
    }

    public static final class attr {
        public static final int barHeight = 2130772537;
        public static final int barWidth = 2130772538;
        public static final int circle_color = 2130772546;
        public static final int circle_radius = 2130772547;
        public static final int cornerType = 2130772532;
        public static final int dragable = 2130772548;
        public static final int imageDrawableId = 2130772545;
        public static final int imageHeight = 2130772539;
        public static final int imageHigh = 2130772540;
        public static final int imageLow = 2130772541;
        public static final int imagePaddingHeight = 2130772542;
        public static final int imagePaddingWidth = 2130772543;
        public static final int imageWidth = 2130772544;
        public static final int image_background = 2130772549;
        public static final int isCircle = 2130772533;
        public static final int isRealSize = 2130772534;
        public static final int placeholder = 2130772535;
        public static final int roundedCornerRadius = 2130772536;
        public static final int vertical_color = 2130772550;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034146;
        public static final int purple_200 = 2131034317;
        public static final int purple_500 = 2131034318;
        public static final int purple_700 = 2131034319;
        public static final int teal_200 = 2131034335;
        public static final int teal_700 = 2131034336;
        public static final int white = 2131034343;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_corners_ffffff_12 = 2131165302;
        public static final int bg_corners_ffffff_20 = 2131165303;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ALL = 2131230720;
        public static final int BOTTOM = 2131230722;
        public static final int BOTTOM_LEFT = 2131230724;
        public static final int BOTTOM_RIGHT = 2131230725;
        public static final int cancel = 2131230880;
        public static final int DIAGONAL_FROM_TOP_LEFT = 2131230729;
        public static final int DIAGONAL_FROM_TOP_RIGHT = 2131230730;
        public static final int iv = 2131231087;
        public static final int LEFT = 2131230735;
        public static final int line = 2131231159;
        public static final int line_1 = 2131231163;
        public static final int ok = 2131231288;
        public static final int ok_alone = 2131231289;
        public static final int OTHER_BOTTOM_LEFT = 2131230739;
        public static final int OTHER_BOTTOM_RIGHT = 2131230740;
        public static final int OTHER_TOP_LEFT = 2131230741;
        public static final int OTHER_TOP_RIGHT = 2131230742;
        public static final int progress_circular = 2131231337;
        public static final int RIGHT = 2131230743;
        public static final int text = 2131231496;
        public static final int TOP = 2131230750;
        public static final int TOP_LEFT = 2131230752;
        public static final int TOP_RIGHT = 2131230753;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_confirm = 2131427393;
        public static final int dialog_hint = 2131427396;
        public static final int dialog_loading = 2131427397;
        public static final int view_compass = 2131427529;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_angle = 2131492864;
        public static final int bg_coriolis = 2131492865;
        public static final int bg_wind = 2131492869;
        public static final int empty_pdf = 2131492877;
        public static final int pointer_wind = 2131493049;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623982;
        public static final int cancel = 2131623999;
        public static final int i_know = 2131624084;
        public static final int loading = 2131624112;
        public static final int ok = 2131624205;

        private string() {
        }
    }

    public static final class style {
        public static final int AppDialog = 2131689481;
        public static final int DialogBottom = 2131689706;
        public static final int DialogFull = 2131689707;
        public static final int DialogRight = 2131689708;
        public static final int DialogTransparent = 2131689709;
        public static final int Theme_IRTheme = 2131689903;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ImageView_imageDrawableId = 0;
        public static final int IImageView_cornerType = 0;
        public static final int IImageView_isCircle = 1;
        public static final int IImageView_isRealSize = 2;
        public static final int IImageView_placeholder = 3;
        public static final int IImageView_roundedCornerRadius = 4;
        public static final int ITempWidthBar_barHeight = 0;
        public static final int ITempWidthBar_barWidth = 1;
        public static final int ITempWidthBar_imageHeight = 2;
        public static final int ITempWidthBar_imageHigh = 3;
        public static final int ITempWidthBar_imageLow = 4;
        public static final int ITempWidthBar_imagePaddingHeight = 5;
        public static final int ITempWidthBar_imagePaddingWidth = 6;
        public static final int ITempWidthBar_imageWidth = 7;
        public static final int VerticalSeekBar_circle_color = 0;
        public static final int VerticalSeekBar_circle_radius = 1;
        public static final int VerticalSeekBar_dragable = 2;
        public static final int VerticalSeekBar_image_background = 3;
        public static final int VerticalSeekBar_vertical_color = 4;
        public static final int[] IImageView = {R.attr.cornerType, R.attr.isCircle, R.attr.isRealSize, R.attr.placeholder, R.attr.roundedCornerRadius};
        public static final int[] ITempWidthBar = {R.attr.barHeight, R.attr.barWidth, R.attr.imageHeight, R.attr.imageHigh, R.attr.imageLow, R.attr.imagePaddingHeight, R.attr.imagePaddingWidth, R.attr.imageWidth};
        public static final int[] ImageView = {R.attr.imageDrawableId};
        public static final int[] VerticalSeekBar = {R.attr.circle_color, R.attr.circle_radius, R.attr.dragable, R.attr.image_background, R.attr.vertical_color};
        public static final int[] WindDirectionView = new int[0];

        private styleable() {
        }
    }
}
