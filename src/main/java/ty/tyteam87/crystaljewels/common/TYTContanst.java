/*
 * A shared table of constants for the jewel game: storage and data keys, enums for game modes and
 * events, timing and scoring numbers, the board size, offset tables for burn patterns, and arrays
 * of drawable and raw resource ids. Many groups only work as pairs, where an int index constant or
 * an enum position picks an entry from an array declared here, so the lengths and order of those
 * arrays must stay in step with the indices. The board is 9 rows by 7 columns, and every default
 * matrix string follows that shape, using the row and item separators defined here. Since
 * interface fields are implicitly public static final, int and String literals are copied into the
 * classes that read them, while arrays and model objects are single shared instances.
 */
package ty.tyteam87.crystaljewels.common;

import android.graphics.PointF;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.model.TYTLevelNodeModel;

import ralrizo.tytlib.model.TYTLibMediaModel;

/**
 * The interface holds only constants, so a class that implements it can use every name without the
 * TYTContanst prefix. int, char and String fields with literal values are compile-time constants
 * and are copied into the classes that use them, so a changed value takes effect there only after
 * those classes are recompiled. Arrays, PointF and model objects are built once when the interface
 * is initialized and are shared by every reader, so writing into an element changes it for all of
 * them.
 */
public interface TYTContanst {
    /**
     * Each key string here differs from the others. A value saved under a key is found again only
     * through the same text, so editing a key's text cuts it off from anything saved earlier under
     * the old text.
     */
    String TYT_PRE_MAP_INDEX = "tyt_pre_map_index";
    String TYT_PRE_SUM_MAP_STAR = "tyt_pre_sum_map_star";
    String TYT_PRE_IS_NEW_KEY = "tyt_pre_is_new_key";
    String TYT_PRE_GAME_LEVEL_UNLOCK = "tyt_pre_game_level_unlock";
    String TYT_PRE_GAME_LEVEL_CELL = "tyt_pre_game_level_cell";
    String TYT_PRE_ADS_DISPLAY = "tyt_pre_ads_display";
    String TYT_PRE_BESTSCORE = "tyt_pre_bestscore";
    String TYT_PRE_CHECKING_IS_DESTROY = "tyt_pre_checking_is_destroy";

    /**
     * Flag names and mode names share this enum. ARCADE, MINERAL and CLASSIC sit at ordinals 4, 5
     * and 6, in the same order as the three background entries at indices 0 to 2 of
     * TYT_MEDIA_LIST.
     */
    enum TYT_ENUM_INTRODUCTION_INTENT_TYPE {
        INTENT_FLAG, IS_FORECLOSE, HELP, CONTACT, ARCADE, MINERAL, CLASSIC
    }

    enum TYT_CHANGE_VIEW_TYPE {
        /**
         * The four sides take ordinals 0 to 3 in the order left, top, right, bottom, so reordering
         * the names changes every stored or compared ordinal.
         */
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * NEW comes first and ZERO_STAR last, so ordinal order is not star order. ONE_STAR to
     * THREE_STAR have ordinals 1 to 3, which equal their star counts, but ZERO_STAR has ordinal 4,
     * not 0.
     */
    enum TYT_LEVEL_CELL_TYPE {
        NEW, ONE_STAR, TWO_STAR, THREE_STAR, ZERO_STAR
    }

    String TYT_INTERSTITIAL_ADS_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    //TODO intent
    enum TYT_ENUM_GAME_INTENT_TYPE {
        /**
         * This enum also mixes extra names with mode names. ARCADE, MINERAL and CLASSIC have
         * ordinals 6, 7 and 8, so ordinal minus 6 gives 0, 1 and 2. Those are the positions of the
         * arcade, mineral and classic background tracks in TYT_MEDIA_LIST.
         */
        INTENT_GAME_TYPE, INTENT_GAME_LEVEL, INTENT_SCORE, INTENT_MAXRATESCORE,
        INTENT_BONUS, INTENT_GAME_STATUS, ARCADE, MINERAL, CLASSIC
    }

    int TYT_GAME_SCOLL_TOUCH_SIZE = 4;
    //TODO burn event

    enum TYT_BURN_EVENT_TYPE {
        /**
         * NONE takes ordinal 0, so every other value's ordinal is one higher than the
         * TYT_CELL_EVENT_ int with the same name. For example, BOOM is 1 against
         * TYT_CELL_EVENT_BOOM 0, and BREAK_ROCK is 8 against 7. Using ordinal() directly as an
         * index into TYT_GAME_CELL_EVENT_DRAWABLE picks the next image, and BREAK_ROCK would run
         * past its eight entries.
         */
        NONE, BOOM, BOOM_EFFECT, LIGHT_COL, LIGHT_ROW, DESTROY, BONUS, TIME, BREAK_ROCK
    }

    //TODO burn something by events
    enum TYT_BURN_BY_JEWELS_SPEC_TYPE {
        /**
         * NONE holds ordinal 0 and the four special kinds take 1 to 4. The four kinds other than
         * NONE have same-named seven-entry jewel image sets further down: boom, light row, light
         * column and clock.
         */
        NONE, ALWAYS_BOOM, ALWAYS_LIGHT_RAW, ALWAYS_LIGHT_COL, ALWAYS_CLOCK
    }

    int TYT_SCREEN_Y_GAME_PART = 11;
    int TYT_SCREEN_Y_HOME_PART = 8;
    //TODO MATRIX

    int TYT_GAME_SIZE_ROW = 9;
    /**
     * Together with TYT_GAME_SIZE_ROW this gives a 9 by 7 board of 63 cells. Every default matrix
     * string below has 9 segments split by TYT_MATRIX_SPLIT_ROW and 7 items per segment split by
     * TYT_MATRIX_SPLIT_ITEM, so changing either size means rewriting those strings to match.
     */
    int TYT_GAME_SIZE_COL = 7;
    int TYT_SCORE_BONUS = 10;
    int TYT_SCORE_CALCULATOR_BY_STEP = 20;

    //TODO TIMER
    int TYT_DURATION_TIMER = 1000;

    //TODO BURN ANIMATION
    int TYT_BURN_BOOM_APPEAR = 2;
    int TYT_BURN_CYCLE_APPEAR = 3;
    int TYT_DURATION_BURN_ITEM = 250;
    int TYT_DURATION_BURN_ITEM_EVENT = 500;
    /**
     * Three equals the length of each run formed by a TYT_LOCATION_BURN_CASE_ offset pair plus the
     * cell itself, so that limit and those tables agree in size. TYT_BURN_LIMIT_BOOM is one
     * longer, at 4.
     */
    int TYT_BURN_LIMIT_NORMAL = 3;
    int TYT_BURN_LIMIT_BOOM = 4;
    /**
     * A matrix string is split into rows on this separator before each row is split into items on
     * TYT_MATRIX_SPLIT_ITEM. String.split takes a regular expression, but ';' and ',' have no
     * special meaning there, so both split literally.
     */
    String TYT_MATRIX_SPLIT_ROW = ";";
    String TYT_MATRIX_SPLIT_ITEM = ",";

    //TODO JUMP ANIMATION
    int TYT_DURATION_JUMP_TIME = 50;

    /**
     * These two values are positions in TYT_CELL_DRAWALBLE_NONE. Index 7 holds the cycle jewel
     * image and index 8 the first heart image, right after the seven plain jewels at 0 to 6.
     */
    int TYT_CELL_TYPE_CYCLE = 7;
    int TYT_CELL_TYPE_HEART = 8;
    //TODO CELL
    int TYT_CELL_DRAWABLE_NONE = -1;
    /**
     * Event ids 0 to 7 index TYT_GAME_CELL_EVENT_DRAWABLE in numeric order. The declarations are
     * not in that order, because BREAK_ROCK (7) is listed before LIGHT_COL (2), so check the
     * values rather than the layout when adding an event. TYT_CELL_DRAWABLE_NONE is -1 and can
     * never be a valid array index.
     */
    int TYT_CELL_EVENT_BOOM = 0;
    int TYT_CELL_EVENT_BOOM_EFFECT = 1;
    int TYT_CELL_EVENT_BREAK_ROCK = 7;

    int TYT_CELL_EVENT_LIGHT_COL = 2;
    int TYT_CELL_EVENT_LIGHT_ROW = 3;
    int TYT_CELL_EVENT_DESTROY = 4;
    int TYT_CELL_EVENT_BONUS = 5;
    int TYT_CELL_EVENT_TIME = 6;
    /**
     * Four images at indices 0 to 3.
     */
    int[] TYT_CELL_CHOOSE_LOCATION_DRAWABE = {
            R.drawable.tyt_ic_choose_location_0, R.drawable.tyt_ic_choose_location_1,
            R.drawable.tyt_ic_choose_location_2, R.drawable.tyt_ic_choose_location_3
    };

    String TYT_VERSION_PRO_PACKAGE = "tyt.toot.crystaljewels";
    //TODO POINT ANIMATION

    int TYT_DURATION_POINT_SHOWER = 1000;
    int TYT_DURATION_POINT_LEVEL_SHOWER = 3000;
    int TYT_DURATION_CELL_POINT_SHOWER = 1000;
    int TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM = 100;
    int TYT_DURATION_TRANSLATE_DROP_ROW = 100;
    String FIREBASE_LINK = "https://game-db.example/";
    /**
     * Each path below is relative, beginning with "view/" and no leading slash, while the base
     * address in FIREBASE_LINK ends with a slash. Joining a base and a path gives exactly one
     * separator between them.
     */
    String FIREBASE_ITEM_ADS_FAIL = "view/ads_fail";
    String FIREBASE_ITEM_ADS_LOAD = "view/ads_load";
    String FIREBASE_ITEM_ADS_SHOW = "view/ads_show";
    String FIREBASE_ITEM_LOAD_ADS_SCREEN = "view/load_ads_screen";
    String FIREBASE_ITEM_LOAD_GAME = "view/load_game";
    String FIREBASE_ITEM_SCREEN_PAUSE = "view/screen_pause";
    String FIREBASE_ITEM_SCREEN_PLAY_ARCADE = "view/screen_play_arcade";
    String FIREBASE_ITEM_SCREEN_PLAY_CLASSIC = "view/screen_play_classic";
    String FIREBASE_ITEM_SCREEN_PLAY_MINERAL = "view/screen_play_mineral";
    /**
     * The four codes 0 to 3 are distinct, so a switch over them needs one case per code. A new
     * code must take a value not already used here.
     */
    int CLOSE_ADS_SWITCH_COMPLETED = 0;
    int CLOSE_ADS_SWITCH_RESET = 1;
    int CLOSE_ADS_SWITCH_LEVELS = 2;
    int CLOSE_ADS_SWITCH_HOME = 3;
    /**
     * These are step times for the three animated jewel sets. At one frame per step, a full pass
     * is 36 × 50 = 1800 for the cycle set, 24 × 200 = 4800 for the heart set and 10 × 200 = 2000
     * for the key set.
     */
    int TYT_DURATION_CELL_CYCLE_SPEC = 50;
    int TYT_DURATION_CELL_HEART_SPEC = 200;
    int TYT_DURATION_CELL_KEY_SPEC = 200;
    int TYT_SHOW_ADS_LOOP = 1;
    int TYT_SHOW_ADS_LOOP_AGAIN = 1;
    int TYT_CLASSICAL_POINT_START = 3000;
    enum TYT_TEXT_SHOWER_TYPE {
        NONE, START_TEXT_SHOWER, NO_MORE_MOVE, JEWELS_RESET, LEVEL_COMPLETED, TIME_OUT,
        INCREATE_DEEP, SCORE_VIEW, MESSAGE_VIEW, FINAL_MESSAGE_VIEW
    }

    /**
     * Six images at indices 0 to 5.
     */
    int[] TYT_FIREWORKS_TYPE = {
            R.drawable.tyt_ic_fireworks_0, R.drawable.tyt_ic_fireworks_1, R.drawable.tyt_ic_fireworks_2,
            R.drawable.tyt_ic_fireworks_3, R.drawable.tyt_ic_fireworks_4, R.drawable.tyt_ic_fireworks_5
    };
    /**
     * This array runs parallel to TYT_INPUT_CHAR_LIST, with 14 entries each, and the image at an
     * index is the one named for the character at that index. So '7' at index 7 maps to
     * tyt_ic_char_7 and '%' at index 11 maps to the percent image. A character's position in the
     * char list is its key into this array and into each row of TYT_INPUT_VIEW_SCALE.
     */
    int[] TYT_TEXTVIEW_DRAWABLE_LIST = {
            R.drawable.tyt_ic_char_0, R.drawable.tyt_ic_char_1, R.drawable.tyt_ic_char_2, R.drawable.tyt_ic_char_3,
            R.drawable.tyt_ic_char_4, R.drawable.tyt_ic_char_5, R.drawable.tyt_ic_char_6, R.drawable.tyt_ic_char_7,
            R.drawable.tyt_ic_char_8, R.drawable.tyt_ic_char_9, R.drawable.tyt_ic_char_spec_line, R.drawable.tyt_ic_char_spec_percent,
            R.drawable.tyt_ic_char_spec_two_space, R.drawable.tyt_ic_char_m
    };


    int TYT_DEF_DRAWABLE_CONTACT_CONTENT_WIDTH = 400;
    int TYT_DEF_DRAWABLE_CONTACT_CONTENT_HEIGHT = 510;
    int TYT_DEF_DRAWABLE_TITLE_WIDTH = 400;
    int TYT_DEF_DRAWABLE_TITLE_HEIGHT = 71;
    int TYT_DEF_DRAWABLE_TITLE_HOME_WIDTH = 400;
    /**
     * This array and TYT_DEF_DRAWABLE_BUTTON_WIDTH and _HEIGHT hold three entries each. So do the
     * TYT_SCALE_COMPLETED_ arrays, TYT_SCALE_GAME_INFO_WIDTH, TYT_SCALE_NEW_SCORE_VIEW_HEIGHT and
     * every row group of TYT_INPUT_VIEW_SCALE, so an index from 0 to 2 is valid in all of them.
     * Lengthening one without the others makes a new index fail in the shorter arrays.
     */
    int[] TYT_DEF_DRAWABLE_TITLE_HOME_HEIGHT = {347, 304, 322};
    int[] TYT_DEF_DRAWABLE_BUTTON_WIDTH = {200, 161, 200};
    int[] TYT_DEF_DRAWABLE_BUTTON_HEIGHT = {98, 78, 92};

    /**
     * In every TYT_SCALE_COMPLETED_ array the first two entries are equal and only the third
     * differs. The score array, for example, holds 2535 twice and then 3644.
     */
    int[] TYT_SCALE_COMPLETED_SCORE = {2535, 2535, 3644};
    int[] TYT_SCALE_COMPLETED_BONUS = {3559, 3559, 4325};
    int[] TYT_SCALE_COMPLETED_LEVEL = {2535, 2535, 3675};
    int[] TYT_SCALE_COMPLETED_DEEP = {2396, 2396, 3044};
    int[] TYT_SCALE_COMPLETED_TOP = {1977, 1977, 2355};
    int[] TYT_SCALE_COMPELTED_TOTAL = {2442, 2442, 3667};

    /**
     * As in the completed-view arrays above, entries 0 and 1 are the same (2760) and only entry 2
     * differs. The height is a single value shared by all three.
     */
    int[] TYT_SCALE_GAME_INFO_WIDTH = {2760, 2760, 2837};
    int TYT_SCALE_GAME_INFO_HEIGHT = 806;

    int TYT_DURATION_RATE_STAR = 2000;
    int TYT_DURATION_SCORE_WHEN_COMPLETE = 1;
    int TYT_DURATION_CHECK_RESET_COMBO = 2000;
    int TYT_DURATION_CHECK_SHOW_SUPPORT_VIEW = 3000;

    //TODO ANIMATION TYPE
    int TYT_DURATION_ANIMATION_SHOWING = 1000;
    int TYT_DURATION_POINTNING_1 = 500;
    int TYT_DURATION_POINTNING_2 = 700;
    int TYT_DURATION_SUPPORT_LOCATION = 500;
    int TYT_INPUT_VIEW_HEIGHT = 1163;

    /**
     * There are three rows of 14 values, one value per character in TYT_INPUT_CHAR_LIST, and rows
     * 0 and 1 are identical. For the space at index 12, for example, the first two rows hold 302
     * and the third holds 465.
     */
    int[][] TYT_INPUT_VIEW_SCALE = {
            {500, 434, 500, 500, 507, 501, 506, 515, 504, 507, 366, 913, 302, 826},
            {500, 434, 500, 500, 507, 501, 506, 515, 504, 507, 366, 913, 302, 826},
            {469, 469, 490, 500, 467, 501, 468, 467, 469, 470, 366, 481, 465, 684}
    };
    /**
     * The order fixes each character's index. Digits '0' to '9' sit at their own value, so a digit
     * c is found at index c - '0', for example '4' - '0' = 4. The characters '-', '%', ' ' and 'm'
     * take indices 10 to 13.
     */
    char[] TYT_INPUT_CHAR_LIST = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '%', ' ', 'm'};

    /**
     * The two orientations match TYT_SUPPORT_LOCATION_VER_DRAWABLE and
     * TYT_SUPPORT_LOCATION_HOR_DRAWABLE, which hold three images each.
     */
    enum TYT_SUPPORT_GAME_TYPE {
        VER, HOR
    }

    /**
     * This array holds five entries, while TYT_ARCADE_MAP and its companion arrays hold four. An
     * index of 4 is therefore valid here but not in those arrays.
     */
    int[] TYT_ARCADE_MAP_STAR = {0, 243, 81, 81, 81};
    /**
     * TYT_ARCADE_MAP, TYT_ARCADE_MAP_LOCK, TYT_ARCADE_MAP_LOCATION, TYT_ARCADE_MAP_SCALE and
     * TYT_ARCADE_LEVEL_NODE each have four entries, 0 to 3. One map index works across all of
     * them, and adding a map means extending every one.
     */
    int[] TYT_ARCADE_MAP = {
            R.drawable.tyt_ic_level_background_map_0,
            R.drawable.tyt_ic_level_background_map_1,
            R.drawable.tyt_ic_level_background_map_2,
            R.drawable.tyt_ic_level_background_map_3
    };
    /**
     * Entry 0 is the same unlocked image as in TYT_ARCADE_MAP. Only maps 1 to 3 have a separate
     * lock image.
     */
    int[] TYT_ARCADE_MAP_LOCK = {
            R.drawable.tyt_ic_level_background_map_0,
            R.drawable.tyt_ic_level_background_map_1_lock,
            R.drawable.tyt_ic_level_background_map_2_lock,
            R.drawable.tyt_ic_level_background_map_3_lock
    };
    /**
     * Row 0 is an empty array, so reading any point from it throws ArrayIndexOutOfBoundsException.
     * Rows 1 to 3 hold three points each. The PointF objects are mutable and shared, so a reader
     * that changes x or y changes them for every later reader.
     */
    PointF[][] TYT_ARCADE_MAP_LOCATION = {
            new PointF[0],
            {new PointF(-0.03f, 0.68f), new PointF(0.91f, 0.28f), new PointF(0f, -0.5f)},
            {new PointF(-0.01f, 0.49f), new PointF(0.755f, 0.81f), new PointF(0f, -0.25f)},
            {new PointF(0f, 0f), new PointF(0.75f, 0.47f), new PointF(0f, 0f)}
    };
    int[] TYT_ARCADE_MAP_SCALE = {250, 257, 248, 275};
    int TYT_CLASSICAL_RATE_SIX = 20;
    int TYT_CLASSICAL_RATE_SEVEN = 10;

    int TYT_ARCADE_MAP_WIDTH_SIZE = 400;
    int TYT_MINERAL_TIMEOUT = 100000;
    int TYT_MINERAL_DEEP_BONUS = 10000;
    int TYT_MINERAL_BREAK_BONUS_LEVEL1 = 3;
    int TYT_MINERAL_BREAK_BONUS_LEVEL2 = 10;
    /**
     * Any level from 0 up to this value fits the five-entry TYT_GAME_CELL_BG_DRAWALBLE, whose last
     * index is 4. A higher maximum would need more background images.
     */
    int TYT_MINERAL_BREAK_ROCK_MAX_LEVEL = 4;
    int TYT_MINERAL_THE_FIRST_TIME_BREAKROCK_LINE_NUMBER = 3;
    int TYT_MINERAL_DEEP_APPEAR_DEF = 5;
    int TYT_MINERAL_RATE_SIX = 2;
    int TYT_MINERAL_RATE_SEVEN = 1;
    /**
     * Rows 5 to 8 in these two arrays are all valid on a board of TYT_GAME_SIZE_ROW (9) rows,
     * which are numbered 0 to 8, so 8 is the bottom row index. Making the board shorter than 9
     * rows would put some of these rows out of range.
     */
    int[] TYT_MINERAL_BREAK_ROCK_LEVEL_1_ROW = {5, 6};
    int[] TYT_MINERAL_BREAK_ROCK_LEVEL_2_ROW = {7, 8};


    /**
     * Each pair holds two offsets along one line, and with the cell itself at offset 0 the three
     * positions are adjacent. Case 1 holds only the run that extends forward, {1, 2}, so at
     * position 3 it covers positions 3, 4 and 5.
     */
    int[][] TYT_LOCATION_BURN_CASE_1 = {
            {1, 2}
    };
    /**
     * Case 2 adds the run centred on the cell. At position 3, {-1, 1} covers positions 2, 3 and 4.
     */
    int[][] TYT_LOCATION_BURN_CASE_2 = {
            {-1, 1},
            {1, 2}
    };
    /**
     * Case 3 lists all three runs that can include the cell, from {-2, -1} behind it to {1, 2}
     * ahead of it. Cases 1 to 5 move that window from fully ahead of the cell to fully behind it.
     */
    int[][] TYT_LOCATION_BURN_CASE_3 = {
            {-2, -1},
            {-1, 1},
            {1, 2}
    };
    /**
     * Case 4 drops the forward run of case 3 and keeps the run that ends on the cell and the run
     * that straddles it.
     */
    int[][] TYT_LOCATION_BURN_CASE_4 = {
            {-2, -1},
            {-1, 1}
    };
    /**
     * Case 5 keeps only the run behind the cell, so at position 3, {-2, -1} covers positions 1, 2
     * and 3.
     */
    int[][] TYT_LOCATION_BURN_CASE_5 = {
            {-2, -1}
    };
    /**
     * These are the eight offsets of the surrounding 3 by 3 block. The centre {0, 0} is never
     * listed. Near an edge some offsets fall outside the 9 by 7 board, so each resulting cell
     * needs a bounds check before indexing.
     */
    int[][] TYT_LOCATION_BURN_BOOM = {
            {-1, -1}, {-1, 0}, {-1, 1},
            {0, -1}, {0, 1},
            {1, -1}, {1, 0}, {1, 1}
    };
    /**
     * Only the four cells that share a side with the centre are listed, with no diagonals, unlike
     * TYT_LOCATION_BURN_BOOM. At a corner, two of the four land off the board.
     */
    int[][] TYT_LOCATION_BURN_BREAK_ROCK = {
            {-1, 0},
            {0, -1}, {0, 1},
            {1, 0}
    };

    /**
     * Six images at indices 0 to 5.
     */
    int[] TYT_POINTNING_DRAWABLE = {
            R.drawable.tyt_ic_pointning_1, R.drawable.tyt_ic_pointning_2,
            R.drawable.tyt_ic_pointning_3, R.drawable.tyt_ic_pointning_4,
            R.drawable.tyt_ic_pointning_5, R.drawable.tyt_ic_pointning_6
    };
    /**
     * The VER and HOR arrays hold three images each, so any index from 0 to 2 is valid in
     * whichever array TYT_SUPPORT_GAME_TYPE selects.
     */
    int[] TYT_SUPPORT_LOCATION_VER_DRAWABLE = {
            R.drawable.tyt_ic_introduction_view_0_ver, R.drawable.tyt_ic_introduction_view_1_ver,
            R.drawable.tyt_ic_introduction_view_2_ver
    };
    int[] TYT_SUPPORT_LOCATION_HOR_DRAWABLE = {
            R.drawable.tyt_ic_introduction_view_0_hor, R.drawable.tyt_ic_introduction_view_1_hor,
            R.drawable.tyt_ic_introduction_view_2_hor
    };

    /**
     * The array is indexed by the TYT_CELL_EVENT_ ints: 0 boom, 1 boom effect, 2 light column, 3
     * light row, 4 destroy, 5 bonus, 6 time, 7 break rock. Inserting an image shifts every event
     * after it.
     */
    int[] TYT_GAME_CELL_EVENT_DRAWABLE = {
            R.drawable.tyt_ic_event_boom, R.drawable.tyt_ic_event_boom_effect,
            R.drawable.tyt_ic_event_light_col, R.drawable.tyt_ic_event_light_row,
            R.drawable.tyt_ic_event_home, R.drawable.tyt_ic_event_bonus, R.drawable.tyt_ic_event_time,
            R.drawable.tyt_ic_event_break_rock
    };
    /**
     * Five background images for levels 0 to 4. TYT_MINERAL_BREAK_ROCK_MAX_LEVEL is 4, the last
     * valid index.
     */
    int[] TYT_GAME_CELL_BG_DRAWALBLE = {
            R.drawable.tyt_ic_background_lv0, R.drawable.tyt_ic_background_lv1,
            R.drawable.tyt_ic_background_lv2, R.drawable.tyt_ic_background_lv3,
            R.drawable.tyt_ic_background_lv4
    };

    /**
     * The 36 frames are in order, and the resource name suffix climbs in steps of 10 from the base
     * image up to 350. Index 0 is the same image as index 7 of TYT_CELL_DRAWALBLE_NONE, the cycle
     * jewel.
     */
    int[] TYT_CELL_CYCLE_SPEC_DRAWABLE = {
            R.drawable.tyt_ic_jewel_type_cycle, R.drawable.tyt_ic_jewel_type_cycle_10,
            R.drawable.tyt_ic_jewel_type_cycle_20, R.drawable.tyt_ic_jewel_type_cycle_30, R.drawable.tyt_ic_jewel_type_cycle_40,
            R.drawable.tyt_ic_jewel_type_cycle_50, R.drawable.tyt_ic_jewel_type_cycle_60, R.drawable.tyt_ic_jewel_type_cycle_70,
            R.drawable.tyt_ic_jewel_type_cycle_80, R.drawable.tyt_ic_jewel_type_cycle_90, R.drawable.tyt_ic_jewel_type_cycle_100,
            R.drawable.tyt_ic_jewel_type_cycle_110, R.drawable.tyt_ic_jewel_type_cycle_120, R.drawable.tyt_ic_jewel_type_cycle_130,
            R.drawable.tyt_ic_jewel_type_cycle_140, R.drawable.tyt_ic_jewel_type_cycle_150, R.drawable.tyt_ic_jewel_type_cycle_160,
            R.drawable.tyt_ic_jewel_type_cycle_170, R.drawable.tyt_ic_jewel_type_cycle_180, R.drawable.tyt_ic_jewel_type_cycle_190,
            R.drawable.tyt_ic_jewel_type_cycle_200, R.drawable.tyt_ic_jewel_type_cycle_210, R.drawable.tyt_ic_jewel_type_cycle_220,
            R.drawable.tyt_ic_jewel_type_cycle_230, R.drawable.tyt_ic_jewel_type_cycle_240, R.drawable.tyt_ic_jewel_type_cycle_250,
            R.drawable.tyt_ic_jewel_type_cycle_260, R.drawable.tyt_ic_jewel_type_cycle_270, R.drawable.tyt_ic_jewel_type_cycle_280,
            R.drawable.tyt_ic_jewel_type_cycle_290, R.drawable.tyt_ic_jewel_type_cycle_300, R.drawable.tyt_ic_jewel_type_cycle_310,
            R.drawable.tyt_ic_jewel_type_cycle_320, R.drawable.tyt_ic_jewel_type_cycle_330, R.drawable.tyt_ic_jewel_type_cycle_340,
            R.drawable.tyt_ic_jewel_type_cycle_350
    };
    /**
     * The 24 entries form 12 pairs, and pairs 7 to 12 repeat pairs 1 to 6 in reverse: a-5 at both
     * ends and f-0 twice in the middle. Stepping through the array therefore runs out and back and
     * ends on the images it began with. Index 0 matches index 8 of TYT_CELL_DRAWALBLE_NONE.
     */
    int[] TYT_CELL_HEART_SPEC_DRAWABLE = {
            R.drawable.tyt_ic_jewel_heart_a, R.drawable.tyt_ic_jewel_heart_5,
            R.drawable.tyt_ic_jewel_heart_b, R.drawable.tyt_ic_jewel_heart_4,
            R.drawable.tyt_ic_jewel_heart_c, R.drawable.tyt_ic_jewel_heart_3,
            R.drawable.tyt_ic_jewel_heart_d, R.drawable.tyt_ic_jewel_heart_2,
            R.drawable.tyt_ic_jewel_heart_e, R.drawable.tyt_ic_jewel_heart_1,
            R.drawable.tyt_ic_jewel_heart_f, R.drawable.tyt_ic_jewel_heart_0,
            R.drawable.tyt_ic_jewel_heart_f, R.drawable.tyt_ic_jewel_heart_0,
            R.drawable.tyt_ic_jewel_heart_e, R.drawable.tyt_ic_jewel_heart_1,
            R.drawable.tyt_ic_jewel_heart_d, R.drawable.tyt_ic_jewel_heart_2,
            R.drawable.tyt_ic_jewel_heart_c, R.drawable.tyt_ic_jewel_heart_3,
            R.drawable.tyt_ic_jewel_heart_b, R.drawable.tyt_ic_jewel_heart_4,
            R.drawable.tyt_ic_jewel_heart_a, R.drawable.tyt_ic_jewel_heart_5
    };
    /**
     * The ten frames climb from key_b to key_g and back down. The last frame is key_a rather than
     * key_b, and key_a appears nowhere else in the list.
     */
    int[] TYT_CELL_KEY_SPEC_DRAWABLE = {
            R.drawable.tyt_ic_jewel_key_b, R.drawable.tyt_ic_jewel_key_c,
            R.drawable.tyt_ic_jewel_key_d, R.drawable.tyt_ic_jewel_key_e,
            R.drawable.tyt_ic_jewel_key_f, R.drawable.tyt_ic_jewel_key_g,
            R.drawable.tyt_ic_jewel_key_e, R.drawable.tyt_ic_jewel_key_d,
            R.drawable.tyt_ic_jewel_key_c, R.drawable.tyt_ic_jewel_key_a
    };
    /**
     * The index is the cell's type: 0 to 6 are the plain jewels, 7 is the cycle jewel
     * (TYT_CELL_TYPE_CYCLE), 8 is the heart (TYT_CELL_TYPE_HEART) and 9 to 13 are the five mineral
     * images. The name differs only in spelling from TYT_CELL_DRAWABLE_NONE, the int -1 declared
     * above.
     */
    int[] TYT_CELL_DRAWALBLE_NONE = {
            R.drawable.tyt_ic_jewel_type_0, R.drawable.tyt_ic_jewel_type_1,
            R.drawable.tyt_ic_jewel_type_2, R.drawable.tyt_ic_jewel_type_3,
            R.drawable.tyt_ic_jewel_type_4, R.drawable.tyt_ic_jewel_type_5,
            R.drawable.tyt_ic_jewel_type_6, R.drawable.tyt_ic_jewel_type_cycle,
            R.drawable.tyt_ic_jewel_heart_a, R.drawable.tyt_ic_jewel_type_mineral_0,
            R.drawable.tyt_ic_jewel_type_mineral_1, R.drawable.tyt_ic_jewel_type_mineral_2,
            R.drawable.tyt_ic_jewel_type_mineral_3, R.drawable.tyt_ic_jewel_type_mineral_4
    };
    /**
     * The boom, clock, light row and light column sets each hold seven images, one per plain jewel
     * type 0 to 6. Types 7 and up have no entry, so indexing one of these sets with
     * TYT_CELL_TYPE_CYCLE (7) throws ArrayIndexOutOfBoundsException.
     */
    int[] TYT_CELL_DRAWABLE_BOOM = {
            R.drawable.tyt_ic_jewel_boom_type_0, R.drawable.tyt_ic_jewel_boom_type_1,
            R.drawable.tyt_ic_jewel_boom_type_2, R.drawable.tyt_ic_jewel_boom_type_3,
            R.drawable.tyt_ic_jewel_boom_type_4, R.drawable.tyt_ic_jewel_boom_type_5,
            R.drawable.tyt_ic_jewel_boom_type_6
    };
    int[] TYT_CELL_DRAWABLE_CLOCK = {
            R.drawable.tyt_ic_jewel_clock_type_0, R.drawable.tyt_ic_jewel_clock_type_1,
            R.drawable.tyt_ic_jewel_clock_type_2, R.drawable.tyt_ic_jewel_clock_type_3,
            R.drawable.tyt_ic_jewel_clock_type_4, R.drawable.tyt_ic_jewel_clock_type_5,
            R.drawable.tyt_ic_jewel_clock_type_6
    };
    int[] TYT_CELL_DRAWABLE_LIGHT_ROW = {
            R.drawable.tyt_ic_jewel_light_type_0, R.drawable.tyt_ic_jewel_light_type_1,
            R.drawable.tyt_ic_jewel_light_type_2, R.drawable.tyt_ic_jewel_light_type_3,
            R.drawable.tyt_ic_jewel_light_type_4, R.drawable.tyt_ic_jewel_light_type_5,
            R.drawable.tyt_ic_jewel_light_type_6
    };
    int[] TYT_CELL_DRAWABLE_LIGHT_COL = {
            R.drawable.tyt_ic_jewel_light_col_type_0, R.drawable.tyt_ic_jewel_light_col_type_1,
            R.drawable.tyt_ic_jewel_light_col_type_2, R.drawable.tyt_ic_jewel_light_col_type_3,
            R.drawable.tyt_ic_jewel_light_col_type_4, R.drawable.tyt_ic_jewel_light_col_type_5,
            R.drawable.tyt_ic_jewel_light_col_type_6
    };


    /**
     * Row r holds the level nodes for map r. Row 0 has 99 nodes, all at (0, 0), and rows 1, 2 and
     * 3 have 30, 33 and 36 nodes with coordinates between 0 and 1. The first nine nodes use
     * matching single images. From the tenth on, the left image changes every ten entries while
     * the right image cycles through ten, so entry 9 pairs level_11_left with level_00_right.
     */
    TYTLevelNodeModel[][] TYT_ARCADE_LEVEL_NODE = new TYTLevelNodeModel[][]{
            {
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_1_left, R.drawable.tyt_ic_level_1_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_2_left, R.drawable.tyt_ic_level_2_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_3_left, R.drawable.tyt_ic_level_3_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_4_left, R.drawable.tyt_ic_level_4_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_5_left, R.drawable.tyt_ic_level_5_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_6_left, R.drawable.tyt_ic_level_6_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_7_left, R.drawable.tyt_ic_level_7_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_8_left, R.drawable.tyt_ic_level_8_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_9_left, R.drawable.tyt_ic_level_9_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_44_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_55_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_66_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_77_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_88_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0f, 0f), R.drawable.tyt_ic_level_99_left, R.drawable.tyt_ic_level_99_right),

            },
            {
                    new TYTLevelNodeModel(new PointF(0.07f, 0.78f), R.drawable.tyt_ic_level_1_left, R.drawable.tyt_ic_level_1_right),
                    new TYTLevelNodeModel(new PointF(0.14f, 0.78f), R.drawable.tyt_ic_level_2_left, R.drawable.tyt_ic_level_2_right),
                    new TYTLevelNodeModel(new PointF(0.21f, 0.78f), R.drawable.tyt_ic_level_3_left, R.drawable.tyt_ic_level_3_right),
                    new TYTLevelNodeModel(new PointF(0.28f, 0.78f), R.drawable.tyt_ic_level_4_left, R.drawable.tyt_ic_level_4_right),
                    new TYTLevelNodeModel(new PointF(0.35f, 0.78f), R.drawable.tyt_ic_level_5_left, R.drawable.tyt_ic_level_5_right),
                    new TYTLevelNodeModel(new PointF(0.42f, 0.78f), R.drawable.tyt_ic_level_6_left, R.drawable.tyt_ic_level_6_right),
                    new TYTLevelNodeModel(new PointF(0.49f, 0.78f), R.drawable.tyt_ic_level_7_left, R.drawable.tyt_ic_level_7_right),
                    new TYTLevelNodeModel(new PointF(0.55f, 0.755f), R.drawable.tyt_ic_level_8_left, R.drawable.tyt_ic_level_8_right),
                    new TYTLevelNodeModel(new PointF(0.61f, 0.71f), R.drawable.tyt_ic_level_9_left, R.drawable.tyt_ic_level_9_right),
                    new TYTLevelNodeModel(new PointF(0.67f, 0.675f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.73f, 0.625f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.79f, 0.55f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.73f, 0.36f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0.66f, 0.33f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0.58f, 0.32f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0.51f, 0.29f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0.46f, 0.23f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0.42f, 0.15f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0.2f, 0.13f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0.14f, 0.18f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.11f, 0.28f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.15f, 0.37f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.22f, 0.41f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0.3f, 0.43f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0.38f, 0.41f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0.46f, 0.39f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0.54f, 0.38f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0.62f, 0.4f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0.69f, 0.415f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0.86f, 0.405f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_00_right)
            },
            {
                    new TYTLevelNodeModel(new PointF(0.07f, 0.42f), R.drawable.tyt_ic_level_1_left, R.drawable.tyt_ic_level_1_right),
                    new TYTLevelNodeModel(new PointF(0.065f, 0.32f), R.drawable.tyt_ic_level_2_left, R.drawable.tyt_ic_level_2_right),
                    new TYTLevelNodeModel(new PointF(0.11f, 0.24f), R.drawable.tyt_ic_level_3_left, R.drawable.tyt_ic_level_3_right),
                    new TYTLevelNodeModel(new PointF(0.17f, 0.29f), R.drawable.tyt_ic_level_4_left, R.drawable.tyt_ic_level_4_right),
                    new TYTLevelNodeModel(new PointF(0.175f, 0.39f), R.drawable.tyt_ic_level_5_left, R.drawable.tyt_ic_level_5_right),
                    new TYTLevelNodeModel(new PointF(0.208f, 0.488f), R.drawable.tyt_ic_level_6_left, R.drawable.tyt_ic_level_6_right),
                    new TYTLevelNodeModel(new PointF(0.245f, 0.58f), R.drawable.tyt_ic_level_7_left, R.drawable.tyt_ic_level_7_right),
                    new TYTLevelNodeModel(new PointF(0.254f, 0.68f), R.drawable.tyt_ic_level_8_left, R.drawable.tyt_ic_level_8_right),
                    new TYTLevelNodeModel(new PointF(0.26f, 0.78f), R.drawable.tyt_ic_level_9_left, R.drawable.tyt_ic_level_9_right),
                    new TYTLevelNodeModel(new PointF(0.323f, 0.8f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.376f, 0.73f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.387f, 0.63f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.385f, 0.53f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0.387f, 0.43f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0.435f, 0.348f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0.5f, 0.31f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0.565f, 0.3f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0.629f, 0.285f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0.685f, 0.218f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0.63f, 0.145f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.62f, 0.038f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.685f, 0.018f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.749f, 0.039f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0.802f, 0.114f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0.851f, 0.19f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0.898f, 0.275f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0.905f, 0.375f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0.89f, 0.475f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0.83f, 0.538f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0.765f, 0.552f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.703f, 0.603f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.675f, 0.705f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.72f, 0.79f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_33_right)

            },
            {
                    new TYTLevelNodeModel(new PointF(0.042f, 0.18f), R.drawable.tyt_ic_level_1_left, R.drawable.tyt_ic_level_1_right),
                    new TYTLevelNodeModel(new PointF(0.086f, 0.271f), R.drawable.tyt_ic_level_2_left, R.drawable.tyt_ic_level_2_right),
                    new TYTLevelNodeModel(new PointF(0.132f, 0.36f), R.drawable.tyt_ic_level_3_left, R.drawable.tyt_ic_level_3_right),
                    new TYTLevelNodeModel(new PointF(0.138f, 0.46f), R.drawable.tyt_ic_level_4_left, R.drawable.tyt_ic_level_4_right),
                    new TYTLevelNodeModel(new PointF(0.125f, 0.56f), R.drawable.tyt_ic_level_5_left, R.drawable.tyt_ic_level_5_right),
                    new TYTLevelNodeModel(new PointF(0.109f, 0.659f), R.drawable.tyt_ic_level_6_left, R.drawable.tyt_ic_level_6_right),
                    new TYTLevelNodeModel(new PointF(0.121f, 0.759f), R.drawable.tyt_ic_level_7_left, R.drawable.tyt_ic_level_7_right),
                    new TYTLevelNodeModel(new PointF(0.18f, 0.826f), R.drawable.tyt_ic_level_8_left, R.drawable.tyt_ic_level_8_right),
                    new TYTLevelNodeModel(new PointF(0.25f, 0.848f), R.drawable.tyt_ic_level_9_left, R.drawable.tyt_ic_level_9_right),
                    new TYTLevelNodeModel(new PointF(0.323f, 0.855f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.396f, 0.844f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.461f, 0.786f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.461f, 0.682f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0.412f, 0.592f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0.348f, 0.532f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0.304f, 0.442f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0.313f, 0.341f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0.362f, 0.254f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0.412f, 0.166f), R.drawable.tyt_ic_level_11_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0.394f, 0.068f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.464f, 0.016f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.534f, 0.028f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.604f, 0.028f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0.674f, 0.041f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0.741f, 0.095f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0.791f, 0.18f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_66_right),
                    new TYTLevelNodeModel(new PointF(0.778f, 0.28f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_77_right),
                    new TYTLevelNodeModel(new PointF(0.71f, 0.318f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_88_right),
                    new TYTLevelNodeModel(new PointF(0.64f, 0.328f), R.drawable.tyt_ic_level_22_left, R.drawable.tyt_ic_level_99_right),
                    new TYTLevelNodeModel(new PointF(0.57f, 0.344f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_00_right),
                    new TYTLevelNodeModel(new PointF(0.5f, 0.35f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_11_right),
                    new TYTLevelNodeModel(new PointF(0.427f, 0.4f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_22_right),
                    new TYTLevelNodeModel(new PointF(0.46f, 0.5f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_33_right),
                    new TYTLevelNodeModel(new PointF(0.53f, 0.544f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_44_right),
                    new TYTLevelNodeModel(new PointF(0.6f, 0.55f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_55_right),
                    new TYTLevelNodeModel(new PointF(0.67f, 0.535f), R.drawable.tyt_ic_level_33_left, R.drawable.tyt_ic_level_66_right),

            }
    };
    float TYT_ARCADE_LEVEL_NODE_SCALE = 0.1f;

    /**
     * The 30 entries sit at the positions named by the TYT_MEDIA_ ints below, 0 to 29. Entries 0
     * to 2 are BACKGROUND tracks built with the flag true, and all later entries are ACTION sounds
     * built with false. Inserting or removing an entry shifts every later position, so the ints
     * must be renumbered to match.
     */
    TYTLibMediaModel[] TYT_MEDIA_LIST = new TYTLibMediaModel[]{
            new TYTLibMediaModel(R.raw.tyt_raw_background_arcade, true, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND),
            new TYTLibMediaModel(R.raw.tyt_raw_background_mineral, true, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND),
            new TYTLibMediaModel(R.raw.tyt_raw_background_classic, true, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND),
            new TYTLibMediaModel(R.raw.tyt_raw_start_new_game, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_increate_deep, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_clicked, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_slide_fail, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_slide_to_burn, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_slide_destroy, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_burn_destroy, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_burn_bonus, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_burn_boom, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_burn_line, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_burn_time, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_burn_break_rock, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_add_point, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_heart_showing, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_heart_release, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_no_move_status, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_game_completed, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_timeover, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_game_over, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_start_level_completed, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_start_star_showing, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_new_score, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_new_key, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_jewels_reset, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_increate_break_rock, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_time_hurry_up, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),
            new TYTLibMediaModel(R.raw.tyt_raw_reward_time, false, TYTLibMediaModel.TYTLIB_MEDIA_TYPE.ACTION),


    };


    /**
     * The background indices follow the list order: arcade, mineral, classic.
     */
    int TYT_MEDIA_BACKGROUND_ARCADE = 0;
    int TYT_MEDIA_BACKGROUND_MINERAL = 1;
    int TYT_MEDIA_BACKGROUND_CLASSIC = 2;
    /**
     * TYT_MEDIA_BACKGROUND_SIZE counts the three background entries and equals
     * TYT_MEDIA_START_NEW_GAME, the first action sound. Indices below 3 are backgrounds and
     * indices from 3 up are actions.
     */
    int TYT_MEDIA_BACKGROUND_SIZE = 3;
    int TYT_MEDIA_START_NEW_GAME = 3;
    int TYT_MEDIA_INCREATE_DEEP = 4;
    int TYT_MEDIA_CLICKED = 5;
    int TYT_MEDIA_SLIDE_FAIL = 6;
    int TYT_MEDIA_SLIDE_TO_BURN = 7;
    int TYT_MEDIA_SLIDE_DESTROY = 8;
    int TYT_MEDIA_BURN_DESTROY = 9;
    int TYT_MEDIA_BURN_BONUS = 10;
    int TYT_MEDIA_BURN_BOOM = 11;
    int TYT_MEDIA_BURN_LINE = 12;
    int TYT_MEDIA_BURN_TIME = 13;
    int TYT_MEDIA_BURN_BREAK_ROCK = 14;
    int TYT_MEDIA_ADD_POINT = 15;
    int TYT_MEDIA_HEART_SHOWING = 16;
    int TYT_MEDIA_HEART_RELEASE = 17;
    int TYT_MEDIA_NOMOVE_STATUS = 18;
    int TYT_MEDIA_GAME_COMPLETED = 19;
    int TYT_MEDIA_TIMEOVER = 20;
    int TYT_MEDIA_GAME_OVER = 21;
    int TYT_MEDIA_START_LEVEL_COMPELTED = 22;
    int TYT_MEDIA_START_STAR_SHOWING = 23;
    int TYT_MEDIA_NEW_SCORE = 24;
    int TYT_MEDIA_NEW_KEY = 25;
    int TYT_MEDIA_JEWELS_RESET = 26;
    int TYT_MEDIA_INCREATE_BREAK_ROCK = 27;
    int TYT_MEDIA_TIME_HURRY_UP = 28;
    /**
     * The last index, 29, equals TYT_MEDIA_LIST.length - 1 for a list of 30 entries.
     */
    int TYT_MEDIA_REWARD_TIME = 29;


    int TYT_JEWELS_GAME_TYPE = 2;
    /**
     * This is a String.format pattern with one %d, so formatting it with 2 gives "ARCADE_2_".
     */
    String TYT_ARCADE_FILE_NAME = "ARCADE_%d_";
    int TYT_ARCADE_GAME_LEVEL_UNLOCK_DEF = 3;
    int TYT_ARCADE_LEVEL_SCORE_DEF = 3000;
    /**
     * Three, the same as the number of star states from ONE_STAR to THREE_STAR in
     * TYT_LEVEL_CELL_TYPE.
     */
    int TYT_ARCADE_LEVELCOMPLETED_STAR_LIST_SIZE = 3;
    /**
     * Nine ';'-separated rows of seven '1' items give the 9 by 7 board shape. Splitting it yields
     * 9 arrays of 7 strings, each "1".
     */
    String TYT_ARCADE_MATRIX_DEF = "1,1,1,1,1,1,1;1,1,1,1,1,1,1;1,1,1,1,1,1,1;1,1,1,1,1,1,1;1,1,1,1,1,1,1;1,1,1,1,1,1,1;1,1,1,1,1,1,1;1,1,1,1,1,1,1;1,1,1,1,1,1,1";
    int TYT_ARCADE_TIME_DEF = 30000;

    int TYT_ARCADE_GRID_NUM_COLUMNS = 3;
    int TYT_CLASSIC_LEVEL_BONUS = 2000;

    int TYT_DURATION_CHOOSE_LOCATION = 500;

    int[] TYT_SCALE_NEW_SCORE_VIEW_HEIGHT = {240, 240, 297};
    int TYT_SCALE_NEW_SCORE_VIEW_WIDTH = 400;

    int TYT_TIME_HURRY_UP = 10;
    int TYT_RATE_SIX_CELL_DEF = 50;
    int TYT_RATE_SEVEN_CELL_DEF = 50;
    int TYT_RATE_ADD_DEF = 10;
    /**
     * The jewel counts are 5, 6 and 7. Seven is the most that the plain jewel images at indices 0
     * to 6 of TYT_CELL_DRAWALBLE_NONE can cover, and also the length of each seven-entry special
     * set.
     */
    int TYT_NUMGEMS_EASY_DEF = 5;
    int TYT_NUMGEMS_NORMAL_DEF = 6;
    int TYT_NUMGEMS_HARD_DEF = 7;
    /**
     * These key texts are used exactly as written, since a JSON lookup matches names character for
     * character. The seven-cell key is "rateappearsseventcell", which is not formed like the
     * six-cell key.
     */
    String TYT_JSON_TIME = "time";
    /**
     * This has the same 9 by 7 shape as the arcade default, but every item is "0".
     */
    String TYT_CLASSIC_MATRIX_DEF = "0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0";
    String TYT_JSON_RATE_APPEARS_SIX_CELL = "rateappearssixcell";
    String TYT_JSON_RATE_APPEARS_SEVEN_CELL = "rateappearsseventcell";
    String TYT_JSON_RATE_APPEARS_ADD = "rateappearsadd";
    int TYT_CLASSICAL_RATE_APPEAR_DEF = 5000;
    String TYT_JSON_LEVEL_SCORE = "levelscore";
    int TYT_DURATION_SHOW_JEWEL_HEART = 1000;
    /**
     * This mineral background default also has the 9 by 7 shape with every item "0", matching the
     * classic default text.
     */
    String TYT_MINERAL_MATRIX_BACKGROUND_DEF = "0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0;0,0,0,0,0,0,0";
    int TYT_MINERAL_RATE_APPEAR_DEF = 1000;
    String TYT_JSON_MATRIX = "matrix";
}
