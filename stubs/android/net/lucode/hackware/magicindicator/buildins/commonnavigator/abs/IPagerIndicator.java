// Stand-in for the MagicIndicator library: tabs from the adapter, the selected title coloured, a tap or a page change moves the selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator's IPagerIndicator: drawn under the selected tab title.
 */
public interface IPagerIndicator {
    /**
     * The library's method takes a page position, not a view.
     */
    void onPageSelected(View selectedTitle);
}
