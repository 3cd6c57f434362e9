package com.zy.pelsatec.model.responseBean;

import java.util.List;

/**
 * The operation tasks offered on the home page; empty when there are none.
 */
public class TaskResponse {
    private List<Object> opaTasks;

    public List<Object> getOpaTasks() {
        return opaTasks;
    }
}
