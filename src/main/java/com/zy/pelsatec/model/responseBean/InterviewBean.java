/*
 * Wraps the interview questions in a BaseResponse; the Interview entries declare no fields, so
 * only the list's length and order carry information.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** The interview questions (request 70). */
public class InterviewBean extends BaseResponse<InterviewBean> {
    private List<Interview> interviewQuestions;

    public List<Interview> getInterviewQuestions() {
        return interviewQuestions;
    }

    /** One interview question. */
    public static class Interview implements Serializable {
    }
}
