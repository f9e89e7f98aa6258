/*
 * Runs one level of the game: reads the level and mode from the launching intent, builds the
 * background, top bar and bottom progress bar, then sizes the board and creates the game model for
 * that mode. TYTLibCreateActivity fixes the order of steps: map index, then layout, then model,
 * then the start animation, because the model receives the views and listener built here through
 * its constructor and setgameInfo. Touches on cells go through one shared listener that turns a
 * tap on a second cell or a short drag into a swap direction for the model. The model reports back
 * through a Runnable carrying a status code that picks level completed, restart, level list or
 * home. Back and onPause show or hide the model's pause layer.
 */
package ty.tyteam87.crystaljewels.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;
import ty.tyteam87.crystaljewels.model.TYTCellModel;
import ty.tyteam87.crystaljewels.model.TYTGameArcadeModel;
import ty.tyteam87.crystaljewels.model.TYTGameClassicModel;
import ty.tyteam87.crystaljewels.model.TYTGameMineralModel;
import ty.tyteam87.crystaljewels.model.TYTGameModel;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.view.TYTLibImageView;
import ralrizo.tytlib.view.TYTLibTextView;

public class TYTGameActivity extends TYTLibActivity implements TYTContanst {
    /**
     * Level number from the intent (0 when absent) and the map index read at creation; both feed
     * the level label, the best-score lookup and setgameInfo.
     */
    private int level, mapIndex;
    private ProgressBar processView;
    private TYT_ENUM_GAME_INTENT_TYPE gameType;
    private TYTLibTextView scoreView, levelView;
    private TYTGameModel game;
    private TYTLibImageView levelTitleView;
    /**
     * Status code that goToNextLevel dispatches on; it starts as the completed case and is
     * replaced on each model callback through showAdsProcess.
     */
    private int closeAdsSwitch = CLOSE_ADS_SWITCH_COMPLETED;
    /**
     * Touch point of the ACTION_DOWN that chose a cell, in the touched view's own coordinates;
     * null means no drag is in progress, which disables the ACTION_MOVE branch.
     */
    private Point chooseLocation;
    /**
     * Shared by every cell view; the cell model is read from the view's tag, so each cell view
     * must carry its TYTCellModel as tag.
     */
    private View.OnTouchListener onTouchCell = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TYTCellModel cell = (TYTCellModel) v.getTag();
            // Cells past the heart take no input, but the touch is still consumed so no
            // other view gets it.
            if (cell.getDrawable() > TYT_CELL_TYPE_HEART) {
                return true;
            }
            TYT_CHANGE_VIEW_TYPE type = null;
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // With a cell already chosen, the model is asked for a direction from that
                    // cell to this one; a non-null answer swaps them as a tap-tap move, while a
                    // null answer makes this cell the new choice.
                    if (game.getChooseLocation().getLocation() != null) {
                        type = game.calculatorChangeViewType(game.getChooseLocation().getLocation(), cell.getLocation());
                    }
                    if(type==null){
                        chooseLocation = new Point((int) event.getX(), (int) event.getY());
                        game.setChooseLocation(cell.getLocation());
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // a drag longer than a quarter cell picks the swap direction
                    if (chooseLocation != null) {
                        // Each threshold is an int division, e.g. a cell size of 80 gives 20 px.
                        // Horizontal tests run first, so after a press at (40,40) a move to
                        // (15,70) gives LEFT although y moved further.
                        if (chooseLocation.x - event.getX() > game.getCellSize() / 4) {
                            type = TYT_CHANGE_VIEW_TYPE.LEFT;
                        } else if (event.getX() - chooseLocation.x > game.getCellSize() / 4) {
                            type = TYT_CHANGE_VIEW_TYPE.RIGHT;
                        } else if (chooseLocation.y - event.getY() > game.getCellSize() / 4) {
                            type = TYT_CHANGE_VIEW_TYPE.TOP;
                        } else if (event.getY() - chooseLocation.y > game.getCellSize() / 4) {
                            type = TYT_CHANGE_VIEW_TYPE.BOTTOM;
                        }
                    }
                    break;
            }
            // A move starts only when the model's check returns true; the chosen cell and the
            // press point are then cleared, so later MOVE events of the same drag cannot start a
            // second move.
            if(type!=null && game.checkMoveProcessInvalid(cell, type)){
                game.startTouchProcess(cell, type, processView);
                game.setChooseLocation(null);
                chooseLocation = null;
            }
            // Returning true for ACTION_DOWN is what makes Android keep sending this gesture's
            // MOVE and UP events to the same cell view.
            return true;
        }
    };

    @Override
    protected void TYTLibCreateActivity() {
        super.TYTLibCreateActivity();
        // Order matters: initLayout needs mapIndex for the level text and best score, and initGame
        // needs gameType and the views that initLayout creates.
        mapIndex = TYTUtils.getMapIndex(this);
        initLayout();
        initGame();
        game.runStartAnimation();
    }

    /**
     * Entry point for the model's callback: the status is stored so goToNextLevel dispatches on
     * it.
     */
    private void showAdsProcess(int typeProcess) {
        closeAdsSwitch = typeProcess;
        goToNextLevel();
    }

    /**
     * Completes the level, restarts, opens the level list or goes home; any other value does
     * nothing.
     */
    private void goToNextLevel() {
        switch (closeAdsSwitch) {
            case CLOSE_ADS_SWITCH_COMPLETED:
                game.startLevelCompleted();
                break;
            case CLOSE_ADS_SWITCH_RESET:
                game.restartGameActivity();
                break;
            case CLOSE_ADS_SWITCH_LEVELS:
                game.startLevelList();
                break;
            case CLOSE_ADS_SWITCH_HOME:
                game.startHomeActivity();
                break;
            default:
                break;
        }
    }

    private Runnable callBackFunction() {
        return new Runnable() {
            @Override
            public void run() {
                // The status is read when the model runs the callback, not when the Runnable is
                // built, so whatever value the model holds at that moment decides the next step.
                showAdsProcess(game.adsCallBackStatus);
            }
        };
    }

    private void initGame() {
        // board is 7 cells wide and 9 cells high, centered below the top bar
        int height = TYTLibGetScreenSize().y / TYT_SCREEN_Y_GAME_PART;
        // Free height for the board: the screen height minus the top bar and half a bar more,
        // which is the height of the bottom progress bar built in initLayout.
        int minusTopHeight = TYTLibGetScreenSize().y - height * 3 / 2;
        int widthCell = TYTLibGetScreenSize().x / TYT_GAME_SIZE_COL;
        // Cells are square: the width-based size is used unless a grid that tall would overflow
        // the free height, and then the height decides. E.g. a 720x1280 screen with a 128 px bar
        // and a 7x9 grid gives free height 1088 and widthCell 102; 720*9/7 = 925 fits, so cells
        // are 102 px.
        int heightCell = (TYTLibGetScreenSize().x * TYT_GAME_SIZE_ROW / TYT_GAME_SIZE_COL) > minusTopHeight ? minusTopHeight / TYT_GAME_SIZE_ROW : widthCell;
        // Centres the grid horizontally; in the example (720 - 714) / 2 = 3.
        int minusLeftWidth = (TYTLibGetScreenSize().x - (heightCell * TYT_GAME_SIZE_COL)) / 2;
        // Despite the name this is the top offset: the bar height plus half the spare vertical
        // space, in the example 128 + (1088 - 918) / 2 = 213.
        int minusTopHeightFromBottom = height + (minusTopHeight - (heightCell * TYT_GAME_SIZE_ROW)) / 2;

        // Each mode gets its own model subclass; initData must follow construction since it hands
        // the views over to the new model.
        switch (gameType) {
            case ARCADE:
                game = new TYTGameArcadeModel(TYTGameActivity.this, TYTLibGetMainLayout(), heightCell, minusLeftWidth,
                        minusTopHeightFromBottom, callBackFunction());
                initData();
                // Arcade and mineral modes start with a full bar and a running timer; classic sets
                // neither.
                processView.setProgress(100);
                game.startTimer();
                break;
            case MINERAL:
                game = new TYTGameMineralModel(TYTGameActivity.this, TYTLibGetMainLayout(), heightCell, minusLeftWidth,
                        minusTopHeightFromBottom, callBackFunction());
                initData();
                // The mineral line is requested from the model only after initData has set it up.
                TYTLibGetMainLayout().addView(game.createMineralLine());
                processView.setProgress(100);
                game.startTimer();
                break;
            case CLASSIC:
                game = new TYTGameClassicModel(TYTGameActivity.this, TYTLibGetMainLayout(), heightCell, minusLeftWidth,
                        minusTopHeightFromBottom, callBackFunction());
                initData();
                break;
            default:
                break;
        }
        // The level title image comes from the model, so it can only be set once the model exists;
        // initLayout leaves this view empty.
        levelTitleView.setImageResource(game.getLevelDrawable());
        game.initPauseLayout(TYTLibGetMainLayout());
    }

    private void initData() {
        game.setgameInfo(gameType, level, scoreView, levelView, processView, onTouchCell, mapIndex, TYTLibGetScreenSize());
        // setgameInfo hands over mode, level, views, touch listener, map index and screen size,
        // and must run before initGameFromFile is called.
        game.initGameFromFile();
    }

    private void initLayout() {
        // The intent must carry the mode as an enum constant name, since Enum.valueOf throws on a
        // null or unknown name; a missing level falls back to 0.
        level = getIntent().getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), 0);
        gameType=TYT_ENUM_GAME_INTENT_TYPE
                .valueOf(getIntent().getStringExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString()));
        switch (gameType){
            case ARCADE:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_ARCADE);
                break;
            case MINERAL:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_MINERAL);
                break;
            case CLASSIC:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_CLASSIC);
                break;
            default:break;
        }

        // The full-screen background is added first, so every later view is drawn above it.
        RelativeLayout.LayoutParams bgParam = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().y);
        TYTLibImageView bg = new TYTLibImageView(TYTGameActivity.this);
        switch (gameType) {
            case ARCADE:
                bg.setImageResource(R.drawable.tyt_ic_background_game_arcade);
                break;
            case MINERAL:
                bg.setImageResource(R.drawable.tyt_ic_background_game_mineral_and_levellist);
                break;
            case CLASSIC:
                bg.setImageResource(R.drawable.tyt_ic_background_game_classic);
                break;
            default:
                break;
        }
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bg.setLayoutParams(bgParam);
        TYTLibGetMainLayout().addView(bg);

        // The top bar is one screen-height fraction tall; the pause button is a square of that
        // size on the right.
        int topHeight = TYTLibGetScreenSize().y / TYT_SCREEN_Y_GAME_PART;
        RelativeLayout.LayoutParams paramPause = new RelativeLayout.LayoutParams(topHeight,
                topHeight);
        paramPause.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TYTLibImageView pause = new TYTLibImageView(TYTGameActivity.this);
        pause.setScaleType(ImageView.ScaleType.FIT_XY);
        pause.setLayoutParams(paramPause);
        pause.setImageResource(R.drawable.tyt_ic_button_pause_selector);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYTLibMediaList.startMediaFromBroadcast(TYTGameActivity.this, TYT_MEDIA_CLICKED);
                // A click shows the pause layer; the same call with GONE hides it again.
                game.pauseProcess(View.VISIBLE);
            }
        });
        pause.setClickable(true);
        TYTLibGetMainLayout().addView(pause);

        // The rest of the bar width is split into three slots, each half a bar high: titles in the
        // upper half, values in the lower half through the top margin. E.g. 720 px wide with a 128
        // px bar gives slots of (720 - 128) / 3 = 197 by 64.
        int topSmallHeight = topHeight / 2;
        int topSmallWidth = (TYTLibGetScreenSize().x - (topHeight)) / 3;
        RelativeLayout.LayoutParams layoutLevel =
                new RelativeLayout.LayoutParams(topSmallWidth, topSmallHeight);
        layoutLevel.setMargins(0, topSmallHeight, 0, 0);
        levelView = new TYTLibTextView(TYTGameActivity.this, TYT_TEXTVIEW_DRAWABLE_LIST, topSmallHeight, topSmallWidth,
                TYT_INPUT_VIEW_HEIGHT, TYT_INPUT_VIEW_SCALE[2],
                TYT_INPUT_CHAR_LIST);
        levelView.getLayout().setLayoutParams(layoutLevel);
        levelView.getLayout().setGravity(Gravity.CENTER);
        levelView.setColorFilter(Color.BLUE);
        levelView.setText(TYTUtils.getLevelString(TYTGameActivity.this, gameType, mapIndex, level));
        TYTLibGetMainLayout().addView(levelView.getLayout());

        RelativeLayout.LayoutParams layoutScore =
                new RelativeLayout.LayoutParams(topSmallWidth, topSmallHeight);
        // The score value sits in the second slot, shifted by one slot width.
        layoutScore.setMargins(topSmallWidth, topSmallHeight, 0, 0);
        scoreView = new TYTLibTextView(TYTGameActivity.this, TYT_TEXTVIEW_DRAWABLE_LIST, topSmallHeight, topSmallWidth,
                TYT_INPUT_VIEW_HEIGHT, TYT_INPUT_VIEW_SCALE[2],
                TYT_INPUT_CHAR_LIST);
        scoreView.getLayout().setLayoutParams(layoutScore);
        scoreView.getLayout().setGravity(Gravity.CENTER);
        scoreView.setColorFilter(Color.RED);
        scoreView.setText(String.valueOf(0));
        TYTLibGetMainLayout().addView(scoreView.getLayout());

        RelativeLayout.LayoutParams layoutTopScore =
                new RelativeLayout.LayoutParams(topSmallWidth, topSmallHeight);
        // The best score goes in the third slot.
        layoutTopScore.setMargins(topSmallWidth * 2, topSmallHeight, 0, 0);

        TYTLibTextView topScoreView = new TYTLibTextView(TYTGameActivity.this, TYT_TEXTVIEW_DRAWABLE_LIST, topSmallHeight,
                topSmallWidth,
                TYT_INPUT_VIEW_HEIGHT, TYT_INPUT_VIEW_SCALE[2],
                TYT_INPUT_CHAR_LIST);

        topScoreView.getLayout().setLayoutParams(layoutTopScore);
        topScoreView.getLayout().setGravity(Gravity.CENTER);
        topScoreView.setColorFilter(Color.GREEN);
        // Shows the stored best for this mode, map and level, while the live score starts at 0.
        topScoreView.setText(String.valueOf(TYTUtils.getBestScore(TYTGameActivity.this, gameType, mapIndex, level)));
        TYTLibGetMainLayout().addView(topScoreView.getLayout());

        // Bottom progress bar, full width and half a bar high; this is the half bar reserved in
        // initGame's height budget.
        RelativeLayout.LayoutParams layoutProcess = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, topSmallHeight);
        layoutProcess.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        processView = new ProgressBar(TYTGameActivity.this, null, android.R.attr.progressBarStyleHorizontal);
        processView.setHorizontalFadingEdgeEnabled(true);
        processView.setLayoutParams(layoutProcess);
        TYTLibGetMainLayout().addView(processView);

        RelativeLayout.LayoutParams levelTitleParam;
        int widthItem = topSmallWidth;
        // The title keeps the image ratio of the height and width constants, and it is fitted into
        // its slot. If it is height-limited it is centred horizontally, otherwise vertically.
        int heightItem = widthItem * TYT_SCALE_GAME_INFO_HEIGHT / TYT_SCALE_GAME_INFO_WIDTH[2];
        // Only one of the two offsets ends up non-zero, depending on which side limits the title.
        int minusLeft = 0;
        int minusTop = 0;
        if (heightItem > topSmallHeight) {
            heightItem = topSmallHeight;
            widthItem = heightItem * TYT_SCALE_GAME_INFO_WIDTH[2] / TYT_SCALE_GAME_INFO_HEIGHT;
            minusLeft = (topSmallWidth - widthItem) / 2;
        } else {
            minusTop = (topSmallHeight - heightItem) / 2;
        }
        levelTitleParam = new RelativeLayout.LayoutParams(widthItem, heightItem);
        levelTitleParam.setMargins(minusLeft, minusTop, 0, 0);
        levelTitleView = new TYTLibImageView(TYTGameActivity.this);
        levelTitleView.setLayoutParams(levelTitleParam);
        levelTitleView.setScaleType(ImageView.ScaleType.FIT_XY);
        TYTLibGetMainLayout().addView(levelTitleView);


        RelativeLayout.LayoutParams topScoreTitleParam = new RelativeLayout.LayoutParams(widthItem, heightItem);
        // The offsets centre each title in its slot: a slot is about widthItem + 2 * minusLeft
        // wide, so slot i starts at i * widthItem + (2i + 1) * minusLeft, giving + 3 here and + 5
        // for the next title. Integer rounding may shift a title by a pixel.
        topScoreTitleParam.setMargins(widthItem + 3 * minusLeft, minusTop, 0, 0);
        TYTLibImageView topScoreTitleView = new TYTLibImageView(TYTGameActivity.this);
        topScoreTitleView.setLayoutParams(topScoreTitleParam);
        topScoreTitleView.setScaleType(ImageView.ScaleType.FIT_XY);
        topScoreTitleView.setImageResource(R.drawable.tyt_ic_game_info_score);
        TYTLibGetMainLayout().addView(topScoreTitleView);

        RelativeLayout.LayoutParams bestScoreTitleParam = new RelativeLayout.LayoutParams(widthItem, heightItem);
        bestScoreTitleParam.setMargins(widthItem * 2 + 5 * minusLeft, minusTop, 0, 0);
        TYTLibImageView bestScoreTitleView = new TYTLibImageView(TYTGameActivity.this);
        bestScoreTitleView.setLayoutParams(bestScoreTitleParam);
        bestScoreTitleView.setScaleType(ImageView.ScaleType.FIT_XY);
        bestScoreTitleView.setImageResource(R.drawable.tyt_ic_game_info_top);
        TYTLibGetMainLayout().addView(bestScoreTitleView);
    }


    @Override
    public void onBackPressed() {
        TYTLibMediaList.startMediaFromBroadcast(TYTGameActivity.this, TYT_MEDIA_CLICKED);
        if (game.getPauseView().getVisibility() == View.VISIBLE) {
            game.pauseProcess(View.GONE);
        } else {
            game.pauseProcess(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Shows the pause layer when the activity goes to the background, unless the model reports
        // it is destroyed, so play comes back paused.
        if(!game.isDestroy()) {
            game.pauseProcess(View.VISIBLE);
        }
        super.onPause();
    }
}
