/*
 * Holds one cell's burn state: a counter, vertical and horizontal burn values, a destroy id and a
 * fixed special type. canNotBurn acts as a lock that forces both burn flags to false whenever they
 * are set. A new instance starts with destroyId -1 and special type NONE, with everything else at
 * zero or false.
 */
package ty.tyteam87.crystaljewels.model;

import ty.tyteam87.crystaljewels.common.TYTContanst;

public class TYTBurnInfoModel implements TYTContanst {
    private int burnCounter;
    /* check to delete */
    private boolean isBurn;
    private boolean isVirtualBurn;
    private boolean canNotBurn;
    private int verBurn;
    private int horBurn;
    private int destroyId;
    private TYT_BURN_BY_JEWELS_SPEC_TYPE alwaySpecType;

    public TYTBurnInfoModel() {
        // -1 stays until a caller assigns an id, which keeps an unset id apart from a real id of
        // 0.
        setDestroyId(-1);
        setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
    }

    public int getVerBurn() {
        return verBurn;
    }

    public void setVerBurn(int verBurn) {
        this.verBurn = verBurn;
    }

    public int getHorBurn() {
        return horBurn;
    }

    public void setHorBurn(int horBurn) {
        this.horBurn = horBurn;
    }

    public int getBurnCounter() {
        return burnCounter;
    }

    public void setBurnCounter(int burnCounter) {
        this.burnCounter = burnCounter;
    }

    public int getDestroyId() {
        return destroyId;
    }

    public void setDestroyId(int destroyId) {
        this.destroyId = destroyId;
    }

    public TYT_BURN_BY_JEWELS_SPEC_TYPE getAlwaySpecType() {
        return alwaySpecType;
    }

    public void setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE alwaySpecType) {
        this.alwaySpecType = alwaySpecType;
    }

    public boolean isBurn() {
        return isBurn;
    }

    public void setBurn(boolean isBurn) {
        // Same lock as in setVirtualBurn: a blocked cell always stores false here.
        if (canNotBurn) {
            this.isBurn = false;
            return;
        }
        this.isBurn = isBurn;
    }

    public boolean isVirtualBurn() {
        return isVirtualBurn;
    }

    public void setVirtualBurn(boolean isVirtualBurn) {
        // A blocked cell always has isVirtualBurn forced to false, whatever value is passed.
        if (canNotBurn) {
            this.isVirtualBurn = false;
            return;
        }
        this.isVirtualBurn = isVirtualBurn;
    }

    public boolean isCanNotBurn() {
        return canNotBurn;
    }

    public void setCanNotBurn(boolean canNotBurn) {
        // Turning the lock on does not reset an isBurn or isVirtualBurn that is already true, so
        // set it before the burn flags.
        this.canNotBurn = canNotBurn;
    }
}
