/*
 * Replaces ClassUtils.getFileNameByPackageName under Robolectric. It lists the classes of one
 * package by reading the class-path directories that contain it, instead of scanning dex files,
 * which the host does not have.
 */
package com.cylevik.enterprise.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no dex files for ARouter's init to scan: the route classes are listed from the class
 * path instead, so ARouter's own init loads the app's routes.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        Set<String> classNames = new HashSet<>();
        // More than one class-path root can contain the package directory. All of them are
        // scanned, and the set merges any name found twice.
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            // Only file: URLs, meaning directories, are listed; a package inside a jar contributes
            // no names.
            File[] files = "file".equals(root.getProtocol()) ? new File(root.toURI()).listFiles() : null;
            // listFiles returns null for an entry that is not a readable directory; that case is
            // treated as empty.
            for (File file : files == null ? new File[0] : files) {
                // The scan is not recursive, so classes in subpackages are left out; nested
                // classes such as Foo$Bar.class are included.
                if (file.getName().endsWith(".class")) {
                    // The six characters of ".class" are stripped, so "Foo$Bar.class" becomes
                    // packageName + ".Foo$Bar".
                    classNames.add(packageName + "." + file.getName().substring(0, file.getName().length() - 6));
                }
            }
        }
        return classNames;
    }
}
