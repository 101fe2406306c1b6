package com.talrilor.driver.bean.vo;

import com.cerno.core.android.BaseModel;

/**
 * The feedback suggest/create stored.
 */
public class FeedBackVo extends BaseModel {
}
