// Stand-in for the MagicIndicator library: tabs from the adapter, the selected title coloured, a tap or a page change moves the selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator: a line along the bottom under the selected
 * title, as wide as the title (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode;
    private List<Integer> mColors;
    private View mSelectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        mSelectedTitle = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelectedTitle == null) {
            return;
        }
        float left = mSelectedTitle.getLeft();
        float right = mSelectedTitle.getRight();
        if (mMode == MODE_WRAP_CONTENT && mSelectedTitle instanceof TextView) {
            TextView title = (TextView) mSelectedTitle;
            float textWidth = title.getPaint().measureText(title.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // Always the first colour; the library picks a colour per page and blends colours
            // while scrolling.
            mPaint.setColor(mColors.get(0));
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
