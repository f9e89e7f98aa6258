/*
 * Represents one board cell: the drawable index that picks its image, the image view that shows
 * it, and its board location. resetCell chooses the image table from the burn model's special
 * type. It pauses the shared cycle and heart animations unless this cell shows that drawable, then
 * restarts the matching one after drawing. cleanCell marks the cell empty, and resetCellBackground
 * draws from the background table instead.
 */
package ty.tyteam87.crystaljewels.model;

import android.graphics.Point;

import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.anim.TYTLibFrameAnim;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTCellModel implements TYTContanst {
    private int drawable;
    private Point location;
    private TYTLibImageView view;

    /**
     * The given Point is kept as the same object, so a change made to it elsewhere also changes
     * this cell's recorded location.
     */
    public TYTCellModel(int drawable, TYTLibImageView view, Point location) {
        this.setDrawable(drawable);
        this.view = view;
        this.location = location;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public TYTLibImageView getView() {
        return view;
    }

    public void setView(TYTLibImageView view) {
        this.view = view;
    }

    /**
     * The cycle and heart frame animations are shared, so each one is paused unless this cell
     * shows that drawable, then restarted after the image is set. Returns false when the drawable index is
     * outside the chosen image table.
     */
    boolean resetCell(TYTBurnInfoModel burnInfoModel, TYTLibFrameAnim cycleAnim, TYTLibFrameAnim heartAnim) {
        if (drawable != TYT_CELL_TYPE_CYCLE) { cycleAnim.pause(); }
        if (drawable != TYT_CELL_TYPE_HEART) { heartAnim.pause(); }
        // An empty cell keeps its current image here, but the pause and restart steps around this
        // block still run.
        if (drawable != TYT_CELL_DRAWABLE_NONE) {
            try {
                view.setImageDrawable(null);
                // If the special type matches none of these cases, the view keeps the null image
                // set just above.
                switch (burnInfoModel.getAlwaySpecType()) {
                    case NONE: view.setImageResource(TYT_CELL_DRAWALBLE_NONE[drawable]); break;
                    case ALWAYS_BOOM: view.setImageResource(TYT_CELL_DRAWABLE_BOOM[drawable]); break;
                    case ALWAYS_CLOCK: view.setImageResource(TYT_CELL_DRAWABLE_CLOCK[drawable]); break;
                    case ALWAYS_LIGHT_COL: view.setImageResource(TYT_CELL_DRAWABLE_LIGHT_COL[drawable]); break;
                    case ALWAYS_LIGHT_RAW: view.setImageResource(TYT_CELL_DRAWABLE_LIGHT_ROW[drawable]); break;
                }
                TYTUtils.clearAnimation(view);
            } catch (ArrayIndexOutOfBoundsException ex) {
                return false;
            }
        }
        if (drawable == TYT_CELL_TYPE_CYCLE) { cycleAnim.reStart(); }
        else if (drawable == TYT_CELL_TYPE_HEART) {  heartAnim.reStart(); }
        return true;
    }

    void resetCellBackground() {
        view.setImageDrawable(null);
        // There is no bounds catch here, so drawable must be a valid index into the background
        // table.
        view.setImageResource(TYT_GAME_CELL_BG_DRAWALBLE[drawable]);
        TYTUtils.clearAnimation(view);
    }

    void cleanCell() {
        // The empty marker that other code tests before drawing.
        drawable = TYT_CELL_DRAWABLE_NONE;
        // Only the image is cleared; the view and location stay attached to the cell for reuse.
        view.setImageDrawable(null);
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }
}
