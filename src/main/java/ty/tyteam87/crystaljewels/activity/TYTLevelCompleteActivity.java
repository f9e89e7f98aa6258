/*
 * Shows the end-of-level screen. It reads the mode, the pass flag and the scores from the
 * launching intent, works out the total and, for ARCADE, the star rating, and stores any new best
 * score or stars before building the title, buttons and score rows in code. After a pass, a chain
 * of background threads counts each row up on the UI thread in the order score, bonus, total, then
 * best score or stars; at the end it may add a new-score or new-key overlay over looping
 * fireworks. Every delayed thread checks the shared destroy flag before touching views, and each
 * button sets that flag before it opens the next screen, which ends all chains. Back closes the
 * topmost overlay before it leaves.
 */
package ty.tyteam87.crystaljewels.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.Random;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTAnimation;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.anim.TYTLibFrameAnim;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.view.TYTLibImageView;
import ralrizo.tytlib.view.TYTLibTextView;

/**
 * Implements TYTContanst so its constants, enums and resource tables can be used here without a
 * prefix.
 */
public class TYTLevelCompleteActivity extends TYTLibActivity implements TYTContanst {
    /**
     * Parsed from the intent; it selects the background sound, background image, bonus label and
     * the formula for the total.
     */
    private TYT_ENUM_GAME_INTENT_TYPE gameType;
    /**
     * getIntentData may swap this for the time-over image: always for MINERAL, and for ARCADE only
     * when the level failed. initLayout reads it, so the swap must come first.
     */
    private int titleDrawable = R.drawable.tyt_ic_top_title_completed;

    //當前遊戲分數、時間獎勵、關卡分數、關卡、總分、最高關卡分數
    private int score, bonus, arcadeLevelScore, gameLevel, yourScore, maxLevelScore;

    //當前遊戲是否過關
    private boolean gameStatus;

    /**
     * Built only after a pass, so setScore and the other setters must not run on a failed screen;
     * maxScoreView exists only for MINERAL and CLASSIC.
     */
    private TYTLibTextView scoreView, bonusView, yourScoreView, maxScoreView;

    //計分器及數字分割執行
    private int scoreProccess, timeBonusProccess, yourScoreProccess, maxScoreProccess;
    /**
     * Step added to each counter per tick, never below 1, so a large value reaches its target in
     * about TYT_SCORE_CALCULATOR_BY_STEP ticks.
     */
    private int scoreBlock, timeBonusBlock, yourScoreBlock, maxScoreBlock;

    //關卡進度
    private int starProcess, mapIndex;

    /**
     * True while the matching overlay is on screen; onBackPressed reads them to close an overlay
     * instead of leaving.
     */
    private boolean isShowNewScore, isShowNewKey;

    /**
     * Centre images of the new-score and new-key overlays; a hide method clears them and hides
     * them but never removes them.
     */
    private TYTLibImageView scoreShower, keyShower;

    /**
     * Frame animation on keyShower, stopped in hideNewKeyShower.
     */
    private TYTLibFrameAnim keyFrame;

    /**
     * Full-screen backdrops under each overlay; their click listeners dismiss the overlay and
     * catch taps meant for the buttons beneath.
     */
    private View scoreBGShower, keyBGShower;

    /**
     * Heart images stacked on the three outline stars of the ARCADE row; they stay GONE until
     * showStar reveals them one by one.
     */
    private TYTLibImageView[] starList;

    @Override
    protected void TYTLibCreateActivity() {
        super.TYTLibCreateActivity();

        // Read first, because getIntentData uses mapIndex for best scores and stars, and
        // initLayout uses it to count the map's levels.
        mapIndex = TYTUtils.getMapIndex(this);

        // Must run before initLayout, which depends on gameType, gameStatus, gameLevel and
        // titleDrawable as set here.
        getIntentData();
        initLayout();

        //游戏过关时的音乐
        TYTLibMediaList.startMediaFromBroadcast(this,TYT_MEDIA_START_LEVEL_COMPELTED);


        // The counters write into score views that exist only after a pass, so the chain starts
        // only then.
        if(gameStatus)
            startScoreTimer();
    }

    private void getIntentData()
    {
        // The intent must carry a string extra naming a constant of the enum; valueOf throws when
        // the name is missing or unknown.
        gameType = TYT_ENUM_GAME_INTENT_TYPE.valueOf(getIntent().getStringExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString()));
        switch (gameType)
        {
            case ARCADE:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_ARCADE);
                break;
            case MINERAL:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_MINERAL);
                break;
            case CLASSIC:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_CLASSIC);
                break;
        }
        // A missing extra counts as a failed run, so the screen then shows only the title and
        // buttons.
        gameStatus = getIntent().getBooleanExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_STATUS.toString(), false);

        if(gameStatus)
        {

            //获取分数与星星
            score = getIntent().getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_SCORE.toString(), 0);
            arcadeLevelScore = getIntent().getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_MAXRATESCORE.toString(), 0);
            bonus = getIntent().getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_BONUS.toString(), 0);
            switch (gameType)
            {
                case ARCADE:
                    gameLevel = getIntent().getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), 0);
                    // The bonus is a percentage of the score. For example, score 2000 with bonus
                    // 25 gives 2000 + 2000*25/100 = 2500.
                    yourScore = score + score * bonus / 100;
                    // This must run after gameLevel and yourScore are set, because the star count
                    // it saves comes from yourScore through calculatorStarType.
                    saveGameLevel();
                    break;
                case MINERAL:
                    // The bonus is the depth reached, and each unit adds TYT_MINERAL_DEEP_BONUS
                    // points.
                    yourScore = score + bonus * TYT_MINERAL_DEEP_BONUS;
                    titleDrawable = R.drawable.tyt_ic_top_title_time_over;
                    break;
                case CLASSIC:
                    // The bonus is a level count, and each level adds TYT_CLASSIC_LEVEL_BONUS
                    // points.
                    yourScore = score + bonus * TYT_CLASSIC_LEVEL_BONUS;
                    break;
            }
            // Read once ARCADE has its level, so the best score of the level played is compared.
            maxLevelScore = TYTUtils.getBestScore(this, gameType, mapIndex, gameLevel);
            // maxLevelScore keeps the old best even after the new one is saved. The best-score
            // counter therefore counts to the previous record, and showNewScoreAndFireWork can
            // still detect the new record by the same comparison. For MINERAL and CLASSIC
            // gameLevel is never read, so their best score is keyed under level 0.
            if (yourScore > maxLevelScore)
            {
                TYTUtils.setBestScore(this, gameType, mapIndex, gameLevel, yourScore);
            }

            // For example, a step count of 50 with a score of 1000 gives a block of 20, so the
            // counter ticks 50 times. A score of 0 or any score up to the step count uses a block
            // of 1.
            scoreBlock = score > TYT_SCORE_CALCULATOR_BY_STEP ? score / TYT_SCORE_CALCULATOR_BY_STEP : 1;
            timeBonusBlock = bonus > TYT_SCORE_CALCULATOR_BY_STEP ? bonus / TYT_SCORE_CALCULATOR_BY_STEP : 1;
            yourScoreBlock = yourScore > TYT_SCORE_CALCULATOR_BY_STEP ? yourScore / TYT_SCORE_CALCULATOR_BY_STEP : 1;
            maxScoreBlock = maxLevelScore > TYT_SCORE_CALCULATOR_BY_STEP ? maxLevelScore / TYT_SCORE_CALCULATOR_BY_STEP : 1;

        }
        else
        {
            // For a failed run only ARCADE needs gameLevel, for the next and reset buttons. All
            // score fields stay 0.
            switch (gameType)
            {
                case ARCADE:
                    gameLevel = getIntent().getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), 0);
                    titleDrawable = R.drawable.tyt_ic_top_title_time_over;
                    break;
                case MINERAL:
                    titleDrawable = R.drawable.tyt_ic_top_title_time_over;
                    break;
                case CLASSIC:
                    break;
            }
        }

    }

    /**
     * Runs only when the total beats the previous best. It plays the new-score sound, starts six
     * looping fireworks, then adds a dimmed backdrop and the animated new-score image above them.
     */
    private void showNewScoreAndFireWork(RelativeLayout layout)
    {
        if (yourScore > maxLevelScore)
        {
            TYTLibMediaList.startMediaFromBroadcast(this,TYT_MEDIA_NEW_SCORE);
            isShowNewScore = true;
            // One Random serves all six fireworks and every later reposition of each.
            Random ran = new Random();
            createFireWorks(layout, ran);
            createFireWorks(layout, ran);
            createFireWorks(layout, ran);
            createFireWorks(layout, ran);
            createFireWorks(layout, ran);
            createFireWorks(layout, ran);


            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().y);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Added after the fireworks, so it draws over them. Its click listener makes it catch
            // every tap until it is hidden.
            scoreBGShower = new View(this);
            scoreBGShower.setBackgroundColor(this.getResources().getColor(R.color.tyt_color_dialog_view_background));
            scoreBGShower.setLayoutParams(params);
            TYTLibGetMainLayout().addView(scoreBGShower);


            // The image spans the screen width, and its height keeps the drawable's proportion
            // from the size tables.
            params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().x * TYT_SCALE_NEW_SCORE_VIEW_HEIGHT[2] / TYT_SCALE_NEW_SCORE_VIEW_WIDTH);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            scoreShower = new TYTLibImageView(this);
            scoreShower.setScaleType(ScaleType.FIT_XY);
            scoreShower.setImageResource(R.drawable.tyt_ic_fireworks_new_score);
            scoreShower.setLayoutParams(params);
            TYTLibGetMainLayout().addView(scoreShower);
            scoreShower.startAnimation(TYTAnimation.createNewScoreAnimation(1, 1000));

            scoreBGShower.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TYTLibMediaList.startMediaFromBroadcast(TYTLevelCompleteActivity.this,TYT_MEDIA_CLICKED);
                    hideNewScoreShower();
                }
            });
        }
    }

    /**
     * Shown at the end of ARCADE counting when TYTUtils.isShowNewKey allows it. It is built like
     * the new-score overlay but adds a spinning key frame animation, and it sits above any
     * new-score overlay.
     */
    private void newKeyShower(RelativeLayout layout)
    {
        isShowNewKey = true;
        Random ran = new Random();
        createFireWorks(layout, ran);
        createFireWorks(layout, ran);
        createFireWorks(layout, ran);
        createFireWorks(layout, ran);
        createFireWorks(layout, ran);
        createFireWorks(layout, ran);
        TYTLibMediaList.startMediaFromBroadcast(this,TYT_MEDIA_NEW_KEY);


        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().y);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        keyBGShower = new View(this);
        keyBGShower.setBackgroundColor(this.getResources().getColor(R.color.tyt_color_dialog_view_background));
        keyBGShower.setLayoutParams(params);


        params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x / 2, TYTLibGetScreenSize().x / 2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        keyShower = new TYTLibImageView(this);
        keyShower.setImageResource(R.drawable.tyt_ic_jewel_key_a);
        keyShower.setScaleType(ScaleType.FIT_XY);
        keyShower.setLayoutParams(params);
        keyShower.startAnimation(TYTAnimation.createNewKeyAnimation(1, 3000));
        // Plays the key frames on keyShower over the scale animation started above;
        // hideNewKeyShower stops it.
        keyFrame = new TYTLibFrameAnim(this, keyShower, TYT_CELL_KEY_SPEC_DRAWABLE, TYT_DURATION_CELL_KEY_SPEC, TYTLIB_ANIMATION_THEME_NULL, true);
        keyFrame.start();


        keyBGShower.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            TYTLibMediaList.startMediaFromBroadcast(TYTLevelCompleteActivity.this,TYT_MEDIA_CLICKED);
                hideNewKeyShower();
            }
        });
        // Added last, so the key overlay lies on top of the fireworks and of a new-score overlay
        // shown in the same step. That is why back closes it first.
        TYTLibGetMainLayout().addView(keyBGShower);
        TYTLibGetMainLayout().addView(keyShower);
    }

    /**
     * Hides the overlay without removing it and drops the backdrop listener so the buttons under
     * it take taps again. The fireworks behind it keep looping.
     */
    private void hideNewKeyShower()
    {
        isShowNewKey = false;
        keyBGShower.setVisibility(View.GONE);
        keyBGShower.setOnClickListener(null);
        keyShower.clearAnimation();
        keyShower.setImageDrawable(null);
        keyShower.setVisibility(View.GONE);
        keyFrame.stop();
    }

    /**
     * Counterpart of hideNewKeyShower for the new-score overlay, which has no frame animation to
     * stop.
     */
    private void hideNewScoreShower()
    {
        isShowNewScore = false;
        scoreBGShower.setVisibility(View.GONE);
        scoreBGShower.setOnClickListener(null);
        scoreShower.clearAnimation();
        scoreShower.setImageDrawable(null);
        scoreShower.setVisibility(View.GONE);
    }

    /**
     * Adds one image an eighth of the screen width square to the given layout and starts its
     * endless reposition loop.
     */
    private void createFireWorks(RelativeLayout layout, Random ran)
    {
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x / 8, TYTLibGetScreenSize().x / 8);
        TYTLibImageView image;
        image = new TYTLibImageView(this);
        image.setScaleType(ScaleType.FIT_XY);
        image.setLayoutParams(params);
        layout.addView(image);
        displayFireWorks(image, ran);
    }

    /**
     * Moves the image to a random spot, picks a random firework drawable and plays it. A thread
     * then waits out the animation and calls this method again on the UI thread, until the
     * activity is marked destroyed.
     */
    private void displayFireWorks(final TYTLibImageView image, final Random ran)
    {
        // The bound leaves room for the image's width, so the image stays on screen. On a
        // 1080-wide screen the left margin falls in 0..944.
        final int marginLeft = ran.nextInt(TYTLibGetScreenSize().x - TYTLibGetScreenSize().x / 8);
        int marginTop = ran.nextInt(TYTLibGetScreenSize().y - TYTLibGetScreenSize().y / 8);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);

        image.setImageDrawable(null);
        image.setImageResource(TYT_FIREWORKS_TYPE[ran.nextInt(TYT_FIREWORKS_TYPE.length)]);
        image.invalidate();
        image.clearAnimation();
        image.setLayoutParams(layoutParams);

        // Each burst lasts between 1000 and 3999 ms, and the animation gets a first argument of 2
        // or 3.
        final int time = ran.nextInt(3000) + 1000;
        image.startAnimation(TYTAnimation.createFireWorksAnimation(ran.nextInt(2) + 2, time));
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                }

                // Stops the loop once a button or back has flagged the activity as destroyed, so
                // no view is touched after that.
                if (TYTLibGetIsDestroy())
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        image.clearAnimation();
                        image.setImageDrawable(null);
                        displayFireWorks(image, ran);
                    }
                });
            }
        });
        th.start();
    }

    private void initLayout()
    {
        // The screen height is split into eight cells: the buttons use up to three, and the title
        // and score rows share the rest.
        int cellSize = TYTLibGetScreenSize().y / 8;

        //BackGround
        RelativeLayout.LayoutParams params;
        // Full-screen background chosen by mode, added first so everything else draws over it.
        params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().y);
        TYTLibImageView image = new TYTLibImageView(this);
        switch (gameType)
        {
            case ARCADE:
                image.setImageResource(R.drawable.tyt_ic_background_game_arcade);
                break;
            case MINERAL:
                image.setImageResource(R.drawable.tyt_ic_background_game_mineral_and_levellist);
                break;
            case CLASSIC:
                image.setImageResource(R.drawable.tyt_ic_background_game_classic);
                break;
        }
        image.setScaleType(ScaleType.CENTER_CROP);
        image.setLayoutParams(params);
        TYTLibGetMainLayout().addView(image);
        //End BackGround

        //Title
        int titleWidth, titleHeight;
        titleWidth = TYTLibGetScreenSize().x;
        // Keeps the title drawable's proportion at full screen width.
        titleHeight = titleWidth * TYT_DEF_DRAWABLE_TITLE_HEIGHT / TYT_DEF_DRAWABLE_TITLE_WIDTH;
        params = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
        image = new TYTLibImageView(this);
        image.setLayoutParams(params);
        image.setScaleType(ScaleType.FIT_XY);
        image.setImageResource(titleDrawable);
        TYTLibGetMainLayout().addView(image);
        //End Title

        //Button
        int buttonWidth, buttonHeight, buttonMarginTop;
        // Each button is one cell tall, with its width from the button drawable's proportion.
        buttonWidth = cellSize * TYT_DEF_DRAWABLE_BUTTON_WIDTH[2] / TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2];
        buttonHeight = cellSize;
        buttonMarginTop = 0;
        // When the width would pass half the screen, the width is clamped, the height recomputed
        // at the same proportion, and the start moved so the first button is centred on the second
        // cell line.
        if (buttonWidth > TYTLibGetScreenSize().x / 2)
        {
            buttonWidth = TYTLibGetScreenSize().x / 2;
            buttonHeight = buttonWidth * TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2] / TYT_DEF_DRAWABLE_BUTTON_WIDTH[2];
            buttonMarginTop = cellSize * 2 - buttonHeight / 2;
        }


        if (!gameStatus)
        {
            // A failed run has no score rows, so the buttons move down and the title is centred
            // above them. For example, height 1920 (cell 240), a 300 title and no clamp give
            // buttonMarginTop 0 + (1920 - 720 + 300)/2 = 750 and a title top margin of 375 - 150 =
            // 225.
            buttonMarginTop += (TYTLibGetScreenSize().y - cellSize * 3 + titleHeight) / 2;
            params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.setMargins(0, buttonMarginTop / 2 - titleHeight / 2, 0, 0);
            image.setLayoutParams(params);

        }
        else
        {
            // Buttons start below the title and the four score rows, which end at five cells. At
            // 1920 high with cell 240 that is 1200, so the three buttons sit at 1200, 1440 and
            // 1680 and fill the last three cells.
            buttonMarginTop += cellSize * 5;
        }

        // Next appears only in ARCADE when another level exists on this map, taking
        // TYT_ARCADE_LEVEL_NODE[mapIndex].length as the map's level count.
        if (gameType == TYT_ENUM_GAME_INTENT_TYPE.ARCADE && gameLevel < TYT_ARCADE_LEVEL_NODE[mapIndex].length)
        {
            params = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, buttonMarginTop, 0, 0);
            image = new TYTLibImageView(this);
            image.setImageResource(R.drawable.tyt_ic_button_next_selector);
            image.setScaleType(ScaleType.FIT_XY);
            image.setLayoutParams(params);
            image.setClickable(true);
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //Button effect sound
                    TYTLibMediaList.startMediaFromBroadcast(TYTLevelCompleteActivity.this,TYT_MEDIA_CLICKED);

                    nextProcess();
                }
            });
            TYTLibGetMainLayout().addView(image);
        }
        else
        {
            // Without Next, the two remaining buttons move up half a button to centre in the band.
            // At cell 240 they then sit at 1080 + 240 = 1320 and 1560, centred on 1560 as three
            // buttons would be.
            buttonMarginTop -= buttonHeight / 2;
        }

        params = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Each following button sits one cell below the previous one.
        buttonMarginTop += cellSize;
        params.setMargins(0, buttonMarginTop, 0, 0);
        image = new TYTLibImageView(this);
        image.setImageResource(R.drawable.tyt_ic_button_pause_reset_selector);
        image.setScaleType(ScaleType.FIT_XY);
        image.setLayoutParams(params);
        image.setClickable(true);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Button effect sound
                TYTLibMediaList.startMediaFromBroadcast(TYTLevelCompleteActivity.this,TYT_MEDIA_CLICKED);

                resetProcess();
            }
        });
        TYTLibGetMainLayout().addView(image);

        params = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonMarginTop += cellSize;
        params.setMargins(0, buttonMarginTop, 0, 0);
        image = new TYTLibImageView(this);
        image.setImageResource(R.drawable.tyt_ic_button_pause_menu_selector);
        image.setScaleType(ScaleType.FIT_XY);
        image.setLayoutParams(params);
        image.setClickable(true);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //Button effect sound
                TYTLibMediaList.startMediaFromBroadcast(TYTLevelCompleteActivity.this,TYT_MEDIA_CLICKED);

                backProcess();
            }
        });
        TYTLibGetMainLayout().addView(image);
        //End Button
        if (gameStatus)
        {
            //ScoreView
            int extraHeight = (TYTLibGetScreenSize().y - titleHeight - cellSize * 3) / 4;
            // The four rows split what the title and button band leave. For example, (1920 - 300 -
            // 720)/4 = 225 per row, so the rows start at 300, 525, 750 and 975.
            params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, extraHeight);
            params.setMargins(0, titleHeight, 0, 0);
            // The glyphs fill two thirds of the row height.
            scoreView = new TYTLibTextView(this, TYT_TEXTVIEW_DRAWABLE_LIST, extraHeight * 2 / 3, TYTLibGetScreenSize().x, TYT_INPUT_VIEW_HEIGHT, TYT_INPUT_VIEW_SCALE[2], TYT_INPUT_CHAR_LIST);
            scoreView.getLayout().setLayoutParams(params);
            scoreView.getLayout().setGravity(Gravity.CENTER);
            scoreView.addDrawableFirst(R.drawable.tyt_ic_completed_score, TYT_SCALE_COMPLETED_SCORE[2]);
            scoreView.setColorFilter(Color.BLUE);
            TYTLibGetMainLayout().addView(scoreView.getLayout());

            params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, extraHeight);
            params.setMargins(0, titleHeight + extraHeight, 0, 0);
            bonusView = new TYTLibTextView(this, TYT_TEXTVIEW_DRAWABLE_LIST, extraHeight * 2 / 3, TYTLibGetScreenSize().x, TYT_INPUT_VIEW_HEIGHT, TYT_INPUT_VIEW_SCALE[2], TYT_INPUT_CHAR_LIST);
            bonusView.getLayout().setLayoutParams(params);
            bonusView.getLayout().setGravity(Gravity.CENTER);
            switch (gameType)
            {
                case ARCADE:
                    bonusView.addDrawableFirst(R.drawable.tyt_ic_completed_bonus, TYT_SCALE_COMPLETED_BONUS[2]);
                    break;
                case MINERAL:
                    bonusView.addDrawableFirst(R.drawable.tyt_ic_completed_deep, TYT_SCALE_COMPLETED_DEEP[2]);
                    break;
                case CLASSIC:
                    bonusView.addDrawableFirst(R.drawable.tyt_ic_completed_level, TYT_SCALE_COMPLETED_LEVEL[2]);
                    break;
            }
            bonusView.setColorFilter(Color.BLUE);
            TYTLibGetMainLayout().addView(bonusView.getLayout());

            params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, extraHeight);
            params.setMargins(0, titleHeight + extraHeight * 2, 0, 0);
            // The total row uses three quarters of the row height, larger than the score and bonus
            // rows.
            yourScoreView = new TYTLibTextView(this, TYT_TEXTVIEW_DRAWABLE_LIST, extraHeight * 3 / 4, TYTLibGetScreenSize().x, TYT_INPUT_VIEW_HEIGHT, TYT_INPUT_VIEW_SCALE[2], TYT_INPUT_CHAR_LIST);
            yourScoreView.getLayout().setLayoutParams(params);
            yourScoreView.getLayout().setGravity(Gravity.CENTER);
            yourScoreView.addDrawableFirst(R.drawable.tyt_ic_completed_total, TYT_SCALE_COMPELTED_TOTAL[2]);
            yourScoreView.setColorFilter(Color.RED);
            TYTLibGetMainLayout().addView(yourScoreView.getLayout());

            switch (gameType)
            {
                case ARCADE:
                    // ARCADE replaces the best-score row with the star row in the fourth slot.
                    initRateViewArcade(extraHeight, titleHeight + extraHeight * 3);
                    break;
                case MINERAL:
                case CLASSIC:
                    params = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, extraHeight);
                    params.setMargins(0, titleHeight + extraHeight * 3, 0, 0);
                    maxScoreView = new TYTLibTextView(this, TYT_TEXTVIEW_DRAWABLE_LIST, extraHeight * 3 / 4, TYTLibGetScreenSize().x, TYT_INPUT_VIEW_HEIGHT, TYT_INPUT_VIEW_SCALE[2], TYT_INPUT_CHAR_LIST);
                    maxScoreView.getLayout().setLayoutParams(params);
                    maxScoreView.getLayout().setGravity(Gravity.CENTER);
                    maxScoreView.addDrawableFirst(R.drawable.tyt_ic_completed_top, TYT_SCALE_COMPLETED_TOP[2]);
                    maxScoreView.setColorFilter(Color.GREEN);
                    TYTLibGetMainLayout().addView(maxScoreView.getLayout());
                    break;
            }


        }

    }

    /**
     * Sets the flag that every delayed thread checks before it posts to the UI thread, stopping
     * counters and fireworks before the activity finishes.
     */
    private void setActivityDestroy()
    {
        TYTLibSetIsDestroy(true);
    }

    /**
     * First stage of the counting chain. Each call starts one thread that sleeps
     * TYT_DURATION_SCORE_WHEN_COMPLETE and then, on the UI thread, either adds one step and
     * schedules itself again, or sets the exact value and starts the bonus stage. Only one thread
     * of the chain waits at a time.
     */
    private synchronized void startScoreTimer()
    {
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(TYT_DURATION_SCORE_WHEN_COMPLETE);
                } catch (InterruptedException e) {
                }

                if (TYTLibGetIsDestroy())
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (scoreProccess < score)
                        {
                            scoreProccess += scoreBlock;
                            setScore();
                            startScoreTimer();
                        }
                        else
                        {
                            // The final tick always shows the exact score, whatever the step size
                            // left over.
                            scoreProccess = score;
                            setScore();
                            startBonusTimer();
                        }
                    }
                });
            }
        });
        th.start();
    }

    /**
     * Second stage, the same as startScoreTimer for the bonus; when it finishes it starts the
     * total stage.
     */
    private synchronized void startBonusTimer()
    {
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(TYT_DURATION_SCORE_WHEN_COMPLETE);
                } catch (InterruptedException e) {
                }

                if (TYTLibGetIsDestroy())
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (timeBonusProccess < bonus)
                        {
                            timeBonusProccess += timeBonusBlock;
                            setBonus();
                            startBonusTimer();
                        }
                        else
                        {
                            timeBonusProccess = bonus;
                            setBonus();
                            startYourScoreTimer();
                        }
                    }
                });
            }
        });
        th.start();
    }

    /**
     * Third stage, counting the total. Its end depends on the mode: ARCADE shows the new-score
     * check and the stars at once, while the other modes count the best score first.
     */
    private synchronized void startYourScoreTimer()
    {
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(TYT_DURATION_SCORE_WHEN_COMPLETE);
                } catch (InterruptedException e) {
                }

                if (TYTLibGetIsDestroy())
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        if (yourScoreProccess < yourScore)
                        {

                            yourScoreProccess += yourScoreBlock;
                            setYourScore();
                            startYourScoreTimer();
                        }
                        else
                        {
                            yourScoreProccess = yourScore;
                            setYourScore();
                            switch (gameType)
                            {
                                case ARCADE:

                                    showNewScoreAndFireWork(TYTLibGetMainLayout());
                                    showStar();
                                    break;
                                case MINERAL:
                                case CLASSIC:
                                    startMaxScoreTimer();
                                    break;
                            }
                            // The new-key overlay is added after any new-score overlay, so it lies
                            // on top.
                            if (gameType == TYT_ENUM_GAME_INTENT_TYPE.ARCADE && TYTUtils.isShowNewKey(TYTLevelCompleteActivity.this, mapIndex))
                                newKeyShower(TYTLibGetMainLayout());
                        }
                    }
                });
            }
        });
        th.start();
    }

    /**
     * Last stage for MINERAL and CLASSIC. It counts up to the previous best, then runs the
     * new-score check.
     */
    private synchronized void startMaxScoreTimer()
    {
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(TYT_DURATION_SCORE_WHEN_COMPLETE);
                } catch (InterruptedException e) {
                }

                if (TYTLibGetIsDestroy())
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (maxScoreProccess < maxLevelScore)
                        {
                            maxScoreProccess += maxScoreBlock;
                            setMaxScore();
                            startMaxScoreTimer();
                        }
                        else
                        {
                            maxScoreProccess = maxLevelScore;
                            setMaxScore();
                            showNewScoreAndFireWork(TYTLibGetMainLayout());
                        }
                    }
                });
            }
        });
        th.start();
    }

    private void showStar()
    {
        // starList exists only after initRateViewArcade, so only the ARCADE path can call this
        // safely.
        if(!gameStatus) return;
        // One Animation object serves every star, so each earlier star's animation is cleared
        // before the next one starts.
        Animation anim = TYTAnimation.createRateStarAnimation();
        TYT_LEVEL_CELL_TYPE type = calculatorStarType();
        // Reached only after a pass, where calculatorStarType returns ONE_STAR, TWO_STAR or
        // THREE_STAR. The first heart always appears, and each further one waits
        // TYT_DURATION_RATE_STAR on its own thread.
        if(type!=TYT_LEVEL_CELL_TYPE.NEW)
        {
            starList[0].setVisibility(View.VISIBLE);
            TYTUtils.clearAnimation(starList[0]);
            starList[0].startAnimation(anim);

            //星星獲得時的聲音
            TYTLibMediaList.startMediaFromBroadcast(this,TYT_MEDIA_START_STAR_SHOWING);

            if(type!=TYT_LEVEL_CELL_TYPE.ONE_STAR)
            {
                Thread th = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(TYT_DURATION_RATE_STAR);
                        } catch (InterruptedException e) {
                        }

                        if (TYTLibGetIsDestroy())
                            return;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                TYTUtils.clearAnimation(starList[0]);
                                starList[1].setVisibility(View.VISIBLE);
                                TYTUtils.clearAnimation(starList[1]);
                                starList[1].startAnimation(anim);

                                //星星獲得時的聲音
                                TYTLibMediaList.startMediaFromBroadcast(TYTLevelCompleteActivity.this,TYT_MEDIA_START_STAR_SHOWING);

                                // Only THREE_STAR goes on, after a second delay, to the third
                                // heart.
                                if(type!=TYT_LEVEL_CELL_TYPE.TWO_STAR)
                                {
                                    Thread th = new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(TYT_DURATION_RATE_STAR);
                                            } catch (InterruptedException e) {
                                            }

                                            if (TYTLibGetIsDestroy())
                                                return;
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    //星星獲得時的聲音
                                                    TYTLibMediaList.startMediaFromBroadcast(TYTLevelCompleteActivity.this,TYT_MEDIA_START_STAR_SHOWING);

                                                    TYTUtils.clearAnimation(starList[1]);
                                                    starList[2].setVisibility(View.VISIBLE);
                                                    TYTUtils.clearAnimation(starList[2]);
                                                    starList[2].startAnimation(anim);
                                                }
                                            });
                                        }
                                    });
                                    th.start();

                                }
                            }
                        });
                    }
                });
                th.start();

            }
        }

    }

    private void setScore()
    {
        // The leading space and the digits go through TYTLibTextView, which draws them with the
        // glyphs from TYT_INPUT_CHAR_LIST.
        scoreView.setText(" "+scoreProccess);
        TYTUtils.clearAnimation(scoreView.getLayout());
    }

    private void setBonus()
    {
        switch (gameType)
        {
            case ARCADE:
                // ARCADE bonus is a percentage, so the counter shows a percent sign.
                bonusView.setText( " "+timeBonusProccess+"%");
                break;
            case MINERAL:
                // Any positive depth gets two zeros before the unit, so a count of 3 reads 300m;
                // zero reads 0m.
                if(timeBonusProccess>0)
                    bonusView.setText( " "+timeBonusProccess+"00m");
                else
                    bonusView.setText( " "+timeBonusProccess+"m");
                break;
            case CLASSIC:
                bonusView.setText( " "+timeBonusProccess);
                break;
        }
    }
    private void setYourScore()
    {
        yourScoreView.setText(" "+yourScoreProccess);
    }

    private void setMaxScore()
    {
        maxScoreView.setText(" "+maxScoreProccess);
    }

    /**
     * Lays out three outline stars in equal thirds of the fourth row, with a hidden heart over
     * each. showStar indexes hearts 0 to 2, so TYT_ARCADE_LEVELCOMPLETED_STAR_LIST_SIZE must be at
     * least 3.
     */
    private void initRateViewArcade(int extraHeight,int marginTop){
        int sizeHeart = TYTLibGetScreenSize().x/3;
        // hearts are spaced one third of the screen apart, even when shrunk to the row height
        int spaceHeart = sizeHeart;
        int surplus;
        int marginLeft = 0;

        // Vertical slack that centres a star in the row. When the row is shorter than a third of
        // the width, the star shrinks to the row height and is centred in its third. For example,
        // width 1080 and row 225 give size 225 and left edges 67, 427 and 787.
        surplus = ((extraHeight-sizeHeart)/2);
        if(surplus<0){
            sizeHeart = extraHeight;
            marginLeft = (TYTLibGetScreenSize().x/3-extraHeight)/2;
            surplus =0;

        }
        RelativeLayout.LayoutParams params;
        TYTLibImageView image;

        // Outline stars are added before the hearts, so each heart draws over its outline once
        // made visible.
        params = new RelativeLayout.LayoutParams(sizeHeart,sizeHeart);
        params.setMargins(marginLeft, marginTop+surplus, 0, 0);
        image = new TYTLibImageView(this);
        image.setImageResource(R.drawable.tyt_ic_jewel_rate_star);
        image.setScaleType(ScaleType.FIT_XY);
        image.setLayoutParams(params);
        TYTLibGetMainLayout().addView(image);


        params = new RelativeLayout.LayoutParams(sizeHeart,sizeHeart);
        params.setMargins(marginLeft+spaceHeart, marginTop+surplus, 0, 0);
        image = new TYTLibImageView(this);
        image.setImageResource(R.drawable.tyt_ic_jewel_rate_star);
        image.setScaleType(ScaleType.FIT_XY);
        image.setLayoutParams(params);
        TYTLibGetMainLayout().addView(image);

        params = new RelativeLayout.LayoutParams(sizeHeart,sizeHeart);
        params.setMargins(marginLeft+spaceHeart*2, marginTop+surplus, 0, 0);
        image = new TYTLibImageView(this);
        image.setImageResource(R.drawable.tyt_ic_jewel_rate_star);
        image.setScaleType(ScaleType.FIT_XY);
        image.setLayoutParams(params);
        TYTLibGetMainLayout().addView(image);

        starList = new TYTLibImageView[TYT_ARCADE_LEVELCOMPLETED_STAR_LIST_SIZE];
        for(int i=0;i<TYT_ARCADE_LEVELCOMPLETED_STAR_LIST_SIZE;i++){
            params = new RelativeLayout.LayoutParams(sizeHeart,sizeHeart);
            params.setMargins(marginLeft+spaceHeart*i, marginTop+surplus, 0, 0);
            starList[i] = new TYTLibImageView(this);
            starList[i].setImageResource(R.drawable.tyt_ic_jewel_heart);
            starList[i].setScaleType(ScaleType.FIT_XY);
            starList[i].setLayoutParams(params);
            starList[i].setVisibility(View.GONE);
            TYTLibGetMainLayout().addView(starList[i]);

        }
    }

    /**
     * A failed run rates ZERO_STAR. Otherwise, beating arcadeLevelScore gives three stars, beating
     * 5% of it gives two, and anything else gives one. With arcadeLevelScore 10000, a total of
     * 10001 gives three, 501 to 10000 gives two, and 500 or less gives one.
     */
    private TYT_LEVEL_CELL_TYPE calculatorStarType(){

        TYT_LEVEL_CELL_TYPE type = TYT_LEVEL_CELL_TYPE.ZERO_STAR;
        if(gameStatus){
            if(yourScore>arcadeLevelScore){
                type = TYT_LEVEL_CELL_TYPE.THREE_STAR;
            }else{
                if(yourScore>(arcadeLevelScore*5/100)){
                    type = TYT_LEVEL_CELL_TYPE.TWO_STAR;
                }else{
                    type = TYT_LEVEL_CELL_TYPE.ONE_STAR;
                }
            }
        }
        return type;
    }

    /**
     * Flags the activity destroyed first so pending threads stop, may raise the unlock count, then
     * opens the next level and finishes this screen.
     */
    private void nextProcess(){
        setActivityDestroy();

        // On map 0 the unlock count rises when gameLevel is at least the count; on other maps it
        // rises when gameLevel is at least one less than the count. With a count of 5, level 5
        // raises it on map 0, and level 4 raises it elsewhere.
        if(mapIndex==0){
            if(gameLevel > TYTUtils.getGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex)-1)
                TYTUtils.setGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex, TYTUtils.getGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex)+1);

        }else{
            if(gameLevel > TYTUtils.getGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex)-2)
                TYTUtils.setGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex, TYTUtils.getGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex)+1);
        }


            TYTUtils.startGameActivity(TYTLevelCompleteActivity.this, gameType, gameLevel + 1);

        finish();
    }

    /**
     * Restarts the same mode at the same level; for MINERAL and CLASSIC that level is 0.
     */
    private void resetProcess(){
        setActivityDestroy();

        TYTUtils.startGameActivity(TYTLevelCompleteActivity.this, gameType, gameLevel);
        finish();
    }

    /**
     * ARCADE goes back to the level map and the other modes go to the home screen, after the
     * destroy flag stops pending threads.
     */
    private void backProcess(){
        setActivityDestroy();

        switch (gameType)
        {
            case ARCADE:
                TYTUtils.startLevelNodeActivity(this);
                break;
            default:
                TYTUtils.startHomeActivity(this);
                break;
        }
        finish();
    }

    /**
     * Stores the ARCADE star rating under index gameLevel - 1, but only when it improves on the
     * stored one. The improvement is added to the map's star sum, and a first clear of a level
     * still marked NEW also raises the unlock count.
     */
    private void saveGameLevel()
    {
        //保存游玩level的星数
        TYT_LEVEL_CELL_TYPE currentLevelCell = TYTUtils.getGameLevelStar(this, mapIndex, gameLevel - 1);
        TYT_LEVEL_CELL_TYPE yourStar = calculatorStarType();
        starProcess=TYTUtils.converterTYLEVELCELLTYPEToInt(yourStar);
        // For example, if the converter gives 2 for the stored cell and 3 for the new rating, one
        // star is added and the cell is overwritten. An equal or lower rating stores nothing.
        int addStar = starProcess-TYTUtils.converterTYLEVELCELLTYPEToInt(currentLevelCell);
        if(addStar>0){
            TYTUtils.addSumStar(TYTLevelCompleteActivity.this, addStar, mapIndex);
            TYTUtils.setGameLevelCell(TYTLevelCompleteActivity.this, mapIndex, gameLevel-1, yourStar);
            if(currentLevelCell==TYT_LEVEL_CELL_TYPE.NEW)
                TYTUtils.setGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex, TYTUtils.getGameLevelUnlock(TYTLevelCompleteActivity.this, mapIndex)+1);

        }
    }

    /**
     * Back plays the click sound, then closes the new-key overlay, else the new-score overlay, and
     * only when neither is showing leaves as the menu button does.
     */
    @Override
    public void onBackPressed() {

        TYTLibMediaList.startMediaFromBroadcast(this,TYT_MEDIA_CLICKED);

        if(isShowNewKey){
            hideNewKeyShower();
        }else if(isShowNewScore){
            hideNewScoreShower();
        }else{
            backProcess();
        }
    }
}
