/*
 * Compresses each listed image file with CompressHelper and converts the result into Base64 text
 * of its WEBP bytes.
 */
package com.brivitro.gas.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Base64
import com.nanchen.compresshelper.CompressHelper
import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtils {

    @Suppress("unused")
    private fun toBase64String(context: Context, selectedUriList: List<String>) {
        // An exception on any file stops the loop for the remaining files and is captured rather
        // than thrown.
        runCatching {
            selectedUriList.forEach {
                val file = File(it)
                // Scales each image to fit within 800 by 800 at WEBP quality 50. The file is named
                // by the current milliseconds in the public Pictures directory.
                val bitmap = CompressHelper.Builder(context)
                    .setMaxWidth(800f)
                    .setMaxHeight(800f)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setFileName(System.currentTimeMillis().toString())
                    .setDestinationDirectoryPath(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        ).absolutePath
                    )
                    .build()
                    .compressToBitmap(file)
                val baos = ByteArrayOutputStream()
                // The bitmap is encoded to WEBP a second time, again at quality 50.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 50, baos)
                // Base64.DEFAULT inserts line breaks into the output text.
                Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                // The bitmap is recycled only after its bytes have been encoded, since it cannot
                // be used after this call.
                bitmap.recycle()
                baos.close()
            }
        }
    }

}
