// Stand-in for the MagicIndicator library: tabs from the adapter, the selected title coloured, a tap or a page change moves the selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: supplies the tab titles and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Lacks the library's notifyDataSetChanged.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
