/*
 * Static helpers for the game's stored progress and for moving between screens. Read and write
 * helpers go through TYTLibUtils.getDataPre and setDataPre, with keys made by joining a constant
 * prefix to the game type, map (skin) and level, and each getter supplies the value used when
 * nothing is stored. The per-map star totals kept by addSumStar feed getStarLack, which in turn
 * drives the one-time isShowNewKey flag. The start methods build an Intent for a target screen,
 * attach extras under keys taken from enum constants' string forms, set FLAG_ACTIVITY_CLEAR_TOP
 * and start it from the given activity.
 */
package ty.tyteam87.crystaljewels.common;

import android.content.Intent;
import android.view.View;

import ty.tyteam87.crystaljewels.activity.TYTGameActivity;
import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTIntroductionActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelCompleteActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelListActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelNodeActivity;
import ty.tyteam87.crystaljewels.activity.TYTMapListActivity;
import ty.tyteam87.crystaljewels.activity.TYTMediaActivity;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.utils.TYTLibUtils;

public class TYTUtils implements TYTContanst {
    public static int getBestScore(TYTLibActivity activity,
                                   TYT_ENUM_GAME_INTENT_TYPE type, int map, int level) {
        // Only arcade scores are kept per level; every other type forces level to 0, so those
        // types get one key each. Example: ARCADE, map 0, level 5 gives the key TYT_PRE_BESTSCORE
        // + type + "1-5", while CLASSIC with any level ends in "0".
        switch (type){
            case ARCADE:
                break;
            default:
                level = 0;
                break;
        }
        return TYTLibUtils.getDataPre(activity, TYT_PRE_BESTSCORE + type + getLevelString(activity, type, map, level), 0);
    }

    public static void setBestScore(TYTLibActivity activity,
                                    TYT_ENUM_GAME_INTENT_TYPE type, int map, int level, int score) {
        // Must normalise level exactly as getBestScore does, or the score lands under a key that
        // getBestScore never reads.
        switch (type){
            case ARCADE:
                break;
            default:
                level = 0;
                break;
        }
        TYTLibUtils.setDataPre(activity, TYT_PRE_BESTSCORE + type + getLevelString(activity, type, map, level), score);
    }

    public static TYT_LEVEL_CELL_TYPE getGameLevelStar(TYTLibActivity activity, int skin, int level) {
        // The stored value is the enum constant's string form, so valueOf turns it back; a level
        // with nothing stored reads as NEW.
        return TYT_LEVEL_CELL_TYPE.valueOf(TYTLibUtils.getDataPre(activity, TYT_PRE_GAME_LEVEL_CELL + skin + level, TYT_LEVEL_CELL_TYPE.NEW.toString()));
    }

    private static int getSumStar(TYTLibActivity activity, int map) {
        return TYTLibUtils.getDataPre(activity, TYT_PRE_SUM_MAP_STAR + map, 0);
    }

    public static void addSumStar(TYTLibActivity activity, int star, int map) {
        // Read-modify-write with no upper bound, so calling it twice for one result counts those
        // stars twice.
        int sum = getSumStar(activity, map);
        sum += star;
        TYTLibUtils.setDataPre(activity, TYT_PRE_SUM_MAP_STAR + map, sum);
    }

    public static int converterTYLEVELCELLTYPEToInt(TYT_LEVEL_CELL_TYPE type) {
        // NEW and any other state without stars count as 0.
        switch (type) {
            case ONE_STAR: return 1;
            case TWO_STAR: return 2;
            case THREE_STAR: return 3;
            default: return 0;
        }
    }

    public static void setGameLevelCell(TYTLibActivity activity, int skin, int level, TYT_LEVEL_CELL_TYPE type) {
        TYTLibUtils.setDataPre(activity, TYT_PRE_GAME_LEVEL_CELL + skin + level, type.toString());
    }

    public static int getMapIndex(TYTLibActivity activity) {
        return TYTLibUtils.getDataPre(activity, TYT_PRE_MAP_INDEX, 0);
    }

    public static void setMapIndex(TYTLibActivity activity, int skin) {
        TYTLibUtils.setDataPre(activity, TYT_PRE_MAP_INDEX, skin);
    }

    public static int getGameLevelUnlock(TYTLibActivity activity, int skin) {
        // Defaults to TYT_ARCADE_GAME_LEVEL_UNLOCK_DEF unlocked levels when nothing is stored, then
        // clamps to the number of nodes in this map so callers can index with it. skin must be a
        // valid index into TYT_ARCADE_LEVEL_NODE.
        int value = TYTLibUtils.getDataPre(activity, TYT_PRE_GAME_LEVEL_UNLOCK + skin, TYT_ARCADE_GAME_LEVEL_UNLOCK_DEF);
        // Example: a stored value of 25 on a map whose node array has 20 entries returns 20.
        return value > TYT_ARCADE_LEVEL_NODE[skin].length ? TYT_ARCADE_LEVEL_NODE[skin].length : value;
    }

    public static void setGameLevelUnlock(TYTLibActivity activity, int skin, int size) {
        // Stored exactly as given; the clamp to the map's node count happens only on read.
        TYTLibUtils.setDataPre(activity, TYT_PRE_GAME_LEVEL_UNLOCK + skin, size);
    }

    public static final String getLevelString(TYTLibActivity activity,
                                              TYT_ENUM_GAME_INTENT_TYPE type, int skin, int level) {
        // ARCADE shows the map one-based, so skin 2, level 7 gives "3-7". MINERAL appends "00" to
        // positive levels, so 4 gives "400" and 0 stays "0". CLASSIC is the bare level, and any
        // other type returns the empty string.
        String string = "";
        switch (type) {
            case ARCADE:
                string = (skin + 1) + "-" + level;
                break;
            case MINERAL:
                string = level > 0 ? (level + "00") : ("" + level);
                break;
            case CLASSIC:
                string = "" + level;
                break;
            default:
                break;
        }
        return string;
    }

    public static final void clearAnimation(View view) {
        // invalidate after clearing so the view is redrawn in its un-animated state.
        view.clearAnimation();
        view.invalidate();
    }

    public static final int getStarLack(TYTLibActivity activity, int skin) {
        // Stars still needed: the entry at skin + 1 in TYT_ARCADE_MAP_STAR minus the stars summed
        // for this map. Zero or below means that threshold is met. skin + 1 must be a valid index.
        // Example: threshold 30 and a stored sum of 24 give 6.
        return TYT_ARCADE_MAP_STAR[skin + 1] - getSumStar(activity, skin);
    }

    private static boolean isNewKey(TYTLibActivity activity, int skin) {
        return TYTLibUtils.getDataPre(activity, TYT_PRE_IS_NEW_KEY + skin, false);
    }

    private static void setNewKey(TYTLibActivity activity, boolean check, int skin) {
        TYTLibUtils.setDataPre(activity, TYT_PRE_IS_NEW_KEY + skin, check);
    }

    public static final boolean isShowNewKey(TYTLibActivity activity, int skin) {
        // Returns true at most once per map: the first call that finds the threshold met stores
        // the flag, and every later call sees it set and returns false.
        boolean value = false;
        if (isNewKey(activity, skin) == false) {
            if (getStarLack(activity, skin) <= 0) {
                setNewKey(activity, true, skin);
                value = true;
            }
        }
        return value;
    }

    /*****************************************
     * Start Activity
     * **************************************/
    public static final void startMediaActivity(TYTLibActivity activity) {
        Intent intent = new Intent(activity, TYTMediaActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP: if the target is already in the task, the activities above it
        // are finished and the existing instance is reused instead of a new copy being stacked on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void startHomeActivity(TYTLibActivity activity) {
        Intent intent = new Intent(activity, TYTHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static final void startIntroductionActivity(TYTLibActivity activity, TYT_ENUM_INTRODUCTION_INTENT_TYPE type, boolean isForeclose) {
        Intent intent = new Intent(activity, TYTIntroductionActivity.class);
        // The introduction screen has to read these extras under the same enum-string keys.
        intent.putExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.INTENT_FLAG.toString(), type.toString());
        intent.putExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.IS_FORECLOSE.toString(), isForeclose);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static final void startLevelNodeActivity(TYTLibActivity activity) {
        Intent intent = null;
        // A map index above 0 opens the node screen; map 0, which is also the default when nothing
        // is stored, opens the list screen.
        if (getMapIndex(activity) > 0) {
            intent = new Intent(activity, TYTLevelNodeActivity.class);
        } else {
            intent = new Intent(activity, TYTLevelListActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static final void startMapListActivity(TYTLibActivity activity) {
        Intent intent = new Intent(activity, TYTMapListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static final void startGameActivity(TYTLibActivity activity, TYT_ENUM_GAME_INTENT_TYPE type, int level) {
        Intent intent = new Intent(activity, TYTGameActivity.class);
        // The type travels as its string form, so the receiving screen has to turn it back into
        // the enum with valueOf.
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString(), type.toString());
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), level);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static final void startLevelCompletedActivity(TYTLibActivity activity, TYT_ENUM_GAME_INTENT_TYPE type, int level, int score, int bonus, int maxRateScore, boolean status) {
        // Carries every result value the completion screen reads; the type goes as a string and
        // the rest as int or boolean extras.
        Intent intent = new Intent(activity, TYTLevelCompleteActivity.class);
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString(), type.toString());
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), level);
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_SCORE.toString(), score);
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_MAXRATESCORE.toString(), maxRateScore);
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_BONUS.toString(), bonus);
        intent.putExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_STATUS.toString(), status);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static final boolean isDestroy(TYTLibActivity activity) {
        // Reads false until setDestroy has stored a value.
        return TYTLibUtils.getDataPre(activity, TYT_PRE_CHECKING_IS_DESTROY, false);
    }

    public static final void setDestroy(TYTLibActivity activity, boolean check) {
        TYTLibUtils.setDataPre(activity, TYT_PRE_CHECKING_IS_DESTROY, check);
    }
}
