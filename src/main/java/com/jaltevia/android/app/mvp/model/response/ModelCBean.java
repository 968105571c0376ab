/*
 * Lists series records under data.detail; each DetailBean ties a seriesName to a brandId and
 * categoryId, with a sequence number and a status.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class ModelCBean extends ApiResponse {
    public MetaBean meta;
    public DataBean data;
    public Object version;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<DetailBean> detail;

        public static class DetailBean {
            public int id;
            public int brandId;
            public String seriesName;
            public int sequence;
            public int categoryId;
            /**
             * Kept as a long so values beyond the int range parse without overflow.
             */
            public long createTime;
            public int status;
        }
    }
}
