/*
 * FileProvider subclass adding no behaviour, giving the SDK its own provider class.
 */
package com.drabevia.sdk.mdsdk;

import androidx.core.content.FileProvider;

public class MdFileProvider extends FileProvider {

}
