package com.talrilor.driver.ui.adapter;

/**
 * Activity与Fragment通信类
 */

public interface FragmentDataAdapter<T> {
    /**
     * 传递数据给Fragment
     * @param uId 当前用户Id
     * @param data T 类型数据
     */
    void notifyDataChanged(T data, String uId);
}
