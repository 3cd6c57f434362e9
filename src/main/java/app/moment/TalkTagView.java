/*
 * Callbacks for the publish screen: the topic list, the city name, the entered text and publish
 * success.
 */
package app.moment;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.TalkTagResponse;

public interface TalkTagView extends MvpView {
    void showTags(TalkTagResponse talkTagRsp);

    void showCity(String city);

    String getContent();

    void onPublishSuccess();

}
