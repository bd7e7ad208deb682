package com.example.yodo1sdkcmmm;

public final class R {
    public static final class drawable {
        public static final int drateno_4_game_logo_cmmm = 2130837538;
        public static final int yodo1_4_game_logo_replaceyodo1_test = 2130837539;
        public static final int drateno_logo = 2130837540;
        public static final int drateno_logo_custom = 2130837541;
    }
}
