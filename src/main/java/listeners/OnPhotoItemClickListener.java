package listeners;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;

import java.util.List;

/** A photo of a nine-grid was clicked: its position among the grid's images. */
public interface OnPhotoItemClickListener {
    void onPhotoItemClick(Context context, ViewGroup parent, int position, List<ImageBean> imageInfos);
}
