// Stand-in for AndEngine GLES1's FileUtils: file copy and the app's internal and external file paths.
package org.anddev.andengine.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;

public class FileUtils {
	public static void copyFile(final File pSource, final File pDestination) throws IOException {
		try (InputStream in = new FileInputStream(pSource); OutputStream out = new FileOutputStream(pDestination)) {
			in.transferTo(out);
		}
	}

	public static String getAbsolutePathOnInternalStorage(final Context pContext, final String pFilePath) {
		return pContext.getFilesDir() + "/" + pFilePath;
	}

	public static String getAbsolutePathOnExternalStorage(final Context pContext, final String pFilePath) {
		return pContext.getExternalFilesDir(null) + "/" + pFilePath;
	}
}
