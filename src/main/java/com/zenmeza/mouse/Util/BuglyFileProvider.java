package com.zenmeza.mouse.Util;

import android.support.v4.content.FileProvider;

/**
 * Adds nothing to FileProvider; a distinct class can have its own manifest entry.
 */
public class BuglyFileProvider extends FileProvider{

}
