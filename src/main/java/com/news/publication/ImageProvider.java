/*
 * Subclasses FileProvider unchanged, inheriting all its file-sharing behavior under this class
 * name.
 */
package com.news.publication;

import androidx.core.content.FileProvider;

public class ImageProvider extends FileProvider {
}
