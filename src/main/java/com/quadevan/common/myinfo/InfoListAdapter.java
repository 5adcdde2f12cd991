/*
 * Backs a list of swipeable message rows. getCount follows the size of the string list, each row
 * is inflated once with its child views cached in a ViewHorld tag, and tapping a row's front view
 * opens SystemInfoDetailsActivity. Every row shares mSwipeListener, which records opened rows in
 * mUnClosedLayouts and closes the others when a row starts opening; closeAllLayout and
 * getUnClosedCount work on that shared set. DelSchedule asks for confirmation and records the
 * chosen position in pendingDeletePosition, and refresh swaps in a new list and redraws.
 */
package com.quadevan.common.myinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevan.logisticsdriver.R;
import com.yu.utils.Wating;
import com.yu.view.SwipeLayout;

import java.util.HashSet;
import java.util.List;

public class InfoListAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    private LayoutInflater inflater;
    /**
     * Rows that are swiped open or starting to open; being a HashSet, a row added twice
     * (onStartOpen and then onOpen) keeps a single entry.
     */
    private HashSet<SwipeLayout> mUnClosedLayouts = new HashSet<SwipeLayout>();
    /**
     * Written only when the delete dialog is confirmed, so it stays 0 until then.
     */
    private int pendingDeletePosition = 0; // 即将删除的位置
    private Wating wating = new Wating();

    public InfoListAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of throwing.
        return (data != null && data.size() > 0) ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHorld vh;
        if (convertView == null) {
            vh = new ViewHorld();
            // Inflated with no parent, so the root's own layout params are not applied; the root
            // must be a SwipeLayout because of the cast below.
            convertView = inflater.inflate(R.layout.item_info, null);
            vh.infoType = (TextView) convertView.findViewById(R.id.item_info_type);
            vh.notReadImg = (ImageView) convertView.findViewById(R.id.item_info_not_read_img);
            vh.title = (TextView) convertView.findViewById(R.id.item_info_title);
            vh.content = (TextView) convertView.findViewById(R.id.item_info_content);
            vh.time = (TextView) convertView.findViewById(R.id.item_info_time);
            vh.delete = (Button) convertView.findViewById(R.id.bt_delete);
            // The holder rides on the row view, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(vh);
        }else {
            vh = (ViewHorld) convertView.getTag();
        }
        SwipeLayout view = (SwipeLayout) convertView;
        // A recycled row may still be swiped open from its earlier position, so it is snapped shut
        // without animation before reuse.
        view.close(false, false);
        // One listener is shared by every row, which keeps the open-row set consistent across
        // rows.
        view.setSwipeListener(mSwipeListener);
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Listeners are set again on each bind because the same convertView is reused for other
        // positions.
        view.getFrontView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen is started from the adapter's context, and no extras are
                // passed.
                Intent intent = new Intent(context, SystemInfoDetailsActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 获取当前未关闭（打开状态）的layout数目
     */
    public int getUnClosedCount() {
        return mUnClosedLayouts.size();
    }

    /**
     * Closes each tracked row with animation, then empties the set directly instead of waiting for
     * each onClose, so getUnClosedCount returns 0 afterwards.
     */
    public void closeAllLayout() {
        if (mUnClosedLayouts.size() != 0) {
            for (SwipeLayout layout : mUnClosedLayouts) {
                layout.close(true, false);
            }
            mUnClosedLayouts.clear();
        }
    }


    public class ViewHorld{
        TextView infoType;//信息类型
        ImageView notReadImg;//是否已读图标
        TextView title;//标题
        TextView content;//内容简介
        TextView time;//发布时间
        Button delete;
    }

    SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout swipeLayout) {
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onClose(SwipeLayout swipeLayout) {
            mUnClosedLayouts.remove(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeLayout swipeLayout) {

        }

        @Override
        public void onStartOpen(SwipeLayout swipeLayout) {
            // Opening one row first shuts every row already in the set, then tracks the row now
            // opening.
            closeAllLayout();
            mUnClosedLayouts.add(swipeLayout);
        }


    };

    //删除消息确认对话框
    public void DelSchedule(final int postion) {
        // The confirm button only stores postion in pendingDeletePosition; an AlertDialog button
        // press closes the dialog on its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("删除消息").setMessage("确定删除该条消息？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                pendingDeletePosition = postion;
            }
        });

        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void refresh(List<String> data) {
        // The reference is kept rather than copied, so later changes to the caller's list show up
        // on the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }
}
