/*
 * Declares a FileProvider subclass that adds no behaviour, giving the app its own provider class
 * name.
 */
package com.milevex.juyan.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider  extends FileProvider{

}
