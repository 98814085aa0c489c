/*
 * Glide decoder that passes a File through unchanged by wrapping it in a FileResource.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * Decoder whose output type matches its input type, File to File.
 */
public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        // Returns a FileResource for the same File; width, height and options are not used.
        return new FileResource(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        // Returning true for every File and every option set means this decoder accepts any File
        // it is offered, and decode never returns null, so it always produces a resource.
        return true;
    }
}
