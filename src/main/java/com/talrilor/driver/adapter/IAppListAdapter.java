/*
 * Common contract for list adapters: appending or replacing data, reporting the item count, and
 * supplying a click listener that does nothing unless overridden.
 */
package com.talrilor.driver.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface IAppListAdapter<T> {

    default ItemClickListener<T> getItemClickListener() {
        return new ItemClickListener<T>() {
            @Override
            public void onItemClick(@NonNull T data) {
                // 默认不处理点击
            }
        };
    }

    void addData(List<T> data);

    void setData(@Nullable List<T> data);

    int getItemCount();

    interface ItemClickListener<T> {
        void onItemClick(@NonNull T data);
    }

}
