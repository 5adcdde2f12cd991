// Stand-in for the kankan wheel city picker: province, city and district picked from a small data set shipped beside it.
package kankan.wheel.widget.citypickerview;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the kankan wheel CitypickerHelper: pick province, city and district; "确定" reports
 * them joined, e.g. "广东省广州市天河区".
 */
public class CitypickerHelper {

    public interface OnClickOkListener {
        void onClickOk(String address);
    }

    private final CityPickerDialog mPicker;
    private OnClickOkListener mListener;

    public CitypickerHelper(Context context) {
        mPicker = new CityPickerDialog(context, 3, false) {
            @Override
            void onOk(String[] picked) {
                if (mListener != null) {
                    mListener.onClickOk(picked[0] + picked[1] + picked[2]);
                }
            }
        };
    }

    public void setOnClickOkListener(OnClickOkListener listener) {
        mListener = listener;
    }

    public void show(View view) {
        mPicker.show();
    }
}
