/*
 * Shows a full-screen splash image through the library's flash view and, when its callback runs,
 * starts the activity that TYTUtils.startMediaActivity opens and closes itself.
 */
package ty.tyteam87.crystaljewels.activity;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.utils.TYTLibUtils;

public class TYTFlashActivity extends TYTLibActivity {
    @Override
    protected void TYTLibCreateActivity() {
        super.TYTLibCreateActivity();
        TYTLibGetMainLayout().addView(TYTLibUtils.showFlashView(this, TYTLibGetScreenSize(), R.drawable.tyt_ic_flash, new Runnable() {
            @Override
            public void run() {
                // The destroy flag is set before the next screen starts, so any later run of the
                // callback does nothing.
                if(!TYTLibGetIsDestroy()){
                    TYTLibSetIsDestroy(true);
                    TYTUtils.startMediaActivity(TYTFlashActivity.this);
                    finish();
                }
            }
        }));
    }
}
