package com.zy.pelsatec.model.responseBean;

/** The couples' stories (CP) shown above the moment feed. */
public class LoveStoryResponse {
}
