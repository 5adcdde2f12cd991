// Stand-in for the kankan wheel city picker: province, city and district picked from a small data set shipped beside it.
package kankan.wheel.widget.citypickerview;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the kankan wheel ChooseProvinceCityHelper: pick a province and a city, each may be
 * "全部" (a province of 全部 has only the city 全部); "确定" reports onClickOk1(province, city).
 */
public class ChooseProvinceCityHelper {

    public interface OnClickOkListener {
        void onClickOk(String address);

        void onClickOk1(String province, String city);
    }

    private final CityPickerDialog mPicker;
    private OnClickOkListener mListener;

    public ChooseProvinceCityHelper(Context context) {
        mPicker = new CityPickerDialog(context, 2, true) {
            @Override
            void onOk(String[] picked) {
                if (mListener != null) {
                    mListener.onClickOk1(picked[0], picked[1]);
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
