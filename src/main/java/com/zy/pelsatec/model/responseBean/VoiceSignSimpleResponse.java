package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/** The sample texts offered for recording a voice signature (request 66). */
public class VoiceSignSimpleResponse extends BaseResponse<VoiceSignSimpleResponse> {
    private List<VoiceSignSimple> samples;

    public List<VoiceSignSimple> getSamples() {
        return samples;
    }

    /** A sample: the words to read and its animation. */
    public static class VoiceSignSimple {
        private String words;
        private String gifUrl;

        public String getWords() {
            return words;
        }

        public String getGifUrl() {
            return gifUrl;
        }
    }
}
