/*
 * Shows grouped length and type options as a multi-type list: group headers, selectable item
 * cells, empty cells and, when hasDecoration is set, a length input row and a separator. convert
 * binds each view type from its bean. initInput restricts the input row to at most two integer
 * digits and one decimal. Callers set the typed text and its watcher through setInputLength and
 * setTextWatcher before the input row binds. getLengthList and getTypeList then read the
 * selections back from the group beans.
 */
package com.talrilor.driver.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.CarSectionGroupBean;
import com.talrilor.driver.bean.CarSectionItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选车长，车型弹窗适配器
 * 可以选择需要车长车型
 */
public class CarTypeSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values are matched against each entity's item type, and each picks the layout
     * registered in the constructor.
     */
    public static final int TYPE_LEVEL_GROUP = 0;
    public static final int TYPE_LEVEL_ITEM = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_LINE = 3;   //分隔线
    public static final int TYPE_INPUT = 4;
    private Context mContext;

    private TextWatcher textWatcher;
    /**
     * The input row never writes this field; only setInputLength changes it, so rebinding the row
     * shows whatever value was last set.
     */
    private String inputLength;
    public String getInputLength() {
        return inputLength;
    }

    /**
     * @param data            datas
     * @param hasDecoration   是否添加输入框和分隔线类型
     */
    public CarTypeSelectAdapter(Context context, List<MultiItemEntity> data, boolean hasDecoration) {
        super(data);
        mContext = context;

        addItemType(TYPE_LEVEL_GROUP, R.layout.item_section_car_type_select_head);
        addItemType(TYPE_LEVEL_ITEM, R.layout.item_section_car_type_select_content);
        addItemType(TYPE_EMPTY, R.layout.item_section_car_type_empty);
        // Without decoration, the input and separator types have no layout registered, so the data
        // must not contain them.
        if (hasDecoration) {
            addItemType(TYPE_INPUT, R.layout.item_section_car_type_edittext);
            addItemType(TYPE_LINE, R.layout.item_section_car_type_decoration);
        }


    }

    /**
     * Takes effect the next time the input row binds, since initInput attaches the watcher there.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setInputLength(String inputLength) {
        this.inputLength = inputLength;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_GROUP:
                CarSectionGroupBean groupBean = (CarSectionGroupBean) item;
                helper.setText(R.id.driverNameTxt, groupBean.getDicName());
                break;
            case TYPE_LEVEL_ITEM:
                CarSectionItemBean contentBean = (CarSectionItemBean) item;
                final CarSectionItemBean carSectionItemBean = contentBean;
                if (carSectionItemBean.isCheck()) {
                    helper.setTextColor(R.id.driverNameTxt, mContext.getResources().getColor(R.color.yellow_A7735D));
                    helper.getView(R.id.driverNameTxt).setBackgroundResource(R.drawable.btn_car_type_select_bg);
                } else {
                    helper.setTextColor(R.id.driverNameTxt, mContext.getResources().getColor(R.color.black_3333));
                    helper.getView(R.id.driverNameTxt).setBackgroundResource(R.drawable.btn_car_type_default_bg);
                }
                helper.setText(R.id.driverNameTxt, carSectionItemBean.getValue());
                break;
            case TYPE_EMPTY:
                break;
            case TYPE_INPUT:
                initInput(helper);
                break;
            case TYPE_LINE:

                break;
        }
    }

    private void initInput(BaseViewHolder helper) {
        final EditText editText = helper.getView(R.id.etLength);
        // Shows the typed length again on every bind, without telling the watcher of the last
        // bind, which is removed here before it is added again below.
        editText.removeTextChangedListener(textWatcher);
        editText.setText(inputLength);
        // 只允许输入最多两位整数和一位小数
        InputFilter typeFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks the text as the edit would leave it. For example, "12" plus "3" gives
                // "123", which is rejected, while "12.5" is accepted and "1.55" is rejected.
                CharSequence text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Matches one or two digits, optionally followed by a dot and exactly one digit.
                String regExp = "^([0-9]{1,2})(\\.(\\d){1})?$";
                Pattern p = Pattern.compile(regExp);
                Matcher m = p.matcher(text.toString());
                if (!m.matches()) {
                    // A single trailing dot is allowed while typing. "12." passes because "12"
                    // matches, while "12.." and "." are rejected.
                    if (text.toString().endsWith(".") && !text.toString().endsWith("..")) {

                        String temp = text.toString().substring(0, text.toString().length() - 1);
                        if (p.matcher(temp).matches())
                            return null;
                    }

                    // Returning the replaced text undoes the edit, while null keeps it unchanged.
                    return dest.subSequence(dstart, dend);
                }

                return null;

            }
        };
        // Replaces every filter already on the view with this one.
        editText.setFilters(new InputFilter[]{typeFilter});

        // Added after setText, so restoring the stored text does not reach the watcher.
        if (textWatcher != null)
            editText.addTextChangedListener(textWatcher);

    }

    /**
     * Returns the select list of the first group whose name is 车长, or a new empty list when no
     * such group exists.
     */
    public List<CarSectionItemBean> getLengthList() {
        List<CarSectionItemBean> result = new ArrayList<>();
        for (MultiItemEntity bean : getData()) {
            if (!(bean instanceof CarSectionGroupBean))
                continue;
            CarSectionGroupBean groupBean = (CarSectionGroupBean) bean;

            if (bean != null && groupBean.getDicName().equals("车长")) {
                result = groupBean.getSelectList();
                break;
            }
        }
        return result;
    }

    /**
     * Uses the same search as getLengthList but picks the first group whose isCarType is true.
     */
    public List<CarSectionItemBean> getTypeList() {
        List<CarSectionItemBean> result = new ArrayList<>();
        for (MultiItemEntity bean : getData()) {
            if (!(bean instanceof CarSectionGroupBean)) {
                continue;
            }
            CarSectionGroupBean groupBean = (CarSectionGroupBean) bean;
            if (bean != null && groupBean.isCarType()) {
                result = groupBean.getSelectList();
                break;
            }
        }
        return result;
    }

}
