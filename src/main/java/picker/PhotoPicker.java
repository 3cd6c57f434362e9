package picker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callback.PhotoSelectCallback;

/**
 * Picks images from the device's gallery (the system content picker). Picked images are copied
 * into the app's cache, so every {@link Photo#path} is a readable file. The crop variants hand the
 * picked image to UCrop; its result arrives where the caller asked (its launcher or
 * onActivityResult with UCrop.REQUEST_CROP).
 */
public class PhotoPicker {

    private static final String CACHE_DIR = "photo_picker";
    private static final String IMAGE_TYPE = "image/*";

    private static final PhotoPicker INSTANCE = new PhotoPicker();

    private final AtomicInteger keys = new AtomicInteger();

    private PhotoPicker() {
    }

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    /** Picks up to maxCount photos. */
    public void select(FragmentActivity activity, int maxCount, PhotoSelectCallback callback) {
        select(activity, new ArrayList<>(), maxCount, callback);
    }

    /**
     * Picks more photos next to selected (null entries are ignored). The callback gets selected
     * (those still on disk) followed by the new photos, cut at maxCount; it is not called when the
     * user backs out of the picker.
     */
    public void select(FragmentActivity activity, List<Photo> selected, int maxCount,
                       PhotoSelectCallback callback) {
        ArrayList<Photo> kept = new ArrayList<>();
        if (selected != null) {
            for (Photo photo : selected) {
                if (photo != null && photo.path != null && new File(photo.path).exists()) {
                    kept.add(photo);
                }
            }
        }
        int room = maxCount - kept.size();
        if (room <= 0) {
            callback.onSelected(kept, true);
            return;
        }
        Context context = activity.getApplicationContext();
        if (room == 1) {
            pickOne(activity, uri -> copyInBackground(context, Collections.singletonList(uri), kept, maxCount, callback));
        } else {
            String key = nextKey();
            ActivityResultLauncher<String>[] holder = new ActivityResultLauncher[1];
            holder[0] = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.GetMultipleContents(), uris -> {
                        holder[0].unregister();
                        if (uris != null && !uris.isEmpty()) {
                            copyInBackground(context, uris, kept, maxCount, callback);
                        }
                    });
            holder[0].launch(IMAGE_TYPE);
        }
    }

    /**
     * Picks one image and opens UCrop on it with the given aspect ratio and largest output size;
     * the crop result reaches launcher.
     */
    public void openCropPicker(FragmentActivity activity, ActivityResultLauncher<Intent> launcher,
                               int aspectX, int aspectY, int maxWidth, int maxHeight) {
        pickOne(activity, uri -> launcher.launch(crop(activity, uri, aspectX, aspectY, maxWidth, maxHeight)
                .getIntent(activity)));
    }

    /**
     * As above; the crop result reaches activity.onActivityResult with UCrop.REQUEST_CROP.
     */
    public void openCropPicker(FragmentActivity activity, int aspectX, int aspectY, int maxWidth,
                               int maxHeight) {
        pickOne(activity, uri -> crop(activity, uri, aspectX, aspectY, maxWidth, maxHeight).start(activity));
    }

    private UCrop crop(Context context, Uri source, int aspectX, int aspectY, int maxWidth, int maxHeight) {
        File dir = cacheDir(context);
        Uri destination = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
        return UCrop.of(source, destination)
                .withAspectRatio(aspectX, aspectY)
                .withMaxResultSize(maxWidth, maxHeight);
    }

    private interface UriResult {
        void onPicked(Uri uri);
    }

    /** Opens the picker for one image; nothing happens when the user backs out. */
    private void pickOne(FragmentActivity activity, UriResult result) {
        String key = nextKey();
        ActivityResultLauncher<String>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.GetContent(), uri -> {
                    holder[0].unregister();
                    if (uri != null) {
                        result.onPicked(uri);
                    }
                });
        holder[0].launch(IMAGE_TYPE);
    }

    private String nextKey() {
        return "photo_picker_" + keys.incrementAndGet();
    }

    /** Copies the picked images off the main thread, then answers on the main thread. */
    private void copyInBackground(Context context, List<Uri> uris, ArrayList<Photo> kept, int maxCount,
                                  PhotoSelectCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<Photo>>() {
            @Override
            public ArrayList<Photo> doInBackground() throws Throwable {
                ArrayList<Photo> result = new ArrayList<>(kept);
                for (Uri uri : uris) {
                    if (result.size() >= maxCount) {
                        break;
                    }
                    Photo photo = copyToCache(context, uri);
                    if (photo != null) {
                        result.add(photo);
                    }
                }
                return result;
            }

            @Override
            public void onSuccess(ArrayList<Photo> result) {
                callback.onSelected(result, true);
            }
        });
    }

    /** null when the image cannot be read. */
    private Photo copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (extension == null) {
            extension = "jpg";
        }
        File file = new File(cacheDir(context), "pick_" + System.nanoTime() + "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            file.delete();
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        Photo photo = new Photo();
        photo.path = file.getAbsolutePath();
        photo.width = Math.max(bounds.outWidth, 0);
        photo.height = Math.max(bounds.outHeight, 0);
        return photo;
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
