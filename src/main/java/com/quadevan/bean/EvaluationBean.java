/*
 * Response holder with a count and a list of evaluation entries, reusing the entry type from
 * GoodsBean.
 */
package com.quadevan.bean;

import java.util.List;

public class EvaluationBean {

    private String flag;
    private EvaluationData data;

    public String getFlag() {
        return flag;
    }

    public EvaluationData getData() {
        return data;
    }

    public static class EvaluationData {

        private String countEvaluation;
        /**
         * Same type as GoodsData's list, so one adapter can show entries from either response.
         */
        private List<GoodsBean.GoodsData.Evaluation> evaluationList;

        public String getCountEvaluation() {
            return countEvaluation;
        }

        public List<GoodsBean.GoodsData.Evaluation> getEvaluationList() {
            return evaluationList;
        }
    }
}
