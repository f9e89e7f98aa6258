/*
 * Shows the level grid of the current arcade map under a title, with a random raw background. Cell
 * 0 returns to the map list. Cells 1 to n start levels of the map, where n is the length of its
 * TYT_ARCADE_LEVEL_NODE entry. Cell n + 1 returns to the map list only once no stars are lacking.
 * Each path that leaves the screen starts the next activity and then finishes this one.
 */
package ty.tyteam87.crystaljewels.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Random;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.adapter.TYTGridLevelsAdapter;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTLevelListActivity extends TYTLibActivity implements TYTContanst {
    private TYTGridLevelsAdapter adapter;
    private GridView              grid;
    private int                   mapIndex;

    @Override
    protected void TYTLibCreateActivity() {
        super.TYTLibCreateActivity();
        TYTLibSetRawBackgroundId(new Random().nextInt(TYT_MEDIA_BACKGROUND_SIZE));
        // The map index is read before initLayout, which passes it to the adapter and the click
        // handler.
        mapIndex = TYTUtils.getMapIndex(this);
        initLayout();
    }

    @Override
    protected void onDestroy() {
        // Drops the grid's drawing cache and reference before the superclass teardown.
        if (grid != null) {
            grid.destroyDrawingCache();
            grid = null;
        }
        super.onDestroy();
    }

    private void initLayout() {
        RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().y);
        TYTLibImageView background = new TYTLibImageView(this);
        background.setLayoutParams(bParams);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        background.setImageResource(R.drawable.tyt_ic_background_game_mineral_and_levellist);
        TYTLibGetMainLayout().addView(background);
        int titleWidth = TYTLibGetScreenSize().x;
        // title image has a 400x71 aspect ratio
        int titleHeight = TYTLibGetScreenSize().x * TYT_DEF_DRAWABLE_TITLE_HEIGHT / TYT_DEF_DRAWABLE_TITLE_WIDTH;
        RelativeLayout.LayoutParams tlParams = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
        TYTLibImageView titleOfPage = new TYTLibImageView(this);
        titleOfPage.setLayoutParams(tlParams);
        titleOfPage.setScaleType(ImageView.ScaleType.FIT_XY);
        titleOfPage.setImageResource(R.drawable.tyt_ic_top_title_levels);
        TYTLibGetMainLayout().addView(titleOfPage);
        // The grid fills the screen below the title; its top margin equals the title height, so
        // the two do not overlap.
        RelativeLayout.LayoutParams gParams = new RelativeLayout.LayoutParams(TYTLibGetScreenSize().x, TYTLibGetScreenSize().y - titleHeight);
        gParams.setMargins(0, titleHeight, 0, 0);
        grid = new GridView(this);
        grid.setLayoutParams(gParams);
        adapter = new TYTGridLevelsAdapter(this, mapIndex, TYTLibGetScreenSize());
        grid.setAdapter(adapter);
        grid.setNumColumns(TYT_ARCADE_GRID_NUM_COLUMNS);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TYTLibMediaList.startMediaFromBroadcast(TYTLevelListActivity.this, TYT_MEDIA_CLICKED);
                if (position == 0) {
                    TYTUtils.startMapListActivity(TYTLevelListActivity.this);
                    finish();
                } else if (position == TYT_ARCADE_LEVEL_NODE[mapIndex].length + 1) {
                    int starLack = TYTUtils.getStarLack(TYTLevelListActivity.this, mapIndex);
                    if (starLack > 0) {
                        Toast.makeText(TYTLevelListActivity.this, String.format(getString(R.string.tyt_string_message_arcade_map_unlock_fail), starLack), Toast.LENGTH_SHORT).show();
                    } else {
                        TYTUtils.startMapListActivity(TYTLevelListActivity.this);
                        finish();
                    }
                } else if (position <= TYTUtils.getGameLevelUnlock(TYTLevelListActivity.this, mapIndex)) {
                    TYTUtils.startGameActivity(TYTLevelListActivity.this, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, position);
                    finish();
                } else {
                    Toast.makeText(TYTLevelListActivity.this, getString(R.string.tyt_string_message_arcade_level_unlock_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
        TYTLibGetMainLayout().addView(grid);
    }

    @Override
    public void onBackPressed() {
        TYTLibMediaList.startMediaFromBroadcast(this, TYT_MEDIA_CLICKED);
        // Back always goes to the home screen, not the map list.
        TYTUtils.startHomeActivity(this);
        finish();
    }
}
