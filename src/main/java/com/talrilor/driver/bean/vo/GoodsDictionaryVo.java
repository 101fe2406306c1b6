package com.talrilor.driver.bean.vo;

import com.cerno.core.android.BaseModel;

/**
 * A car length or car type the goods ask for.
 */
public class GoodsDictionaryVo extends BaseModel {
    private String dictionaryValue;

    public String getDictionaryValue() {
        return dictionaryValue;
    }
}
