package app.loader;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Hands a decoded File on to Glide as it is.
 */
public class FileDataFetcher extends SimpleResource<File> {

    public FileDataFetcher(File file) {
        super(file);
    }
}
