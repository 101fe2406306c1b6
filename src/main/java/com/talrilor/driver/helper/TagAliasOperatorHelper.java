/*
 * handleAction acts only on a non-null bean whose action is ACTION_SET and ignores anything else.
 * Such a bean sends either its alias or its tags to JPush, depending on isAliasAction, under the
 * sequence number passed in.
 */
package com.talrilor.driver.helper;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push alias (the user's uuid) and tags through JPush, each call with its sequence
 * number.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    /**
     * handleAction does not read this counter; it uses its own sequence argument.
     */
    public static int sequence = 1;
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null || bean.action != ACTION_SET) {
            return;
        }
        // An alias call ignores tags and a tag call ignores alias, so one bean sets only one of
        // the two.
        if (bean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else {
            JPushInterface.setTags(context, sequence, bean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
