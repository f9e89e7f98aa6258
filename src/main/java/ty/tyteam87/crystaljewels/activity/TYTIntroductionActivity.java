/*
 * Shows one game introduction page chosen by the intent. On HELP it is a menu of four stacked
 * buttons that open the ARCADE, MINERAL, CLASSIC and CONTACT pages. On those four pages it shows a
 * title, a content image and left/right arrows. The type and the isForeclose flag are read from
 * the intent before the layout is built, because every layout switch and handler depends on type.
 * Arrow taps and horizontal swipes move around the ring ARCADE, MINERAL, CLASSIC, CONTACT,
 * starting the next page and finishing this one, and isForeclose is passed unchanged to every page
 * started. Back leads from HELP to home, and from the other pages to HELP unless isForeclose is
 * set.
 */
package ty.tyteam87.crystaljewels.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTIntroductionActivity extends TYTLibActivity implements TYTContanst {
    /**
     * Page shown; set once in getIntentData, then read by the layout, touch and navigation code.
     */
    private TYT_ENUM_INTRODUCTION_INTENT_TYPE type;
    /**
     * X of the last ACTION_DOWN, compared with the ACTION_UP X to detect a swipe.
     */
    private float                             downPoint;
    /**
     * Minimum horizontal drag in pixels for a swipe; createSwitchView sets it to the title height,
     * so it stays 0 on the HELP page, where swipes are ignored anyway.
     */
    private float                             threshold;
    /**
     * Read from the intent (false if absent) and forwarded to every introduction page this one
     * starts; when true, back from a content page only closes it.
     */
    private boolean                           isForeclose;

    @Override
    protected void TYTLibCreateActivity() {
        super.TYTLibCreateActivity();
        // getIntentData must run first: initLayout switches on type, which is null until it is
        // read.
        getIntentData();
        initLayout();
    }

    private void getIntentData() {
        // The intent must carry the INTENT_FLAG extra holding an enum constant name; valueOf
        // throws on a missing or unknown name.
        type = TYT_ENUM_INTRODUCTION_INTENT_TYPE.valueOf(getIntent().getStringExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.INTENT_FLAG.toString()));
        isForeclose = getIntent().getBooleanExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.IS_FORECLOSE.toString(), false);
        // The three game pages get a fixed raw background; any other type gets a random index from
        // 0 to TYT_MEDIA_BACKGROUND_SIZE - 1.
        switch (type) {
            case ARCADE:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_ARCADE);
                break;
            case MINERAL:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_MINERAL);
                break;
            case CLASSIC:
                TYTLibSetRawBackgroundId(TYT_MEDIA_BACKGROUND_CLASSIC);
                break;
            // HELP and CONTACT reach this case and get a random raw background.
            default:
                TYTLibSetRawBackgroundId(new Random().nextInt(TYT_MEDIA_BACKGROUND_SIZE));
                break;
        }
    }

    private void initLayout() {
        // Full-screen background is added first, so every later child is drawn over it.
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().y);
        TYTLibImageView background = new TYTLibImageView(this);
        background.setLayoutParams(backgroundParams);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (type) {
            case ARCADE:
                background.setImageResource(R.drawable.tyt_ic_background_game_arcade);
                break;
            case MINERAL:
                background.setImageResource(R.drawable.tyt_ic_background_game_mineral_and_levellist);
                break;
            case CLASSIC:
                background.setImageResource(R.drawable.tyt_ic_background_game_classic);
                break;
            default:
                background.setImageResource(R.drawable.tyt_ic_background_game_mineral_and_levellist);
                break;
        }
        TYTLibGetMainLayout().addView(background);
        // The title spans the screen width and its height follows the drawable ratio; on content
        // pages that height also sizes the arrows and the swipe threshold.
        int titleWidth = TYTLibGetScreenSize().x;
        // title image has a 400x71 aspect ratio
        int titleHeight = TYTLibGetScreenSize().x * TYT_DEF_DRAWABLE_TITLE_HEIGHT / TYT_DEF_DRAWABLE_TITLE_WIDTH;
        RelativeLayout.LayoutParams tlParams = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
        TYTLibImageView titleOfPage = new TYTLibImageView(this);
        titleOfPage.setLayoutParams(tlParams);
        titleOfPage.setScaleType(ImageView.ScaleType.FIT_XY);
        switch (type) {
            case HELP:
                titleOfPage.setImageResource(R.drawable.tyt_ic_top_title_help);
                // each button sits in a row of this height; the button is centered vertically in it
                int rowHeight = TYTLibGetScreenSize().y / 8;
                int buttonHeight = rowHeight;
                // Width follows the button drawable's ratio from the row height.
                int buttonWidth = TYT_DEF_DRAWABLE_BUTTON_WIDTH[2] * buttonHeight / TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2];
                int buttonPaddingTop = 0;
                // On narrow screens the button is capped at half the screen width. Its height
                // shrinks to keep the ratio, and buttonPaddingTop centres it in the row. Without
                // the cap, buttonPaddingTop stays 0.
                if (buttonWidth > TYTLibGetScreenSize().x / 2) {
                    buttonWidth = TYTLibGetScreenSize().x / 2;
                    buttonHeight = TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2] * buttonWidth / TYT_DEF_DRAWABLE_BUTTON_WIDTH[2];
                    buttonPaddingTop = (rowHeight - buttonHeight) / 2;
                }
                //arcade button
                RelativeLayout.LayoutParams arLparams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                arLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Button tops are offsets from the middle of the area under the title, base =
                // (screenHeight - titleHeight) / 2 + titleHeight. Arcade sits at base - 2 rows,
                // mineral at base - 1, classic at base and more at base + 1, so two rows are above
                // the middle and two below. E.g. a 1920 px screen with a 192 px title gives base
                // 1056 and rowHeight 240, so tops 576, 816, 1056 and 1296 before buttonPaddingTop.
                arLparams.setMargins(0, (TYTLibGetScreenSize().y - titleHeight) / 2 + titleHeight + buttonPaddingTop - rowHeight * 2, 0, 0);
                TYTLibImageView arcadeButton = new TYTLibImageView(this);
                arcadeButton.setImageResource(R.drawable.tyt_ic_button_home_arcade_selector);
                arcadeButton.setScaleType(ImageView.ScaleType.FIT_XY);
                arcadeButton.setLayoutParams(arLparams);
                arcadeButton.setClickable(true);
                arcadeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TYTLibMediaList.startMediaFromBroadcast(TYTIntroductionActivity.this, TYT_MEDIA_CLICKED);
                        // Opens the ARCADE page with the same isForeclose; unlike the arrow and
                        // swipe paths, this click does not call finish().
                        TYTUtils.startIntroductionActivity(TYTIntroductionActivity.this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.ARCADE, isForeclose);
                    }
                });
                TYTLibGetMainLayout().addView(arcadeButton);
                //mineral button
                RelativeLayout.LayoutParams mnLparams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                mnLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mnLparams.setMargins(0, (TYTLibGetScreenSize().y - titleHeight) / 2 + titleHeight + buttonPaddingTop - rowHeight, 0, 0);
                TYTLibImageView mineralButton = new TYTLibImageView(this);
                mineralButton.setImageResource(R.drawable.tyt_ic_button_home_mineral_selector);
                mineralButton.setScaleType(ImageView.ScaleType.FIT_XY);
                mineralButton.setLayoutParams(mnLparams);
                mineralButton.setClickable(true);
                mineralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TYTLibMediaList.startMediaFromBroadcast(TYTIntroductionActivity.this, TYT_MEDIA_CLICKED);
                        TYTUtils.startIntroductionActivity(TYTIntroductionActivity.this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.MINERAL, isForeclose);
                    }
                });
                TYTLibGetMainLayout().addView(mineralButton);
                //classic button
                RelativeLayout.LayoutParams clLParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                clLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                clLParams.setMargins(0, (TYTLibGetScreenSize().y - titleHeight) / 2 + titleHeight + buttonPaddingTop, 0, 0);
                TYTLibImageView classicButton = new TYTLibImageView(this);
                classicButton.setImageResource(R.drawable.tyt_ic_button_home_classic_selector);
                classicButton.setScaleType(ImageView.ScaleType.FIT_XY);
                classicButton.setLayoutParams(clLParams);
                classicButton.setClickable(true);
                classicButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TYTLibMediaList.startMediaFromBroadcast(TYTIntroductionActivity.this, TYT_MEDIA_CLICKED);
                        TYTUtils.startIntroductionActivity(TYTIntroductionActivity.this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.CLASSIC, isForeclose);
                    }
                });
                TYTLibGetMainLayout().addView(classicButton);
                //more button
                RelativeLayout.LayoutParams mrLparams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
                mrLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mrLparams.setMargins(0, (TYTLibGetScreenSize().y - titleHeight) / 2 + titleHeight + buttonPaddingTop + rowHeight, 0, 0);
                TYTLibImageView moreButton = new TYTLibImageView(this);
                moreButton.setImageResource(R.drawable.tyt_ic_button_more_selector);
                moreButton.setScaleType(ImageView.ScaleType.FIT_XY);
                moreButton.setLayoutParams(mrLparams);
                moreButton.setClickable(true);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TYTLibMediaList.startMediaFromBroadcast(TYTIntroductionActivity.this, TYT_MEDIA_CLICKED);
                        // The more button opens the CONTACT page.
                        TYTUtils.startIntroductionActivity(TYTIntroductionActivity.this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.CONTACT, isForeclose);
                    }
                });
                TYTLibGetMainLayout().addView(moreButton);
                break;
            // ARCADE, MINERAL, CLASSIC and CONTACT share one layout, a content image under the
            // title plus arrow buttons; only the two images differ.
            default:
                // help image has a 400x510 aspect ratio
                int contentHeight = TYTLibGetScreenSize().y - titleHeight;
                // The content first takes all the height under the title, with a width from the
                // content drawable ratio.
                int contentWidth = contentHeight * TYT_DEF_DRAWABLE_CONTACT_CONTENT_WIDTH / TYT_DEF_DRAWABLE_CONTACT_CONTENT_HEIGHT;
                int paddingHeight = 0;
                // If that width overflows the screen, the width is capped at the screen width and
                // the height rescaled, and paddingHeight centres the image in the space under the
                // title. Otherwise the image fills that space with no padding.
                if (contentWidth > TYTLibGetScreenSize().x) {
                    contentWidth = TYTLibGetScreenSize().x;
                    contentHeight = contentWidth * TYT_DEF_DRAWABLE_CONTACT_CONTENT_HEIGHT / TYT_DEF_DRAWABLE_CONTACT_CONTENT_WIDTH;
                    paddingHeight = (TYTLibGetScreenSize().y - titleHeight - contentHeight) / 2;
                }
                RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
                helpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The top margin puts the image just under the title, plus any centring padding.
                helpParams.setMargins(0, paddingHeight + titleHeight, 0, 0);
                TYTLibImageView helpView = new TYTLibImageView(this);
                helpView.setScaleType(ImageView.ScaleType.FIT_XY);
                helpView.setLayoutParams(helpParams);
                TYTLibGetMainLayout().addView(helpView);
                // HELP is handled by the outer switch, so only the four content pages are listed
                // here.
                switch (type) {
                    case ARCADE:
                        titleOfPage.setImageResource(R.drawable.tyt_ic_top_title_arcade);
                        helpView.setImageResource(R.drawable.tyt_ic_help_arcade_background);
                        break;
                    case MINERAL:
                        titleOfPage.setImageResource(R.drawable.tyt_ic_top_title_mineral);
                        helpView.setImageResource(R.drawable.tyt_ic_help_mineral_background);
                        break;
                    case CLASSIC:
                        titleOfPage.setImageResource(R.drawable.tyt_ic_top_title_classic);
                        helpView.setImageResource(R.drawable.tyt_ic_help_classic_background);
                        break;
                    case CONTACT:
                        titleOfPage.setImageResource(R.drawable.tyt_ic_top_title_contact);
                        helpView.setImageResource(R.drawable.tyt_ic_info_background);
                        break;
                }
                // The arrows are squares with side titleHeight, which also becomes the swipe
                // threshold.
                createSwitchView(titleHeight);
                break;
        }
        // The title is added last, so it is drawn over the views added before it.
        TYTLibGetMainLayout().addView(titleOfPage);
    }

    /**
     * Adds a left arrow at the top-left and a right arrow at the top-right, both bSize square, and
     * stores bSize as the swipe threshold. Their clicks play the click sound and go to the
     * previous or next page.
     */
    private void createSwitchView(int bSize) {
        threshold = bSize;
        //leftside
        RelativeLayout.LayoutParams lftLParams = new RelativeLayout.LayoutParams(bSize, bSize);
        TYTLibImageView leftside = new TYTLibImageView(this);
        leftside.setLayoutParams(lftLParams);
        leftside.setScaleType(ImageView.ScaleType.FIT_XY);
        leftside.setImageResource(R.drawable.tyt_ic_button_help_left_arrow_selecter);
        leftside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYTLibMediaList.startMediaFromBroadcast(TYTIntroductionActivity.this, TYT_MEDIA_CLICKED);
                touchLeftProccess();
            }
        });
        leftside.setClickable(true);
        TYTLibGetMainLayout().addView(leftside);
        //rightside
        RelativeLayout.LayoutParams rLtLParams = new RelativeLayout.LayoutParams(bSize, bSize);
        rLtLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TYTLibImageView rightside = new TYTLibImageView(this);
        rightside.setLayoutParams(rLtLParams);
        rightside.setScaleType(ImageView.ScaleType.FIT_XY);
        rightside.setImageResource(R.drawable.tyt_ic_button_help_right_arrow_selecter);
        rightside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYTLibMediaList.startMediaFromBroadcast(TYTIntroductionActivity.this, TYT_MEDIA_CLICKED);
                touchRightProccess();
            }
        });
        rightside.setClickable(true);
        TYTLibGetMainLayout().addView(rightside);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swipes are handled only on content pages; on HELP, events go straight to the superclass.
        // Activity.onTouchEvent only gets touches that no child view consumed, so taps on the
        // clickable arrows and buttons do not arrive here.
        if (type != TYT_ENUM_INTRODUCTION_INTENT_TYPE.HELP) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // A rightward drag longer than threshold goes to the previous page, a leftward
                    // one to the next, and shorter drags do nothing. E.g. with threshold 192, down
                    // at 100 and up at 400 give 300 > 192, so touchLeftProccess runs.
                    if (event.getX() - downPoint > threshold) {
                        TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_SLIDE_TO_BURN);
                        touchLeftProccess();
                    } else if (downPoint - event.getX() > threshold) {
                        TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_SLIDE_TO_BURN);
                        touchRightProccess();
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Starts the next page in the ring ARCADE, MINERAL, CLASSIC, CONTACT, then ARCADE again, and
     * finishes this one so only one content page stays open. Only content pages reach it, since
     * HELP has neither arrows nor swipe handling.
     */
    private void touchRightProccess() {
        switch (type) {
            case ARCADE:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.MINERAL, isForeclose);
                break;
            case MINERAL:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.CLASSIC, isForeclose);
                break;
            case CLASSIC:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.CONTACT, isForeclose);
                break;
            case CONTACT:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.ARCADE, isForeclose);
                break;
        }
        finish();
    }

    /**
     * Reverse of touchRightProccess: starts the previous page in the ring (ARCADE to CONTACT,
     * MINERAL to ARCADE and so on), then finishes this one.
     */
    private void touchLeftProccess() {
        switch (type) {
            case ARCADE:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.CONTACT, isForeclose);
                break;
            case MINERAL:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.ARCADE, isForeclose);
                break;
            case CLASSIC:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.MINERAL, isForeclose);
                break;
            case CONTACT:
                TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.CLASSIC, isForeclose);
                break;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_CLICKED);
        // HELP returns home; a content page returns to HELP unless isForeclose is set, in which
        // case it only closes. Both paths finish this activity.
        switch (type) {
            case HELP:
                TYTUtils.startHomeActivity(this);
                break;
            default:
                if (!isForeclose) {
                    TYTUtils.startIntroductionActivity(this, TYT_ENUM_INTRODUCTION_INTENT_TYPE.HELP, isForeclose);
                }
                break;
        }
        finish();
    }
}
