/*
 * Adapts a wheel's change callback to PickerDialog.refreshCityWheel. It passes the captured
 * builder, area list, city map and area wheel, followed by the changed wheel and its old and new
 * values.
 */
package com.alralix.pro.alralix.mvp.ui.dialog;

import com.alralix.pro.alralix.mvp.ui.view.wheelview.OnWheelChangedListener;
import com.alralix.pro.alralix.mvp.ui.view.wheelview.WheelView;

import java.util.HashMap;
import java.util.List;

/**
 * Forwards wheel changes, together with the captured state, to the handler on PickerDialog.
 */
public final class WheelChangeListener implements OnWheelChangedListener {
    /**
     * The fields share the caller's references, so the StringBuilder and collections the handler
     * receives are the same live objects, not snapshots.
     */
    private final PickerDialog dialog;
    private final StringBuilder cityBuilder;
    private final List areas;
    private final HashMap cityMap;
    private final WheelView areaWheel;

    public WheelChangeListener(PickerDialog dialog, StringBuilder cityBuilder, List areas, HashMap cityMap, WheelView areaWheel) {

        this.dialog = dialog;
        this.cityBuilder = cityBuilder;
        this.areas = areas;
        this.cityMap = cityMap;
        this.areaWheel = areaWheel;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.refreshCityWheel(cityBuilder, areas, cityMap, areaWheel, wheel, oldValue, newValue);
    }
}
