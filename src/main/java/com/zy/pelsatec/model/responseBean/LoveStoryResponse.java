package com.zy.pelsatec.model.responseBean;

/** The couples' stories (CP) shown above the moment feed. */
public class LoveStoryResponse {

    /** One couple's story: its pictures (URLs). */
    public static class LoveStory {
        private java.util.List<String> loveImages;

        public java.util.List<String> getLoveImages() {
            return loveImages;
        }
    }
}
