package com.zenmeza.mouse.App;

import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.support.annotation.RequiresApi;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;

/**
 * 通知栏打开悬浮框
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class MyTileService extends TileService {

    /**
     * Declared but not used.
     */
    final String LOG_TAG = "MyTileService00";

    /**
     * Every callback sets the tile to active, so the tile never shows an inactive or off state.
     * Outside listening the system may hand no tile, so added and removed check for it.
     */
    @Override
    public void onTileAdded() {
        // Called when the tile is added to the Quick Settings. 当通知栏增加 Tile 的时候的回调
        if (getQsTile() != null) {
            getQsTile().setState(Tile.STATE_ACTIVE);
        }
    }

    @Override
    public void onTileRemoved() {
        // Called when the tile is removed from the Quick Settings.当通知栏删除 Tile的时候的回调
        if (getQsTile() != null) {
            getQsTile().setState(Tile.STATE_ACTIVE);
        }
    }

    /**
     * The notification shade is closed first so the quick list it opens is not hidden behind the
     * shade.
     */
    @Override
    public void onClick() {
        // Called when the user click the tile,当 Tile 被接单的时候的回调
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
        ActionNormalSDK.getInstance().closeNotification(MyApp.getContext());
        MyApp.getInstance().showQuickList();
    }

    @Override
    public void onStartListening() {
        // Called when the tile becomes visible.
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
    }

    @Override
    public void onStopListening() {
        // Called when the tile becomes invisible.
        getQsTile().setState(Tile.STATE_ACTIVE);
    }
}
