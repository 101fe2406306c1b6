/*
 * Shows a list of items in a full-width dialog anchored at the bottom of the screen, and reports a
 * tap on a row or on the cancel text through OnListItemSelectListener. The constructor stores the
 * list, the listener, the element class and an optional item that starts selected. onCreate
 * inflates the layout and builds the inner adapter. When the element class matches PhotoSource or
 * MapSource, it switches to a plain divided list with no title or check marks. The adapter's
 * selected index is shared with the cancel handler, and every change goes through
 * setSelectIndexThenNotify. Neither a row tap nor cancel dismisses the dialog.
 */
package com.talrilor.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.util.MapSource;
import com.talrilor.driver.util.PhotoSource;

import java.util.Arrays;
import java.util.List;

/**
 * 列表的底部Dialog
 */
public class CustomBottomDialog4List<T> extends Dialog {

    private List<T> mList;



    /**
     * Placeholder that does nothing; both constructors replace it with the caller's listener.
     */
    private OnListItemSelectListener<T> mOnListItemSelectListener = new OnListItemSelectListener<T>() {
        @Override
        public void onListItemSelect(T item) {

        }

        @Override
        public void onNoSelect() {

        }
    };
    /**
     * Used only to choose the photo/map presentation in onCreate, because the generic type is not
     * available at runtime.
     */
    private Class<T> mTClass;
    private Context mContext;

    /**
     * Item whose row starts selected; null starts with nothing selected.
     */
    private T mInitT;

    public CustomBottomDialog4List(@NonNull Context context, @NonNull List<T> tList, @NonNull OnListItemSelectListener<T> onListItemSelectListener, @NonNull Class<T> t, @Nullable T initT) {
        super(context, R.style.ios_bottom_dialog);
        mContext = context;
        mList = tList;
        mOnListItemSelectListener = onListItemSelectListener;
        mTClass = t;
        mInitT = initT;
    }
    public CustomBottomDialog4List(@NonNull Context context, @NonNull List<T> tList, @NonNull OnListItemSelectListener<T> onListItemSelectListener, @NonNull Class<T> t) {
       this(context,tList,onListItemSelectListener,t,null);
    }


    /**
     * 获取一个放PhotoSource的CustomBottomDialog4List
     */
    public static CustomBottomDialog4List<PhotoSource> createByPhotoSource(@NonNull Context context, @NonNull OnListItemSelectListener<PhotoSource> onListItemSelectListener) {
        // Arrays.asList over values() gives a fixed-size list in declaration order, one row per
        // constant.
        return new CustomBottomDialog4List<>(context, Arrays.asList(PhotoSource.values()), onListItemSelectListener, PhotoSource.class);
    }

    /**
     * 获取一个放MapSource的CustomBottomDialog4List
     */
    public static CustomBottomDialog4List<MapSource> createByMapSource(@NonNull Context context, @NonNull OnListItemSelectListener<MapSource> onListItemSelectListener) {
        return  new CustomBottomDialog4List<>(context, Arrays.asList(MapSource.values()), onListItemSelectListener, MapSource.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.custom_button_dialog, null);
        setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv_custom_dialog);
        TextView tvCancel = view.findViewById(R.id.tv_custom_buttom_dialog_cancle);
        TextView cbTitle = view.findViewById(R.id.cb_title);
        View viewDivider = view.findViewById(R.id.viewDivider);

        CustomAdapter dialogAdapter = new CustomAdapter();
        // Matches by equals across the whole list without stopping, so with duplicates the last
        // equal item becomes the selection. If nothing matches, the index stays at -1.
        if (mInitT!=null){
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).equals(mInitT)){
                    dialogAdapter.selectIndex = i;
                }
            }
        }


        // isAssignableFrom is true when mTClass is the given enum or any supertype of it, so a
        // dialog built with Object.class, for example, also takes this branch.
        if (mTClass.isAssignableFrom(PhotoSource.class) || mTClass.isAssignableFrom(MapSource.class)) {
            cbTitle.setVisibility(View.GONE);
            // With selection off, onBindViewHolder hides every check mark even when selectIndex is
            // set.
            dialogAdapter.supportSelect = false;
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            viewDivider.setVisibility(View.VISIBLE);

            // The cancel text differs per source: 关闭 for photo sources and 取消 for map sources.
            // Other lists keep the layout's text.
            if (mTClass.isAssignableFrom(PhotoSource.class)) {
                tvCancel.setText("关闭");
            } else if (mTClass.isAssignableFrom(MapSource.class)) {
                tvCancel.setText("取消");
            }
        }
        recyclerView.setAdapter(dialogAdapter);

        // Clears the selection and reports onNoSelect, but leaves the dialog open.
        tvCancel.setOnClickListener(v -> {
            dialogAdapter.setSelectIndexThenNotify(-1);
            mOnListItemSelectListener.onNoSelect();
        });

        // Runs after setContentView, once this dialog's window has its content.
        initWindow();
    }

    /**
     * 初始化窗口的位置等参数
     */
    private void initWindow() {
        // Both outside taps and the back key cancel the dialog, and neither path calls onNoSelect.
        setCanceledOnTouchOutside(true);
        setCancelable(true);


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ios_bottom_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    private class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

        /**
         * Index into mList of the marked row, where -1 means none. It is set by the initial-item
         * search, by row taps and by the cancel handler.
         */
        private int selectIndex = -1;
        /**
         * Lists other than the photo and map sources mark the selected row.
         */
        private boolean supportSelect = true;

        /**
         * notifyDataSetChanged rebinds every row, which is what moves the check mark from the old
         * row to the new one.
         */
        private void setSelectIndexThenNotify(int selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row is the list row that onCreateViewHolder inflates.
            return R.layout.custom_bottom_item;
        }

        @Override
        public CustomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.custom_bottom_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CustomAdapter.ViewHolder holder, int position) {

            // Copied so the click lambda captures this row's position and item as they were bound.
            final int curPosition = position;
            final T bean = mList.get(curPosition);
            if (getItemViewType(position) == R.layout.custom_bottom_item) {
                if (supportSelect&&selectIndex == position) {
                    holder.ivCustomBottomItem.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCustomBottomItem.setVisibility(View.GONE);
                }
            }
            if (getItemViewType(position) == R.layout.custom_bottom_grid_item) {
                if (supportSelect&&selectIndex == position) {
                    holder.tvName.setSelected(true);
                } else {
                    holder.tvName.setSelected(false);
                }
            }

            // Photo and map sources show their context-based display name; any other type shows
            // toString().
            if (bean instanceof PhotoSource) {
                holder.tvName.setText(((PhotoSource) bean).getSourceName(getContext()));
            }else if (bean instanceof MapSource){
                holder.tvName.setText(((MapSource) bean).getSourceName(getContext()));
            }
            else {
                holder.tvName.setText(bean.toString());
            }

            // The listener is replaced on each bind, so a recycled row always reports its current
            // item.
            holder.customBottomLayout.setOnClickListener(v -> {
                setSelectIndexThenNotify(curPosition);
                mOnListItemSelectListener.onListItemSelect(bean);
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty list yields zero rows instead of failing on size().
            if (mList != null && mList.size() > 0) {
                return mList.size();
            }
            return 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvName;
            private View customBottomLayout;
            private ImageView ivCustomBottomItem;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_custom_buttom_item);
                customBottomLayout = itemView.findViewById(R.id.custom_bottom_layout);
                ivCustomBottomItem = itemView.findViewById(R.id.iv_custom_bottom_item);
            }
        }
    }

    public interface OnListItemSelectListener<Item> {
        void onListItemSelect(Item item);

        void onNoSelect();
    }
}
