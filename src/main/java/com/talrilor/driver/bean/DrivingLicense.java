/*
 * Holds a recognised-text result: a count and a WordsResultBean with one WordsBean per labelled
 * field. Nothing is parsed or checked here, and every field stays null or 0 until it is set.
 */
package com.talrilor.driver.bean;

public class DrivingLicense {

    /**
     * Stored as given and not checked against how many WordsResultBean fields are set.
     */
    private int words_result_num;
    /**
     * Null until set; getWords_result returns it as it is.
     */
    private WordsResultBean words_result;

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    /**
     * Eleven WordsBean fields, named by their labels as they stand, each with a matching getter
     * and setter and each null until set.
     */
    public static class WordsResultBean {

        private WordsBean 姓名;
        private WordsBean 性别;
        private WordsBean 国籍;
        private WordsBean 住址;
        private WordsBean 出生日期;
        private WordsBean 初次领证日期;
        private WordsBean 准驾车型;
        private WordsBean 有效起始日期;
        private WordsBean 有效期限;
        /**
         * A field on its own, not derived from 有效起始日期 or 有效期限; each of these is set independently.
         */
        private WordsBean 至;
        private WordsBean 证号;

        /**
         * The getters and setters sit in a different order from the fields, and each pair touches
         * only its own field.
         */
        public WordsBean get至() {
            return 至;
        }

        public void set至(WordsBean 至) {
            this.至 = 至;
        }

        public WordsBean get证号() {
            return 证号;
        }

        public void set证号(WordsBean 证号) {
            this.证号 = 证号;
        }

        public WordsBean get有效期限() {
            return 有效期限;
        }

        public void set有效期限(WordsBean 有效期限) {
            this.有效期限 = 有效期限;
        }

        public WordsBean get准驾车型() {
            return 准驾车型;
        }

        public void set准驾车型(WordsBean 准驾车型) {
            this.准驾车型 = 准驾车型;
        }

        public WordsBean get有效起始日期() {
            return 有效起始日期;
        }

        public void set有效起始日期(WordsBean 有效起始日期) {
            this.有效起始日期 = 有效起始日期;
        }

        public WordsBean get住址() {
            return 住址;
        }

        public void set住址(WordsBean 住址) {
            this.住址 = 住址;
        }

        public WordsBean get姓名() {
            return 姓名;
        }

        public void set姓名(WordsBean 姓名) {
            this.姓名 = 姓名;
        }

        public WordsBean get国籍() {
            return 国籍;
        }

        public void set国籍(WordsBean 国籍) {
            this.国籍 = 国籍;
        }

        public WordsBean get出生日期() {
            return 出生日期;
        }

        public void set出生日期(WordsBean 出生日期) {
            this.出生日期 = 出生日期;
        }

        public WordsBean get性别() {
            return 性别;
        }

        public void set性别(WordsBean 性别) {
            this.性别 = 性别;
        }

        public WordsBean get初次领证日期() {
            return 初次领证日期;
        }

        public void set初次领证日期(WordsBean 初次领证日期) {
            this.初次领证日期 = 初次领证日期;
        }
    }
}
