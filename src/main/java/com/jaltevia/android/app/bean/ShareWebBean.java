/*
 * Two-level data holder: an origin string plus a nested ContentBean with nullable Integer scores,
 * an evaluation string and a tag list.
 */
package com.jaltevia.android.app.bean;

import java.util.List;

public class ShareWebBean {

    /**
     * origin : 1
     * content : {"appraise":5,"appraiseAcc":0,"appraiseSc":0,"userEvaluation":null,"appraiseTags":["值得信任","性价比高"]}
     */

    public String origin;
    public ContentBean content;

    public static class ContentBean {
        /**
         * appraise : 5
         * appraiseAcc : 0
         * appraiseSc : 0
         * userEvaluation : null
         * appraiseTags : ["值得信任","性价比高"]
         */

        public Integer appraise;
        /**
         * Boxed Integer rather than int, so a missing value stays null instead of reading as 0;
         * unboxing a null one throws NullPointerException.
         */
        public Integer appraiseAcc;
        public Integer appraiseSc;
        public String userEvaluation;
        public List<String> appraiseTags;

    }
}
