package callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Result of {@link picker.PhotoPicker#select}: the whole selection (the photos passed in that are
 * still on disk, then the newly picked ones), at most the requested count.
 */
public interface PhotoSelectCallback {

    /** isOriginal: the photos are the picked files themselves, not scaled-down copies. */
    void onSelected(ArrayList<Photo> photos, boolean isOriginal);
}
