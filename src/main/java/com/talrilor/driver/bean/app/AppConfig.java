/*
 * Keeps app data in the default SharedPreferences as Gson JSON strings, keyed by a Filed
 * constant's name. Callers use the single instance from getInstance, which reaches preferences
 * through App.getContext() on every call. commitSerializable and commitSerializableList write
 * synchronously and report success, while applySerializableList queues the write and returns
 * nothing. getSerializable reads a value back and needs a Type matching what was written. A null
 * value written earlier reads back as the caller's default.
 */
package com.talrilor.driver.bean.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrilor.driver.App;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import net.gtr.framework.util.Loger;

public class AppConfig {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AppConfig appConfig;

    private static SharedPreferences getSharedPreferences(Context content){
        return PreferenceManager.getDefaultSharedPreferences(content);
    }
    public SharedPreferences getSharedPreferences(){
        return getSharedPreferences(getContent());
    }

    public static  AppConfig getInstance(){
        if( appConfig == null){
            appConfig = new AppConfig();
        }
        return appConfig;
    }
    private Context getContent() {
        return App.getContext();
    }

    /**
     * Each constant's name() is the stored key, so renaming a constant leaves data saved under the
     * old name unreachable.
     */
    public enum Filed{
        UserData,
        ProvinceCityMap,
        ProvinceCityMapVersion,
        AppVersionName
    }
    public <T extends Serializable> boolean commitSerializable(Filed filed,T serializable){
        return commitSerializable(filed,null,serializable);
    }
    /**
     * The key is the constant name, or name plus "_" plus id when id is non-empty, e.g. UserData
     * with id 7 gives UserData_7; the public overload passes null, so it uses the bare name.
     */
    private <T extends Serializable> boolean commitSerializable(Filed filed, String id, T serializable) {
        SharedPreferences sharedPreferences = getSharedPreferences(getContent());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String filedID;
        if(TextUtils.isEmpty(id)){
            filedID = filed.name();
        }else {
            filedID = filed.name()+"_"+id;
        }
        // Putting null removes the key, so a later read returns its default.
        if(serializable == null){
            editor.putString(filedID, null);
        }else {
            Loger.i(serializable.toString());
            String value = new Gson().toJson(serializable);
            editor.putString(filedID,value);
        }
        return editor.commit();
    }
    /**
     * List writes ignore any id and use the bare constant name; this one applies in the background
     * with no result, unlike commitSerializableList.
     */
    public <T extends Serializable> void applySerializableList(Filed filed, List<T> serializables) {
        SharedPreferences sharedPreferences = getSharedPreferences(getContent());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(serializables == null){
            editor.putString(filed.name(), null);
        }else {
            String value = new Gson().toJson(serializables);
            editor.putString(filed.name(),value);
        }
        editor.apply();
    }
    public <T extends  Serializable> boolean commitSerializableList(Filed filed,List<T> list){
        SharedPreferences sharedPreferences = getSharedPreferences(getContent());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(list == null){
            editor.putString(filed.name(), null);
        }else {
            String value = new Gson().toJson(list);
            editor.putString(filed.name(),value);
        }
        return editor.commit();
    }

    public <T extends Serializable> T getSerializable(Filed filed, Type type){
       return getSerializable(filed,type,null,null);
    }
    public <T extends Serializable> T getSerializable(Filed filed, Type type,T def){
        return getSerializable(filed,type,def,null);
    }
    /**
     * type must describe the stored JSON, e.g. a TypeToken type for a list, because Gson builds
     * the object from it and the result is cast to T unchecked.
     */
    public <T extends Serializable> T getSerializable(Filed filed, Type type,T def,String id){
        String filedID ;
        if(TextUtils.isEmpty(id)){
            filedID = filed.name()   ;
        }else {
            filedID = filed.name()+"_"+id;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(getContent());
        // A missing key reads as the empty string, so both missing and cleared entries return def.
        String value = sharedPreferences.getString(filedID,"");
        if(!TextUtils.isEmpty(value)){
            return new Gson().fromJson(value,type);
        }
        return def;
    }
}
